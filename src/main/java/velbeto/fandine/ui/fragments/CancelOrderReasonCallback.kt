/*
 * Sends a cancel request carrying the reason the user picked in a dialog, then refreshes that
 * order's row in the past-order list. The progress overlay is shown before the request and hidden
 * on both success and error. The request runs on the IO scheduler, and its result is handled on
 * the main thread.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.order.PastOrder
import velbeto.fandine.utils.DialogUtil
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

internal class CancelOrderReasonCallback(private val fragment: ChinaPastOrderFragment,
                                         private val order: PastOrder, private val adapter: ChinaPastOrderFragment.PastOrderAdapter,
                                         private val holder: ChinaPastOrderFragment.PastOrderAdapter.ItemViewHolder) : DialogUtil.CancelOrderCallback {

    override fun reasonCallback(reason: String) {
        fragment.uiHelper.showDarkProgress()
        val map = HashMap<String, Any>()
        // The chosen reason is sent in the request body under the "remark" key.
        map["remark"] = reason
        HttpClient.getInstance().orderApiService
                .applyCancelOrder(order.order_id, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action{ fragment.uiHelper.hideDarkProgress()
                    // Marks the order locally as having a created cancel request, so the row
                    // redraws without reloading the list.
                    order.apply_cancel_status = "CREATED"
                    // Passing the order as the payload lets the adapter rebind just this one row
                    // at the holder's current position.
                    adapter.notifyItemRangeChanged(holder.adapterPosition, 1, order)

                }, Consumer<Throwable> { t ->
                    fragment.uiHelper.hideDarkProgress()
                    L.e(t)
                    Utils.showErrorHint(t)})
    }
}
