/*
 * Drives a bill screen for one order. Each request method tells the view it started, calls the
 * order API on the io scheduler, and reports the result or error to the view on the Android main
 * thread. Every request reads order_id, so it is set before any of them is called, and each
 * subscription is added to the inherited disposable. Confirming delivery and changing the tip run
 * a fresh getOrder after the update, so the view receives the refreshed Order. Cancel and recall
 * report only success or failure.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.order.Order
import velbeto.fandine.services.AuthService
import velbeto.fandine.sharedpreferences.DefaultSharedPreference
import velbeto.fandine.ui.view.IOrderBillView
import velbeto.fandine.utils.L
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderBillPresenter(iView: IOrderBillView) : IPresenter<IOrderBillView>(iView) {

    var order_id: String? = null

    fun getLanguage(): String {
        return DefaultSharedPreference().getBillTransformLanguage()
    }

    fun isLanguageEnglish(): Boolean {
        val language = DefaultSharedPreference().getBillTransformLanguage()
        // Any stored value containing "zh", such as "zh_CN", counts as Chinese; every other value
        // counts as English.
        return !language.contains("zh")
    }

    fun getBillDetail() {
        iView.onGetBillStart()
        disposable.add(HttpClient.getInstance().orderApiService
                .getOrder(order_id, AuthService.getInstance().getUser().id, "TRUE", "FALSE", getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t: Order -> iView.onGetBillSuccess(t) }, { t: Throwable -> iView.onGetBillFailed(t) }))
    }

    fun transformLanguage() {
        // Toggles between the two languages: a stored "zh_CN" gives "en_US", and a value without
        // "zh" gives "zh_CN". The bill is then fetched again, and that fetch reads the language
        // preference anew.
        val language = if (getLanguage().contains("zh")) "en_US" else "zh_CN"
        DefaultSharedPreference().setBillTransformedLanguage(language)
        getBillDetail()
    }

    fun confirmGoods() {
        iView.onConfirmGoodsStart()
        // getOrder is subscribed only after the status update completes, and a failure in either
        // step reaches onConfirmGoodsFailed.
        disposable.add(HttpClient.getInstance().orderApiService
                .updateOrderStatus(AuthService.getInstance().user.id, order_id, "delivered")
                .andThen(HttpClient.getInstance().orderApiService
                        .getOrder(order_id, AuthService.getInstance().user.id, "TRUE", "FALSE", getLanguage()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t: Order -> iView.onConfirmGoodsSuccess(t) }, { t: Throwable -> iView.onConfirmGoodsFailed(t) }))
    }

    fun updatePreOrderTip(tipRate: Float) {
        val hashMap = HashMap<String, Any>()
        // The caller passes a percentage, which is sent as a fraction; for example, 15 becomes
        // 0.15.
        hashMap.set("tip_rate", tipRate / 100f)
        iView.onUpdateTipStarted()
        disposable.add(HttpClient.getInstance().orderApiService
                .updateTip(order_id, hashMap)
                .andThen(HttpClient.getInstance().orderApiService
                        .getOrder(order_id, AuthService.getInstance().user.id, "TRUE", "FALSE", getLanguage()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t: Order -> iView.onUpdateTipSuccess(t) }, { t: Throwable ->
                    L.e(t)
                    iView.onUpdateTipFailed(t)
                }))
    }

    fun applyCancel(map: HashMap<String, Any>) {
        iView.onApplyCancelOrderStart()
        disposable.add(HttpClient.getInstance().orderApiService
                .applyCancelOrder(order_id, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView.onApplyCancelOrderSuccess() }, { t: Throwable ->
                    L.e(t)
                    iView.onApplyCancelOrderFailed(t)
                }))
    }

    fun recallApplyOrder() {
        iView.onRecallApplyStart()
        disposable.add(HttpClient.getInstance().orderApiService
                .recallApplyOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView.onRecallApplySuccess() }, { t: Throwable ->
                    L.e(t)
                    iView.onRecallApplyFailed(t)
                }))
    }
}
