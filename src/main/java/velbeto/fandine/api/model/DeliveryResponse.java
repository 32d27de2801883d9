/*
 * Holds delivery settings as a flat bean of six floats and one boolean. Implementing Serializable
 * lets an instance travel in an Intent or Bundle, and because every field is a primitive no other
 * type has to be serializable for that. Absent keys leave the floats at 0 and the flag at false.
 */
package velbeto.fandine.api.model;

import java.io.Serializable;

public class DeliveryResponse implements Serializable{

    /**
     * Floats keep fractional values; units are whatever the server sends, since nothing here
     * converts them.
     */
    private float max_distance;
    private float free_delivery_distance;
    private float min_unit_order_amount_for_delivery;
    private float max_unit_delivery_fee;
    private float min_unit_delivery_fee_out_of_free_delivery_distance;
    private float default_delivery_time;
    /**
     * Read through isFree_delivery_enable, the is-prefixed getter form for a boolean.
     */
    private boolean free_delivery_enable;


    public float getMax_distance() {
        return max_distance;
    }

    public void setMax_distance(float max_distance) {
        this.max_distance = max_distance;
    }

    public float getFree_delivery_distance() {
        return free_delivery_distance;
    }

    public void setFree_delivery_distance(float free_delivery_distance) {
        this.free_delivery_distance = free_delivery_distance;
    }

    public float getMin_unit_order_amount_for_delivery() {
        return min_unit_order_amount_for_delivery;
    }

    public void setMin_unit_order_amount_for_delivery(float min_unit_order_amount_for_delivery) {
        this.min_unit_order_amount_for_delivery = min_unit_order_amount_for_delivery;
    }

    public float getMax_unit_delivery_fee() {
        return max_unit_delivery_fee;
    }

    public void setMax_unit_delivery_fee(float max_unit_delivery_fee) {
        this.max_unit_delivery_fee = max_unit_delivery_fee;
    }

    public float getMin_unit_delivery_fee_out_of_free_delivery_distance() {
        return min_unit_delivery_fee_out_of_free_delivery_distance;
    }

    public void setMin_unit_delivery_fee_out_of_free_delivery_distance(float min_unit_delivery_fee_out_of_free_delivery_distance) {
        this.min_unit_delivery_fee_out_of_free_delivery_distance = min_unit_delivery_fee_out_of_free_delivery_distance;
    }

    public float getDefault_delivery_time() {
        return default_delivery_time;
    }

    public void setDefault_delivery_time(float default_delivery_time) {
        this.default_delivery_time = default_delivery_time;
    }

    public boolean isFree_delivery_enable() {
        return free_delivery_enable;
    }

    public void setFree_delivery_enable(boolean free_delivery_enable) {
        this.free_delivery_enable = free_delivery_enable;
    }
}
