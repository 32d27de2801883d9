package velbeto.fandine.model.restaurant;

import java.io.Serializable;

/**
 * The restaurant of an order or a comment.
 */
public class SimpleRestaurant implements Serializable {

    private String restaurant_id;
    private String restaurant_name;
    private String restaurant_logo;
    private boolean liked;
    private Address addresses;

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public void setRestaurant_logo(String restaurant_logo) {
        this.restaurant_logo = restaurant_logo;
    }

    public boolean getLiked() {
        return liked;
    }

    public Address getAddresses() {
        return addresses;
    }
}
