/*
 * Holds a promotion code whose discount_value Order.needToPay subtracts from the total.
 */
package velbeto.fandine.model.order

import java.io.Serializable

class PromotionCodeDiscount : Serializable {
    var code: String? = null
    var discount_value: Double = 0.toDouble()
    var code_description: String = ""
}
