package velbeto.fandine.model.order

import java.io.Serializable

/**
 * The buyer's note on an order. effective_date is the reserved time of a pre-order.
 */
class Note : Serializable {
    var mobile: String? = null
    var user_name: String? = null
    var effective_date: String? = null
    var customer_number: Int = 0
    var remark: String? = null
}
