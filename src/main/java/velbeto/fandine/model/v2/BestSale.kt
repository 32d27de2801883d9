/*
 * Titled, ordered best-selling section whose data wraps its menus.
 */
package velbeto.fandine.model.v2

import java.io.Serializable

class BestSale : Serializable {
    var show_order: Int = 0
    var title: String? = null
    var data: BestSaleData ? = null
}
