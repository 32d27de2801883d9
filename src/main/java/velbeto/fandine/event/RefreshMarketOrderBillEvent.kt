package velbeto.fandine.event

/**
 * 刷新市场拍摄订单账单
 */
class RefreshMarketOrderBillEvent
