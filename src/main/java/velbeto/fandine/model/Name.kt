package velbeto.fandine.model

import java.io.Serializable

/**
 * A text in one locale; lists of these hold every translation of a name or description.
 */
class Name : Serializable {
    var name: String? = null
    var locale: String? = null
}
