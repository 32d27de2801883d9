/*
 * Three integer redeem amount values, all zero until assigned.
 */
package velbeto.fandine.api.model

import java.io.Serializable

class WithdrawRule : Serializable {

    var redeem_amount_min: Int = 0
    var redeem_amount_max: Int = 0
    var redeem_amount_begin: Int = 0

}
