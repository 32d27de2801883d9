package velbeto.fandine.event

/**
 * 会员卡支付成功
 */
class MemberPaySuccessEvent
