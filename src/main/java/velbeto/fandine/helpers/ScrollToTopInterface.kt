/*
 * One-method contract; each implementer decides what scrolling to top does.
 */
package velbeto.fandine.helpers

interface ScrollToTopInterface {
    fun scrollToTop()
}
