package velbeto.fandine.event

/**
 * 方案四OA 支付成功
 */
class Solution4OaPaySuccessEvent
