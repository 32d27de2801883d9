/*
 * Callbacks for paying a MarketOrder: tip input and changes to the amount due and pay way, plus
 * six requests with start, success and failure hooks (order load, discount calculation,
 * cancellation, payment, tip update and billing delivery address update) and a separate
 * onOrderCanceled hook.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.order.MarketOrder
import velbeto.fandine.model.order.Order

interface IMarketOrderPaymentView : IView {

    fun onInputTipFinished(tipDouble: Double)

    fun onNeedToPayChanged(amount: Double)

    fun onPayWayChanged(isUseBalance: Boolean)

    fun onGetOrderStarted()

    fun onGetOrderSuccess(order: MarketOrder)

    fun onGetOrderFailed(e: Throwable)

    fun calculateDiscountStart()

    fun calculateDiscountSuccess(order: MarketOrder)

    fun calculateDiscountFailed(e: Throwable)

    fun onCancelOrderStart()

    fun onCancelOrderStartSuccess()

    fun onCancelOrderStartFailed(e: Throwable)

    fun onPayStarted(paymentWay: Int)

    /**
     * Payment success carries an isOutOfStock flag together with a content string that may be
     * null.
     */
    fun onPayOrderSuccess(isOutOfStock: Boolean, content: String?)

    fun onPayOrderFailed(e: Throwable)

    fun onUpdateTipStarted()

    /**
     * Tip update success yields a plain Order, not the MarketOrder passed by the order load and
     * discount callbacks.
     */
    fun onUpdateTipSuccess(order: Order)

    fun onUpdateTipFailed(e: Throwable)

    fun onOrderCanceled()

    fun updateBillDeliveryAddressStart()

    fun updateBillDeliveryAddressSuccess()

    fun updateBillDeliveryAddressFailed(e: Throwable)
}
