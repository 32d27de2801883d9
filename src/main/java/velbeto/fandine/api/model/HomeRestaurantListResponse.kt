/*
 * Groups a list of tab lists with nearby and discover lists, none null by default.
 */
package velbeto.fandine.api.model

class HomeRestaurantListResponse {

    var tabs = ArrayList<RestaurantListResponse>()
    var nearby_restaurants = RestaurantListResponse()
    var discover = RestaurantListResponse()
}
