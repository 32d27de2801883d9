package velbeto.fandine.model

import java.io.Serializable

class Promotion : Serializable {
    var url: String? = null
    /**
     * True when the page needs the signed-in user, so the user's id and token are added to url.
     */
    var need_authorized: Boolean = false
    var content: String? = null
    var image: String? = null
}
