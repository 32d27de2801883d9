/*
 * Carries one payment_aa record: a trade number, a cash amount, a gold_dollar_amount, and status
 * and type strings, all through plain accessors. Both amounts are doubles that start at 0.0, and
 * the strings stay null until set. PastOrder holds one of these as payment_aa_remain.
 */
package velbeto.fandine.model.order;

public class PaymentAA {
    private String out_trade_no;
    private double amount;
    private double gold_dollar_amount;
    private String status;

    private String type;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getGold_dollar_amount() {
        return gold_dollar_amount;
    }

    public void setGold_dollar_amount(double gold_dollar_amount) {
        this.gold_dollar_amount = gold_dollar_amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
