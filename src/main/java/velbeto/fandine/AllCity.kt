/*
 * Holds one city entry as four strings, all required by the single constructor and mutable after
 * it; Serializable, so instances can be serialized whole.
 */
package velbeto.fandine

import java.io.Serializable

class AllCity : Serializable {
    var city: String
    var spell: String
    var spell_head: String
    var first: String

    constructor(city: String, spell: String, spell_head: String, first: String) {
        this.city = city
        this.spell = spell
        this.spell_head = spell_head
        this.first = first
    }
}
