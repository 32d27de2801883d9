package velbeto.fandine.event

/**
 * 商家中心-关闭订单
 */
class PickUpOrderEvent
