/*
 * One page of restaurants with paging fields, tab id and names.
 */
package velbeto.fandine.api.model

import velbeto.fandine.model.Name
import velbeto.fandine.model.restaurant.Restaurant

class RestaurantListResponse {
    var next_page_token = ""
    var last = false
    /**
     * Declared val, so the list reference is fixed but its contents can still change.
     */
    val names = ArrayList<Name>()

    var tab_id = ""
    var number = 0
    var size = 0
    var restaurants = ArrayList<Restaurant>()
}
