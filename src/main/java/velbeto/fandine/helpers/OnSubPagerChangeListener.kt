package velbeto.fandine.helpers

/**
 * Told when a page inside a tab's own pager is selected, with that page's title.
 */
interface OnSubPagerChangeListener {
    fun onSubPageSelected(position: Int, title: String)
}
