/*
 * Shows a wallet screen as a RecyclerView list. Position 0 is a summary card with totals and
 * withdraw and reload controls, and each later position is one gold-dollar change record. setData
 * copies the records into the adapter's own list, keeps the whole response for the summary card
 * and forces a full rebind. The card's withdraw row is enabled only when the current balance
 * reaches a threshold, which starts at a fixed default and may be replaced from the app
 * configuration when the adapter is built. Taps on the card open the withdraw screen with the
 * stored response, or start the reload screen for a result on the hosting activity.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.model.GoldDollarRecordResponse
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.ui.activities.MyWalletActivity
import velbeto.fandine.ui.activities.ReloadWalletH5Activity
import velbeto.fandine.ui.activities.WithDrawActivity
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.Utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class MyWalletAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The whole last response; it stays null until setData runs, and the summary card is left
     * unbound while it is null.
     */
    private var goldDollarRecordResponse: GoldDollarRecordResponse? = null
    /**
     * Records shown after the summary card; list position p maps to data[p - 1].
     */
    private val data = ArrayList<GoldDollarRecordResponse.GoldDollarResponse>()
    /**
     * Minimum current balance needed to enable withdrawal, also shown in the hint text; it is read
     * once at construction, so an existing adapter does not see later config changes.
     */
    private var withdraw_threshold = WITHDRAW_THRESHOLD_CN

    init {
        // The configured Alipay minimum redeem amount replaces the default threshold
        if (GlobalDataService.getInstance().appConfigure != null && GlobalDataService.getInstance().appConfigure.redeem != null) {
            val redeem = GlobalDataService.getInstance().appConfigure.redeem!!
            val alipay = redeem.alipay
            // With no alipay entry the default threshold of 2000 stays in force.
            if (alipay != null) withdraw_threshold = alipay.redeem_amount_begin
        }
    }

    /**
     * Replaces the records rather than appending them; a null or empty gold_dollars leaves the
     * list empty, which makes the no-data view visible on the summary card.
     */
    fun setData(goldDollarRecordResponse: GoldDollarRecordResponse) {
        data.clear()
        if (goldDollarRecordResponse.gold_dollars != null && !goldDollarRecordResponse.gold_dollars.isEmpty()) {
            data.addAll(goldDollarRecordResponse.gold_dollars)
        }
        this.goldDollarRecordResponse = goldDollarRecordResponse
        notifyDataSetChanged()
    }

    /**
     * Only position 0 is the summary card; getItemCount is at least 1, so the card is shown even
     * with no records.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            CELL_TYPE_WALLET
        } else CELL_TYPE_LIST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == CELL_TYPE_WALLET) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_my_wallet, parent, false)
            WalletViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_my_wallet_list, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            val myWalletViewHolder = holder as WalletViewHolder
            // Returns before setData has supplied a response, so the card keeps whatever its views
            // last showed.
            val data = goldDollarRecordResponse ?: return

            myWalletViewHolder.tv_all_dollar.text = FanDineApplication.getAppContext().getString(R.string.restaurant_price, data.total_gold_dollar)
            myWalletViewHolder.tv_current_dollar.text = FanDineApplication.getAppContext().getString(R.string.restaurant_price, data.now_gold_dollar)

            // With a threshold of 2000, a balance of 1500 gives false and the withdraw row is
            // disabled and greyed; a balance of exactly 2000 enables it.
            val canReedem = data.now_gold_dollar >= withdraw_threshold

            if (!canReedem) {
                myWalletViewHolder.rl_withdraw.isEnabled = false
                myWalletViewHolder.iv_paypal.isEnabled = false
                myWalletViewHolder.tv_withdraw.setTextColor(ContextCompat.getColor(FanDineApplication.getAppContext(), R.color.font_gray))
            } else {
                myWalletViewHolder.tv_withdraw_hint.visibility = View.VISIBLE
                myWalletViewHolder.iv_paypal.isEnabled = true
                myWalletViewHolder.rl_withdraw.isEnabled = true
                myWalletViewHolder.tv_withdraw.setTextColor(ContextCompat.getColor(FanDineApplication.getAppContext(), R.color.textColorPrimary))
            }

            // Separate from the balance check: when the config disallows withdrawing, the withdraw
            // section and fee hint are hidden whether or not the threshold is met.
            if (!GlobalDataService.getInstance().appConfigure.can_withdraw) {
                myWalletViewHolder.tv_withdraw_fee.visibility = View.GONE
                myWalletViewHolder.ll_withdraw.visibility = View.GONE
            } else {
                myWalletViewHolder.tv_withdraw_fee.visibility = View.VISIBLE
                myWalletViewHolder.ll_withdraw.visibility = View.VISIBLE
            }
            // this.data is the record list here, because the local val data shadows it in this
            // branch.
            myWalletViewHolder.ll_nodata.visibility = if (this.data.isEmpty()) View.VISIBLE else View.GONE

        } else {
            // Offset by one because position 0 is the summary card.
            val response = data[position - 1]
            val myWalletListHolder = holder as ItemViewHolder

            // Only amounts above zero get a leading plus sign and the primary color; zero and
            // negative amounts are grey with no added sign.
            val positive = response.change_of_gold_dollar_amount > 0
            myWalletListHolder.tv_change.setTextColor(ContextCompat.getColor(FanDineApplication.getAppContext(), if (positive) R.color.textColorPrimary else R.color.font_gray))
            myWalletListHolder.tv_change.text = (if (positive) "+" else "") + FanDineApplication.getAppContext().getString(R.string.restaurant_price, response.change_of_gold_dollar_amount)
            // The server timestamp is turned into local time before it is shortened for display.
            val time = DateUtils.getShortShowTime(DateUtils.turnServerTimeToLocal(response.changed_time))
            myWalletListHolder.tv_time.text = time
            // Chinese description in a Chinese environment, English description otherwise.
            myWalletListHolder.tv_content.text = if (Utils.isChineseEnv()) response.source_desc_cn else response.source_desc_en
        }
    }

    override fun getItemCount(): Int {
        // One extra row for the summary card.
        return data.size + 1
    }

    /**
     * The summary position gets an id from the hash of data[0], and every record row returns -1.
     */
    override fun getItemId(position: Int): Long {
        return if (getItemViewType(position) == CELL_TYPE_WALLET) {
            data[position].hashCode().toLong()
        } else -1
    }

    /**
     * Caches the summary card's views and sets state that does not change per bind: the no-data
     * message, which payment icon shows, the threshold hint and the click handlers. As an inner
     * class it reads the adapter's activity, threshold and stored response.
     */
    inner class WalletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val ll_withdraw: LinearLayout
        val rl_withdraw: RelativeLayout
        val tv_withdraw_fee: TextView
        val tv_withdraw_hint: TextView
        val tv_all_dollar: TextView
        val tv_current_dollar: TextView
        val tv_withdraw: TextView
        val iv_alipay: ImageView
        val iv_paypal: ImageView
        val ll_nodata: ViewGroup
        val tv_title1: TextView
        val tv_title2: TextView
        val tv_title3: TextView

        init {
            ll_withdraw = itemView.findViewById<LinearLayout>(R.id.ll_withdraw)
            rl_withdraw = itemView.findViewById<RelativeLayout>(R.id.rl_withdraw)
            tv_withdraw_fee = itemView.findViewById<TextView>(R.id.tv_withdraw_fee_hint)
            tv_withdraw_hint = itemView.findViewById<TextView>(R.id.tv_withdraw_hint3)
            tv_all_dollar = itemView.findViewById<TextView>(R.id.tv_all_dollar)
            tv_current_dollar = itemView.findViewById<TextView>(R.id.tv_current_dollar)
            tv_withdraw = itemView.findViewById<TextView>(R.id.tv_withdraw)
            iv_alipay = itemView.findViewById<ImageView>(R.id.iv_alipay)
            iv_paypal = itemView.findViewById<ImageView>(R.id.iv_paypal)
            ll_nodata = itemView.findViewById<ViewGroup>(R.id.ll_nodata)
            tv_title1 = itemView.findViewById<TextView>(R.id.tv_title1)
            tv_title2 = itemView.findViewById<TextView>(R.id.tv_title2)
            tv_title3 = itemView.findViewById<TextView>(R.id.tv_title3)
            val tv_nodata_message = itemView.findViewById<TextView>(R.id.tv_nodata_message)
            tv_nodata_message.setText(R.string.no_wallet_history)
            iv_alipay.setVisibility(View.VISIBLE)
            iv_paypal.setVisibility(View.GONE)
            tv_withdraw_fee.setVisibility(View.VISIBLE)
            // Set at creation rather than in onBindViewHolder, so the hint uses the threshold the
            // adapter held when this holder was made.
            tv_withdraw_hint.text = FanDineApplication.getResourceString(R.string.withdraw_hint3, withdraw_threshold)

            rl_withdraw.setOnClickListener(this)
            val btn_reload = itemView.findViewById<Button>(R.id.btn_reload)
            btn_reload.setVisibility(View.VISIBLE)
            btn_reload.setOnClickListener(this)
        }

        /**
         * Reads goldDollarRecordResponse at tap time, so the withdraw screen gets the latest
         * response passed to setData.
         */
        override fun onClick(view: View) {
            when (view.id) {

                R.id.rl_withdraw -> WithDrawActivity.launch(activity, goldDollarRecordResponse)
                // The result is delivered to the hosting activity under
                // MyWalletActivity.REQUEST_RELOAD.
                R.id.btn_reload -> activity.startActivityForResult(ReloadWalletH5Activity.getIntent(activity, false), MyWalletActivity.REQUEST_RELOAD)
            }
        }
    }

    /**
     * Holds the three text views of one record row, looked up once per holder.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_time: TextView
        val tv_change: TextView
        val tv_content: TextView

        init {
            tv_time = itemView.findViewById<TextView>(R.id.tv_time)
            tv_change = itemView.findViewById<TextView>(R.id.tv_change)
            tv_content = itemView.findViewById<TextView>(R.id.tv_content)
        }
    }

    companion object {
        private val CELL_TYPE_WALLET = 0
        private val CELL_TYPE_LIST = 1

        /**
         * Default threshold, used when the app config gives no alipay redeem amount.
         */
        private val WITHDRAW_THRESHOLD_CN = 2000
        private val WITHDRAW_THRESHOLD_NA = 500
    }
}
