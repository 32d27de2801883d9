package velbeto.fandine.model.restaurant

import java.io.Serializable

class RestaurantLogo : Serializable {
    var path: String? = null
}
