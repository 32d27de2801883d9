/*
 * Restaurant summary read with Gson, where @SerializedName maps JSON keys such as restaurant_name
 * onto differently named Kotlin properties.
 */
package velbeto.fandine.model.v2

import velbeto.fandine.model.restaurant.Address
import velbeto.fandine.model.restaurant.DeliveryInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Shop : Serializable {
    @SerializedName("restaurant_id")
    var _id: String? = null
    var rating = 0.0

    @SerializedName("restaurant_name")
    var title: String? = null

    @SerializedName("restaurant_address")
    var addresses: Address? = null
    var menus: List<Menu>? = null

    @SerializedName("restaurant_photos")
    var photos: List<out velbeto.fandine.model.Photo>? = null

    @SerializedName("delivery_info")
    var deliveryInfo: DeliveryInfo? = null
}
