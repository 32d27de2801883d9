/*
 * Two outcome callbacks for a ticket check, each receiving a tip string rather than a Throwable.
 */
package velbeto.fandine.ui.view

interface ICheckTicketView : IView {
    /*
     * 查看体验券回调
     */
    fun checkTicketSuccess(successTip: String)

    fun checkTicketFailed(failedTip: String)
}
