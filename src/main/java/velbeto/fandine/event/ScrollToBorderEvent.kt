package velbeto.fandine.event

/***
 * 滚到顶
 */
class ScrollToBorderEvent
