package velbeto.fandine.event

/**
 * 滚到顶: the bottom tab at position was tapped again.
 */
class ScrollToTopEvent(val position: Int)
