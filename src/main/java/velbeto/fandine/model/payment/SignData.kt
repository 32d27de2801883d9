package velbeto.fandine.model.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The signed parameters of a WeChat Pay request; for Alipay, url carries the signed order string.
 */
class SignData : Serializable {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    /**
     * The JSON key is "package", a reserved word in Java.
     */
    @SerializedName("package")
    var pkg: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
    var url: String? = null
}
