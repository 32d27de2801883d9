package velbeto.fandine.event

/**
 * 当订单状态发生变化发出通知让 MyOrderDetail 页面刷新 order detail
 */
class RefreshOrderEvent
