/*
 * Holds one past order as a plain data object: restaurant details, ordered items, delivery, pickup
 * and cancel states, and the fields prefixed payment_aa. Each field is read and written through a
 * getter and setter pair that passes the value straight through, with two exceptions.
 * getOrder_type fills in a missing order type from the is_takeout flag and stores what it fills
 * in. equals and hashCode treat two orders with the same order_id, compared without regard to
 * case, as the same order, which is what sets, map keys and list lookups rely on.
 */
package velbeto.fandine.model.order;

import android.text.TextUtils;

import velbeto.fandine.utils.StringUtils;

import java.util.List;

public class PastOrder {
    /**
     * Status strings are stored exactly as set; nothing in this class checks them against a fixed
     * set of values.
     */
    private String status;
    private String restaurant_name;
    private String restaurant_id;
    private String restaurant_logo;
    private String order_id;
    /**
     * Times are kept as strings as received, with no parsing or formatting done here.
     */
    private String submit_time;
    private String refund_time;
    private String service_wechat_number;
    /**
     * Held as a double, so sums built from it can carry binary rounding error; it is 0.0 until
     * set.
     */
    private double sub_total;
    /**
     * Both lists are stored and returned by reference and stay null until a setter is called.
     */
    private List<PastOrderItem> order_items;
    private List<Expresses> expresses;
    /**
     * Read through getOrder_type, which replaces a null or empty value with TAKEOUT when
     * is_takeout is true.
     */
    private String order_type;
    private boolean oversea_shop;
    private boolean is_takeout;
    private boolean is_expired;
    private boolean liked;
    private boolean is_aa;
    private boolean picked_up;
    private boolean delivery_part;
    /**
     * customers and the payment_aa fields below are set independently; no code here keeps them in
     * step with is_aa or with each other.
     */
    private List<PaymentAAConsumer> customers;
    private Note note;
    private String delivery_status;
    private String consumer_delivery_status;
    private double payment_aa_reward_amount;
    private String redeemed_time;
    private String tableNo;
    private PaymentAA payment_aa_remain;
    /**
     * Defaults to 0 when the value is never set.
     */
    private int payment_aa_unpaid_num;
    /**
     * A single Express held next to the expresses list; the two are set separately and neither is
     * derived from the other.
     */
    private Express express;
    private String owner_mobile;
    private String express_num;
    /**
     * canCancel and apply_cancel_status are independent, so setting one leaves the other
     * unchanged.
     */
    private boolean canCancel;
    private String apply_cancel_status;

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    /**
     * Uses a get prefix although it returns a boolean, unlike the is-style accessors elsewhere in
     * the class.
     */
    public boolean getDelivery_part() {
        return delivery_part;
    }

    public void setDelivery_part(boolean delivery_part) {
        this.delivery_part = delivery_part;
    }

    public String getExpress_num() {
        return express_num;
    }

    public void setExpress_num(String express_num) {
        this.express_num = express_num;
    }

    public List<Expresses> getExpresses() {
        return expresses;
    }

    public void setExpresses(List<Expresses> expresses) {
        this.expresses = expresses;
    }

    public double getSub_total() {
        return sub_total;
    }

    public void setSub_total(double sub_total) {
        this.sub_total = sub_total;
    }

    public String getService_wechat_number() {
        return service_wechat_number;
    }

    public void setService_wechat_number(String service_wechat_number) {
        this.service_wechat_number = service_wechat_number;
    }

    public boolean isOversea_shop() {
        return oversea_shop;
    }

