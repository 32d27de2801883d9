/*
 * Holds seat fee figures: a customer count, a per-seat fee and a total, each with a getter and
 * setter. The total is stored as set and is never computed from the other two. It implements
 * Serializable, so it can travel through Java serialization.
 */
package velbeto.fandine.model.order;

import java.io.Serializable;

public class SeatFee implements Serializable {
    private int customer_numbers;
    private double seat_fee;
    private double total_seat_fee_amount;

    public int getCustomer_numbers() {
        return customer_numbers;
    }

    public void setCustomer_numbers(int customer_numbers) {
        this.customer_numbers = customer_numbers;
    }

    public double getSeat_fee() {
        return seat_fee;
    }

    public void setSeat_fee(double seat_fee) {
        this.seat_fee = seat_fee;
    }

    public double getTotal_seat_fee_amount() {
        return total_seat_fee_amount;
    }

    public void setTotal_seat_fee_amount(double total_seat_fee_amount) {
        this.total_seat_fee_amount = total_seat_fee_amount;
    }
}
