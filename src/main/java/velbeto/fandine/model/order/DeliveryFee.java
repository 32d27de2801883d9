/*
 * Serializable delivery quote holding distance, fee and fee saving as doubles. Its setters take
 * int arguments, widened to double on storage, so a value such as 12 is stored as 12.0 and any
 * fractional input must already be an int by the time it reaches here.
 */
package velbeto.fandine.model.order;

import java.io.Serializable;

public class DeliveryFee implements Serializable {

    private double delivery_distance;
    private double delivery_fee;
    private double delivery_fee_saving;

    public double getDelivery_distance() {
        return delivery_distance;
    }

    public void setDelivery_distance(int delivery_distance) {
        this.delivery_distance = delivery_distance;
    }

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(int delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public double getDelivery_fee_saving() {
        return delivery_fee_saving;
    }

    public void setDelivery_fee_saving(int delivery_fee_saving) {
        this.delivery_fee_saving = delivery_fee_saving;
    }
}
