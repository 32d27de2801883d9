/*
 * Wraps one row of the cart list for a multi-type list adapter, which uses getItemType to pick the
 * row layout. A row is a single dish, a combination, or a restaurant title.
 */
package velbeto.fandine.services.order;

import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CartMultiItem implements MultiItemEntity {
    public Restaurant restaurant;

    public RestaurantMenuItem restaurantMenuItem;

    public int type;

    public static final int CELL_TYPE_MEAL = 0;

    public static final int CELL_TYPE_COMBINATION = 1;

    public static final int RESTAURANT_TITLE = 2;

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
        // Title rows have no menu item, so only the row flag changes. Dish rows also update the
        // item and report it to OrderService so the service's selection stays in sync.
        if (restaurantMenuItem != null) {
            restaurantMenuItem.setSelected(selected);
            OrderService.getInstance().setDishSelected(restaurantMenuItem);
        }
    }

    public CartMultiItem(int type, Restaurant restaurant, RestaurantMenuItem restaurantMenuItem) {
        this.type = type;
        this.restaurant = restaurant;
        this.restaurantMenuItem = restaurantMenuItem;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
