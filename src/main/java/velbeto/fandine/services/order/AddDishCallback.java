package velbeto.fandine.services.order;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.model.restaurant.SimpleRestaurant;
import velbeto.fandine.services.ActivityManager;
import velbeto.fandine.ui.activities.InputInvitationCodeDialogActivity;
import velbeto.fandine.ui.activities.LoginActivity;
import velbeto.fandine.utils.Utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Used to collect callbacks in a single place using the Observer pattern.
 */
public abstract class AddDishCallback {

    /**
     * Call after adding dish to cart
     *
     * @param dish an instance of RestaurantMenuItem
     */
    public void onAddDishSuccess(RestaurantMenuItem dish) {

    }

    /**
     * Call this when the order is already submitted
     */
    public void onOrderSubmitted() {
        // Only reached after checkIsOrderSubmit found a non-null current order, so getCurrentOrder
        // is not null on that path.
        SimpleRestaurant simpleRestaurant = OrderService.getInstance().getCurrentOrder().getRestaurant();

        String format = FanDineApplication.getAppContext().getString(R.string.order_submitted);
        String message = String.format(format, simpleRestaurant.getRestaurant_name());

        // The snackbar attaches to whatever activity is in front now, not necessarily the one that
        // started the add.
        final Activity currentActivity = ActivityManager.getInstance().currentActivity();
        View viewContainer = currentActivity.findViewById(android.R.id.content);

        Snackbar.make(viewContainer, message, Snackbar.LENGTH_SHORT)
            .setAction("Action", null).show();
    }

    /**
     * Call this when user attempts to place a different order type
     */
    public void onChooseDiffOrderTypeDish(boolean showToast, int orderType) {
        // A toast only names the rejected type. The dialog instead offers to clear the cart; it
        // does not add the dish afterwards.
        if (showToast) {
            // Codes match AddDishStrategy.create: 1 pre-order, 2 take-out, 5 eat together, 4
            // delivery. Any other code leaves 0 and shows nothing.
            int orderTypeResource = 0;
            switch (orderType) {
                case 1:
                    orderTypeResource = R.string.title_preorder;
                    break;
                case 2:
                    orderTypeResource = R.string.restaurant_take_out;
                    break;
                case 5:
                    orderTypeResource = R.string.eat_together;
                    break;
                case 4:
                    orderTypeResource = R.string.title_delivery;
                    break;
            }
            if (orderTypeResource <= 0) {
                return;
            }
            String message = FanDineApplication.getAppContext().getString(R.string.not_support_both_order_type,
                FanDineApplication.getAppContext().getString(orderTypeResource));
            Utils.toast(message);
        } else {
            // The dialog reads the first cart item, so this branch needs a non-empty cart.
            // checkRestaurantAndType only calls it in that case.
            AddDishUIHelper.buildDialogSameRestaurant(ActivityManager.getInstance().currentActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OrderService.getInstance().clearCart();
                }
            }).show();
        }
    }

    /**
     * Call this when user attempts to place orders from two different restaurants
     */
    public void onChooseDiffRestaurant() {
        AddDishUIHelper.buildDialogDiffRestaurant(ActivityManager.getInstance().currentActivity());
    }

    /**
     * Called when a user adds dishes but has not entered an invitation code
     */
    public void onNotEnterInvitationCode(RestaurantMenuItem dish) {
        // The dish must not be null, because its restaurant id is passed on.
        InputInvitationCodeDialogActivity.launch(ActivityManager.getInstance().currentActivity(), dish.getRestaurantId());
    }

    /**
     * Call this when the user attempts to add dishes but not logged in
     */
    public void onNotLoggedIn(RestaurantMenuItem dish) {
        // The default ignores the dish, so an override can still act on it.
        LoginActivity.navigateToLoginScreen(ActivityManager.getInstance().currentActivity());
    }

    /**
     * Call this when the user attempts to add dishes that are sold out
     */
    public void onDishSoldOut(int quota) {
        // The default ignores quota and shows a fixed message.
        Utils.toast(R.string.items_sold_out);
    }

    /**
     * Call this when user attempts to add dishes that are out of quota
     */
    public void onOutOfQuota(int quota) {
        // The quota number is formatted into the message, e.g. 3 gives the menu_quote text with 3.
        String message = FanDineApplication.getAppContext().getString(R.string.menu_quote, quota);
        Utils.toast(message);
    }

    /**
     * Call this when user attempts to add dishes when the restaurant is not open
     */
    public void onNotOperationHour() {
        Utils.toast(R.string.take_not_operation_hour);
    }

    /**
     * Call this when the cart is not empty and has to be cleared first
     */
    public void onCartNotEmpty() {
        AddDishUIHelper.buildDialogConfirmClearCart(ActivityManager.getInstance().currentActivity());
    }

}
