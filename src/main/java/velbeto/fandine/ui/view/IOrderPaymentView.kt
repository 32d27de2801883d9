/*
 * Callbacks for paying an Order: tip input and changes to the amount due and pay way, plus order
 * load, discount calculation, cancellation, payment and tip update, each with start, success and
 * failure hooks, and a separate onOrderCanceled hook. It declares the same callbacks as
 * IMarketOrderPaymentView except that it uses Order throughout and has no billing delivery address
 * update.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.order.Order

interface IOrderPaymentView : IView {

    fun onInputTipFinished(tipDouble: Double)

    fun onNeedToPayChanged(amount: Double)

    fun onPayWayChanged(isUseBalance: Boolean)

    fun onGetOrderStarted()

    fun onGetOrderSuccess(order: Order)

    fun onGetOrderFailed(e: Throwable)

    fun calculateDiscountStart()

    fun calculateDiscountSuccess(order: Order)

    fun calculateDiscountFailed(e: Throwable)

    fun onCancelOrderStart()

    fun onCancelOrderStartSuccess()

    fun onCancelOrderStartFailed(e: Throwable)

    fun onPayStarted(paymentWay: Int)

    fun onPayOrderSuccess(isOutOfStock: Boolean, content: String?)

    fun onPayOrderFailed(e: Throwable)

    fun onUpdateTipStarted()

    fun onUpdateTipSuccess(order: Order)

    fun onUpdateTipFailed(e: Throwable)

    fun onOrderCanceled()
}
