/*
 * Carries blue dollar figures: two float totals plus a per-restaurant breakdown in a list of the
 * nested RestaurantDollarResponse. Fields are snake_case, so a converter that maps by field name,
 * such as the Gson one WebService sets up, matches JSON keys spelled the same way.
 */
package velbeto.fandine.api.model;

import java.util.List;

public class BlueDollarRecordResponse {

    /**
     * Stays 0 when the reply lacks this key.
     */
    private float total_blue_dollar = 0;
    private float now_blue_dollar = 0;
    /**
     * Null, not empty, when the reply has no restaurants key; check before iterating.
     */
    private List<RestaurantDollarResponse> restaurants;

    public float getTotal_blue_dollar() {
        return total_blue_dollar;
    }

    public void setTotal_blue_dollar(float total_blue_dollar) {
        this.total_blue_dollar = total_blue_dollar;
    }

    public float getNow_blue_dollar() {
        return now_blue_dollar;
    }

    public void setNow_blue_dollar(float now_blue_dollar) {
        this.now_blue_dollar = now_blue_dollar;
    }

    public List<RestaurantDollarResponse> getRestaurants() {
        return restaurants;
    }

    public void setRestaurants(List<RestaurantDollarResponse> restaurants) {
        this.restaurants = restaurants;
    }

    /**
     * One restaurant's entry: id, name, photo string and its own blue_dollar amount, which stays 0
     * when absent.
     */
    public static class RestaurantDollarResponse {
        private String restaurant_id;
        private String restaurant_name;
        private String restaurant_photo;
        private float blue_dollar = 0;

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

        public String getRestaurant_photo() {
            return restaurant_photo;
        }

        public void setRestaurant_photo(String restaurant_photo) {
            this.restaurant_photo = restaurant_photo;
        }

        public float getBlue_dollar() {
            return blue_dollar;
        }

        public void setBlue_dollar(float blue_dollar) {
            this.blue_dollar = blue_dollar;
        }
    }

}
