package velbeto.fandine.event

/**
 * 申请退款
 */
class OrderApplyCancelEvent
