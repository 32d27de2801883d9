package velbeto.fandine.model.order

import java.io.Serializable

/**
 * A shipment: the carrier, its tracking number and the carrier's tracking page.
 */
class Express : Serializable {
    var company_name: String? = null
    var order_no: String? = null
    var express_url: String? = null
}
