/*
 * Flat record of one invited restaurant; fields default to 0 or empty strings.
 */
package velbeto.fandine.api.model

class InviteRestaurant {

    var invitee_status = 0
    var restaurant_id = ""
    var restaurant_name = ""
    var restaurant_photo = ""
    var invite_time = ""

}
