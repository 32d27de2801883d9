/*
 * Adds the delivery rules on top of the base checks: matching restaurant and order type, open for
 * delivery, and a per-dish quota. The rules run in that order, and the first failure stops the
 * add.
 */
package velbeto.fandine.services.order;

import velbeto.fandine.model.restaurant.RestaurantMenuItem;

public class DeliveryAddDishStrategy extends AddDishStrategy {

    public DeliveryAddDishStrategy(AddDishData addDishData) {
        super(addDishData);
    }

    @Override
    public boolean check() {

        if (!super.check()) {
            return false;
        }

        if (!checkRestaurantAndType()) {
            return false;
        }

        if (!inOperationHour()) {
            getAddDishCallback().onNotOperationHour();
            return false;
        }

        // The quota applies only to liked restaurants with a positive quota. A quota of 0 means no
        // limit.
        if (getRestaurant() != null && getRestaurant().getLiked() && getDish().getDelivery_restriction_quota() > 0) {
            if (checkIsOutOfQuota()) {
                getAddDishCallback().onOutOfQuota(addDishData.getRestaurantMenuItem().getDelivery_restriction_quota());
                return false;
            }
        }

        return true;
    }

    /**
     * Always reports delivery, whatever type the request carried, so the type comparison in the
     * base class uses delivery.
     */
    @Override
    public int getOrderType() {
        return OrderService.ORDER_TYPE_DELIVERY;
    }

    private boolean checkIsDishSoldOut() {
        int currentDishCount = 0;
        for (RestaurantMenuItem dish : OrderService.getInstance().getMyOrderList()) {
            if (dish.equals(getDish())) {
                currentDishCount++;
            }
        }

        boolean result = false;
        if (currentDishCount + getCount() > getDish().getTakeoutAvailable()) {
            result = true;
        }

        return result;
    }

    /**
     * Counts the cart entries equal to this dish, one for each entry. For example, with 2 in the
     * cart and 1 being added, a quota of 2 blocks the add, since 3 > 2, while a quota of 3 allows
     * it.
     */
    private boolean checkIsOutOfQuota() {
        int currentDishCount = 0;
        for (RestaurantMenuItem dish : OrderService.getInstance().getMyOrderList()) {
            if (dish.equals(getDish())) {
                currentDishCount++;
            }
        }

        boolean result = false;
        if (currentDishCount + getCount() > getDish().getDelivery_restriction_quota()) {
            result = true;
        }

        return result;
    }


    /**
     * Liked restaurants are always treated as open. Otherwise only a false delivery status blocks
     * the add, and a null restaurant counts as open.
     */
    private boolean inOperationHour() {

        if (getRestaurant() != null && getRestaurant().getLiked()) {
            return true;
        }

        if (getRestaurant() != null && !getRestaurant().getDelivery_status()) {
            return false;
        }
        return true;
    }
}
