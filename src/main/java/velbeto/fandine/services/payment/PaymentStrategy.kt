/*
 * Immutable description of one payment, built through Builder and read by PaymentService and the
 * executors. The Builder supplies defaults of type 0, product_type ORDER, goldDollar 0 and
 * isOverseas false, so those four are never null in a built strategy. order, out_trade_no and
 * paymentCallback stay null unless they are set.
 */
package velbeto.fandine.services.payment

import velbeto.fandine.model.order.Order

class PaymentStrategy private constructor(val order: Order?,
                                          val goldDollar: Float?,
                                          val type: Int?,
                                          val out_trade_no: String?,
                                          val product_type: String?,
                                          val paymentCallback: PaymentCallback?,
                                          val isOverseas: Boolean?) {

    /**
     * Which optional fields must be set depends on product_type: ORDER and UNIFY_ORDER need order,
     * RECHARGE and VIP_RECHARGE need out_trade_no, and ACTIVITY needs both; otherwise
     * getRequestBody throws.
     */
    class Builder {
        private var order: Order? = null
        private var goldDollar: Float = 0.0f
        private var type: Int = 0
        private var out_trade_no: String? = null
        private var product_type: String = PaymentService.TYPE_ORDER
        private var paymentCallback: PaymentCallback? = null
        private var isOverseas: Boolean = false

        fun goldDollar(goldDollar: Float): Builder {
            this.goldDollar = goldDollar
            return this
        }

        fun type(type: Int): Builder {
            this.type = type
            return this
        }

        fun order(order: Order): Builder {
            this.order = order
            return this
        }

        fun out_trade_no(string: String): Builder {
            this.out_trade_no = string
            return this
        }

        fun product_type(string: String): Builder {
            this.product_type = string
            return this
        }

        /**
         * Without a callback the payment still runs, but its outcome is not reported to anyone.
         */
        fun callback(paymentCallback: PaymentCallback): Builder {
            this.paymentCallback = paymentCallback
            return this
        }

        fun setOverseas(isOverseas: Boolean): Builder {
            this.isOverseas = isOverseas
            return this
        }

        fun build(): PaymentStrategy {
            return PaymentStrategy(order, goldDollar, type, out_trade_no, product_type, paymentCallback, isOverseas)
        }
    }
}
