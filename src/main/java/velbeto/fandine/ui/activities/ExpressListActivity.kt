/*
 * Lists the shipments of an order, one row per distinct tracking number, with actions to open the
 * details or copy the number. launch passes either a PastOrder or an Order as JSON plus a TAG
 * boolean, and onCreate decodes only the matching one, so exactly one of the two fields is set.
 * initViews drops repeated tracking numbers, binds the adapter and handles child clicks. A details
 * click opens ExpressInfoActivity for that row, and a copy click puts its number on the clipboard.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityExpressListBinding
import velbeto.fandine.model.order.Express
import velbeto.fandine.model.order.Expresses
import velbeto.fandine.model.order.Order
import velbeto.fandine.model.order.PastOrder
import velbeto.fandine.ui.adapter.ExpressListAdapter
import velbeto.fandine.utils.Utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson

class ExpressListActivity : BaseActivity() {
    private lateinit var binding: ActivityExpressListBinding
    private lateinit var expressListAdapter: ExpressListAdapter
    private var pastOrder: PastOrder? = null
    private var order: Order? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExpressListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A TAG of true means the JSON is in PAST_ORDER; otherwise it is read from ORDER.
        if (intent.getBooleanExtra(TAG, false))
            pastOrder = Gson().fromJson(intent.getStringExtra(PAST_ORDER), PastOrder::class.java)
        else order = Gson().fromJson(intent.getStringExtra(ORDER), Order::class.java)
        initViews()
    }

    override fun initViews() {
        super.initViews()
        supportActionBar?.apply {
            setTitle(R.string.express_info)
            setDisplayHomeAsUpEnabled(true)
        }
        // Expresses without duplicate order numbers
        val list = ArrayList<Expresses>()
        // Captured by the click listener below and passed to ExpressInfoActivity, so it must be
        // non-null when a row is tapped.
        var orderId: String?
        var overseaShop: Boolean?
        if (null != pastOrder) {
            // Keeps the first shipment for each order_no; for example, numbers A, B, A give the
            // list A, B. A null expresses list throws here.
            for (item: Expresses in pastOrder!!.expresses!!) {
                var isAdd = false
                for (item2: Expresses in list) if (item2.order_no == item.order_no) isAdd = true
                if (!isAdd) list.add(item)
            }
            orderId = pastOrder!!.order_id
            overseaShop = pastOrder!!.isOversea_shop
        } else {
            for (item: Expresses in order!!.expresses!!) {
                var isAdd = false
                for (item2: Expresses in list) {
                    if (item2.order_no == item.order_no) isAdd = true
                }
                if (!isAdd) list.add(item)
            }
            orderId = order!!.order_id
            overseaShop = order!!.oversea_shop
        }
        // The adapter and the click handler share the same deduplicated list, so a position
        // indexes the same shipment in both.
        expressListAdapter = ExpressListAdapter(R.layout.view_express_list_item, list)
        binding.recyclerView.adapter = expressListAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when (view?.id) {
                    R.id.tv_express_info -> {
                        // ExpressInfoActivity takes an Express, so the row's name, number and URL
                        // are copied over from the Expresses item.
                        val express = Express()
                        express.company_name = list[position].company_name
                        express.order_no = list[position].order_no
                        express.express_url = list[position].express_url
                        ExpressInfoActivity.launch(this@ExpressListActivity, express, orderId!!, overseaShop!!)
                    }
                    R.id.tv_copy -> {
                        val clip = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData = ClipData.newPlainText("expressInfo", list[position].order_no)
                        clip.setPrimaryClip(clipData)
                        Utils.toast(R.string.copy_success)
                    }
                }

            }

            // Taps on a row outside its child views do nothing.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

            }
        })
    }

    companion object {
        val PAST_ORDER = "PAST_ORDER"
        val ORDER = "ORDER"
        val TAG = "TAG"
        /**
         * The default tag is PAST_ORDER; any other string sends the data as ORDER with TAG false.
         */
        fun launch(context: Context, data: String, tag: String = PAST_ORDER) {
            val intent = Intent(context, ExpressListActivity::class.java)
            if (tag == PAST_ORDER) {
                intent.putExtra(PAST_ORDER, data)
                intent.putExtra(TAG, true)
            } else {
                intent.putExtra(ORDER, data)
                intent.putExtra(TAG, false)
            }
            context.startActivity(intent)
        }
    }
}
