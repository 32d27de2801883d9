/*
 * Callbacks for an order bill screen: bill load, goods confirmation, a cancel request, recall of
 * that request and a tip update, each with start, success and failure hooks; the bill,
 * confirmation and tip successes carry an Order, the other two carry nothing.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.order.Order

interface IOrderBillView : IView {
    fun onGetBillStart()

    fun onGetBillSuccess(order: Order)

    fun onGetBillFailed(e: Throwable)

    fun onConfirmGoodsStart()

    fun onConfirmGoodsSuccess(order: Order)

    fun onConfirmGoodsFailed(e: Throwable)

    fun onApplyCancelOrderStart()

    fun onApplyCancelOrderSuccess()

    fun onApplyCancelOrderFailed(e: Throwable)

    /*
     * 撤回撤单申请回调
     */
    fun onRecallApplyStart()

    fun onRecallApplySuccess()

    fun onRecallApplyFailed(e: Throwable)

    fun onUpdateTipStarted()

    fun onUpdateTipSuccess(order: Order)

    fun onUpdateTipFailed(e: Throwable)
}
