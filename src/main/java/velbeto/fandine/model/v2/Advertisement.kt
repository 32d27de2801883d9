/*
 * Holds one titled, ordered advertisement section and its list of ad entries.
 */
package velbeto.fandine.model.v2

import java.io.Serializable

class Advertisement : Serializable {
    var show_order: Int = 0
    var title: String? = null
    var data: List<AdvertisementData>? = null
}
