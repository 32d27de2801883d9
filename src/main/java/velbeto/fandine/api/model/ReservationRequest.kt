/*
 * Mutable record of four strings, each empty until assigned.
 */
package velbeto.fandine.api.model

class ReservationRequest {
    var user_id: String = ""
    var restaurant_name: String = ""
    var phone_number: String = ""
    var call_time: String = ""
}
