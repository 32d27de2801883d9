/*
 * Serializable record of a single payment made with gold dollars: an id, the gold dollar amount
 * paid, and the payment time. The time stays a string as given, with no parsing or format check
 * here, and the amount is a plain double with no rounding.
 */
package velbeto.fandine.model.order;

import java.io.Serializable;

public class FandinePayment implements Serializable {

    private String payment_id;
    private double payment_gold_dollar_amount;
    private String payment_time;

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public double getPayment_gold_dollar_amount() {
        return payment_gold_dollar_amount;
    }

    public void setPayment_gold_dollar_amount(double payment_gold_dollar_amount) {
        this.payment_gold_dollar_amount = payment_gold_dollar_amount;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }
}
