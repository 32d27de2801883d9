/*
 * Builds the confirmation dialogs that the add-dish callbacks show when the cart blocks a new
 * dish. Each dialog confirms by clearing the cart through the OrderService singleton. Two builders
 * show their dialog right away. buildDialogSameRestaurant returns its dialog unshown and takes the
 * confirm action from the caller.
 */
package velbeto.fandine.services.order;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.utils.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class AddDishUIHelper {
    public static void buildDialogDiffRestaurant(Activity activity) {
        Utils.buildDialogConfirm(activity,
            activity.getString(R.string.can_not_re_order),
            activity.getString(R.string.confirm),
            activity.getString(R.string.cancel),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any exception from clearing the cart is printed and swallowed, so the dialog
                    // closes normally either way.
                    try {
                        OrderService.getInstance().clearCart();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        ).show();
    }

    /**
     * Needs at least one dish in the cart, because it reads the restaurant name from the first
     * entry in the order list. The caller must call show on the returned dialog.
     */
    public static Dialog buildDialogSameRestaurant(Context context,
                                                   DialogInterface.OnClickListener onClickListener) {
        // The suffix and the take-out label both switch wording when the cart holds goods instead
        // of dishes.
        final String dishSuffix = context.getString(OrderService.getInstance().isGoods()
            ? R.string.goods_suffix : R.string.dish_suffix);
        final int orderType = OrderService.getInstance().getOrderType();

        String cartOrderType = "";

        // An order type not listed here leaves the label empty, so the message shows only the
        // suffix.
        switch (orderType) {
            case 1:
                cartOrderType = FanDineApplication.getAppContext().getString(R.string.title_preorder);
                break;
            case 2:
                cartOrderType = OrderService.getInstance().isGoods() ? context.getString(R.string.takeout_goods_short) : context.getString(R.string.restaurant_take_out);
                break;
            case 5:
                cartOrderType = FanDineApplication.getAppContext().getString(R.string.eat_together);
                break;
            case 4:
                cartOrderType = FanDineApplication.getAppContext().getString(R.string.title_delivery);
                break;
        }

        String dialogMessage = FanDineApplication.getResourceString(R.string.have_takeout_items,
            cartOrderType + dishSuffix, OrderService.getInstance().getMyOrderList().get(0).getRestaurantName());

        return Utils.buildDialogConfirm(context, dialogMessage,
            context.getResources().getString(R.string.restaurant_clear_cart),
            context.getResources().getString(R.string.cancel),
            onClickListener);
    }

    public static void buildDialogConfirmClearCart(Context context) {
        Utils.buildDialogConfirm(context,
            context.getString(R.string.can_not_re_order),
            context.getString(R.string.ok),
            context.getString(R.string.cancel),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears first and toasts afterwards, so the success message appears only if
                    // clearing did not throw.
                    OrderService.getInstance().clearCart();
                    Utils.toast(R.string.clear_cart_success);
                }
            }

        ).show();
    }
}
