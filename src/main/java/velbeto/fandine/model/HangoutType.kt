package velbeto.fandine.model

import java.io.Serializable

/**
 * An event category, named in both languages.
 */
class HangoutType : Serializable {
    var cn: String? = null
    var en: String? = null
}
