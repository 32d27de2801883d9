/*
 * Drives an order payment screen. Each request here runs its HTTP call on the io scheduler, hands
 * the returned order to the shared OrderService singleton, and reports to the attached view on the
 * main thread. The gold-dollar rules read OrderService's current order, so they are only
 * meaningful after a fetch has stored one. onCreate registers an order-event listener; onDestroy
 * removes it and stops PaymentService, so the presenter is meant to be used between those two
 * calls.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.services.payment.PaymentService
import velbeto.fandine.ui.model.impl.OrderPaymentModelImpl
import velbeto.fandine.ui.view.IOrderPaymentView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderPaymentPresenter(iView: IOrderPaymentView) : IPresenter<IOrderPaymentView>(iView) {

    private val orderPaymentModel = OrderPaymentModelImpl()
    /**
     * Updated in the map step of each refreshing chain, so it is written on the io thread before
     * the view callback fires.
     */
    var goldDollar : Double = 0.0
        private set
    var orderId: String? = null
    /**
     * Starts at zero, so the first bill request always passes the 60-second gate in
     * requestCashPayment.
     */
    private var timeWhenCashPaymentRequested: Long = 0

    private val orderEvent = object : OrderEvent() {
        override fun onOrderUpdated() {
            iView?.onGetOrderSuccess(OrderService.getInstance().currentOrder) //currentOrder could be null
        }

        override fun onOrderFinished(action: String) {
            // Finish events are ignored when no order is held. "CANCELLED" goes to
            // onOrderCanceled, and every other action is reported as a successful payment.
            if (OrderService.getInstance().currentOrder == null) return
            if (action == "CANCELLED") {
                iView?.onOrderCanceled()
            } else {
                val isPreOrder: Boolean
                val preDate: String?
                if (OrderService.getInstance().currentOrder.isPreOrder) {
                    // A pre-order reports its note's effective_date, which is null when there is
                    // no note. Other orders report their creation time.
                    val preNote = OrderService.getInstance().currentOrder.note
                    preDate = preNote?.effective_date
                    isPreOrder = true
                } else {
                    preDate = OrderService.getInstance().currentOrder.create_time
                    isPreOrder = false
                }
                iView?.onPayOrderSuccess(isPreOrder, preDate)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderService.getInstance().removeOrderEventListener(orderEvent)
        // PaymentService is stopped here along with the listener, so any payment in progress ends
        // with the screen.
        PaymentService.getInstance().stop()
    }

    /**
     * Returns the full can_use_golddollar, or 0 when gold dollars are missing or disabled. It also
     * returns 0 when the rest still owed is nonzero but below min_amount_to_pay. With needToPay 10
     * and min 5, using 8 leaves 2 and gives 0, while using 10 leaves 0 and gives 10.
     */
    val payingGoldDollar: Float
        get() {
            val currentOrder = OrderService.getInstance().currentOrder
            val needToPay = currentOrder.needToPay.toFloat()
            if (currentOrder.gold_dollar == null || !currentOrder.gold_dollar!!.isEnable) return 0F
            val canUseGoldDollar = currentOrder.can_use_golddollar.toFloat()
            val leftAfterUsing = needToPay - canUseGoldDollar
            return if (leftAfterUsing != 0F && leftAfterUsing < currentOrder.gold_dollar!!.min_amount_to_pay) {
                0F
            } else canUseGoldDollar
        }

    fun getOrderData() {
        iView?.onGetOrderStarted()
        // The filter drops the response when refreshOrder returns false, so neither success nor
        // failure reaches the view. The map step fetches the gold-dollar balance as part of the
        // same chain.
        disposable.add(HttpClient.getInstance().orderApiService
                .getOrder(this.orderId, AuthService.getInstance().user.id, "TRUE", "FALSE", Utils.getRequestLocaleName())
                .filter { OrderService.getInstance().refreshOrder(it) }
                .map {
                    goldDollar = orderPaymentModel.getGoldDollars("u-" + AuthService.getInstance().user.id)
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView?.onGetOrderSuccess(it) }, {
                    iView?.onGetOrderFailed(it)
                    L.e(it)
                }))
    }

    fun refreshOrderForPayment(payment: Int) {
        iView?.onGetOrderStarted()
        // Only payment code 1 sends true as the pay-way flag; every other code sends false.
        val orderPayWay = payment == 1
        disposable.add(HttpClient.getInstance().orderApiService
                .refreshOrderDetail(this.orderId, AuthService.getInstance().user.id, "TRUE", "FALSE", orderPayWay, Utils.getRequestLocaleName())
                .filter { OrderService.getInstance().refreshOrder(it) }
                .map {
                    goldDollar = orderPaymentModel.getGoldDollars("u-" + AuthService.getInstance().user.id)
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    iView?.onGetOrderSuccess(it)
                    // For code 3, gold dollars that fall short of needToPay make the view switch
                    // the pay-way option off before the payment starts.
                    if (payment == 3 && payingGoldDollar < it.needToPay) {
                        iView?.onPayWayChanged(false)
                    }
                    iView?.onPayStarted(payment)
                }, {
                    // A failure here is reported both as a failed fetch and as a failed payment.
                    L.e(it)
                    iView?.onGetOrderFailed(it)
                    iView?.onPayOrderFailed(it)
                }))
    }

    /**
     * Returns false when nothing is owed. Otherwise it is true when gold dollars cover the whole
     * amount, or when the remainder meets min_amount_to_pay. With needToPay 10, usable 8 and min
     * 2, the remainder is 2, so the result is true.
     */
    fun allowUseGoldDollar(): Boolean {
        val currentOrder = OrderService.getInstance().currentOrder
        val needToPay = currentOrder.needToPay.toFloat()
        if (needToPay <= 0F) return false
        val left = needToPay - currentOrder.can_use_golddollar.toFloat()
        return (left == 0F) || (currentOrder.gold_dollar?.let { left >= it.min_amount_to_pay } == true)
    }

    fun requestCashPayment(): Boolean {
        val timeDiff = System.currentTimeMillis() - timeWhenCashPaymentRequested
        // Integer division means at least 61000 ms must pass between requests. The return value
        // tells the caller whether a request was sent.
        return if (timeDiff / 1000 > 60) {
            disposable.add(HttpClient.getInstance().orderApiService
                    .requestBill(AuthService.getInstance().user.id, orderId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { Utils.showErrorHint(it) }))
            // The timestamp is set at subscription, not on success, so a failed request still
            // blocks retries for the window.
            timeWhenCashPaymentRequested = System.currentTimeMillis()
            true
        } else
            false
    }

    fun updateOrderTip(tipAmount: Double) {
        iView?.onUpdateTipStarted()

        // round the tip to two decimal places
        val param = HashMap<String, Any>()
        // For example, 3.456 becomes round(345.6) = 346, and 346 / 100.0 gives 3.46.
        param.put("tip", Math.round(tipAmount * 100) / 100.toDouble())

        disposable.add(HttpClient.getInstance().orderApiService
                .updateTip(orderId, Utils.getRequestLocaleName(), param)
                .map {
                    // This step uses map rather than filter, so the view receives the response
                    // even when refreshOrder returns false.
                    OrderService.getInstance().refreshOrder(it)
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView?.onUpdateTipSuccess(it) }, {
                    L.e(it)
                    iView?.onUpdateTipFailed(it)
                }))
    }

    fun deleteOrder() {
        OrderService.getInstance().deleteOrder()
    }

    fun calculateDiscount(params: Map<String, String>) {
        iView?.calculateDiscountStart()
        // Follows the same filter-then-balance path as the order fetches, with its own discount
        // callbacks.
        disposable.add(HttpClient.getInstance().orderApiService
                .calculateDiscount(params)
                .filter { OrderService.getInstance().refreshOrder(it) }
                .map {
                    goldDollar = orderPaymentModel.getGoldDollars("u-" + AuthService.getInstance().user.id)
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView?.calculateDiscountSuccess(it) }, { iView?.calculateDiscountFailed(it) }))
    }

    fun deleteDiscount(orderId: String) {
        iView?.calculateDiscountStart()
        // The orderId argument is used here, not the presenter's orderId field. Success and
        // failure share the callbacks of calculateDiscount.
        disposable.add(HttpClient.getInstance().orderApiService
                .deleteDiscount(orderId)
                .filter { OrderService.getInstance().refreshOrder(it) }
                .map {
                    goldDollar = orderPaymentModel.getGoldDollars("u-" + AuthService.getInstance().user.id)
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView?.calculateDiscountSuccess(it) }, { iView?.calculateDiscountFailed(it) }))
    }

}
