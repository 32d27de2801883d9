package velbeto.fandine.model.restaurant

import java.io.Serializable

/**
 * An uploaded picture in two sizes.
 */
class Image : Serializable {
    var small: String? = null
    var large: String? = null
}
