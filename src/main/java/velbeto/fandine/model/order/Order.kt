/*
 * Holds one order's data as mutable, serializable properties that start as null, zero, false or
 * empty until filled from outside. A few read-only views are derived from them. isTakeout,
 * isDelivery and isPreOrder classify the order by comparing order_type with fixed strings.
 * needToPay combines the AA-payment, discount and total fields into the amount still owed. The
 * custom getters only return the backing field, so reading a property never changes state.
 */
package velbeto.fandine.model.order

import velbeto.fandine.model.SimpleUser
import velbeto.fandine.model.restaurant.Address
import velbeto.fandine.model.restaurant.PickupPlaces
import velbeto.fandine.model.restaurant.RestaurantLogo
import velbeto.fandine.model.restaurant.SimpleRestaurant

import java.io.Serializable
import java.math.BigDecimal

class Order : Serializable {
    var order_id: String? = null
        get() = field

    var restaurant_id: String? = null
        get() = field

    var restaurant_name: String? = null
        get() = field

    var status: String? = null
        get() = field

    var create_time: String? = null
        get() = field

    var table_no: String? = null
        get() = field

    var redeemed_time: String? = null
        get() = field

    var order_type: String? = null
        get() = field

    var blue_dollar_savings: Double = 0.toDouble()
        get() = field

    var order_items_record: Int = 0
        get() = field

    var group_buy: Boolean = false
        get() = field

    /**
     * The setter is private, so outside code cannot assign this flag; isTakeout also counts an
     * order_type of TAKEOUT as takeout.
     */
    var is_takeout: Boolean = false
        private set

    var restaurant_addresses: Address? = null
        get() = field

    var order_items: List<OrderItem>? = null
        get() = field

    var offline_payment_amount: Double = 0.0
        get() = field

    var tip: Double = 0.0

    var is_aa: Boolean = false
        get() = field

    var taxes: List<Tax>? = null
        get() = field

    var invoice: Invoice? = null
        get() = field

    var fandine_payment: FandinePayment? = null
        get() = field

    var is_expired: Boolean = false
        get() = field

    var user: SimpleUser? = null
        get() = field

    var order_no: Long = 0
        get() = field

    var express: Express? = null
        get() = field

    var first_visit_customer_savings: Double = 0.toDouble()
        get() = field

    var delivery_part: Boolean = false
        private set

    var picked_up: Boolean = false
        get() = field

    var payment_aa_initiator_amount: Double = 0.toDouble()
        get() = field

    var group_discount: Double = 0.toDouble()
        get() = field

    var bill_status: BillStatus? = null
        get() = field

    var restaurant_officalPhone: String? = null
        get() = field

    var payment_aa_unpaid_num: Int = 0
        get() = field

    var restaurant_logo: RestaurantLogo? = null
        get() = field

    var is_online_payment_supported: Boolean = false
        get() = field

    var express_num: String? = null
        private set

    var sub_total_after_discounts: Double = 0.toDouble()
        get() = field

    var consumer_delivery_status: String? = null
        get() = field

    var out_trade_no: String? = null
        get() = field

    var gold_dollar: GoldDollar? = null
        get() = field

    var batch_no: Int = 0
    var can_use_golddollar: Double = 0.toDouble()
        get() = field

    var total_amount_to_pay_with_bd_and_gd: Double = 0.toDouble()
        get() = field

    var delivery_interval: Int = 0
        get() = field

    var total_blue_dollar_bought: Double = 0.toDouble()
        get() = field

    var liked: Boolean = false
        get() = field

    var online_payment_only_takeout: Boolean = false

    /**
     * Unlike the other amounts this one is nullable, and needToPay does not read it; its total
     * comes from total_amount_to_pay_with_bd_and_gd.
     */
    var total_to_pay: Double? = null
        get() = field

    var delivery_payment: DeliveryPayment? = null
        get() = field

    var payment_aa: PaymentAA? = null
        get() = field

    var table: Table? = null
        get() = field

    var payment_aa_invitee_amount: Double = 0.toDouble()
        get() = field

    var total_tax: Double = 0.toDouble()
        get() = field

    var blue_dollar_amount_paid: Double = 0.toDouble()
        get() = field

    var restaurant: SimpleRestaurant? = null
        get() = field

    var expresses: List<Expresses>? = null

    var pickup_place: PickupPlaces? = null

    /**
     * Must be non-null whenever is_aa is true and payment_aa reports PAID, because needToPay
     * dereferences it with !! in that case and throws otherwise.
     */
    var payment_aa_remain: PaymentAA? = null
        get() = field

    var delivery_address: DeliveryAddress? = null
        get() = field

    var seat_fee: SeatFee? = null
        get() = field

    var sub_total_before_first_visit_savings: Double = 0.toDouble()
        get() = field

    var oversea_shop: Boolean = false
        get() = field

    var delivery_status: String? = null
        get() = field

    var pack_fee: Double = 0.toDouble()
        get() = field

    var note: Note? = null
        get() = field

    var promotion_code_discount: PromotionCodeDiscount? = null

    /**
     * Putting the literal first means a null order_type yields false instead of throwing.
     */
    val isTakeout: Boolean
        get() = is_takeout || "TAKEOUT" == order_type

    val isDelivery: Boolean
        get() = "DELIVERY" == order_type

    val isPreOrder: Boolean
        get() = "PREORDER" == order_type

    /**
     * Both are fixed at construction; the default tip capture rate is a fraction, 0.25 meaning 25
     * percent.
     */
    val can_update_tip: Boolean = true

    val default_capture_tip_rate: Double = 0.25


    /**
     * For AA orders, returns the remaining share once payment_aa's status is PAID, otherwise the
     * initiator's share; a null payment_aa counts as not paid. For other orders, subtracts
     * group_discount and, if present, the promotion discount from
     * total_amount_to_pay_with_bd_and_gd in BigDecimal, then converts back. Example: total 20.0,
     * group discount 2.5, promotion 1.0 gives 16.5. Nothing clamps the result, so discounts larger
     * than the total give a negative amount.
     */
    val needToPay: Double
        get() {
            return if (is_aa) {
                if ("PAID" == payment_aa?.status) {
                    payment_aa_remain!!.amount
                } else
                    payment_aa_initiator_amount
            } else {
                if (promotion_code_discount == null)
                    BigDecimal(total_amount_to_pay_with_bd_and_gd).subtract(BigDecimal(group_discount)).toDouble()
                else
                    BigDecimal(total_amount_to_pay_with_bd_and_gd).subtract(BigDecimal(group_discount)).subtract(BigDecimal(promotion_code_discount!!.discount_value)).toDouble()
            }
        }

    /**
     * These default to empty strings or true rather than null, so readers need no null check;
     * apply_cancel_status alone may be null.
     */
    var error_msg = ""
    var restaurant_currency = ""
    var active_status = true
    var apply_cancel_status: String? = null
    var apply_remark = ""
}
