package velbeto.fandine.ui.viewmodels

import velbeto.fandine.model.order.OrderItem

/**
 * One dish row of an order: its id, its name with the chosen options, its unit price and how many.
 */
class OrderMealViewModel(orderItem: OrderItem) {
    var id: String? = orderItem.item_id
    var title: String? = orderItem.description.let { options ->
        if (options.isEmpty()) orderItem.item_name_locale else "${orderItem.item_name_locale}($options)"
    }
    var price: Double = orderItem.price?.amount ?: 0.0
    var count: Int = orderItem.quantity
}
