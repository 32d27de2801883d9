/*
 * Runs one payment off the main thread and reports its result on the main thread. pay picks an
 * executor from the strategy's type and runs its blocking execute inside an RxJava Completable on
 * the io scheduler. It then calls the strategy's callback: onSuccess when execute returns true, or
 * onFailed when it throws. stop disposes the subscription kept from the latest pay call.
 */
package velbeto.fandine.services.payment

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PaymentService private constructor() {

    /**
     * Holder object whose instance is created the first time getInstance reaches it.
     */
    private object InnerSingle {
        private val instance = PaymentService()
        fun getInstance() = instance
    }

    private var disposable: CompositeDisposable? = null

    fun pay(paymentStrategy: PaymentStrategy) {
        // Each call replaces the container, so stop only reaches the most recent payment.
        disposable = CompositeDisposable()

        val subscription = Completable.create {
            // 0: Alipay, 1: WeChat Pay, 3: wallet; anything else falls back to Alipay
            val paymentExecutor : PaymentExecutor = when (paymentStrategy.type) {
                0 -> AliPaymentExecutor(paymentStrategy)
                1 -> WechatPayExecutor(paymentStrategy)
                3 -> WalletPaymentExecutor(paymentStrategy)
                else -> AliPaymentExecutor(paymentStrategy)
            }
            // When execute returns false, the Completable neither completes nor errors, so no
            // callback runs.
            if (paymentExecutor.execute()) {
                it.onComplete()
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    paymentStrategy.paymentCallback?.onSuccess()
                }, {
                    paymentStrategy.paymentCallback?.onFailed(it)
                })
        disposable!!.add(subscription)
    }

    fun stop() {
        disposable?.dispose()
    }

    companion object {
        fun getInstance(): PaymentService {
            return InnerSingle.getInstance()
        }

        const val TYPE_RECHARGE = "RECHARGE"
        const val TYPE_ORDER = "ORDER"
        const val TYPE_ACTIVITY = "ACTIVITY"
        const val TYPE_UNIFY_ORDER = "UNIFY_ORDER"
        const val TYPE_VIP_RECHARGE = "VIP_RECHARGE"

        const val PAYMENT_WALLET = "WALLET"
        const val PAYMENT_ALI = "ALIPAY"
        const val PAYMENT_WECHAT = "WECHATPAY"
        const val ALPHAPAY_PAYMENT_ALI = "ALPHAPAY_ALIPAY"
        const val ALPHAPAY_PAYMENT_WECHAT = "ALPHAPAY_WECHATPAY"
    }

}
