package velbeto.fandine.model

import java.io.Serializable

class Location : Serializable {
    var lat: Double = 0.0
    var lon: Double = 0.0
}
