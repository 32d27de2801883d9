/*
 * Keeps a cart of dishes grouped into one CartItem per restaurant, along with the order currently
 * being placed or tracked, in a single lazily built instance. Cart changes run in a fixed
 * sequence: the add, remove and close methods change cartItems, then saveOrderListLocally writes
 * them as JSON to a per-user file and stores orderType in shared preferences, then listeners are
 * told on the UI thread. The create methods turn the cart into request bodies for take-out,
 * pre-order or delivery orders. Each one turns the server's returned id into an Order that becomes
 * currentOrder. A RefreshOrderEvent arriving through EventBus fetches that order again, and
 * refreshOrder then closes it, updates it or just stores it. Building the instance needs a
 * logged-in user, because the cart file name comes from the user id.
 */
package velbeto.fandine.services.order;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.event.RefreshOrderEvent;
import velbeto.fandine.model.MarketDeliveryOrderDTO;
import velbeto.fandine.model.MarketOrderMenuItem;
import velbeto.fandine.model.Name;
import velbeto.fandine.model.meal.CombinationEntity;
import velbeto.fandine.model.meal.MealItem;
import velbeto.fandine.model.order.DeliveryAddress;
import velbeto.fandine.model.order.Invoice;
import velbeto.fandine.model.order.MarketOrder;
import velbeto.fandine.model.order.Note;
import velbeto.fandine.model.order.Order;
import velbeto.fandine.model.order.OrderItem;
import velbeto.fandine.model.order.PreOrderDTO;
import velbeto.fandine.model.restaurant.PickupPlaces;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.model.restaurant.SimpleRestaurant;
import velbeto.fandine.model.v2.Menu;
import velbeto.fandine.services.ActivityManager;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.ui.activities.MyMarketCartActivity;
import velbeto.fandine.utils.DataMonitor;
import velbeto.fandine.utils.Utils;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.GsonBuilder;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The main purpose of this class is to manage order process.
 */
public class OrderService {
    /**
     * Status and type strings. refreshOrder compares CLOSED and CANCELED with the server's order
     * status, and the same strings become the action passed to closeOrderWithAction; PRE_ORDER,
     * TAKEOUT and DELIVERY are written into the type of newly created orders.
     */
    public final static String PRE_ORDER = "PREORDER";
    public final static String TAKEOUT = "TAKEOUT";
    public final static String DELIVERY = "DELIVERY";
    public final static String CANCELED = "CANCELLED";
    public final static String SUBMITTED = "SUBMITTED";
    public final static String PENDING = "PENDING";
    public final static String FAILED = "FAILED";
    public final static String CLOSED = "CLOSED";
    /**
     * Codes held in orderType and persisted in preferences. ORDER_TYPE_DEFAULT (-1) means no cart
     * type and is restored whenever the cart becomes empty.
     */
    public static final int ORDER_TYPE_DEFAULT = -1;
    public static final int ORDER_TYPE_PRE_ORDER = 1;
    public static final int ORDER_TYPE_TAKE_OUT = 2;
    public static final int ORDER_TYPE_DELIVERY = 4;
    public static final int ORDER_TYPE_YUEBA = 5;
    /**
     * Created on first use and set back to null by onLogout, so the next getInstance builds a
     * fresh instance for the next user.
     */
    private static OrderService ourInstance;
    /**
     * Restaurants stay in insertion order, except that addDish moves one to the end when it gains
     * a new dish. Index 0 decides isGoods and supplies the restaurant name of created orders.
     */
    private List<CartItem> cartItems = new ArrayList<CartItem>();
    /**
     * A Set, so a listener registered twice is still notified once per event.
     */
    private Set<OrderEvent> orderEventList = new HashSet<OrderEvent>();
    /**
     * Set by the create methods' response mapping and by handleOrderData; cleared when an order
     * closes, is deleted, or the user logs out.
     */
    private Order currentOrder;
    /**
     * Only createDeliveryOrder fills this; deleteOrder reads its id for goods carts.
     */
    private MarketOrder marketOrder;
    private int orderType = ORDER_TYPE_DEFAULT;
    /**
     * Rebuilt as "CART" plus the user id on every save and read.
     */
    private String filename = "";

    /**
     * Registration is what lets onEventMainThread receive refresh events. The cart read requires a
     * logged-in user because the file name uses the user id.
     */
    private OrderService() {
        EventBus.getDefault().register(this);
        readCartListData();
    }

