/*
 * Serializable entry for one menu line: its id, name, quantity and photos.
 */
package velbeto.fandine.model.order

import java.io.Serializable

class ExpressesMenus : Serializable {
    var menu_id: String? = null
    var menu_name: String? = null
    var quantity: Int = 0
    var photos: List<ExpressesMenusPhotos>? = null
}
