/*
 * Serializable holder for delivery distance, fee and fee saving, the same three fields as
 * DeliveryFee but with double setters, so fractional values pass through unchanged. No calculation
 * or range check happens here; it only stores what the caller sets.
 */
package velbeto.fandine.model.order;

import java.io.Serializable;

public class DeliveryPayment implements Serializable {

    private double delivery_distance;
    private double delivery_fee;
    private double delivery_fee_saving;

    public double getDelivery_distance() {
        return delivery_distance;
    }

    public void setDelivery_distance(double delivery_distance) {
        this.delivery_distance = delivery_distance;
    }

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(double delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public double getDelivery_fee_saving() {
        return delivery_fee_saving;
    }

    public void setDelivery_fee_saving(double delivery_fee_saving) {
        this.delivery_fee_saving = delivery_fee_saving;
    }
}
