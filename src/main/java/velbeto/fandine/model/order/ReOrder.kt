/*
 * Mutable data holder for a reorder: a restaurant summary, a list of order items and a separate
 * list of invalid items, each modelled by a nested class. Every property is non-null and starts as
 * false, zero, an empty string, an empty list or a new object.
 */
package velbeto.fandine.model.order

import velbeto.fandine.model.DeliveryConfig
import velbeto.fandine.model.Name
import velbeto.fandine.model.Photo
import velbeto.fandine.model.meal.CombinationEntity
import velbeto.fandine.model.restaurant.DeliveryInfo

import java.util.ArrayList

class ReOrder {


        var restaurant :ReOrderRestaurant = ReOrderRestaurant()
        var is_aa :Boolean=false
        var order_type = ""
        var order_items : ArrayList<ReOrderOrderItem> =ArrayList()
        var order_items_invalid :ArrayList<ReOrderInvalidOrderItem> = ArrayList()


    class ReOrderRestaurant{
        var liked :Boolean = false
        var deliveryInfo : DeliveryInfo = DeliveryInfo()
        var restaurant_id:String =""
        var longNames:ArrayList<Name> = ArrayList()
        var delivery_config : DeliveryConfig =DeliveryConfig()
    }

    class ReOrderOrderItem{
        var id:String =""
        var restaurantId:String=""
        var is_combinations :Boolean = false
        var useMemberPriceFlg:Boolean=false

        var combinations :ArrayList<CombinationEntity> =ArrayList()
        var combination_id:String=""

        var quality :Int = 0

        var longNames :ArrayList<Name> =ArrayList()
        var description:ArrayList<Name> =ArrayList()
        var photos : ArrayList<Photo> = ArrayList()
        /**
         * Both prices start at 0.0, and this class never chooses between them.
         */
        var basePrice :Double = 0.0
        var memberPrice :Double = 0.0

        var takeout_available :Int = 0
        var takeout_quota :Int = 0
    }

    class ReOrderInvalidOrderItem{
        /**
         * Named _id here but id in ReOrderOrderItem, so code moving data between the two must map
         * it.
         */
        var _id:String=""
        var quantity:Int=0
        var longNames:ArrayList<Name> = ArrayList()
    }

}
