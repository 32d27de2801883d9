package velbeto.fandine.services.order;

import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One restaurant's part of the cart: the restaurant and the dishes ordered from it. Saved with
 * the cart as JSON.
 */
public class CartItem {
    private Restaurant restaurant;
    private List<RestaurantMenuItem> restaurantMenuItems = new ArrayList<>();

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public List<RestaurantMenuItem> getRestaurantMenuItems() {
        return restaurantMenuItems;
    }
}
