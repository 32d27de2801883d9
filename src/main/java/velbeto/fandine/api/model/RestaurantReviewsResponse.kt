/*
 * One page of Comment entries with a last flag.
 */
package velbeto.fandine.api.model

import velbeto.fandine.model.meal.Comment

class RestaurantReviewsResponse {
    var last = false
    var content = ArrayList<Comment>()
}
