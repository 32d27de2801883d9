/*
 * Serializable pair of front and back strings, both null until set.
 */
package velbeto.fandine.model

import java.io.Serializable

class IdCard : Serializable {
    var front: String? = null
    var back: String? = null
}
