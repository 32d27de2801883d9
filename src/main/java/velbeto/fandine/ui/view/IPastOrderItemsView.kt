/*
 * Callbacks for loading past orders and re-ordering; success passes no data, and the reorder has
 * no failure hook.
 */
package velbeto.fandine.ui.view

interface IPastOrderItemsView : IView {
    fun onGetPastOrderStart()

    fun onGetPastOrderSuccess()

    fun onGetPastOrderFailed(e: Throwable)

    fun onReOrderStarted()

    fun onReOrderFinished()
}
