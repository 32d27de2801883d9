package velbeto.fandine.event

/**
 * 当订单状态发生变化发出通知让 OrderList 页面刷新列表
 */
class RefreshOrderListEvent
