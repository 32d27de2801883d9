package velbeto.fandine.model.v2

import java.io.Serializable

/**
 * A market category; items are its sub-categories. checked is the pick state in the filter list.
 */
class CategoryData : Serializable {
    var _id: String? = null
    var name: String? = null
    var image: String? = null
    var has_good_shops: Boolean = false
    var items: List<CategoryData>? = null
    var checked: Boolean = false
}
