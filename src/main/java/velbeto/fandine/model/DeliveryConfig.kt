/*
 * Serializable delivery rules covering distances, fees and minimum order; every number defaults to
 * zero and free delivery to disabled.
 */
package velbeto.fandine.model

import java.io.Serializable

class DeliveryConfig : Serializable {
    var free_delivery_enable: Boolean = false
    var max_distance: Float = 0f
    var free_delivery_distance: Float = 0f
    var max_unit_delivery_fee: Float = 0f
    var min_unit_order_amount_for_delivery: Float = 0f
    var min_unit_delivery_fee_out_of_free_delivery_distance: Float = 0f
    var default_delivery_time: Float = 0f
}
