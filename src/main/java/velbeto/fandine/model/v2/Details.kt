/*
 * Holds a menu's summary as a list of text lines.
 */
package velbeto.fandine.model.v2

import java.io.Serializable

class Details : Serializable {
    var summary: List<String>? = null
}
