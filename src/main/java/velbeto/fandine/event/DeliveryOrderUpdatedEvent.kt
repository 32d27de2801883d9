package velbeto.fandine.event

/**
 * 外卖订单状态更新
 */
class DeliveryOrderUpdatedEvent(val orderId: String?)
