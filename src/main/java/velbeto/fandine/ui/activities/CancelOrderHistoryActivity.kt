/*
 * Shows the cancellation history of one order as a vertical list. The order id arrives as an
 * intent extra set by launch. onCreate registers with the event bus, builds the presenter, then
 * runs initViews before initData, so the adapter exists before the presenter is asked for the
 * list. The presenter reports back through onHistoryStart, onHistorySuccess and onHistoryFail,
 * which toggle the progress indicator and then fill the adapter or show an error. An
 * OrderApplyCancelEvent triggers the same request until onDestroy unregisters the activity.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityCancelOrderHistoryBinding
import velbeto.fandine.event.OrderApplyCancelEvent
import velbeto.fandine.model.order.CancelOrderList
import velbeto.fandine.ui.adapter.CancelOrderHistoryAdapter
import velbeto.fandine.ui.presenter.CancelOrderHistoryPresenter
import velbeto.fandine.ui.view.ICancelOrderHistoryView
import velbeto.fandine.utils.Utils

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CancelOrderHistoryActivity : BaseActivity(), ICancelOrderHistoryView {
    private lateinit var binding: ActivityCancelOrderHistoryBinding

    private var cancelOrderHistoryPresenter: CancelOrderHistoryPresenter? = null
    private var cancelOrderHistoryAdapter: CancelOrderHistoryAdapter? = null
    /**
     * Stays null if the activity was started without the extra, and then no history is ever
     * requested.
     */
    private var orderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCancelOrderHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        EventBus.getDefault().register(this)
        cancelOrderHistoryPresenter = CancelOrderHistoryPresenter(this)
        // Read before initData runs, because both initData and the event handler skip the request
        // while this is null.
        orderId = intent.getStringExtra(ORDER_ID)

        initViews()
        setListeners()
        initData()
    }

    override fun initViews() {
        supportActionBar?.title = getString(R.string.cancel_order_history_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvHistory.layoutManager = layoutManager
        // Created here so that onHistorySuccess has a target when the first result arrives.
        cancelOrderHistoryAdapter = CancelOrderHistoryAdapter(binding.rvHistory)
        binding.rvHistory.adapter = cancelOrderHistoryAdapter
    }

    override fun initData() {
        orderId?.let {
            cancelOrderHistoryPresenter?.getHistoryList(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelOrderHistoryPresenter?.onDestroy()
        // Unregistering here stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onHistoryStart() {
        uiHelper.showDarkProgress()
    }

    override fun onHistorySuccess(list: CancelOrderList) {
        uiHelper.hideDarkProgress()
        cancelOrderHistoryAdapter?.setData(list.details)
    }

    override fun onHistoryFail(e: Throwable) {
        uiHelper.hideDarkProgress()
        Utils.showErrorHint(e)
    }

    // Reloads the history once a cancellation has been applied
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(orderApplyCancelEvent: OrderApplyCancelEvent) {
        orderId?.let {
            cancelOrderHistoryPresenter?.getHistoryList(it)
        }
    }

    companion object {
        /**
         * launch writes the id under this key and onCreate reads it back.
         */
        private const val ORDER_ID = "order_id"
        fun launch(context: Context, orderId: String) {
            val intent = Intent(context, CancelOrderHistoryActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }
}
