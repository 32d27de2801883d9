/*
 * Callbacks for loading a CancelOrderList history: a start hook, the list on success, or a
 * Throwable on failure.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.order.CancelOrderList

interface ICancelOrderHistoryView : IView {
    fun onHistoryStart()

    fun onHistorySuccess(list: CancelOrderList)

    fun onHistoryFail(e: Throwable)
}
