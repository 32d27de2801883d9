/*
 * Market type record; unlike Category, its names list may be null.
 */
package velbeto.fandine.model

import java.io.Serializable
import java.util.ArrayList

class MarketType : Serializable {
    var names: ArrayList<Name>? = null
    var photo_path : String = ""
}
