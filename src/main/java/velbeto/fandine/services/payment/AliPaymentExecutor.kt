/*
 * Runs an Alipay payment: it fetches a signed order string from the server, hands it to the Alipay
 * SDK's PayTask, then parses the SDK's result to trigger success side effects. PaymentService
 * calls execute on an io-scheduler thread, and both the sign request and PayTask.pay block that
 * thread. prepareInfo picks the overseas or domestic sign endpoint, and getValue pulls the
 * bracketed status out of the SDK result. Success side effects depend on the strategy's
 * product_type: orders are closed on the UI thread, and the other types post EventBus events.
 */
package velbeto.fandine.services.payment

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.event.MemberPaySuccessEvent
import velbeto.fandine.event.ParticipateActivitySuccessEvent
import velbeto.fandine.event.RefreshMarketOrderBillEvent
import velbeto.fandine.event.ReloadWalletEvent
import velbeto.fandine.event.Solution4OaPaySuccessEvent
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.utils.L

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.JsonParser

import org.greenrobot.eventbus.EventBus

class AliPaymentExecutor(paymentStrategy: PaymentStrategy) : PaymentExecutor(paymentStrategy){

    public override fun execute(): Boolean {
        val info = prepareInfo(paymentStrategy.isOverseas)
        // An empty string means there is nothing to pay, so false is returned and PaymentService
        // does not complete the stream.
        if (info.isEmpty()) {
            return false
        }
        val result = PayTask(ActivityManager.getInstance().currentActivity()).pay(info, true)
        L.i("ALIPAY-result = $result")

        // The result is a semicolon-separated list with pieces such as resultStatus={9000};
        // trailing empty pieces left by a final semicolon are dropped.
        val lines = result.split(";".toRegex()).dropLastWhile { it.isEmpty() }
        (lines.indices).forEach {
            if (lines[it].startsWith("resultStatus=")) {
                val resultStatus = getValue(lines[it], "resultStatus=")
                // Only status 9000 runs the product-specific success actions and returns at once;
                // any other status posts RefreshMarketOrderBillEvent.
                if (resultStatus.equals("9000")) {
                    when (paymentStrategy.product_type) {
                        PaymentService.TYPE_UNIFY_ORDER -> {
                            // closeOrderAfterPaid is posted through runOnUiThread because execute
                            // itself runs on the io thread.
                            FanDineApplication.getAppContext().runOnUiThread({
                                run {
                                    OrderService.getInstance().closeOrderAfterPaid()
                                }
                            })
                            EventBus.getDefault().post(Solution4OaPaySuccessEvent())
                        }
                        PaymentService.TYPE_ORDER -> {
                            FanDineApplication.getAppContext().runOnUiThread({
                                run {
                                    OrderService.getInstance().closeOrderAfterPaid()
                                }
                            })
                        }
                        PaymentService.TYPE_ACTIVITY -> EventBus.getDefault().post(ParticipateActivitySuccessEvent(FanDineApplication.getResourceString(R.string.attend_the_event_successfully)))
                        PaymentService.TYPE_RECHARGE -> EventBus.getDefault().post(ReloadWalletEvent())
                        PaymentService.TYPE_VIP_RECHARGE -> EventBus.getDefault().post(MemberPaySuccessEvent())
                    }
                    return true
                } else {
                    EventBus.getDefault().post(RefreshMarketOrderBillEvent())
                }
            }
        }
        return true
    }

    /**
     * Takes the text between key plus "{" and the last "}": for "resultStatus={9000}", tmpKey is
     * "resultStatus={", the rest is "9000}", and cutting before index 4 gives "9000".
     */
    private fun getValue(content: String, key: String): String {
        val tmpKey = key + "{"
        val start = content.indexOf(tmpKey)
        val tmpValue = content.substring(start + tmpKey.length)
        val end = tmpValue.lastIndexOf("}")
        return tmpValue.substring(0, end)
    }

    /**
     * Overseas payments get the SDK string from the Alphapay sign endpoint at
     * data.paymentInfo.sdkParams. Others read data.url. On an unsuccessful response an error hint
     * is shown and HttpException is thrown, so PaymentService routes it to onFailed.
     */
    private fun prepareInfo(isOverseas: Boolean?): String {
        var info = ""
        if (isOverseas == true) {
            val httpResponse = HttpClient.getInstance().paymentApiService.createAlphapayPaymentSign(getRequestBody(PaymentService.ALPHAPAY_PAYMENT_ALI)).execute()
            if (httpResponse.isSuccessful) {
                val response = httpResponse.body()!!;
                // data is serialised back to JSON with Gson and parsed again so it can be walked
                // as a JsonObject down to paymentInfo.sdkParams.
                val responseBodyJsonString = Gson().toJson(response["data"])
                val paymentInfo = JsonParser.parseString(responseBodyJsonString).asJsonObject["paymentInfo"].asJsonObject
                val sdkParams = paymentInfo["sdkParams"].asString
                info = sdkParams
            } else {
                refused(httpResponse)
            }
        } else {
            val httpResponse = HttpClient.getInstance().paymentApiService.createPaymentSign(getRequestBody(PaymentService.PAYMENT_ALI)).execute()
            if (httpResponse.isSuccessful) {
                info = httpResponse.body()!!.data!!.url!!
            } else {
                refused(httpResponse)
            }
        }
        // Both failure branches throw, so info is empty here only when the server's value itself
        // is empty.
        return info
    }



}
