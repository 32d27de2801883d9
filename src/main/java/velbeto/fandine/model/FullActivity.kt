package velbeto.fandine.model

import velbeto.fandine.model.restaurant.Address
import java.io.Serializable

/**
 * An event ("hangout") as it is created, edited, previewed and shared. category holds the en or cn
 * name of a HangoutType; a num of -1 means no head-count limit and a per_fee of 0 a free event.
 */
class FullActivity : Serializable {
    var _id: String? = null
    var topic: String? = null
    var introduction: String? = null
    var rich_introduction: String? = null
    var photo: String? = null
    /**
     * Only its presence is read: an event that carries goods hides the first category.
     */
    var goods: Any? = null
    var category: String? = null
    var begin_time: String? = null
    var end_time: String? = null
    var is_online: Boolean = false
    var is_public: Boolean = false
    var address: Address? = null
    var num: Int? = null
    var per_fee: Float? = null
    var bonus_config: BonusConfig? = null
    var contact_info: String? = null
    var user: SimpleUser? = null
    var url: String? = null
}
