package velbeto.fandine.api.model

/**
 * One page of the restaurants the user invited; totalElements counts all pages.
 */
class InviteRestaurantResponse {
    var content = ArrayList<InviteRestaurant>()
    var last = false
    var totalElements = 0
}
