package velbeto.fandine.event

/**
 * 报名成功
 */
class ParticipateActivitySuccessEvent(var message: String? = null)
