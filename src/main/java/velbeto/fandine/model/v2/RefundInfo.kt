/*
 * Immutable record of one refund on an order: amounts, order and refund identifiers, timestamps as
 * strings, and the refunded line items.
 */
package velbeto.fandine.model.v2

data class RefundInfo(
    val _id: String,
    val create_time: String,
    val delivery_fee: Int,
    val fandine_amount: Double,
    val order_id: String,
    val order_no: String,
    val out_refund_no: String,
    val pay_amount: Double,
    val pay_type: String,
    val reason: String,
    val refund_amount: Double,
    val refund_items: List<RefundItem>,
    val update_time: String,
    val v: Int
)
