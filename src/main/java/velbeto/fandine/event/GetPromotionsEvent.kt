package velbeto.fandine.event

/**
 * 获取优惠信息之后发送通知以刷新
 */
class GetPromotionsEvent
