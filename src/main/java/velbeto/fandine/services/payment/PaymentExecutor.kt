/*
 * Base class for the payment executors. Each executor holds the PaymentStrategy it was built with
 * and implements execute, which PaymentService calls off the main thread; a true result counts as
 * completion. Subclasses use getRequestBody to build the sign or payment request from the
 * strategy, and refused to turn a failed HTTP response into a thrown error.
 */
package velbeto.fandine.services.payment

import velbeto.fandine.helpers.HttpException
import velbeto.fandine.services.AuthService
import velbeto.fandine.utils.Utils

import retrofit2.Response

abstract class PaymentExecutor(internal var paymentStrategy: PaymentStrategy) {

    internal abstract fun execute(): Boolean

    /**
     * Shows the server's refusal and throws it, so PaymentService routes it to onFailed. The error
     * body reads once, so the hint and onFailed share the exception's message.
     */
    internal fun refused(response: Response<*>): Nothing = throw HttpException(response).also { Utils.showErrorHint(it) }

    internal fun getRequestBody(payment_type: String): Map<String, Any> {
        val parameters = HashMap<String, Any>()
        parameters["device_id"] = Utils.getDeviceID()
        parameters["payment_type"] = payment_type
        // The required fields use !!, so a strategy missing product_type or goldDollar, or the
        // order or out_trade_no its product type needs, throws NullPointerException here, inside
        // execute.
        parameters["product_type"] = paymentStrategy.product_type!!
        parameters["mode_type"] = "APP"
        parameters["user_id"] = AuthService.getInstance().user.id
        parameters["gold_dollar_amount"] = paymentStrategy.goldDollar!!
        parameters["env_os_type"] = "android"
        parameters["env_version"] = "6.4.9"

        if (paymentStrategy.product_type == PaymentService.TYPE_ORDER) {
            val order = paymentStrategy.order!!
            var out_trade_no = order.out_trade_no!!
            // For an AA-split order, once payment_aa is PAID the remaining share's out_trade_no is
            // sent; otherwise payment_aa's own out_trade_no is sent.
            if (order.is_aa) {
                if ("PAID" == order.payment_aa!!.status) {
                    out_trade_no = order.payment_aa_remain!!.out_trade_no!!
                } else {
                    out_trade_no = order.payment_aa!!.out_trade_no!!
                }
            }
            parameters["out_trade_no"] = out_trade_no
            parameters["order_id"] = order.order_id!!
        } else if (paymentStrategy.product_type == PaymentService.TYPE_RECHARGE) {
            parameters["out_trade_no"] = paymentStrategy.out_trade_no!!
        } else if (paymentStrategy.product_type == PaymentService.TYPE_ACTIVITY) {
            parameters["out_trade_no"] = paymentStrategy.out_trade_no!!
            parameters["order_id"] = paymentStrategy.order!!.order_id!!
        } else if (paymentStrategy.product_type == PaymentService.TYPE_UNIFY_ORDER) {
            parameters["order_id"] = paymentStrategy.order!!.order_id!!
            parameters["out_trade_no"] = paymentStrategy.order!!.out_trade_no!!
            parameters["is_preauth"] = false
        } else if (paymentStrategy.product_type == PaymentService.TYPE_VIP_RECHARGE) {
            parameters["out_trade_no"] = paymentStrategy.out_trade_no!!
        }

        return parameters
    }

}
