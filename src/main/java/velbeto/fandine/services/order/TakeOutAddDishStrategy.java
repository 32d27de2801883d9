/*
 * Adds take-out dishes. check runs the base checks, then the restaurant and type check, then
 * requires the restaurant to be taking take-out orders, then rejects when the cart plus the new
 * count would exceed the dish's take-out stock.
 */
package velbeto.fandine.services.order;

import velbeto.fandine.model.restaurant.RestaurantMenuItem;

public class TakeOutAddDishStrategy extends AddDishStrategy {

    public TakeOutAddDishStrategy(AddDishData addDishData) {
        super(addDishData);
    }


    @Override
    public boolean check() {
        if (!super.check())
            return false;

        if (!checkRestaurantAndType()) return false;

        if (!inOperationHour()) {
            getAddDishCallback().onNotOperationHour();
            return false;
        }

        if (checkIsDishSoldOut()) {
            getAddDishCallback().onDishSoldOut(addDishData.getRestaurantMenuItem().getTakeoutAvailable());
            return false;
        }
        return true;
    }

    private boolean checkIsDishSoldOut() {
        int currentCount = 0;

        for (RestaurantMenuItem restaurantMenuItem : OrderService.getInstance().getMyOrderList()) {
            if (restaurantMenuItem.equals(getDish()))
                currentCount++;
        }

        // Counts cart entries equal to the dish, e.g. 2 in the cart plus 1 requested against a
        // stock of 2 gives 3 > 2, so the dish is reported sold out.
        return currentCount + getCount() > getDish().getTakeoutAvailable();
    }

    private boolean inOperationHour() {
        // With no restaurant the time check passes.
        return getRestaurant() == null || getRestaurant().getTakeout_status();
    }

    @Override
    public int getOrderType() {
        return OrderService.ORDER_TYPE_TAKE_OUT;
    }

}
