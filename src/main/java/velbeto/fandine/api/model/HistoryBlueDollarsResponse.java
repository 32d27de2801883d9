/*
 * Lists one restaurant's blue dollar history: restaurant id and name plus a list of
 * BlueDollarsResponse entries, each pairing an amount change with the time it happened.
 */
package velbeto.fandine.api.model;

import java.util.List;

public class HistoryBlueDollarsResponse {

    private String restaurant_id;
    private String restaurant_name;
    /**
     * Null when the reply has no blue_dollars key.
     */
    private List<BlueDollarsResponse> blue_dollars;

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

    public List<BlueDollarsResponse> getBlue_dollars() {
        return blue_dollars;
    }

    public void setBlue_dollars(List<BlueDollarsResponse> blue_dollars) {
        this.blue_dollars = blue_dollars;
    }

    /**
     * One history entry; changed_time stays the raw string from the reply and is never parsed
     * here, so sorting or formatting it falls to the caller.
     */
    public static class BlueDollarsResponse {
        /**
         * A float, so it takes whatever sign and fraction the reply carries.
         */
        private float change_of_blue_dollar_amount;
        private String changed_time;

        public float getChange_of_blue_dollar_amount() {
            return change_of_blue_dollar_amount;
        }

        public void setChange_of_blue_dollar_amount(float change_of_blue_dollar_amount) {
            this.change_of_blue_dollar_amount = change_of_blue_dollar_amount;
        }

        public String getChanged_time() {
            return changed_time;
        }

        public void setChanged_time(String changed_time) {
            this.changed_time = changed_time;
        }


    }
}
