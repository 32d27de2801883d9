package velbeto.fandine.model.restaurant;

import velbeto.fandine.model.Location;
import velbeto.fandine.model.SimpleRestaurant;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A street address with its map location. For an event, restaurant names the place it is held at.
 */
public class Address implements Serializable {

    private String address1;
    private String address2;
    private String city;
    private String state;
    private Location location;
    private SimpleRestaurant restaurant;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public SimpleRestaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(SimpleRestaurant restaurant) {
        this.restaurant = restaurant;
    }

    /**
     * The address written the Chinese way, from the largest part to the smallest: state, city,
     * address1, address2, with no separators and leaving out missing parts.
     */
    public String getChinaFormattedAddress() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{state, city, address1, address2}) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
