/*
 * Carries one add-to-cart request (the restaurant, the dish, how many, the order type and the
 * callback) from the caller into the add-dish strategies. It is built only through the nested
 * Builder, because the constructor is private. AddDishStrategy.create reads the order type to pick
 * a strategy, and the strategy then reads the rest through its getters.
 */
package velbeto.fandine.services.order;

import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;

public class AddDishData {

    private Restaurant restaurant;

    private RestaurantMenuItem restaurantMenuItem;

    private AddDishCallback strategyCallback;

    /**
     * This default is always overwritten by the constructor. The Builder's own default of 1 is
     * what applies when count is never set.
     */
    private int count = 1;

    private int orderType;

    private AddDishData(Restaurant restaurant, RestaurantMenuItem restaurantMenuItem, int orderType,
                        AddDishCallback callback, int count) {
        this.restaurant = restaurant;
        this.restaurantMenuItem = restaurantMenuItem;
        this.strategyCallback = callback;
        this.count = count;
        this.orderType = orderType;
    }

    public RestaurantMenuItem getRestaurantMenuItem() {
        return restaurantMenuItem;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public AddDishCallback getStrategyCallback() {
        return strategyCallback;
    }

    public int getCount() {
        return count;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Every setter returns the same builder, so the calls can be chained. Fields that are never
     * set stay null or 0, except count, which stays 1.
     */
    public static class Builder {

        private Restaurant restaurant;

        private RestaurantMenuItem restaurantMenuItem;

        private AddDishCallback callback;

        private int count = 1;

        private int orderType;

        public Builder restaurant(Restaurant restaurant) {
            this.restaurant = restaurant;
            return this;
        }

        public Builder restaurantMenuItem(RestaurantMenuItem restaurantMenuItem) {
            this.restaurantMenuItem = restaurantMenuItem;
            return this;
        }

        public Builder callback(AddDishCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder orderType(int orderType) {
            this.orderType = orderType;
            return this;
        }

        /**
         * Nothing is checked here. A missing callback is only caught later, when
         * AddDishStrategy.check throws.
         */
        public AddDishData build() {
            return new AddDishData(restaurant, restaurantMenuItem, orderType, callback, count);
        }
    }

}
