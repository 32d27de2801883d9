package velbeto.fandine.event

/**
 * 收到系统消息
 */
class SystemMessageEvent
