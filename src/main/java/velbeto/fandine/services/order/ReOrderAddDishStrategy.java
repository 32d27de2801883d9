/*
 * Repeats a past order: it loads the order's restaurant and re-order data from the server, checks
 * that the cart can take them, and adds each line to the cart. reOrder is the entry point. It
 * fetches the restaurant, stores it in pastOrderRestaurant and in OrderService, and then fetches
 * the re-order for the signed-in user. On the main thread a second instance, made through create,
 * runs check. If check passes, addDishToCart runs addDish on an IO thread, which rebuilds each
 * line and hands it to the base AddDishStrategy factory. The AddDishCallBack given to the public
 * constructor hears onStarted at the start, and onFinished on success, rejection or error.
 */
package velbeto.fandine.services.order;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.User;
import velbeto.fandine.model.meal.CombinationEntity;
import velbeto.fandine.model.order.PastOrder;
import velbeto.fandine.model.order.ReOrder;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.services.ActivityManager;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.utils.L;
import velbeto.fandine.utils.Utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ReOrderAddDishStrategy extends AddDishStrategy {

    /**
     * Used only by create; the instance it makes carries the data that check reads its callback
     * and restaurant from.
     */
    private ReOrderAddDishStrategy(AddDishData addDishData) {
        super(addDishData);
    }


    /**
     * Set on the IO thread once the restaurant loads, then read by the check instance's data and
     * by addDish for each rebuilt line.
     */
    private Restaurant pastOrderRestaurant;
    /**
     * Receives onStarted and onFinished for the whole re-order; it stays null on instances made by
     * create.
     */
    private AddDishCallBack addDishCallBack;

    /**
     * Entry constructor for reOrder: it passes no AddDishData, and in the shown code only reOrder
     * and its helpers, which use the stored callback, run on this instance.
     */
    public ReOrderAddDishStrategy(AddDishCallBack addDishCallback) {
        super(null);
        this.addDishCallBack = addDishCallback;
    }

    /**
     * Hides AddDishStrategy.create inside this class, so the unqualified create in reOrder builds
     * a ReOrderAddDishStrategy, while addDish calls the base factory by its qualified name.
     */
    public static IAddDishStrategy create(AddDishData addDishData) {
        return new ReOrderAddDishStrategy(addDishData);
    }

    @Override
    public boolean check() {
        // Without a callback none of the rejections below could be reported, so a missing one
        // stops the check with an exception instead of a boolean.
        if (getAddDishCallback() == null)
            throw new NullPointerException("Must invoke method callback and pass parameter AddDishCallback");

        if (checkIsOrderSubmit()) {
            getAddDishCallback().onOrderSubmitted();
            return false;
        }

        // Rejects when the cart already holds items and the restaurant's liked flag differs from
        // OrderService's isGoods value; with an empty cart or no restaurant the two are not
        // compared.
        if (!isCartEmpty() && getRestaurant() != null &&
                getRestaurant().getLiked() != OrderService.getInstance().isGoods()) {
            getAddDishCallback().onCartNotEmpty();
            return false;
        }
        return true;
    }

    private void addDish(ReOrder reOrder) {
        if (reOrder.getOrder_items() == null || reOrder.getOrder_items().isEmpty())
            return;

        // Maps the server's order type string to an OrderService constant: DELIVERY and TAKEOUT
        // map directly, PREORDER becomes YUEBA when is_aa is set and PRE_ORDER otherwise, and any
        // other string falls to ORDER_TYPE_DEFAULT.
        int orderType;
        switch (reOrder.getOrder_type()) {
            case "DELIVERY":
                orderType = OrderService.ORDER_TYPE_DELIVERY;
                break;

            case "TAKEOUT":
                orderType = OrderService.ORDER_TYPE_TAKE_OUT;
                break;

            case "PREORDER":
                orderType = (reOrder.is_aa()) ?
                        OrderService.ORDER_TYPE_YUEBA : OrderService.ORDER_TYPE_PRE_ORDER;
                break;
            default:
                orderType = OrderService.ORDER_TYPE_DEFAULT;
        }

        // Each line becomes a fresh RestaurantMenuItem, and its restaurant name comes from the
        // re-order's restaurant rather than from the item.
        for (ReOrder.ReOrderOrderItem item : reOrder.getOrder_items()) {
            RestaurantMenuItem restaurantMenuItem = new RestaurantMenuItem();
            restaurantMenuItem.setBasePrice(item.getBasePrice());
            restaurantMenuItem.setDescription(item.getDescription());
            restaurantMenuItem.setId(item.getId());
            restaurantMenuItem.setLongNames(item.getLongNames());
            restaurantMenuItem.setPhotos(item.getPhotos());
            restaurantMenuItem.setRestaurantId(item.getRestaurantId());
            restaurantMenuItem.setRestaurantName(Utils.getName(reOrder.getRestaurant().getLongNames()));
            restaurantMenuItem.setTakeoutAvailable(item.getTakeout_available());
            restaurantMenuItem.setTakeoutQuota(item.getTakeout_quota());
            restaurantMenuItem.setUseMemberPriceFlg(item.getUseMemberPriceFlg());
            restaurantMenuItem.setMemberPrice(item.getMemberPrice());
            // For a combination line the description is rebuilt from the chosen combinations and
            // their total is added to the base price, e.g. a base of 10 with combinations worth 6
            // gives 16.
            if (item.is_combinations()) {
                restaurantMenuItem.setIs_combinations(true);
                restaurantMenuItem.setCombinationID();
                restaurantMenuItem.setCombinations(item.getCombinations());
                restaurantMenuItem.setDescription(CombinationEntity.description(new ArrayList<>(), restaurantMenuItem.getCombinations()));
                restaurantMenuItem.setBasePrice(restaurantMenuItem.getBasePrice() + calculatePrice(item.getCombinations()));
            }
            // The callback overrides nothing, so any rejection from the per-item strategy gets
            // only what AddDishCallback itself defines; the count comes from getQuality.
            AddDishData addDishData = new AddDishData.Builder().restaurant(pastOrderRestaurant)
                    .orderType(orderType)
                    .count(item.getQuality())
                    .restaurantMenuItem(restaurantMenuItem)
                    .callback(new AddDishCallback() {
                    })
                    .build();
            // Calls the base class factory, not this class's create, and only addDish is invoked
            // here, with no check call before it in this method.
            AddDishStrategy.create(addDishData).addDish();
        }
    }

    /**
     * Sums price times quantity over the combinations, and recursively over each one's nested
     * items; nested totals are added once, not scaled by the parent's quantity. Example: one
     * combination at 2.5 times 2 with a nested item at 1 times 1 gives 5 + 1 = 6, and an empty
     * list gives 0.
     */
    private double calculatePrice(List<CombinationEntity> combinations) {
        BigDecimal price = new BigDecimal(0);
        for (CombinationEntity combinationEntity : combinations) {
            price = price.add(new BigDecimal(combinationEntity.getPrice() * combinationEntity.getQuantity()));
            if (combinationEntity.getItems() != null) {
                price = price.add(new BigDecimal(calculatePrice(combinationEntity.getItems())));
            }
        }
        return price.doubleValue();
    }


    public void reOrder(PastOrder pastOrder) {

        // Past orders whose liked flag is false are skipped without calling onStarted or
        // onFinished.
        if (!pastOrder.isLiked())
            return;

        addDishCallBack.onStarted();

        // The two requests run in sequence on an IO thread: the re-order is fetched only after the
        // restaurant is stored, because check and addDish read it.
        HttpClient.getInstance().restaurantApiService
                .getRestaurant(pastOrder.getRestaurant_id(), false)
                .flatMap(new Function<Restaurant, ObservableSource<ReOrder>>() {

                    @Override
                    public ObservableSource<ReOrder> apply(Restaurant restaurant) throws Exception {
                        pastOrderRestaurant = restaurant;
                        OrderService.getInstance().setRestaurant(pastOrderRestaurant);
                        // Needs a signed-in user, whose id scopes the re-order request.
                        User user = AuthService.getInstance().getUser();
                        return HttpClient.getInstance().orderApiService.getReOrder(user.getId(), pastOrder.getOrder_id());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ReOrder>() {
                    @Override
                    public void onNext(final ReOrder reOrder) {

                        // A throwaway strategy built from the loaded restaurant runs check, and
                        // its callback turns a cart conflict into a dialog that offers to clear
                        // the cart.
                        AddDishData addDishData = new AddDishData.Builder()
                                .callback(new AddDishCallback() {
                                    @Override
                                    public void onCartNotEmpty() {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityManager.getInstance().currentActivity());
                                        builder.setMessage(FanDineApplication.getAppContext().getString(R.string.can_not_re_order));
                                        builder.setPositiveButton(FanDineApplication.getAppContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Only clears the cart; the re-order is not retried
                                                // from here.
                                                OrderService.getInstance().clearCart();
                                                Utils.toast(R.string.clear_cart_success);
                                            }
                                        });

                                        builder.setNegativeButton(FanDineApplication.getAppContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                addDishCallBack.onFinished();
                                            }
                                        });

                                        Dialog dialog = builder.create();
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();
                                    }
                                }).restaurant(pastOrderRestaurant).build();

                        // check reports its own rejection through the callback above, so the false
                        // branch only ends the flow.
                        if (create(addDishData).check()) {
                            addDishToCart(reOrder);
                        } else {
                            addDishCallBack.onFinished();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of either request ends here: the user sees an error hint and
                        // the caller is told the flow finished.
                        L.e(e);
                        Utils.showErrorHint(e);
                        addDishCallBack.onFinished();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void addDishToCart(final ReOrder reOrder) {
        // The cart is built on an IO thread, and the result is handled on the main thread because
        // it navigates and shows dialogs.
        Observable.fromCallable(new Callable<ReOrder>() {
            @Override
            public ReOrder call() throws Exception {
                addDish(reOrder);
                return reOrder;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ReOrder>() {
                    @Override
                    public void onNext(final ReOrder reOrder) {
                        addDishCallBack.onFinished();
                        // The cart page opens even when some lines were invalid.
                        Utils.goToCartPage(ActivityManager.getInstance().currentActivity());


                        if (reOrder.getOrder_items_invalid() != null && !reOrder.getOrder_items_invalid().isEmpty()) {
                            // The invalid-items dialog is posted 500 ms later, after the
                            // navigation to the cart, and lists each invalid item's name on its
                            // own line.
                            FanDineApplication.getAppContext().getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The heading string depends on the restaurant's liked flag.
                                    StringBuilder msg = new StringBuilder(FanDineApplication.getAppContext().getString(reOrder.getRestaurant().getLiked() ? R.string.order_goods_invalid : R.string.order_items_invalid));
                                    msg.append("\n\n");
                                    for (ReOrder.ReOrderInvalidOrderItem invalidOrderItem : reOrder.getOrder_items_invalid()) {
                                        msg.append(Utils.getName(invalidOrderItem.getLongNames()));
                                        msg.append("\n");
                                    }
                                    // Drops the newline after the last name; the list is non-empty
                                    // here, so there is always one to drop.
                                    msg.deleteCharAt(msg.length() - 1);

                                    Dialog dialog = Utils.buildDialogConfirm(ActivityManager.getInstance().currentActivity(), msg.toString(), FanDineApplication.getAppContext().getString(R.string.ok), null, null);
                                    dialog.show();
                                    TextView textView = (TextView) dialog.findViewById(android.R.id.message);
                                    // make the textView scrollable
                                    textView.setMovementMethod(new ScrollingMovementMethod());
                                    // With no line cap the whole list stays in the text view, and
                                    // the movement method lets it scroll.
                                    textView.setMaxLines(Integer.MAX_VALUE);
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e);
                        Utils.showErrorHint(e);
                        addDishCallBack.onFinished();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Progress hooks for the whole re-order, separate from the per-item AddDishCallback.
     */
    public interface AddDishCallBack {

        void onFinished();

        void onStarted();
    }


}