    /**
     * After onLogout clears ourInstance, this builds a new instance that reads the cart file of
     * whoever is logged in then.
     */
    public static OrderService getInstance() {
        if (ourInstance == null) ourInstance = new OrderService();
        return ourInstance;
    }

    /**
     * Returns the live list rather than a copy; changes made through it are persisted only at the
     * next save.
     */
    public List<CartItem> getCartData() {
        return cartItems;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * True when the first restaurant in the cart has its liked flag set, as addMeal always does.
     * Goods carts send only selected dishes, keep unselected dishes when closed, and are deleted
     * through the market endpoint.
     */
    public boolean isGoods() {
        return cartItems != null && !cartItems.isEmpty() && getRestaurant(0) != null && getRestaurant(0).getLiked();
    }

    public synchronized void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public Restaurant getRestaurant() {
        return getRestaurant(0);
    }

    /**
     * An empty cart or an index at or past the end gives null.
     */
    public Restaurant getRestaurant(int index) {
        if (cartItems == null || cartItems.isEmpty()) return null;
        if (index < cartItems.size()) return cartItems.get(index).getRestaurant();
        else return null;
    }

    /**
     * Linear search by restaurant id; the first matching CartItem wins.
     */
    public Restaurant getRestaurant(String restaurantId) {
        for (CartItem cartItem : cartItems) {
            if (cartItem.getRestaurant().get_id().equals(restaurantId)) {
                return cartItem.getRestaurant();
            }
        }
        return null;

    }

    /**
     * On an empty cart this adds a CartItem with no dishes, which the next save prunes. Otherwise
     * it only replaces the restaurant object on CartItems with the same id; an unknown restaurant
     * is not added.
     */
    public void setRestaurant(Restaurant restaurant) {
        if (cartItems == null || cartItems.isEmpty()) {
            CartItem cartItem = new CartItem();
            cartItem.setRestaurant(restaurant);
            cartItems.add(cartItem);
        } else {
            for (CartItem cartItem : cartItems) {
                if (cartItem.getRestaurant().get_id().equals(restaurant.get_id())) {
                    cartItem.setRestaurant(restaurant);
                }
            }
        }
    }

    /**
     * Three cases. An existing dish (same restaurant id and dish id) has the requested count added
     * to it. A new dish for a cart restaurant is appended, and that restaurant moves to the end.
     * An unknown restaurant gets a new CartItem at the end. Afterwards the strategy's order type
     * replaces orderType for the whole cart, the cart is saved, and listeners are told.
     */
    public void addDish(IAddDishStrategy strategy) {
        boolean hasRestaurant = false;
        // Counts the CartItems passed before the matching one. Example: with cart [A, B, C] and a
        // new dish for B, the loop breaks with position 1, so B is removed and appended, giving
        // [A, C, B].
        int restaurantPosition = 0;
        boolean hasDish = false;

        for (CartItem cartItem : cartItems) {
            if (cartItem.getRestaurant().get_id().equals(strategy.getRestaurant().get_id())) {
                hasRestaurant = true;
                hasDish = false;
                for (RestaurantMenuItem item : cartItem.getRestaurantMenuItems()) {
                    if (item.getId().equals(strategy.getDish().getId())) {
                        hasDish = true;
                        // On the market cart screen the selection the user made is left untouched;
                        // elsewhere adding a dish marks it selected.
                        if (!(ActivityManager.getInstance().currentActivity() instanceof MyMarketCartActivity)) {
                            item.setSelected(true);
                        }
                        item.setOrderedCount(item.getOrderedCount() + strategy.getCount());
                        item.setUseMemberPriceFlg(strategy.getDish().isUseMemberPriceFlg());
                        item.setMemberPrice(strategy.getDish().getMemberPrice());
                        break;
                    }
                }
                // if dish not found add it to the list
                if (!hasDish) {
                    // The strategy's dish object itself goes into the cart, and its count is set
                    // to the requested count instead of being added to.
                    RestaurantMenuItem item = strategy.getDish();
                    item.setOrderedCount(strategy.getCount());
                    item.setUseMemberPriceFlg(strategy.getDish().isUseMemberPriceFlg());
                    item.setMemberPrice(strategy.getDish().getMemberPrice());

                    cartItem.getRestaurantMenuItems().add(item);
                    // Leaves the restaurant loop with restaurantPosition still pointing at the
                    // matched CartItem, which the move below depends on.
                    break;
                }
            }
            restaurantPosition++;
        }
        if (!hasRestaurant) {
            CartItem cartItem = new CartItem();

            cartItem.setRestaurant(strategy.getRestaurant());

            RestaurantMenuItem item = strategy.getDish(); // refresh items order amount
            item.setOrderedCount(strategy.getCount());
            item.setUseMemberPriceFlg(strategy.getDish().isUseMemberPriceFlg());
            item.setMemberPrice(strategy.getDish().getMemberPrice());

            cartItem.getRestaurantMenuItems().add(item);
            cartItems.add(cartItem);
        } else if (!hasDish) {
            // move restaurant to the end of the list
            CartItem cartItem = cartItems.remove(restaurantPosition);
            cartItems.add(cartItem);

        }
        setOrderType(strategy.getOrderType());
        saveOrderListLocally();
        notifyCartChanged();

    }

    public void removeDish(RestaurantMenuItem dish) {
        removeDish(dish, 1);
    }

    /**
     * Each CartItem's first dish with the given id loses quantity. Example: count 3 minus 1 leaves
     * 2; count 1 minus 1 reaches 0, so the dish is removed and an emptied restaurant goes too.
     */
    public void removeDish(RestaurantMenuItem removedItem, int quantity) {
        if (removedItem == null) return;

        for (int i = 0; i < cartItems.size(); i++) {
            CartItem cartItem = cartItems.get(i);
            for (int j = 0; j < cartItem.getRestaurantMenuItems().size(); j++) {
                RestaurantMenuItem menuItem = cartItem.getRestaurantMenuItems().get(j);
                if (menuItem.getId().equals(removedItem.getId())) {
                    // refresh items order amount
                    menuItem.setOrderedCount(menuItem.getOrderedCount() - quantity);

                    if (menuItem.getOrderedCount() <= 0) {
                        cartItem.getRestaurantMenuItems().remove(menuItem);
                        if (cartItem.getRestaurantMenuItems().isEmpty()) {
                            // removeCartItem also saves, notifies, and resets orderType to default
                            // when the cart becomes empty; the save and notify below then run once
                            // more.
                            removeCartItem(cartItem);
                        }
                    }
                    break;
                }
            }
        }
        saveOrderListLocally();
        notifyCartChanged();
    }

    /**
     * Copies the selected flag onto every cart dish with the same id, one per restaurant. It is
     * saved, but listeners get no cart-changed event.
     */
    public void setDishSelected(RestaurantMenuItem dish) {
        for (CartItem menuItem : cartItems) {
            for (RestaurantMenuItem orderItem : menuItem.getRestaurantMenuItems()) {
                if (orderItem.getId().equals(dish.getId())) {
                    orderItem.setSelected(dish.isSelected());
                    break;
                }
            }
        }
        saveOrderListLocally();
    }

    /**
     * Marks a pre-order picked up at a table. No schedulers are set here, unlike the create
     * methods, so the subscriber decides threading.
     */
    public Completable pickUpPreOrder(String tableId, String orderId) {
        Map<String, Object> bodyArgs = new HashMap<>();
        bodyArgs.put("table_id", tableId);
        return HttpClient.getInstance()
                .orderApiService
                .updatePreOrderStatus(
                        AuthService.getInstance().getUser().getId(),
                        orderId,
                        "picked_up",
                        bodyArgs);
    }


    /**
     * Order items come from getCleanMealList, so duplicates are already merged. The restaurant id
     * is taken from the first dish in the flattened cart, so the cart must hold at least one dish.
     * The map step runs on the io thread, which sets currentOrder there; notifyOrderSubmitted then
     * posts to the UI thread.
     */
    public Observable<Order> createTakeoutOrder(Note note, PickupPlaces pickupPlaces) {
        List<MealItem> meals = getCleanMealList();
        List<OrderItem> orderItems = new ArrayList<>();
        for (MealItem meal : meals) {
            OrderItem item = new OrderItem();
            item.setItem_id(meal.getItemId());
            item.setQuantity(meal.getQuantity());
            // cleanUpCombination edits the meal's own combination list in place and returns that
            // same list.
            if (meal.getCombinations() != null)
                item.setCombinations(cleanUpCombination(meal.getCombinations()));
            orderItems.add(item);
        }
        Map<String, Object> bodyArgs = new HashMap<>();
        bodyArgs.put("restaurant_id", getMyOrderList().get(0).getRestaurantId());
        bodyArgs.put("order_items", orderItems);
        bodyArgs.put("device_id", Utils.getDeviceID());
        bodyArgs.put("note", note);
        bodyArgs.put("pickup_place", pickupPlaces);

        return HttpClient.getInstance().orderApiService
                .createTakeOutOrder(AuthService.getInstance().getUser().getId(), "TRUE", bodyArgs)
                .map(new Function<Map<String, String>, Order>() {
                    @Override
                    public Order apply(Map<String, String> stringStringMap) throws Exception {
                        // Only the id, restaurant name and type are known at this point;
                        // refreshOrder fills in the rest later from order details.
                        Order order = new Order();
                        order.setOrder_id(stringStringMap.get("id"));
                        order.setRestaurant_name(Utils.getName(getRestaurant(0).getLongNames()));
                        order.setOrder_type(TAKEOUT);
                        setCurrentOrder(order);
                        notifyOrderSubmitted();
                        return order;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works depth-first: nested items are cleaned before the parent's own id is checked, and
     * entries whose _id is null or empty are removed through the iterator. Example: [{_id "a",
     * items [{_id ""}]}, {_id ""}] becomes [{_id "a", items []}].
     */
    private List<CombinationEntity> cleanUpCombination(List<CombinationEntity> combinations) {
        for (Iterator<CombinationEntity> it = combinations.iterator(); it.hasNext(); ) {
            CombinationEntity combination = it.next();
            if (combination.getItems() != null && !combination.getItems().isEmpty()) {
                combination.setItems(cleanUpCombination(combination.getItems()));
            }
            if (TextUtils.isEmpty(combination.get_id())) {
                it.remove();
            }
        }
        return combinations;
    }

    /**
     * Builds items exactly like createTakeoutOrder but sends them as a PreOrderDTO with the isAA
     * flag. The is_aa value stored on the order later makes handleOrderData choose
     * ORDER_TYPE_YUEBA over ORDER_TYPE_PRE_ORDER.
     */
    public Observable<Order> createPreOrder(Note note, boolean isAA) {
        List<MealItem> meals = getCleanMealList();
        List<OrderItem> orderItems = new ArrayList<>();
        for (MealItem meal : meals) {
            OrderItem item = new OrderItem();
            item.setItem_id(meal.getItemId());
            item.setQuantity(meal.getQuantity());
            if (meal.getCombinations() != null)
                item.setCombinations(cleanUpCombination(meal.getCombinations()));
            orderItems.add(item);
        }
        PreOrderDTO orderDTO = new PreOrderDTO();
        orderDTO.setRestaurant_id(getMyOrderList().get(0).getRestaurantId());
        orderDTO.setOrder_items(orderItems);
        orderDTO.setDevice_id(Utils.getDeviceID());
        orderDTO.setNote(note);

        return HttpClient.getInstance().orderApiService
                .createSimpleOrder(AuthService.getInstance().getUser().getId(), isAA, "PREORDER", orderDTO)
                .map(new Function<Map<String, String>, Order>() {
                    @Override
                    public Order apply(Map<String, String> stringStringMap) throws Exception {
                        // map order returned from server
                        Order order = new Order();
                        order.setOrder_id(stringStringMap.get("id"));

                        order.setRestaurant_name(Utils.getName(getRestaurant(0).getLongNames()));
                        order.setOrder_type(PRE_ORDER);
                        order.set_aa(isAA);
                        order.setOrder_type(PRE_ORDER);

                        setCurrentOrder(order);
                        notifyOrderSubmitted();
                        return order;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only selected items are sent, and a restaurant with no selected items is left out of the
     * orders list. The note, invoice, address and drive time go along; null ones are left out.
     */
    public Observable<Order> createDeliveryOrder(String note, Invoice invoice, DeliveryAddress address, int amount) {
        Map<String, Object> bodyArgs = new HashMap<>();
        List<MarketDeliveryOrderDTO> orders = new ArrayList<>();
        // Unlike the other create methods this reads cartItems directly, so duplicates are not
        // merged and no combinations are sent. Example: restaurant A with one selected dish of
        // quantity 2 and one unselected dish yields a single menu entry of quantity 2; restaurant
        // B with nothing selected is skipped.
        for (CartItem cartItem : cartItems) {
            MarketDeliveryOrderDTO order = new MarketDeliveryOrderDTO();
            order.setRestaurant_id(cartItem.getRestaurant().get_id());

            boolean orderIsNotEmpty = false;
            List<MarketOrderMenuItem> items = new ArrayList<>();
            for (RestaurantMenuItem orderItem : cartItem.getRestaurantMenuItems()) {
                if (!orderItem.isSelected()) continue;
                MarketOrderMenuItem item = new MarketOrderMenuItem();
                item.setMenu_id(orderItem.getId());
                item.setQuantity(orderItem.getOrderedCount());
                items.add(item);
                orderIsNotEmpty = true;
            }
            if (!orderIsNotEmpty) continue;
            order.setMenus(items);
            orders.add(order);
        }
        bodyArgs.put("orders", orders);
        bodyArgs.put("device_id", Utils.getDeviceID());
        bodyArgs.put("come_from", "app");
        bodyArgs.put("note", note);
        bodyArgs.put("invoice", invoice);
        bodyArgs.put("delivery_address_id", address != null ? address.getId() : null);
        // the callers pass the drive time, which DeliveryOrderDTO names delivery_interval
        bodyArgs.put("delivery_interval", amount);

        return HttpClient.getInstance().orderApiService
                .createMarketDeliveryOrder(AuthService.getInstance().getUser().getId(),
                        Utils.getPackageVersionName(), "Android", bodyArgs)
                .map(new Function<Map<String, String>, Order>() {
                    @Override
                    public Order apply(Map<String, String> stringStringMap) throws Exception {
                        // currentOrder is set before the MarketOrder because setMarketOrder copies
                        // out_trade_no into currentOrder only when it is already non-null.
                        Order order = new Order();
                        order.setOrder_id(stringStringMap.get("id"));
                        order.setOrder_type(DELIVERY);
                        setCurrentOrder(order);

                        MarketOrder marketOrder = new MarketOrder();
                        marketOrder.setOrder_id(stringStringMap.get("id"));
                        marketOrder.setOrder_type(DELIVERY);
                        setMarketOrder(marketOrder);

                        notifyOrderSubmitted();

                        return order;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Flattens the cart into MealItems, keeping only selected dishes when isGoods is true and
     * every dish otherwise. Duplicates are then merged by MealItem equality, through contains and
     * indexOf.
     */
    public List<MealItem> getCleanMealList() {
        List<MealItem> unCleanList = new ArrayList<>();

        for (CartItem cartItem : cartItems) {
            for (RestaurantMenuItem item : cartItem.getRestaurantMenuItems()) {
                if (isGoods()) {
                    if (item.isSelected()) {
                        unCleanList.add(new MealItem(item));
                    }
                } else {
                    unCleanList.add(new MealItem(item));
                }

            }
        }
        List<MealItem> cleanList = new ArrayList<>();
        for (MealItem item : unCleanList) {
            boolean contain = cleanList.contains(item);
            boolean hasCombinations = item.getCombinations() != null;

            if (!contain) {
                // no duplicates - add item
                cleanList.add(item);
            } else {
                // already contain this item , verify is item combination
                if (hasCombinations) {
                    // items with combinations are kept as separate entries
                    cleanList.add(item);
                } else {
                    // is no combinations - increase item quantity
                    MealItem mItem = cleanList.get(cleanList.indexOf(item));
                    // A merged duplicate adds its own quantity, e.g. two equal entries with quantity 1
                    // become a single entry with quantity 2.
                    mItem.setQuantity(mItem.getQuantity() + item.getQuantity());
                }
            }
        }
        return cleanList;
    }

    public void closeOrderAfterPaid() {
        closeOrderWithAction(CLOSED);
    }

    /**
     * Closing a goods cart with CLOSED removes only the selected dishes, which are the ones just
     * ordered, and keeps the rest saved. Any other action, or a non-goods cart, empties the whole
     * cart. In both paths listeners hear about the finish before currentOrder is cleared, so they
     * can still read it.
     */
    public void closeOrderWithAction(final String action) {
        if (action.equals(CLOSED) && isGoods()) {

            for (int cartItemIndex = 0; cartItemIndex < cartItems.size(); cartItemIndex++) {
                CartItem cartItem = cartItems.get(cartItemIndex);
                List<RestaurantMenuItem> items = cartItem.getRestaurantMenuItems();
                // Stepping the index back after a removal keeps the next element from being
                // skipped. Example: [x selected, y selected, z] removes x and then y, and leaves
                // z.
                for (int menuItemIndex = 0; menuItemIndex < items.size(); menuItemIndex++) {
                    RestaurantMenuItem item = items.get(menuItemIndex);
                    if (item.isSelected()) {
                        items.remove(item);
                        menuItemIndex--;
                    }
                }
                // A restaurant left with no dishes is dropped, with the same index step-back as
                // above.
                if (items.isEmpty()) {
                    cartItems.remove(cartItem);
                    cartItemIndex--;
                }
            }

            FanDineApplication.getAppContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs first, while currentOrder still refers to the finishing order.
                    notifyOrderFinished(action);
                    setCurrentOrder(null);
                    setMarketOrder(null);
                    notifyCartChanged();
                    saveOrderListLocally();
                }
            });

        } else {
            FanDineApplication.getAppContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyOrderFinished(action);
                    setCurrentOrder(null);
                    clearCart();

                }
            });
        }
    }

    /**
     * Resets orderType once the last restaurant is gone, so a later addDish starts from the
     * default type.
     */
    public void removeCartItem(CartItem item) {
        cartItems.remove(item);
        notifyCartChanged();
        if (cartItems.isEmpty()) setOrderType(ORDER_TYPE_DEFAULT);
        saveOrderListLocally();
    }

    /**
     * Saving an empty cart writes an empty string, which readCartListData treats as no saved cart.
     */
    public void clearCart() {
        cartItems.clear();
        notifyCartChanged();
        setOrderType(ORDER_TYPE_DEFAULT);
        saveOrderListLocally();
    }

    /**
     * EventBus delivers this on the main thread. It refetches the current order, so currentOrder
     * must be set when the event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshOrderEvent event) {
        invokeRefreshOrderAPI();
    }

    /**
     * Requests order details with the current order id and user id. A successful response goes to
     * refreshOrder; unsuccessful HTTP codes and network failures change nothing.
     */
    private void invokeRefreshOrderAPI() {
        String orderId = OrderService.getInstance().getCurrentOrder().getOrder_id();
        HttpClient.getInstance().orderApiService
                .getOrderDetail(
                        orderId,
                        AuthService.getInstance().getUser().getId(),
                        "TRUE",
                        "FALSE",
                        Utils.getRequestLocaleName()
                ).enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()) {
                    refreshOrder(response.body());
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
            }
        });
    }

    /**
     * Returns false for a null order and for a CLOSED or CANCELLED status, which show a toast and
     * close the order. Otherwise it stores the order and returns true. It toasts and notifies
     * listeners only when the batch number is above 1 and above the current one. Example: current
     * batch 2 and server batch 3 notifies; server batch 1 just stores the order.
     */
    public synchronized boolean refreshOrder(Order order) {
        if (order == null) return false;
        if (CLOSED.equals(order.getStatus())) {
            Utils.toast(R.string.order_closed_message);
            closeOrderWithAction(order.getStatus());
            return false;
        } else if (CANCELED.equals(order.getStatus())) {
            Utils.toast(R.string.order_cancel_message);
            closeOrderWithAction(order.getStatus());
            return false;
        }

        // The current batch is read before handleOrderData replaces currentOrder, so the two
        // values compared are old and new.
        if (order.getBatch_no() > 1 && order.getBatch_no() > OrderService.getInstance().getCurrentOrder().getBatch_no()) {
            Utils.toast(R.string.order_updated);
            handleOrderData(order);
            notifyOrderUpdated();
        } else {
            handleOrderData(order);
        }
        return true;
    }

    /**
     * Maps the order's type onto an orderType code; any other type leaves orderType unchanged. It
     * then records the total quantity and attaches a restaurant summary before storing the order
     * as current.
     */
    private void handleOrderData(Order order) {
        if (order.isTakeout()) {
            setOrderType(ORDER_TYPE_TAKE_OUT);
        } else if (order.isPreOrder()) {
            setOrderType(order.is_aa() ? ORDER_TYPE_YUEBA : ORDER_TYPE_PRE_ORDER);
        } else if (DELIVERY.equals(order.getOrder_type())) {
            setOrderType(ORDER_TYPE_DELIVERY);
        }

        order.setOrder_items_record(getOrderItemRecordCount(order));


        // The double-brace initializer makes an anonymous SimpleRestaurant subclass that captures
        // order. The logo line requires restaurant_logo to be non-null.
        order.setRestaurant(new SimpleRestaurant() {{
            setRestaurant_id(order.getRestaurant_id());
            setRestaurant_name(order.getRestaurant_name());
            setRestaurant_logo(order.getRestaurant_logo().getPath());
        }});
        OrderService.getInstance().setCurrentOrder(order);
    }

    /**
     * Goods carts are deleted by the MarketOrder id, which only createDeliveryOrder sets; other
     * orders are deleted by order id, user id and a "delete" action. Server completion and errors
     * are both ignored.
     */
    public void deleteOrder() {
        if (getCurrentOrder() == null) return;
        if (isGoods()) {
            HttpClient.getInstance().orderApiService
                    .deleteOrder(marketOrder.getOrder_id())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            HttpClient.getInstance().orderApiService
                    .deleteOrder(getCurrentOrder().getOrder_id(), AuthService.getInstance().getUser().getId(), "delete")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
        // Local order state is cleared right after the request is started, not when it completes,
        // so it is gone even if the server call fails.
        setMarketOrder(null);
        setCurrentOrder(null);
    }

    /**
     * Sums item quantities. Example: items of quantity 2 and 3 give 5; a null item list gives 0.
     */
    private int getOrderItemRecordCount(Order order) {
        List<OrderItem> orderItems = order.getOrder_items();
        if (orderItems == null) return 0;
        int count = 0;
        for (OrderItem item : order.getOrder_items()) {
            count = count + item.getQuantity();
        }
        return count;
    }


    /**
     * Counts dish entries across all restaurants, not units. Example: a dish with count 3 and
     * another with count 1 give 2 here, while getCartAmount gives 4.
     */
    public int getCartItemsCount() {
        return getMyOrderList().size();
    }


    public int getCartAmount() {
        int count = 0;
        for (RestaurantMenuItem item : getMyOrderList()) {
            count = count + item.getOrderedCount();
        }
        return count;
    }

    public boolean isCartEmpty() {
        return getMyOrderList().size() == 0;
    }

    /**
     * Clears only the in-memory cart, without saving, so the user's cart file stays and is
     * reloaded on their next login. Dropping the instance also drops every registered listener.
     */
    public void onLogout() {
        setCurrentOrder(null);
        cartItems.clear();
        EventBus.getDefault().unregister(this);
        ourInstance = null; // make null on logout
    }


    /**
     * Each notify method iterates over a copy of the listener set, so a listener may register or
     * unregister while the loop runs. Every listener call is posted to the UI thread as its own
     * runnable.
     */
    private void notifyOrderUpdated() {
        for (final OrderEvent eventListener : new ArrayList<OrderEvent>(orderEventList)) {
            FanDineApplication.getAppContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    eventListener.onOrderUpdated();
                }
            });
        }
    }

    private void notifyCartChanged() {
        for (final OrderEvent eventListener : new ArrayList<OrderEvent>(orderEventList)) {
            FanDineApplication.getAppContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    eventListener.onCartChanged();
                }
            });
        }
    }

    private void notifyOrderSubmitted() {
        for (final OrderEvent eventListener : new ArrayList<OrderEvent>(orderEventList)) {
            FanDineApplication.getAppContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // currentOrder is read when the runnable runs, not when it is posted.
                    eventListener.onOrderSubmitted(currentOrder);
                }
            });
        }
    }

    /**
     * Calls listeners directly on the caller's thread; closeOrderWithAction only calls it from
     * inside a runnable it posts to the UI thread.
     */
    private void notifyOrderFinished(String reason) {
        for (final OrderEvent eventListener : new ArrayList<OrderEvent>(orderEventList)) {
            eventListener.onOrderFinished(reason);
        }
    }


    /**
     * A new list on each call, holding the live cart dish objects.
     */
    public List<RestaurantMenuItem> getMyOrderList() {
        List<RestaurantMenuItem> orders = new ArrayList<RestaurantMenuItem>();
        for (CartItem cartItem : cartItems) {
            orders.addAll(cartItem.getRestaurantMenuItems());
        }
        return orders;
    }

    public void addMyOrderEventListener(OrderEvent event) {
        if (event == null) return;
        orderEventList.add(event);
    }

    public void removeOrderEventListener(OrderEvent event) {
        if (event == null) return;
        orderEventList.remove(event);
    }

    public Order getCurrentOrder() {
        return currentOrder;
    }

    public void setCurrentOrder(Order currentOrder) {
        this.currentOrder = currentOrder;
    }

    public MarketOrder getMarketOrder() {
        return marketOrder;
    }

    /**
     * Copies out_trade_no only when both orders exist, so currentOrder has to be set first.
     */
    public void setMarketOrder(MarketOrder marketOrder) {
        this.marketOrder = marketOrder;
        if (marketOrder != null && currentOrder != null) {
            currentOrder.setOut_trade_no(marketOrder.getOut_trade_no());
        }
    }

    /**
     * Skipped entirely when no user is logged in. Restaurants with a null or empty dish list are
     * pruned, with an index step-back so neighbours are not skipped. The cart is then written as
     * JSON, or as an empty string when empty, to "CART" plus the user id, and orderType goes to
     * preferences.
     */
    private void saveOrderListLocally() {
        if (!AuthService.isUserLoggedIn()) return;
        for (int cartItemIndex = 0; cartItemIndex < cartItems.size(); cartItemIndex++) {
            if (cartItems.get(cartItemIndex).getRestaurantMenuItems() == null
                    || cartItems.get(cartItemIndex).getRestaurantMenuItems().isEmpty()) {
                cartItems.remove(cartItemIndex);
                cartItemIndex--;
            }
        }

        String listJson = "";

        if ((cartItems != null) && (!cartItems.isEmpty())) {
            // The same date pattern is used in readCartListData, so dates read back from the file
            // match what was written.
            listJson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create().toJson(new ArrayList<>(cartItems));
        }

        filename = "CART" + AuthService.getInstance().getUser().getId();

        DataMonitor.getInstance().saveJson(FanDineApplication.getAppContext(), filename, listJson);

        PreferenceManager.getDefaultSharedPreferences(FanDineApplication.getAppContext())
                .edit()
                .putInt("spf_extra_is_takeout_order", getOrderType())
                .apply();
    }

    /**
     * Replaces the in-memory cart and orderType only when the stored text is non-empty. The
     * preference default of -1 equals ORDER_TYPE_DEFAULT; an empty file leaves both untouched.
     */
    public void readCartListData() {
        filename = "CART" + AuthService.getInstance().getUser().getId();
        final String json = DataMonitor.getInstance().readJson(FanDineApplication.getAppContext(), filename);
        if (!json.isEmpty()) {
            CartItem[] carts = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create().fromJson(json, CartItem[].class);
            cartItems.clear();
            Collections.addAll(cartItems, carts);
            setOrderType(PreferenceManager.getDefaultSharedPreferences(FanDineApplication.getAppContext())
                    .getInt("spf_extra_is_takeout_order", -1));
        }
    }

    /**
     * Wraps a v2 menu entry as a liked restaurant, which makes a cart led by it count as goods,
     * plus one dish. A null restaurant id throws, missing prices become 0.0, and a missing
     * member-price flag becomes false. The dish is then added through AddDishStrategy as a
     * delivery order, and a toast confirms success.
     */
    public void addMeal(Menu meal) {
        Restaurant restaurant = new Restaurant();
        restaurant.set_id(Objects.requireNonNull(meal.getRestaurant_id()));
        restaurant.setLiked(true);
        ArrayList<Name> names = new ArrayList<>();
        Name name = new Name();
        name.setName(meal.getRestaurant_name());
        names.add(name);
        restaurant.setLongNames(names);
        RestaurantMenuItem item = new RestaurantMenuItem();
        item.setRestaurantId(meal.getRestaurant_id());
        item.setId(meal.get_id());
        item.setBasePrice(meal.getBasePrice() == null ? 0.0 : meal.getBasePrice().doubleValue());
        item.setMemberPrice(meal.getMemberPrice() == null ? 0.0 : meal.getMemberPrice().doubleValue());
        item.setUseMemberPriceFlg(meal.getUseMemberPriceFlg() == null ? false : meal.getUseMemberPriceFlg().booleanValue());
        item.setLongNames(meal.getLongNames());
        item.setPhotos(meal.getPhotos());
        item.setDelivery_restriction_quota(100);
        AddDishData addDishData = new AddDishData.Builder()
                .restaurant(restaurant)
                .restaurantMenuItem(item)
                .orderType(ORDER_TYPE_DELIVERY)
                .callback(new AddDishCallback() {
                    @Override
                    public void onAddDishSuccess(RestaurantMenuItem item) {
                        Toast.makeText(FanDineApplication.getAppContext(),
                                FanDineApplication.getAppContext().getString(R.string.add_to_cart_tip), Toast.LENGTH_SHORT).show();
                    }
                })
                .build();
        AddDishStrategy.create(addDishData).addDish();
    }

    /**
     * True only for ORDER_TYPE_TAKE_OUT (2) and ORDER_TYPE_DELIVERY (4).
     */
    public static boolean isTakeoutOrDelivery(int currentOrderType) {
        return currentOrderType == ORDER_TYPE_TAKE_OUT || currentOrderType == ORDER_TYPE_DELIVERY;
    }
}
