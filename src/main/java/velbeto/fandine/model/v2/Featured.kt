/*
 * Titled, ordered featured section that holds FeaturedData entries.
 */
package velbeto.fandine.model.v2

import java.io.Serializable

class Featured : Serializable {
    var show_order: Int = 0
    var title: String ? = null
    var data: List<FeaturedData> ? = null
}
