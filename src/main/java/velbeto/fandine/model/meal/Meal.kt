/*
 * Mostly read-only model of a menu meal: names, descriptions, photos, price, ratings, comments and
 * a restaurant reference. Most properties have private setters, so code outside the class can read
 * them but not assign them. Only restaurantName and the two member price fields can be set from
 * outside.
 */
package velbeto.fandine.model.meal

import velbeto.fandine.model.Name
import velbeto.fandine.model.Photo
import velbeto.fandine.model.order.MealDescription
import velbeto.fandine.model.restaurant.Rating

class Meal {

    var pre_order_description: List<MealDescription>? = null
        private set

    var description: List<Name>? = null
        private set

    var ratings: Rating? = null
        private set

    /**
     * A single Float rating, held separately from the ratings object above; it starts at zero.
     */
    var rating: Float = 0.toFloat()
        private set

    var comment_amount: Int = 0
        private set

    var restaurantId: String? = null
        private set

    var restaurantName: String? = null

    var shortNames: ArrayList<Name>? = null
        private set

    var longNames: ArrayList<Name>? = null
        private set

    var share_photo: String? = null
        private set

    var combinations: List<CombinationEntity>? = null
        private set

    var comments: List<Comment>? = null
        private set

    var _id: String? = null
        private set

    var approved_status: String? = null
        private set

    var takeout_available: Int = 0
        private set

    var BasePrice: Float = 0.toFloat()
        private set

    // Member price
    var useMemberPriceFlg: Boolean? = null
    /**
     * Starts at 0.0 rather than null, while the flag above starts as null.
     */
    var memberPrice: Double? = 0.0

    var delivery_restriction_quota: Int = 0
        private set

    var photos: ArrayList<Photo>? = null
        private set

    var catalogue: String? = null
        private set

    var detail_h5_url: String? = null
        private set
}
