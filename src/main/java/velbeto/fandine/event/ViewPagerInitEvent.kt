package velbeto.fandine.event

/**
 * viewpager 初始化或者切换tab(切换tab的时候要先检查tab是否初始化了)
 */
class ViewPagerInitEvent
