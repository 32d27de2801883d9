package velbeto.fandine.services.order;

import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;

/**
 * check reports the first failing condition through AddDishCallback. addDish adds only after check
 * passes.
 */
public interface IAddDishStrategy {
    /**
     * Check adding dishes
     * - Order status
     * - Logged in
     * - Invitation code
     * - Order type
     * - Restaurant
     * - Restaurant operation hours
     */
    boolean check();

    /**
     * Add the dish to the order
     */
    void addDish();

    RestaurantMenuItem getDish();

    Restaurant getRestaurant();

    int getCount();

    int getOrderType();

    AddDishCallback getAddDishCallback();

}
