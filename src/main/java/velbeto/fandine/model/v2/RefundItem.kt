/*
 * One refunded order line, keeping the ordered quantity beside the refunded quantity.
 */
package velbeto.fandine.model.v2

data class RefundItem(
    val amount: Double,
    val item_id: String,
    val item_name: String,
    val photo: List<Photo>,
    val price: Price,
    val quantity: Int,
    val refund_quantity: Int
)
