package velbeto.fandine.model.order

import java.io.Serializable

/**
 * One package of an order shipped in several parts, with the menus it holds.
 */
class Expresses : Serializable {
    var company_name: String? = null
    var order_no: String? = null
    var express_url: String? = null
    var menus: List<ExpressesMenus>? = null
}
