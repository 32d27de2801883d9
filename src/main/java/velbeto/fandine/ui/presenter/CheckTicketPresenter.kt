/*
 * Sends a scanned pass code to the server to verify a ticket for an event, then reports the
 * outcome to an ICheckTicketView. A passed ticket shows a localized success string. A failed one
 * shows the server's message in Chinese or English, chosen by the device language. On a request
 * error the error is shown and the scanner camera and result handler are restarted, so scanning
 * can continue.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.ui.view.ICheckTicketView
import velbeto.fandine.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import me.dm7.barcodescanner.zxing.ZXingScannerView

class CheckTicketPresenter constructor(iView: ICheckTicketView) : IPresenter<ICheckTicketView>(iView) {


    fun checkTicket(eventId: String, passCode: String, mScannerView: ZXingScannerView, resultHandler: ZXingScannerView.ResultHandler) {
        val observable = HttpClient.getInstance().orderApiService.checkTicket(eventId, passCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposable.add(observable.subscribe(
                { model ->
                    if (model.verify_result!!.is_passed!!) {
                        val checkPassedHint = FanDineApplication.getAppContext().getString(R.string.successful_ticket_inspection)
                        iView.checkTicketSuccess(checkPassedHint)
                    } else {
                        val language = Locale.getDefault().language
                        // Locale.CHINESE.toString() is "zh", so a language of "zh" picks the cn
                        // text and any other language picks the en text.
                        if (Locale.CHINESE.toString() == language) {
                            iView.checkTicketFailed(model.verify_result!!.fail_message!!.cn!!)
                        } else {
                            iView.checkTicketFailed(model.verify_result!!.fail_message!!.en!!)
                        }
                    }
                },
                { e ->
                    e.printStackTrace()
                    Utils.showErrorHint(e)
                    // Restarting the camera and reattaching the handler lets the next code be
                    // scanned after a failed request.
                    mScannerView.startCamera()
                    mScannerView.setResultHandler(resultHandler)
                }
        ))
    }

}
