/*
 * Shows the refund records of one order as a vertical list. `launch` puts the order id into the
 * intent, and `onCreate` then builds the presenter and the list and asks for that order's refunds.
 * The presenter answers through the `IRefundView` callbacks: start shows a progress indicator,
 * success hides it and fills the adapter, and failure logs the error and hides it.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityRefundInfoBinding
import velbeto.fandine.model.v2.RefundInfo
import velbeto.fandine.ui.adapter.RefundInfoAdapter
import velbeto.fandine.ui.presenter.v2.RefundInfoPresenter
import velbeto.fandine.ui.view.v2.IRefundView
import velbeto.fandine.utils.L

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RefundInfoActivity : BaseActivity(), IRefundView, View.OnClickListener {

    private lateinit var binding: ActivityRefundInfoBinding
    private lateinit var refundInfoPresenter: RefundInfoPresenter
    private lateinit var refundInfoAdapter: RefundInfoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created before `initData` runs, because `initData` calls it straight
        // away.
        refundInfoPresenter = RefundInfoPresenter(this)
        binding = ActivityRefundInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        setListeners()
        // `initData` comes last so that `refundInfoAdapter`, set in `initViews`, already exists
        // when a success callback hands it data.
        initData()
    }

    override fun initViews() {
        supportActionBar?.apply {
            setTitle(R.string.refund_details)
            setDisplayHomeAsUpEnabled(true)
        }
        refundInfoAdapter = RefundInfoAdapter(binding.recyclerView)
        binding.recyclerView.adapter = refundInfoAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
    }

    override fun setListeners() {
    }

    override fun initData() {
        // If the intent carries no `ORDER_ID` extra, nothing is requested, so the list stays empty
        // and no progress indicator appears.
        intent.getStringExtra(ORDER_ID)?.let { refundInfoPresenter.getRefundInfo(it) }
    }

    override fun onClick(v: View?) {
    }

    override fun onGetRefundInfoStart() {
        uiHelper.showDarkProgress()
    }

    override fun onGetRefundInfoSuccess(refundInfoList: List<RefundInfo>) {
        uiHelper.hideDarkProgress()
        refundInfoAdapter.setData(refundInfoList)
    }

    override fun onGetRefundInfoFailed(e: Throwable) {
        L.e(e)
        // The list is left unchanged here; only the error is logged.
        uiHelper.hideDarkProgress()
    }

    companion object {
        val ORDER_ID = "ORDER_ID"

        /**
         * The order id is stored under `ORDER_ID`, the key `initData` reads back.
         */
        fun launch(context: Context, orderId: String) {
            val intent = Intent(context, RefundInfoActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }
}
