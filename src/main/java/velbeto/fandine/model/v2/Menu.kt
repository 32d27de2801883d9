/*
 * Describes one dish with its names, prices, sales count, status, photos and restaurant; Gson
 * reads BasePrice and OriginalPrice from capitalized JSON keys.
 */
package velbeto.fandine.model.v2

import velbeto.fandine.model.Name

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Menu : Serializable {
    var _id: String? = null
    var restaurant_id: String? = null
    var description: List<Name>? = null
    var longNames: List<Name>? = null
    @SerializedName("BasePrice")
    var basePrice:Double? = 0.0
    var memberPrice:Double? = 0.0
    @SerializedName("OriginalPrice")
    var originalPrice: Double?=null
    var sale_quantity: Int = 0
    /**
     * Nullable flag, so code must treat null separately from true and false.
     */
    var useMemberPriceFlg: Boolean?=null
    var status: String? = null
    var details: Details? = null
    var restaurant_name: String? = null
    var is_recommend: Boolean = false
    /**
     * Uses velbeto.fandine.model.Photo, not the Photo in this package.
     */
    var photos: List<velbeto.fandine.model.Photo>? = null
    /**
     * Starts as "APPROVED" unless something sets it.
     */
    var approved_status: String = "APPROVED"
}
