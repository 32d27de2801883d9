/*
 * Fetches the cancellation history of one order on the io scheduler and delivers it on the main
 * thread. The view gets onHistoryStart first, then onHistorySuccess with the list or onHistoryFail
 * with the error.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.ui.view.ICancelOrderHistoryView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CancelOrderHistoryPresenter constructor(iView: ICancelOrderHistoryView) : IPresenter<ICancelOrderHistoryView>(iView) {

    fun getHistoryList(orderId: String) {
        iView.onHistoryStart()
        val observable = HttpClient
                .getInstance()
                .orderApiService
                .getCancelOrderHistory(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // The subscription is added to the presenter's disposable alongside its other requests.
        disposable.add(observable
                .subscribe(
                        { list -> iView.onHistorySuccess(list) },
                        { e -> iView.onHistoryFail(e) }
                ))

    }
}
