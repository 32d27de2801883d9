/*
 * Serializable address holder: only address_type and building may be null, and the other fields
 * default to empty strings or a new Location.
 */
package velbeto.fandine.model.order

import velbeto.fandine.model.Location

import java.io.Serializable

class ResidentAddress: Serializable{

    var address_type: String? = null
    var building: String? = null
    var street_address: String = ""
    var city: String = ""
    var province: String = ""
    var postal_code: String = ""
    var room: String = ""
    var instruction: String = ""
    var location: Location = Location()

}
