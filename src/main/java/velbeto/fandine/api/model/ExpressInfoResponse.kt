/*
 * Carries a nullable state string and an ExpressInfo list, empty by default.
 */
package velbeto.fandine.api.model

import velbeto.fandine.model.ExpressInfo

class ExpressInfoResponse {

    var state : String? = null
    var express_data = ArrayList<ExpressInfo>()

}
