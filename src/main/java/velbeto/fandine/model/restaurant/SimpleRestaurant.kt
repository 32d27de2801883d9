package velbeto.fandine.model.restaurant

import java.io.Serializable

/**
 * The restaurant of an order or a comment. Open, because a Java caller fills one in an anonymous
 * subclass.
 */
open class SimpleRestaurant : Serializable {
    var restaurant_id: String? = null
    var restaurant_name: String? = null
    var restaurant_logo: String? = null
    var liked: Boolean = false
    var addresses: Address? = null
}
