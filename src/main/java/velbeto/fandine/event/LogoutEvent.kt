package velbeto.fandine.event

/**
 * 登出时的通知
 */
class LogoutEvent
