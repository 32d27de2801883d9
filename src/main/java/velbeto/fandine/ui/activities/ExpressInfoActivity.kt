/*
 * Shows the tracking details of one shipment and lets the user copy its tracking number. onCreate
 * reads the shipment, order id and oversea flag from the intent extras into the presenter, then
 * builds the views, attaches listeners and asks the presenter to fetch tracking entries. The
 * presenter reports back through the IExpressView callbacks: start shows a progress overlay,
 * success fills the list, and failure hides the list and shows a message with a clickable tracking
 * link. launch is the entry point, and it writes the extras under the same keys onCreate reads.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityExpressBinding
import velbeto.fandine.model.ExpressInfo
import velbeto.fandine.model.order.Express
import velbeto.fandine.ui.adapter.ExpressInfoAdapter
import velbeto.fandine.ui.presenter.ExpressInfoPresenter
import velbeto.fandine.ui.view.IExpressView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExpressInfoActivity : BaseActivity(), IExpressView, View.OnClickListener {
    private lateinit var binding: ActivityExpressBinding
    private lateinit var expressInfoAdapter: ExpressInfoAdapter

    private lateinit var expressInfoPresenter: ExpressInfoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        expressInfoPresenter = ExpressInfoPresenter(this)
        binding = ActivityExpressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter must be filled before initViews and initData, because both read presenter
        // state; a missing or wrong-typed EXPRESS extra makes this cast throw.
        expressInfoPresenter.express = intent.getSerializableExtra(EXPRESS) as Express
        // The !! throws if ORDER_ID is absent; launch always puts it.
        expressInfoPresenter.orderId = intent.getStringExtra(ORDER_ID)!!
        expressInfoPresenter.oversea_shop = intent.getBooleanExtra(OVERSEA_SHOP, false)
        initViews()
        setListeners()
        initData()
    }

    override fun initViews() {
        supportActionBar?.apply {
            setTitle(R.string.express_info)
            setDisplayHomeAsUpEnabled(true)
        }
        binding.tvExpressName.text = expressInfoPresenter.express.company_name
        binding.tvExpressNo.text = expressInfoPresenter.express.order_no


        expressInfoAdapter = ExpressInfoAdapter(binding.recyclerView)
        binding.recyclerView.adapter = expressInfoAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The span's target is the shipment's own tracking URL, or a fixed fallback address when
        // that URL is null.
        val urlSpan = if (intent.getBooleanExtra(OVERSEA_SHOP, false))
            URLSpan(expressInfoPresenter.express.express_url
                    ?: "https://www.ickd.cn")
        else
            URLSpan(expressInfoPresenter.express.express_url
                    ?: "https://www.ickd.cn")
        // The same URL, or the same fallback, is put into the failure message so that the span
        // below can find it as text.
        var text: CharSequence = if (intent.getBooleanExtra(OVERSEA_SHOP, false))
            getString(R.string.express_info_failed, expressInfoPresenter.express.express_url
                    ?: "https://www.ickd.cn")
        else
            getString(R.string.express_info_failed, expressInfoPresenter.express.express_url
                    ?: "https://www.ickd.cn")
        text = SpannableString(text)
        // Make the link part of the message clickable, from the URL to the end
        if (text.contains("https"))
            (text as SpannableString).setSpan(urlSpan, text.indexOf("https"), text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        else
            (text as SpannableString).setSpan(urlSpan, text.indexOf("http"), text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // Without LinkMovementMethod, taps on the URLSpan would not open the link.
        binding.tvGoIckd.movementMethod = LinkMovementMethod.getInstance()
        binding.tvGoIckd.text = text
    }

    override fun setListeners() {
        binding.tvExpressCopy.setOnClickListener(this)
    }

    /**
     * Copies the tracking number to the clipboard as plain text and confirms with a toast.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_express_copy -> {
                val clip = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("expressInfo", expressInfoPresenter.express.order_no)
                clip.setPrimaryClip(clipData)
                Utils.toast(R.string.copy_success)
            }
        }

    }

    override fun initData() {

        expressInfoPresenter.getExpressInfo()
    }

    override fun onGetExpressInfoStart() {
        uiHelper.showDarkProgress()
    }

    override fun onGetExpressInfoSuccess(expressInfoList: List<ExpressInfo>) {
        uiHelper.hideDarkProgress()
        expressInfoAdapter.setData(expressInfoList)
    }

    /**
     * On failure the list is swapped for the link block, so the user can look the shipment up on
     * the web instead.
     */
    override fun onGetExpressInfoFailed(e: Throwable) {
        L.e(e)
        uiHelper.hideDarkProgress()
        binding.recyclerView.visibility = View.GONE
        binding.llGoIckd.visibility = View.VISIBLE
    }

    companion object {
        val EXPRESS = "EXPRESS_NUMBER"
        val ORDER_ID = "ORDER_ID"
        val OVERSEA_SHOP = "OVERSEA_SHOP"
        /**
         * Puts the three extras that onCreate requires and starts the screen.
         */
        fun launch(context: Context, express: Express, orderId: String, oversea_shop: Boolean) {
            val intent = Intent(context, ExpressInfoActivity::class.java)
            intent.putExtra(EXPRESS, express)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(OVERSEA_SHOP, oversea_shop)
            context.startActivity(intent)
        }
    }
}
