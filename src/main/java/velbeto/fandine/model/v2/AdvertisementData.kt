/*
 * Describes one advertisement entry with image, text, type and ordering, and a nested ExtraData
 * that holds what the entry points to: a URL, shops, menus, or shop and menu ids.
 */
package velbeto.fandine.model.v2

import java.io.Serializable

class AdvertisementData : Serializable {
    var _id: String? = null
    var title: String? = null
    var description: String? = null
    var type: String? = null
    var data: ExtraData? = null
    var image: String? = null
    var show_order: Int = 0
    var show_type: String? = null
    /**
     * Starts as true, so an entry counts as enabled unless something sets it to false.
     */
    var enabled = true

    class ExtraData : Serializable {
        var url: String? = null
        var shops: List<Shop>? = null
        var menus: List<Menu>? = null
        var menu_ids: List<String>? = null
        var shop_ids: List<String>? = null
    }
}
