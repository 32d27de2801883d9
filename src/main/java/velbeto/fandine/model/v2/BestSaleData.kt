/*
 * Wraps the best-selling menus in a single content list.
 */
package velbeto.fandine.model.v2

import java.io.Serializable

class BestSaleData : Serializable {
    var content: List<Menu>? = null
}