    public void setOversea_shop(boolean oversea_shop) {
        this.oversea_shop = oversea_shop;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public String getRestaurant_logo() {
        return restaurant_logo;
    }

    public void setRestaurant_logo(String restaurant_logo) {
        this.restaurant_logo = restaurant_logo;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public List<PastOrderItem> getOrder_items() {
        return order_items;
    }

    public void setOrder_items(List<PastOrderItem> order_items) {
        this.order_items = order_items;
    }

    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    /**
     * Named after the field itself rather than isIs_expired; is_takeout() and is_aa() follow the
     * same pattern.
     */
    public boolean is_expired() {
        return is_expired;
    }

    public void setIs_expired(boolean is_expired) {
        this.is_expired = is_expired;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public String getConsumer_delivery_status() {
        return consumer_delivery_status;
    }

    public void setConsumer_delivery_status(String consumer_delivery_status) {
        this.consumer_delivery_status = consumer_delivery_status;
    }

    /**
     * Lazily defaults and stores the type. Example: with order_type null and is_takeout true, the
     * field becomes TAKEOUT and that is returned; a later setIs_takeout(false) still leaves
     * TAKEOUT stored. With is_takeout false, the stored null or empty value is returned unchanged.
     */
    public String getOrder_type() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one triggers
        // the default.
        if(TextUtils.isEmpty(order_type)){
            if(is_takeout){
                order_type="TAKEOUT";
            }
        }
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public boolean is_takeout() {
        return is_takeout;
    }

    public void setIs_takeout(boolean is_takeout) {
        this.is_takeout = is_takeout;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean is_aa() {
        return is_aa;
    }

    public void setIs_aa(boolean is_aa) {
        this.is_aa = is_aa;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<PaymentAAConsumer> getCustomers() {
        return customers;
    }

    public void setCustomers(List<PaymentAAConsumer> customers) {
        this.customers = customers;
    }

    public double getPayment_aa_reward_amount() {
        return payment_aa_reward_amount;
    }

    public void setPayment_aa_reward_amount(double payment_aa_reward_amount) {
        this.payment_aa_reward_amount = payment_aa_reward_amount;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public PaymentAA getPayment_aa_remain() {
        return payment_aa_remain;
    }

    public void setPayment_aa_remain(PaymentAA payment_aa_remain) {
        this.payment_aa_remain = payment_aa_remain;
    }

    public boolean isPicked_up() {
        return picked_up;
    }

    public void setPicked_up(boolean picked_up) {
        this.picked_up = picked_up;
    }

    public String getRedeemed_time() {
        return redeemed_time;
    }

    public void setRedeemed_time(String redeemed_time) {
        this.redeemed_time = redeemed_time;
    }

    public int getPayment_aa_unpaid_num() {
        return payment_aa_unpaid_num;
    }

    public void setPayment_aa_unpaid_num(int payment_aa_unpaid_num) {
        this.payment_aa_unpaid_num = payment_aa_unpaid_num;
    }

    public Express getExpress() {
        return express;
    }

    public void setExpress(Express express) {
        this.express = express;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public String getApply_cancel_status() {
        return apply_cancel_status;
    }

    public void setApply_cancel_status(String apply_cancel_status) {
        this.apply_cancel_status = apply_cancel_status;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    /**
     * Equal only when both sides have a non-null order_id and the ids match ignoring case, so an
     * order with id AB12 equals one with ab12; a null id on either side gives false.
     */
    @Override
    public boolean equals(Object u) {
        if (u == null) {
            return false;
        }
        // instanceof also admits subclasses of PastOrder, so a subclass instance with a matching
        // id compares equal.
        if (!(u instanceof PastOrder)){
            return false;
        }
        // This check runs before the cast, so a null id on this side returns early.
        if(order_id==null){
            return false;
        }
        PastOrder temp=(PastOrder)u;
        if(temp.getOrder_id()==null){
            return false;
        }
        // compareToIgnoreCase returns 0 only when both strings have the same length and every
        // character pair matches after case folding.
        return order_id.compareToIgnoreCase(temp.getOrder_id())==0;
    }

    /**
     * Consistent with equals: built from order_id, ignoring case.
     */
    @Override
    public int hashCode() {
        return StringUtils.hashCodeIgnoreCase(order_id);
    }
}
