package velbeto.fandine.model

import java.io.Serializable

/**
 * A person reached by phone: a phone-book contact, or the receiver of a delivery address.
 */
class Contact : Serializable {
    var name: String? = null
    var mobile: String? = null
}
