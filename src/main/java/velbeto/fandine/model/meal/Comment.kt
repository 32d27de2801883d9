/*
 * Serializable record of one user comment, linking the rated order item, its restaurant,
 * attachments and author; every field is mutable and starts at null, false or zero.
 */
package velbeto.fandine.model.meal

import velbeto.fandine.model.SimpleUser
import velbeto.fandine.model.order.PastOrderItem
import velbeto.fandine.model.restaurant.Image
import velbeto.fandine.model.restaurant.SimpleRestaurant
import java.io.Serializable

class Comment : Serializable {
    var _id: String? = null
    var is_up: Boolean = false
    var menu_item: PastOrderItem? = null
    var comment_content: String? = null
    var comment_attachments: List<Image>? = null
    var rating: Int = 0
    var thumb_up_amount: Int = 0
    var restaurant: SimpleRestaurant? = null
    var signs: Signs? = null
    var user: SimpleUser? = null
    var create_time: String? = null

    /**
     * Nested serializable holder whose only flag, high_quality, defaults to false.
     */
    class Signs : Serializable {
        var high_quality: Boolean = false
    }
}
