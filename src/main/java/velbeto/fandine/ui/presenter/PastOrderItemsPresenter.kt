/*
 * Loads the items of a past order and lets the user order them again. getPastOrder_2 stores the
 * fetched PastOrder in pastOrder, and reOrder hands that field to ReOrderAddDishStrategy. reOrder
 * therefore works on the loaded order only after a successful fetch; before that, it passes null.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.order.PastOrder
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.order.ReOrderAddDishStrategy
import velbeto.fandine.ui.view.IPastOrderItemsView
import velbeto.fandine.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PastOrderItemsPresenter(iView: IPastOrderItemsView) : IPresenter<IPastOrderItemsView>(iView) {
    var order_id: String? = null
    var pastOrder: PastOrder? = null
    var restaurant_name: String? = null
    var restaurant_id: String? = null
    var restaurant_logo_url: String? = null
    var order_submit_time: String? = null
    var order_type: String? = null
    var isPreOrder: Boolean = false

    fun reOrder() {
        val reOrderAddDishStrategy = ReOrderAddDishStrategy(object : ReOrderAddDishStrategy.AddDishCallBack {
            override fun onStarted() {
                iView.onReOrderStarted()
            }

            override fun onFinished() {
                iView.onReOrderFinished()
            }
        })
        reOrderAddDishStrategy.reOrder(pastOrder)
    }

    fun getPastOrder_2() {
        iView.onGetPastOrderStart()
        // The map step writes the presenter's restaurant_id onto the response and saves it in
        // pastOrder before the switch to the main thread. The step yields Unit, so the success
        // callback receives no value.
        disposable.add(HttpClient.getInstance().orderApiService
                .getPastOrderItems(AuthService.getInstance().user.id, order_id, Utils.getRequestLocaleName())
                .map { t: PastOrder ->
                    t.restaurant_id = restaurant_id
                    pastOrder = t
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView.onGetPastOrderSuccess() }, { t: Throwable -> iView.onGetPastOrderFailed(t) }))
    }
}
