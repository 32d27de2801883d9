package velbeto.fandine.event

/**
 * 与商家确认后支付成功
 */
class AfterMarketPaidEvent
