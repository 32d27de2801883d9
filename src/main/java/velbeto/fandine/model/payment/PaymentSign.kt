/*
 * Serializable pair of a payment type and its SignData, both nullable.
 */
package velbeto.fandine.model.payment

import java.io.Serializable

class PaymentSign : Serializable {

    var payment_type: String? = null
    var data: SignData? = null

}
