package velbeto.fandine.event

/**
 * 直接登录成功
 */
class DirectLoginEvent(val json: String?)
