/*
 * Loads logistics tracking for one order and reports start, success or failure to the view.
 * Callers must set express and orderId before calling getExpressInfo, because both are lateinit
 * and are read when the request is built. Setting oversea_shop to true makes it fail at once
 * without any network call.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.helpers.HttpException
import velbeto.fandine.model.order.Express
import velbeto.fandine.ui.view.IExpressView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExpressInfoPresenter(iView: IExpressView) : IPresenter<IExpressView>(iView) {
    lateinit var express: Express
    lateinit var orderId : String
    var oversea_shop : Boolean = false

    fun getExpressInfo(){
        if(oversea_shop){
            // Overseas shops get a plain HttpException, and onGetExpressInfoStart is never called
            // for them.
            iView.onGetExpressInfoFailed(HttpException())
            return
        }
        iView.onGetExpressInfoStart()
        disposable.add(HttpClient.getInstance().orderApiService.getExpressInfo(orderId, express.order_no)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val express_data = response.express_data
                // An empty express_data list counts as a failure with the logistics-update
                // message, so the view never gets an empty success.
                if (express_data.isEmpty())
                    iView.onGetExpressInfoFailed(HttpException(FanDineApplication.getAppContext().getString(R.string.logistics_update_failed)))
                else {
                    iView.onGetExpressInfoSuccess(express_data)
                }
            }, {
                    // Every request error is replaced by a generic search-error message, and the
                    // original throwable is dropped.
                    iView.onGetExpressInfoFailed(
                        HttpException(
                            FanDineApplication.getAppContext().getString(
                                R.string.search_express_error
                            )
                        )
                    )
                }))
    }
}
