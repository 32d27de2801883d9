/*
 * Serializable record of whether a bill was paid online and by which online payment type. The
 * three constants are string values for online payment types; nothing here checks that
 * online_payment_type holds one of them.
 */
package velbeto.fandine.model.order;

import java.io.Serializable;

public class BillStatus implements Serializable {
    public static final String STATUS_STRIPE = "STRIPE";
    public static final String STATUS_ALIPAY = "ALIPAY";
    public static final String STATUS_WECHATPAY = "WECHATPAY";

    private boolean is_online_payment;
    private String online_payment_type;

    public boolean is_online_payment() {
        return is_online_payment;
    }

    public void setIs_online_payment(boolean is_online_payment) {
        this.is_online_payment = is_online_payment;
    }

    public String getOnline_payment_type() {
        return online_payment_type;
    }

    public void setOnline_payment_type(String online_payment_type) {
        this.online_payment_type = online_payment_type;
    }
}
