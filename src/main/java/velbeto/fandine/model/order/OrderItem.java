package velbeto.fandine.model.order;

import velbeto.fandine.model.Name;
import velbeto.fandine.model.Photo;
import velbeto.fandine.model.meal.CombinationEntity;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.utils.PhotoUtils;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One line of an order: item id and name, quantity, listed and actual Price, photo data and the
 * chosen option combinations. It can be built from a RestaurantMenuItem with quantity 1, and
 * setDescription must run after combinations are set for getDescription to produce text. Identity
 * is the item id alone.
 */
public class OrderItem implements Serializable {
    private String item_id;
    private String item_name;
    private String item_name_locale;
    private int quantity;
    private Price price;
    private Price actual_price;
    private String photo;

    private List<CombinationEntity> combinations;
    private List<Photo> photos;
    private ArrayList<Name> description;

    /**
     * Leaves every field null or 0; values are expected to be filled in through the setters.
     */
    public OrderItem() {}

    /**
     * Copies id, name and image URL from the menu item, sets quantity 1 and wraps the base price
     * in a new Price; combinations and description stay null, so getDescription returns "" until
     * set.
     */
    public OrderItem(RestaurantMenuItem menuItem) {
        setItem_id(menuItem.getId());
        setItem_name(menuItem.getName());
        setQuantity(1);
        setPhoto(menuItem.getImageUrl());
        setPrice(new Price(menuItem.getBasePrice()));
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_name_locale() {
        // Falls back to item_name when the localized name is null or empty.
        return TextUtils.isEmpty(item_name_locale) ? item_name : item_name_locale;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getPhoto() {
        return photo;
    }

    public String getWebPhoto() {
        // Prefers the path of the photo PhotoUtils picks from photos, and falls back to the plain
        // photo string when none is found.
        Photo webPhoto = PhotoUtils.getRestaurantPhoto(photos);
        return webPhoto != null ? webPhoto.getPath() : photo;
    }

    public Price getActual_price() {
        return actual_price;
    }

    public void setActual_price(Price actual_price) {
        this.actual_price = actual_price;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<CombinationEntity> getCombinations() {
        return combinations;
    }

    public void setCombinations(List<CombinationEntity> combinations) {
        this.combinations = combinations;
    }

    /**
     * Rebuilds the description from combinations through CombinationEntity.description; when
     * combinations are null or empty the earlier description is kept unchanged.
     */
    public void setDescription() {
        if(combinations != null && !combinations.isEmpty()) {
            ArrayList<Name> nameList = new ArrayList<>();
            this.description = CombinationEntity.description(nameList, combinations);
        }
    }

    public String getDescription() {
        if(description != null && description.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Name name : description) {
                // Each name is followed by ", " and the final separator is cut afterwards: names
                // "Coke(2)" and "Fries" give "Coke(2), Fries".
                sb.append(name.getName()).append(", ");
            }
            sb.delete(sb.lastIndexOf(", "), sb.length());
            return sb.toString();
        } else {
            return "";
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this)
            return true;
        if(!(obj instanceof OrderItem))
            return false;
        OrderItem orderItem = (OrderItem)obj;
        // Only item_id is compared, so two lines with the same id but different quantities or
        // combinations are equal; two null ids also count as equal.
        return item_id == null ? orderItem.item_id == null : item_id.equals(orderItem.item_id);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, otherwise the id's own hash is used.
        return item_id == null ? 0 : item_id.hashCode();
    }
}
