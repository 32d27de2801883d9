package velbeto.fandine.model.order

/**
 * Body of a pre-order request.
 */
class PreOrderDTO {
    var restaurant_id: String? = null
    var order_items: List<OrderItem>? = null
    var device_id: String? = null
    var note: Note? = null
}
