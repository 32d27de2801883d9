package velbeto.fandine.model.order

import java.io.Serializable

class ExpressesMenusPhotos : Serializable {
    var path: String? = null
}
