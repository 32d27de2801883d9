package velbeto.fandine.model.v2

import java.io.Serializable

/**
 * A featured collection: a banner image and the menus it shows.
 */
class FeaturedData : Serializable {
    var _id: String? = null
    var title: String? = null
    var image: String? = null
    var menus: List<Menu>? = null
}
