package velbeto.fandine.event

/**
 * 更新本地EventDetails
 */
class EventUpdate
