/*
 * Drives a market-order payment screen. It loads the order detail and the user's gold-dollar
 * balance, and it sends note/invoice, tip, discount and delivery-address changes to the order API,
 * telling the view when each request starts, succeeds or fails. Every request runs on the io
 * scheduler, reports on the Android main thread and is added to the inherited disposable
 * container. Server replies are stored in the OrderService singleton before the view hears of
 * them, so the gold-dollar getters read the latest order. onCreate registers an order-event
 * listener, and onDestroy removes it and stops PaymentService.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.order.NoteInvoiceDTO
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.services.payment.PaymentService
import velbeto.fandine.ui.model.impl.OrderPaymentModelImpl
import velbeto.fandine.ui.view.IMarketOrderPaymentView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils

import android.widget.Toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MarketOrderPaymentPresenter(iView: IMarketOrderPaymentView) : IPresenter<IMarketOrderPaymentView>(iView) {
    /**
     * Epoch millis of the last bill request sent by requestCashPayment. It starts at zero, so the
     * first call always passes the 60-second check.
     */
    private var timeWhenCashPaymentRequested: Long = 0
    private val orderPaymentModel = OrderPaymentModelImpl()

    var orderId: String? = null
    /**
     * Written inside getOrderData's map step, on an io thread, before the view receives the order.
     */
    var goldDollar = 0.0

    /**
     * Relays OrderService events to the view while the listener is registered between onCreate and
     * onDestroy.
     */
    private val orderEvent = object : OrderEvent() {
        override fun onOrderUpdated() {
            iView.onGetOrderSuccess(OrderService.getInstance().marketOrder)
        }

        override fun onOrderFinished(action: String) {
            // A finish event that arrives when there is no current order is ignored.
            if (OrderService.getInstance().currentOrder == null) {
                return
            }
            if ("CANCELLED" == action) {
                iView.onOrderCanceled()
                return
            }

            // A pre-order reports its note's effective_date, which is null when there is no note.
            // Any other order reports its creation time.
            val isPreOrder = OrderService.getInstance().currentOrder.isPreOrder
            val date: String?
            if (isPreOrder) {
                val note = OrderService.getInstance().currentOrder.note
                date = note?.effective_date
            } else {
                date = OrderService.getInstance().currentOrder.create_time
            }
            iView.onPayOrderSuccess(isPreOrder, date)
        }
    }

    override fun onCreate() {
        super.onCreate()
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderService.getInstance().removeOrderEventListener(orderEvent)
        PaymentService.getInstance().stop()
    }

    fun getOrderData() {
        iView.onGetOrderStarted()
        val disposable = disposable
        val observable = HttpClient.getInstance().orderApiService
            .getMarketOrderDetail(orderId, true, Utils.getRequestLocaleName()
            ).map { marketOrder ->
                OrderService.getInstance().setMarketOrder(marketOrder)
                // The balance is looked up by the user id with a "u-" prefix, so user 42 gives the
                // key "u-42".
                goldDollar = orderPaymentModel.getGoldDollars("u-" + AuthService.getInstance().user.id)
                marketOrder
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ order -> iView.onGetOrderSuccess(order) }, { e ->
                iView.onGetOrderFailed(e)
                L.e(e)
            })
        // If the inherited container is null, the subscription still runs but is not disposed
        // along with the presenter.
        disposable?.add(observable)
    }

    /**
     * Gold dollar applied to the market order. It uses the whole usable amount when the remainder
     * to pay is exactly zero or at least min_amount_to_pay, and 0 otherwise. For total 10 and
     * minimum 5: a usable amount of 8 leaves 2, so 0 is applied; a usable amount of 10 leaves 0,
     * so 10 is applied.
     */
    val payingGoldDollar: Float
        get() {
            val order = OrderService.getInstance().marketOrder
            val totalToPay = order.total_to_pay
            val goldDollarInfo = order.gold_dollar
            if (goldDollarInfo != null && order.gold_dollar!!.isEnable) {
                val canUseGoldDollar = order.can_use_golddollar.toFloat()
                val isAllowedPay = totalToPay - canUseGoldDollar >= order.gold_dollar!!.min_amount_to_pay || totalToPay - canUseGoldDollar == 0f
                return if (isAllowedPay) canUseGoldDollar else 0f
            }
            return 0f
        }

    /**
     * An inactive market order shows a toast and stops, and a null list returns silently. A
     * non-empty list is saved to the server first and an empty one is not, but both paths end with
     * onPayStarted(payment).
     */
    fun refreshOrderForPayment(payment: Int, noteAndInvoices: List<NoteInvoiceDTO>?) {
        if (false == OrderService.getInstance().marketOrder.active_status) {
            Toast.makeText(mContext,
                FanDineApplication.getResourceString(R.string.out_of_delivery_tip),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (noteAndInvoices == null) {
            return
        }

        // The order id comes from currentOrder, while the active check above reads marketOrder.
        val order_id = OrderService.getInstance().currentOrder.order_id
        if (!noteAndInvoices.isEmpty()) {
            val request = HashMap<String, Any>()
            // Request body has the form {"orders": [...]}.
            request["orders"] = noteAndInvoices

            val disposable = disposable
            val observable = HttpClient.getInstance().orderApiService
                .updateUnifyOrderNoteInvoice(order_id, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // With payment code 3, the view gets onPayWayChanged(false) when the applied
                    // gold dollar is below the total, for example 0 applied against a total of 10.
                    if (payment == 3) { // update UI based on can use gold-dollar.
                        if (payingGoldDollar < OrderService.getInstance().marketOrder.total_to_pay) {
                            iView.onPayWayChanged(false)
                        }
                    }
                    iView.onPayStarted(payment)
                }, { e ->
                    L.e(e)
                    iView.onPayOrderFailed(e)
                })
            disposable?.add(observable)
        } else {
            // Any exception thrown by the view calls is passed to onPayOrderFailed instead of
            // propagating.
            try {
                if (payment == 3) { // update UI based on can use gold-dollar.
                    if (payingGoldDollar < OrderService.getInstance().marketOrder.total_to_pay) {
                        iView.onPayWayChanged(false)
                    }
                }

                iView.onPayStarted(payment)
            } catch (e: Exception) {
                iView.onPayOrderFailed(e)
            }

        }
    }

    /**
     * Same remainder rule as payingGoldDollar, returned as a boolean and also false for a
     * non-positive total. For total 10, usable 4 and minimum 5, the remainder of 6 gives true; for
     * usable 8 the remainder of 2 gives false.
     */
    fun allowUseGoldDollar(): Boolean {
        val marketOrder = OrderService.getInstance().marketOrder
        val totalToPay = marketOrder.total_to_pay
        if (totalToPay <= 0f) {
            return false
        }
        val goldDollarInfo = marketOrder.gold_dollar
        if (goldDollarInfo == null || !goldDollarInfo.isEnable) {
            return false
        }
        val canUseGoldDollar = marketOrder.can_use_golddollar.toFloat()
        return totalToPay - canUseGoldDollar == 0f || totalToPay - canUseGoldDollar >= goldDollarInfo.min_amount_to_pay
    }

    /**
     * even user click multiple times, it only call server once in 1 min.
     */
    fun requestCashPayment(): Boolean {
        // Integer division truncates the elapsed time, so it must reach at least 61 whole seconds.
        // At 60.9 s the value is 60, so the call returns false without sending anything.
        if ((System.currentTimeMillis() - timeWhenCashPaymentRequested) / 1000 > 60) {
            val disposable = disposable
            val observable = HttpClient.getInstance().orderApiService
                .requestBill(
                    AuthService.getInstance().user.id,
                    orderId
                )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updateOrder -> }, { e -> Utils.showErrorHint(e) })
            disposable?.add(observable)

            // Set when the request is subscribed, not on success, so a failed request still blocks
            // new requests for the next minute. The method returns true only when a request was
            // sent.
            timeWhenCashPaymentRequested = System.currentTimeMillis()

            return true
        }
        return false
    }

    fun updateOrderTip(tipAmount: Double) {
        iView.onUpdateTipStarted()
        val requestTipData = HashMap<String, Any>()
        // Rounds to two decimals: 3.456 becomes 345.6, then 346, then 3.46.
        requestTipData["tip"] = Math.round(tipAmount * 100.0) / 100.0

        val disposable = disposable
        val observable = HttpClient.getInstance().orderApiService
            .updateTip(orderId, Utils.getRequestLocaleName(), requestTipData)
            .map { order ->
                OrderService.getInstance().refreshOrder(order)
                order
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ order -> iView.onUpdateTipSuccess(order) }, { e ->
                L.e(e)
                iView.onUpdateTipFailed(e)
            })
        disposable?.add(observable)
    }

    fun deleteOrder() {
        // Deletion is handled entirely by OrderService.
        OrderService.getInstance().deleteOrder()
    }


    /**
     * Sends the discount params for the current order and stores the recalculated order as the
     * market order before calculateDiscountSuccess.
     */
    fun calculateDiscount(params: Map<String, String>) {
        iView.calculateDiscountStart()

        val disposable = disposable
        val observable = HttpClient.getInstance().orderApiService
            .calculateDiscount(OrderService.getInstance().currentOrder.order_id, params)
            .map { order ->
                OrderService.getInstance().setMarketOrder(order)
                order
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updatedOrder -> iView.calculateDiscountSuccess(updatedOrder) }
            ) { e -> iView.calculateDiscountFailed(e) }
        disposable?.add(observable)
    }

    /**
     * Takes an explicit orderId, and shares the start, success and failure callbacks with
     * calculateDiscount.
     */
    fun deleteDiscount(orderId: String, itemOrderId: String) {
        iView.calculateDiscountStart()
        val disposable = disposable
        val observable = HttpClient.getInstance().orderApiService
            .deleteDiscount(orderId, itemOrderId)
            .map { order ->
                OrderService.getInstance().setMarketOrder(order)
                order
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updatedOrder -> iView.calculateDiscountSuccess(updatedOrder) }
            ) { e -> iView.calculateDiscountFailed(e) }
        disposable?.add(observable)
    }

    fun updateBillDeliveryAddress(deliveryAddressId: String) {
        iView.updateBillDeliveryAddressStart()
        val params = HashMap<String, Any>()
        params["delivery_address_id"] = deliveryAddressId
        // delivery_interval is always sent as 0.
        params["delivery_interval"] = 0
        val disposable = disposable
        val observable = HttpClient.getInstance().orderApiService
            .updateBillDeliveryAddress(orderId, params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ object1 ->
                OrderService.getInstance().setMarketOrder(object1)
                iView.updateBillDeliveryAddressSuccess()
                iView.onGetOrderSuccess(object1)
            }, {
                iView.updateBillDeliveryAddressFailed(it)
            })
        disposable?.add(observable)
    }

    fun refreshBill() {
        // Reloads the whole order, including the gold-dollar balance.
        getOrderData()
    }

    /**
     * update bill address base on address id.
     *
     * @param deliveryAddressId
     */
    fun updateAfterUploadIdCard(deliveryAddressId: String) {
        updateBillDeliveryAddress(deliveryAddressId)
    }
}
