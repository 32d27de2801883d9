/*
 * Callbacks for a refund info request: start, success with the list of records, or failure.
 */
package velbeto.fandine.ui.view.v2

import velbeto.fandine.model.v2.RefundInfo
import velbeto.fandine.ui.view.IView

interface IRefundView : IView {
    fun onGetRefundInfoStart()

    fun onGetRefundInfoSuccess(refundInfoList: List<RefundInfo>)

    fun onGetRefundInfoFailed(e: Throwable)

}
