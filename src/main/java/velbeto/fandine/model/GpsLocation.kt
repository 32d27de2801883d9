/*
 * Location record with coordinates defaulting to 0.0 and text fields to empty strings.
 */
package velbeto.fandine.model

class GpsLocation {
    var lat: Double = 0.0
    var lon: Double = 0.0
    var city: String = ""
    var address: String = ""
    var country: String = ""

    /**
     * Prints every field, with the text fields in single quotes.
     */
    override fun toString(): String {
        return "GpsLocation(lat=$lat, lon=$lon, city='$city', address='$address', country='$country')"
    }
}
