/*
 * Decides whether a dish may go into the cart and then adds it, with each order type served by its
 * own subclass. create picks the subclass from the request's order type. addDish runs check, which
 * subclasses extend with their own rules after calling super.check. If any rule fails, the
 * matching AddDishCallback method tells the user why and nothing is added. The strategy reads cart
 * state from the OrderService singleton and passes itself to OrderService.addDish.
 */
package velbeto.fandine.services.order;

import velbeto.fandine.model.order.Order;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.services.AuthService;

public abstract class AddDishStrategy implements IAddDishStrategy {

    /**
     * Data of the dish being added to the cart
     */
    protected AddDishData addDishData;

    protected AddDishStrategy(AddDishData addDishData) {
        this.addDishData = addDishData;
    }

    /**
     * Maps the request's order type to a strategy. Any type not listed falls back to the pre-order
     * strategy.
     */
    public static IAddDishStrategy create(AddDishData addDishData) {
        switch (addDishData.getOrderType()) {
            case OrderService.ORDER_TYPE_PRE_ORDER:
                return new PreOrderAddDishStrategy(addDishData);
            case OrderService.ORDER_TYPE_TAKE_OUT:
                return new TakeOutAddDishStrategy(addDishData);
            case OrderService.ORDER_TYPE_YUEBA:
                return new YuebaOrderAddDishStrategy(addDishData);
            case OrderService.ORDER_TYPE_DELIVERY:
                return new DeliveryAddDishStrategy(addDishData);
        }
        return new PreOrderAddDishStrategy(addDishData);
    }

    @Override
    public RestaurantMenuItem getDish() {
        return addDishData.getRestaurantMenuItem();
    }

    @Override
    public int getCount() {
        return addDishData.getCount();
    }

    @Override
    public Restaurant getRestaurant() {
        return addDishData.getRestaurant();
    }

    @Override
    public AddDishCallback getAddDishCallback() {
        return addDishData.getStrategyCallback();
    }

    @Override
    public int getOrderType() {
        return addDishData.getOrderType();
    }

    @Override
    public void addDish() {
        // The callback has already been told why the check failed, so the method just stops.
        if (!check()) {
            return;
        }

        if (getDish().is_combinations()) {
            getDish().setCombinationID();
        }

        final OrderService orderService = OrderService.getInstance();
        // The service receives the whole strategy and reads the dish, count and order type through
        // it. The success callback fires only after the add returns.
        orderService.addDish(this);
        getAddDishCallback().onAddDishSuccess(getDish());
    }

    @Override
    public boolean check() {
        // A missing callback is a programming error, so it throws instead of failing quietly.
        if (getAddDishCallback() == null) {
            throw new NullPointerException("Must invoke method callback and pass parameter AddDishCallback");
        }

        if (!checkIsLoggedIn()) {
            getAddDishCallback().onNotLoggedIn(getDish());
            return false;
        }

        // This runs only after the login check has passed, so the user is read only for a
        // logged-in session.
        if (!checkIsInvitationCodeEntered()) {
            getAddDishCallback().onNotEnterInvitationCode(getDish());
            return false;
        }

        if (checkIsOrderSubmit()) {
            getAddDishCallback().onOrderSubmitted();
            return false;
        }
        return true;
    }

    boolean checkIsOrderSubmit() {
        final Order currentOrder = OrderService.getInstance().getCurrentOrder();
        // The status is compared as an exact, case-sensitive string, and a null current order
        // counts as not submitted.
        return currentOrder != null && "SUBMITTED".equals(currentOrder.getStatus());
    }

    private boolean checkIsLoggedIn() {
        return AuthService.isUserLoggedIn();
    }

    private boolean checkIsInvitationCodeEntered() {
        return AuthService.getInstance().getUser().is_invitation_code_entered();
    }

    /**
     * An empty cart always passes. With items in the cart, the same restaurant must use the same
     * order type, and a different restaurant must have a matching liked flag. For example, two
     * liked restaurants pass, while liked and not liked, or both not liked, trigger
     * onChooseDiffRestaurant.
     */
    boolean checkRestaurantAndType() {
        if (!isCartEmpty()) {
            if (isSameRestaurant()) {
                if (!isSameOrderType()) {
                    // Passing false makes the callback show the clear-cart dialog instead of a
                    // toast.
                    getAddDishCallback().onChooseDiffOrderTypeDish(false, getOrderType());
                    return false;
                }
            } else {
                final Restaurant currentRestaurant = addDishData.getRestaurant();
                final Restaurant cartRestaurant = OrderService.getInstance().getRestaurant(0);
                // Dishes from different restaurants may only be mixed when both restaurants are liked
                if (!(currentRestaurant.getLiked() == cartRestaurant.getLiked()
                    && (currentRestaurant.getLiked() || cartRestaurant.getLiked()))) {
                    getAddDishCallback().onChooseDiffRestaurant();
                    return false;
                }

            }
        }
        return true;
    }

    private boolean isSameRestaurant() {
        OrderService orderService = OrderService.getInstance();
        // Compares the first cart item's restaurant id with the dish's id, ignoring case.
        return (orderService.getMyOrderList().isEmpty() ? ""
            : orderService.getMyOrderList().get(0).getRestaurantId())
            .equalsIgnoreCase(getDish().getRestaurantId());
    }

    /**
     * Check order types.
     */
    protected boolean isSameOrderType() {
        // Subclasses override getOrderType, so the cart's type is compared with the strategy's
        // fixed type rather than the one in the request.
        OrderService orderService = OrderService.getInstance();
        return orderService.getOrderType() == getOrderType();
    }

    boolean isCartEmpty() {
        return OrderService.getInstance().isCartEmpty();
    }
}
