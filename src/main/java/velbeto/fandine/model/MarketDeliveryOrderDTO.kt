package velbeto.fandine.model

/**
 * One shop's part of a market delivery order.
 */
class MarketDeliveryOrderDTO {
    var restaurant_id: String? = null
    var menus: List<MarketOrderMenuItem>? = null
}
