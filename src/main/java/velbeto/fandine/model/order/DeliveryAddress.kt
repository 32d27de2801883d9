/*
 * Serializable delivery address entry with the receiver contact, resident address, ID card, owning
 * user, timestamps and a default-address flag.
 */
package velbeto.fandine.model.order

import velbeto.fandine.model.Contact
import velbeto.fandine.model.IdCard
import velbeto.fandine.model.SimpleUser
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class DeliveryAddress : Serializable {
    /**
     * Gson reads and writes this property under the JSON key _id.
     */
    @SerializedName("_id")
    var id: String? = null
    var create_time: Date? = null
    var update_time: Date? = null
    var receiver: Contact? = null
    var address: ResidentAddress? = null
    var is_default_address: Boolean = false
    var id_card: IdCard? = null
    var user: SimpleUser? = null
}
