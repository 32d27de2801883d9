/*
 * Describes a previously ordered menu item, with its photos, comment and express entries
 * defaulting to empty objects rather than null.
 */
package velbeto.fandine.model.order

import velbeto.fandine.model.Photo
import velbeto.fandine.model.meal.Comment

import java.io.Serializable

class PastOrderItem : Serializable {
    var menu_item_id: String = ""
    var menu_item_name = ""
    var menu_item_price: Double = 0.toDouble()
    var menu_item_photo: String = ""
    var menu_item_quantity: Int = 0
    var photos = ArrayList<Photo>()
    var has_comment: Boolean = false
    var comment = Comment()
    var count: Int = 0
    var express = ArrayList<Express>()

    /**
     * Only menu_item_id decides equality and hash, so same-id entries with different quantities
     * collapse into one in a set.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is PastOrderItem) return false
        val that = obj
        return this.menu_item_id == that.menu_item_id
    }

    override fun hashCode(): Int {
        return menu_item_id.hashCode()
    }
}
