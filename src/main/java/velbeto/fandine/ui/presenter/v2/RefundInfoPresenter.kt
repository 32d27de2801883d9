/*
 * Fetches the refund records for one order on an io thread and reports them to IRefundView on the
 * main thread, adding the subscription to disposable.
 */
package velbeto.fandine.ui.presenter.v2

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.helpers.HttpException
import velbeto.fandine.model.v2.RefundInfo
import velbeto.fandine.ui.presenter.IPresenter
import velbeto.fandine.ui.view.v2.IRefundView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RefundInfoPresenter(iView: IRefundView) : IPresenter<IRefundView>(iView) {

    /**
     * Both failure paths wrap a localized message in HttpException, so the view never receives the
     * original Throwable.
     */
    fun getRefundInfo(orderId: String) {
        iView.onGetRefundInfoStart()
        disposable.add(HttpClient.getInstance()
                .orderApiService
                .getRefundDetails(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<RefundInfo>> { refundInfo ->
                    if (refundInfo.isEmpty()) {
                        // An empty result counts as a failure but gets its own message, separate
                        // from the network error case.
                        iView.onGetRefundInfoFailed(HttpException(FanDineApplication.getAppContext().getString(R.string.logistics_update_failed)))
                    } else
                        iView.onGetRefundInfoSuccess(refundInfo)
                }, Consumer<Throwable> {
                    iView.onGetRefundInfoFailed(HttpException(FanDineApplication.getAppContext().getString(R.string.get_refund_info_error)))
                }))
    }
}
