package velbeto.fandine.model.meal;

import velbeto.fandine.model.restaurant.RestaurantMenuItem;

import java.util.List;

/**
 * One order line built from a cart dish: its id, ordered count and chosen combinations. Lines
 * are equal when their item ids are, so the same dish can be merged.
 */
public class MealItem {

    private final String itemId;
    private int quantity;
    private final List<CombinationEntity> combinations;

    public MealItem(RestaurantMenuItem item) {
        itemId = item.getId();
        quantity = item.getOrderedCount();
        combinations = item.getCombinations();
    }

    public String getItemId() {
        return itemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<CombinationEntity> getCombinations() {
        return combinations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MealItem)) {
            return false;
        }
        String otherId = ((MealItem) o).itemId;
        return itemId != null ? itemId.equals(otherId) : otherId == null;
    }

    @Override
    public int hashCode() {
        return itemId != null ? itemId.hashCode() : 0;
    }
}
