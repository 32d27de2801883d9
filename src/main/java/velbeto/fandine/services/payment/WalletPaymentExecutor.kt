/*
 * Pays from the in-app wallet with one blocking server call. On success it closes ORDER and
 * UNIFY_ORDER orders or posts the activity event; on refusal it throws through refused.
 */
package velbeto.fandine.services.payment

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.event.ParticipateActivitySuccessEvent
import velbeto.fandine.services.order.OrderService

import org.greenrobot.eventbus.EventBus

class WalletPaymentExecutor(paymentStrategy: PaymentStrategy) : PaymentExecutor(paymentStrategy){

    override fun execute(): Boolean {
        val call = HttpClient.getInstance().paymentApiService.walletPayment(getRequestBody(PaymentService.PAYMENT_WALLET))
        val httpResponse = call.execute()
        if (httpResponse.isSuccessful) {
            when (paymentStrategy.product_type) {
                // Here closeOrderAfterPaid is called directly on the thread running execute, not
                // posted to the UI thread.
                PaymentService.TYPE_ORDER -> OrderService.getInstance().closeOrderAfterPaid()
                PaymentService.TYPE_UNIFY_ORDER -> OrderService.getInstance().closeOrderAfterPaid()
                PaymentService.TYPE_ACTIVITY -> EventBus.getDefault().post(ParticipateActivitySuccessEvent(FanDineApplication.getResourceString(R.string.attend_the_event_successfully)))
            }
            // RECHARGE and VIP_RECHARGE succeed here with no side effect.
            return true
        } else {
            refused(httpResponse)
        }
    }

}
