/*
 * Serializable, mutable restaurant record with many independent fields, most defaulting to empty
 * or false values. Its identity rests on _id alone: equals compares only the id, ignoring case,
 * and hashCode is computed from that same single field, so two restaurants with the same id but
 * different names, photos or status flags still count as equal.
 */
package velbeto.fandine.model.restaurant

import velbeto.fandine.model.DeliveryConfig
import velbeto.fandine.model.Location
import velbeto.fandine.model.MarketType
import velbeto.fandine.model.Name
import velbeto.fandine.model.Photo
import velbeto.fandine.model.meal.Catalogue
import velbeto.fandine.model.meal.Comment
import velbeto.fandine.utils.StringUtils

import java.io.Serializable
import java.util.ArrayList

class Restaurant: Serializable{

    var _id:String =""
    var officialPhone :String=""
    var longNames:ArrayList<Name> = ArrayList()
    var description:ArrayList<Name> = ArrayList()
    var photos:ArrayList<Photo> = ArrayList()
    /**
     * Defaults to -1.0 rather than 0.0, so an unset distance differs from a real zero.
     */
    var distance:Double = -1.0
    var average_price:Double=0.0
    /**
     * Nullable, yet it starts as an empty string, so readers may see either.
     */
    var address :String? =""
    var location:Location = Location()
    var regular_hours:ArrayList<String> = ArrayList()
    var priority_type:String=""
    var active_status:String?=null
    var website=""
    var liked:Boolean =false
    var delivery_status:Boolean=false
    var dine_in_status:Boolean=false
    var takeout_status:Boolean=false
    var reviews_count:Int=0
    var ratings:Map<String,Int>?=null
    var rating: Double = 0.0
    var product_types:ArrayList<MarketType> = ArrayList()
    var pre_order_status: Boolean = false
    var pre_order_days_interval:Int = 0
    var delivery_config:DeliveryConfig=DeliveryConfig()
    var pickup_places :ArrayList<PickupPlaces> = ArrayList()
    /**
     * Unlike the String address above, this Address object starts as null.
     */
    var addresses:Address? =null
    var delivery_desc :ArrayList<String> = ArrayList()
    var delivery_info:DeliveryInfo=DeliveryInfo()
    var catalogues : ArrayList<Catalogue> = ArrayList()
    var cuisines :ArrayList<Cuisine> = ArrayList()
    var reviews : ArrayList<Comment> =ArrayList()
    var pre_launched :Boolean = false

    var origin_delivery_status :Boolean=false
    var origin_takeout_status :Boolean=false

    var oversea_shop :Boolean=false

    // Restaurants are equal when their ids match, ignoring case
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        // Only Restaurant instances may be equal; any other non-null type is not equal.
        val restaurant = other as? Restaurant ?: return false
        // compareTo with ignoreCase true returns 0 only for ids equal apart from letter case, so
        // "abc12" and "ABC12" are equal.
        return _id.compareTo(restaurant._id,true) == 0
    }

    override fun hashCode(): Int {
        // Only _id feeds the hash, the same single field that equals compares.
        return StringUtils.hashCodeIgnoreCase(_id)
    }
}
