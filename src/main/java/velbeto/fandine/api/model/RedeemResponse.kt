/*
 * Holds optional withdraw rules for alipay and paypal; either may be null.
 */
package velbeto.fandine.api.model

import java.io.Serializable

class RedeemResponse : Serializable {

    var alipay: WithdrawRule? = null
    var paypal: WithdrawRule? = null

}
