/*
 * Serializable delivery terms: three Double amounts defaulting to 0.0 and five text fields
 * defaulting to empty strings, none nullable.
 */
package velbeto.fandine.model.restaurant

import java.io.Serializable

class DeliveryInfo : Serializable {
    var minimum_amount_for_delivery: Double = 0.0
    var amount_of_free_delivery: Double = 0.0
    var delivery_fee: Double = 0.0
    var express_info: String = ""
    var ship_range: String = ""
    var ship_range_extra_info: String = ""
    var ship_period: String = ""
    var extra_info: String = ""
}
