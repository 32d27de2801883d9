/*
 * Mutable request body for a delivery order: restaurant, address, reservation and table by id,
 * plus items, invoice and note.
 */
package velbeto.fandine.model.order

class DeliveryOrderDTO {
    var restaurant_id: String? = null
    var delivery_address_id: String? = null
    var delivery_interval: Double = 0.toDouble()
    var reservation_id: String? = null
    var table_id: String? = null
    var order_items: List<OrderItem>? = null
    var invoice: Invoice? = null
    var device_id: String? = null
    var note: Note? = null
}
