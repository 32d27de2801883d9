/*
 * Starts a WeChat Pay payment: it fetches sign data from the overseas or domestic endpoint, copies
 * it into a WeChat PayReq and hands that to the app's WeChat API. getWeChatSign makes the blocking
 * request and maps either response shape to SignData. sendParamsToWeChat builds the request and
 * sends it.
 */
package velbeto.fandine.services.payment

import velbeto.fandine.FanDineApplication
import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.payment.SignData

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tencent.mm.sdk.modelpay.PayReq

class WechatPayExecutor(paymentStrategy: PaymentStrategy) : PaymentExecutor(paymentStrategy){

    /**
     * Returns true once the request is handed to WeChat; the payment outcome is not seen here.
     * An unsuccessful sign request throws, so PaymentService routes it to onFailed.
     */
    override fun execute(): Boolean {
        // The sign request runs first and blocks; WeChat is called only with non-null sign data.
        getWeChatSign()?.let {
            sendParamsToWeChat(it)
            return true
        }
        // Reached only when the domestic response body has null data, since the overseas branch
        // always builds SignData and failures throw.
        return false
    }

    private fun sendParamsToWeChat(signData: SignData) {
        val request = PayReq()
        request.appId = signData.appid
        request.partnerId = signData.partnerid
        request.prepayId = signData.prepayid
        request.packageValue = signData.pkg
        request.nonceStr = signData.noncestr
        request.timeStamp = signData.timestamp
        request.sign = signData.sign
        // product_type is the only strategy field passed to WeChat, carried in extData.
        request.extData = paymentStrategy.product_type
        FanDineApplication.getAppContext().wxApi.sendReq(request)
    }

    /**
     * Shows an error hint and throws HttpException when the sign request is unsuccessful.
     */
    private fun getWeChatSign(): SignData? {
        var signData: SignData? = null
        if (paymentStrategy.isOverseas == true) {
            val httpResponse = HttpClient.getInstance().paymentApiService.createAlphapayPaymentSign(getRequestBody(PaymentService.ALPHAPAY_PAYMENT_WECHAT)).execute()
            if (httpResponse.isSuccessful) {
                val response = httpResponse.body()!!;
                val responseBodyJsonString = Gson().toJson(response["data"])
                val paymentInfo = JsonParser.parseString(responseBodyJsonString).asJsonObject["paymentInfo"].asJsonObject
                // Unlike the Alipay overseas response, sdkParams here is a JSON object whose
                // fields are copied one by one, with its "package" key going to pkg.
                val jsonObject = paymentInfo["sdkParams"].asJsonObject
                signData = SignData()
                signData.appid = jsonObject["appid"].asString
                signData.partnerid = jsonObject["partnerid"].asString
                signData.prepayid = jsonObject["prepayid"].asString
                signData.pkg = jsonObject["package"].asString
                signData.noncestr = jsonObject["noncestr"].asString
                signData.timestamp = jsonObject["timestamp"].asString
                signData.sign = jsonObject["sign"].asString
            } else {
                refused(httpResponse)
            }
        } else {
            val httpResponse = HttpClient.getInstance().paymentApiService.createPaymentSign(getRequestBody(PaymentService.PAYMENT_WECHAT)).execute()
            if (httpResponse.isSuccessful) {
                // The domestic endpoint's data is used as-is; a null value makes execute return
                // false.
                signData = httpResponse.body()!!.data
            } else {
                refused(httpResponse)
            }
        }
        return signData
    }

}
