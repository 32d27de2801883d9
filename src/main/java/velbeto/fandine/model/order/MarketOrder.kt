/*
 * Holds one market order as a plain mutable object with no behavior: ids, timestamps and status as
 * nullable strings, money amounts as numbers, and nested user, gold dollar, tax, order, delivery
 * fee and address objects. Every property is a public var with a default, so an instance can be
 * built with no arguments and filled field by field.
 */
package velbeto.fandine.model.order

import velbeto.fandine.model.User

class MarketOrder {
    var order_id: String? = null
    var update_time: String? = null
    var create_time: String? = null
    var active_status: Boolean? = null

    /**
     * Amounts default to 0.0 rather than null, so an unset amount reads as zero.
     */
    var total_tax: Double = 0.toDouble()
    var tip: Double = 0.toDouble()
    var blue_dollar_amount_paid: Double = 0.toDouble()
    var total_amount_to_pay_with_bd_and_gd: Double = 0.toDouble()
    var fdc: Double = 0.toDouble()
    var total_blue_dollar_bought: Double = 0.toDouble()
    var amount_to_buy_restaurant_credits: Double = 0.toDouble()
    var amount_to_buy_blue_dollar: Double = 0.toDouble()
    var isOverseas: Boolean = false
    var sub_total_after_discounts: Double = 0.toDouble()
    var sub_total_before_first_visit_savings: Double = 0.toDouble()
    var order_type: String? = null
    var blue_dollar_savings: Double = 0.toDouble()

    var out_trade_no: String? = null
    var first_visit_customer_savings: Double = 0.toDouble()
    var total_difference: Double = 0.toDouble()

    var customers_count: Double = 0.toDouble()
    var after_savings: Double = 0.toDouble()
    var delivery_interval: Double = 0.toDouble()
    var real_alipaty_service_charge: Double = 0.toDouble()
    var user: User? = null
    var gold_dollar: GoldDollar? = null
    /**
     * The star projection leaves the element type open, so each element must be cast when read.
     */
    var taxes: List<*>? = null
    var orders: List<Order>? = null
    var delivery_payment: DeliveryFee? = null
    var after_tax: Double = 0.toDouble()
    var split_payment_going_to_restaurant: Double = 0.toDouble()
    var split_payment_going_to_fandine: Double = 0.toDouble()
    var service_charge_shared_by_fd: Double = 0.toDouble()
    var can_use_golddollar: Double = 0.toDouble()
    /**
     * Unlike the other amounts this one is a Float, so it carries less precision than the Double
     * fields.
     */
    var total_to_pay: Float = 0.toFloat()
    var status: String? = null
    var credit_service_charge: Double = 0.toDouble()
    var come_from: String? = null
    var delivery_address: DeliveryAddress? = null
}
