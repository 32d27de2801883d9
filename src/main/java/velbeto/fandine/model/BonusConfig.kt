/*
 * Bonus settings, off by default, with a rate of 10 unless set.
 */
package velbeto.fandine.model

import java.io.Serializable

class BonusConfig : Serializable {
    var is_bonus: Boolean = false
    var rate: Int = 10
}
