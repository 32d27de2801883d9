/*
 * Serializable settings for paying with gold dollars: an enable flag, a minimum amount to pay and
 * a percentage of gold dollar use. The values are only stored; nothing here enforces their ranges
 * or relates the minimum to the percentage.
 */
package velbeto.fandine.model.order;

import java.io.Serializable;

public class GoldDollar implements Serializable {

    private boolean enable;
    private double min_amount_to_pay;
    private double use_gold_dollar_percent;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public double getMin_amount_to_pay() {
        return min_amount_to_pay;
    }

    public void setMin_amount_to_pay(double min_amount_to_pay) {
        this.min_amount_to_pay = min_amount_to_pay;
    }

    public double getUse_gold_dollar_percent() {
        return use_gold_dollar_percent;
    }

    public void setUse_gold_dollar_percent(double use_gold_dollar_percent) {
        this.use_gold_dollar_percent = use_gold_dollar_percent;
    }
}
