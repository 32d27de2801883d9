/*
 * Serializable invoice details; type is free text, with PERSONAL and COMPANY given as companion
 * constants.
 */
package velbeto.fandine.model.order

import java.io.Serializable

class Invoice : Serializable {
    var type: String? = null
    var tax_number: String? = null
    var name: String? = null

    companion object {
        val PERSONAL = "PERSONAL"
        val COMPANY = "COMPANY"
    }
}
