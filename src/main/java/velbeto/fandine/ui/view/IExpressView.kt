/*
 * Callbacks for loading a list of ExpressInfo entries: a start hook, the list on success, or a
 * Throwable on failure.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.ExpressInfo


interface IExpressView : IView {
    fun onGetExpressInfoStart()

    fun onGetExpressInfoSuccess(expressInfoList: List<ExpressInfo>)

    fun onGetExpressInfoFailed(e: Throwable)
}
