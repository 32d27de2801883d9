package velbeto.fandine.model

/**
 * A place the event page asks the app to show on the map.
 */
class LocationNavigation {
    var name: String? = null
    var address: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
