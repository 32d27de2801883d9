package velbeto.fandine.model.order

import com.google.gson.annotations.SerializedName

/**
 * One record of a cancel application: the buyer's request (apply) or the shop's answer (verify).
 */
class CancelOrderModel {
    /**
     * Sent as create_time, like the other timestamps of the API.
     */
    @SerializedName("create_time")
    var createTime: String? = null
    var status: String? = null
    var remark: String? = null
}
