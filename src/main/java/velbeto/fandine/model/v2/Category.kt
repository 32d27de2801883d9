/*
 * Titled, ordered category section that holds CategoryData entries.
 */
package velbeto.fandine.model.v2

import java.io.Serializable

class Category : Serializable {
    var show_order: Int = 0
    var title: String ? = null
    var data: List<CategoryData> ? = null


}
