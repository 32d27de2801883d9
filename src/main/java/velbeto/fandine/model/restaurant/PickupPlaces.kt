package velbeto.fandine.model.restaurant

import java.io.Serializable

/**
 * A place where take-out orders are picked up; isSelected marks the one chosen.
 */
class PickupPlaces : Serializable {
    var address: String? = null
    var isSelected: Boolean = false
}
