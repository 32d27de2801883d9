package velbeto.fandine.model

import java.io.Serializable

/**
 * A city (or region) of the city list. When regions stand in for cities, cities holds the cities
 * of this region.
 */
class Area : Serializable {
    var city: String? = null
    var region: String? = null
    var country_code: String? = null
    var location: Location? = null
    var cities: List<Area>? = null
}
