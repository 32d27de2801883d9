/*
 * Binds each RefundInfo to a refund card, built on ListBaseAdapter, whose getItem and mContext it
 * uses. onCreateViewHolder inflates the card and caches its views in RefundInfoHolder, and
 * onBindViewHolder fills them. Binding splits the refunded amount into an integer part and a
 * fraction, chooses which refund-destination rows show from pay_type, wires the copy button to
 * this item's order number, and rebuilds the nested list of refunded items. Holders are reused, so
 * every bind resets each view it touches.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.v2.RefundInfo
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.Utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class RefundInfoAdapter(mRecyclerView: RecyclerView?) : ListBaseAdapter<RefundInfo>(mRecyclerView) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RefundInfoHolder
        val item = getItem(position)
        // The formatted amount must contain a '.', because split[1] reads the part after it. For
        // example, "12.50" splits into "12" and "50", and the dot is put back on the integer part
        // so the two halves can be styled separately.
        val refund_amount = FanDineApplication.getResourceString(R.string.formatted_price_without_symbol, item.refund_amount)!!
        val split = refund_amount.split(".")
        val amountInt = split[0]
        val amountDouble = split[1]
        viewHolder.tv_refund_amount.text = "$amountInt."
        viewHolder.tv_refund_amount_float.text = amountDouble
        // create_time is parsed to a Date and then written out again in the given pattern.
        viewHolder.tv_date.text = DateUtils.formatDate(DateUtils.parseStringToDate(item.create_time), "yyyy年MM月dd日 HH:mm")
        // The Fandine amount text is set before the branch, so every pay type has it, including
        // the else case, which shows that row unconditionally.
        viewHolder.tv_refund_to_fandine_amount.text = FanDineApplication.getResourceString(R.string.formatted_price,
                item.fandine_amount)
        // Each branch sets all six visibilities, because a recycled holder would otherwise keep
        // the previous item's rows. Alipay and WeChat show their own row only when pay_amount > 0,
        // and the Fandine row only when fandine_amount > 0. Any other pay_type, PAYMENT_FANDINE
        // included, shows only the Fandine row.
        when (item.pay_type) {
            PAYMENT_ALI -> {
                viewHolder.tv_refund_to_wechat.visibility = View.GONE
                viewHolder.tv_refund_to_wechat_amount.visibility = View.GONE
                viewHolder.tv_refund_to_ali.visibility = if (item.pay_amount > 0) View.VISIBLE else View.GONE
                viewHolder.tv_refund_to_ali_amount.visibility = if (item.pay_amount > 0) View.VISIBLE else View.GONE
                viewHolder.tv_refund_to_fandine.visibility = if (item.fandine_amount > 0) View.VISIBLE else View.GONE
                viewHolder.tv_refund_to_fandine_amount.visibility = if (item.fandine_amount > 0) View.VISIBLE else View.GONE
                // The amount text is written even when pay_amount is 0 and the row is GONE.
                viewHolder.tv_refund_to_ali_amount.text = FanDineApplication.getResourceString(R.string.formatted_price,
                        item.pay_amount)
            }
            PAYMENT_WECHAT -> {
                viewHolder.tv_refund_to_wechat.visibility = if (item.pay_amount > 0) View.VISIBLE else View.GONE
                viewHolder.tv_refund_to_wechat_amount.visibility = if (item.pay_amount > 0) View.VISIBLE else View.GONE
                viewHolder.tv_refund_to_ali.visibility = View.GONE
                viewHolder.tv_refund_to_ali_amount.visibility = View.GONE
                viewHolder.tv_refund_to_fandine.visibility = if (item.fandine_amount > 0) View.VISIBLE else View.GONE
                viewHolder.tv_refund_to_fandine_amount.visibility = if (item.fandine_amount > 0) View.VISIBLE else View.GONE
                viewHolder.tv_refund_to_wechat_amount.text = FanDineApplication.getResourceString(R.string.formatted_price,
                        item.pay_amount)
            }
            else -> {
                viewHolder.tv_refund_to_wechat.visibility = View.GONE
                viewHolder.tv_refund_to_wechat_amount.visibility = View.GONE
                viewHolder.tv_refund_to_ali.visibility = View.GONE
                viewHolder.tv_refund_to_ali_amount.visibility = View.GONE
                viewHolder.tv_refund_to_fandine.visibility = View.VISIBLE
                viewHolder.tv_refund_to_fandine_amount.visibility = View.VISIBLE
            }
        }
        viewHolder.tv_reason_content.text = item.reason
        viewHolder.tv_order_number_content.text = item.order_no
        // The listener is replaced on each bind so the lambda captures this item's order_no, not
        // that of an earlier item bound to the same holder.
        viewHolder.tv_copy.setOnClickListener {
            val clipboard = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "expressInfo" is only the clip's label. The copied text is the order number.
            val clip = ClipData.newPlainText("expressInfo", item.order_no)
            clipboard.setPrimaryClip(clip)
            Utils.toast(R.string.copy_success)
        }
        // Clearing is required because the holder may be reused. Without it, the previous item's
        // rows would stay and the new ones would be appended after them.
        viewHolder.ll_items.removeAllViews()
        item.refund_items.forEach {
            // The row is inflated with attachToRoot false so that the layout params come from
            // ll_items, and then it is added explicitly below.
            val view = LayoutInflater.from(mContext).inflate(R.layout.layout_refund_items, viewHolder.ll_items, false)
            val iv_photo = view.findViewById<ImageView>(R.id.iv_photo)
            val tv_name = view.findViewById<TextView>(R.id.tv_name)
            val tv_price = view.findViewById<TextView>(R.id.tv_price)
            val tv_count = view.findViewById<TextView>(R.id.tv_count)
            // This uses the first photo's path, or an empty string when the item has no photos.
            val resourceUrl = if (it.photo.isNotEmpty()) it.photo[0].path else ""
            Glide.with(mContext).load(Uri.parse(resourceUrl)).apply(RequestOptions().placeholder(R.drawable.icon_placeholder)).into(iv_photo)
            tv_name.text = it.item_name
            tv_price.text = FanDineApplication.getResourceString(R.string.formatted_price,
                    it.price.amount)
            // For example, a refund_quantity of 2 is shown as "x 2".
            tv_count.text = "x ${it.refund_quantity}"
            viewHolder.ll_items.addView(view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_refund_item, parent, false)
        return RefundInfoHolder(view)
    }

    /**
     * Looks up each child view once per created view, so repeated binds do not call findViewById
     * again.
     */
    private inner class RefundInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_refund_amount: TextView = itemView.findViewById(R.id.tv_refund_amount)
        val tv_date: TextView = itemView.findViewById(R.id.tv_date)
        val tv_refund_amount_float: TextView = itemView.findViewById(R.id.tv_refund_amount_float)
        val tv_refund_to_fandine: TextView = itemView.findViewById(R.id.tv_refund_to_fandine)
        val tv_refund_to_fandine_amount: TextView = itemView.findViewById(R.id.tv_refund_to_fandine_amount)
        val tv_refund_to_wechat: TextView = itemView.findViewById(R.id.tv_refund_to_wechat)
        val tv_refund_to_ali: TextView = itemView.findViewById(R.id.tv_refund_to_ali)
        val tv_refund_to_wechat_amount: TextView = itemView.findViewById(R.id.tv_refund_to_wechat_amount)
        val tv_refund_to_ali_amount: TextView = itemView.findViewById(R.id.tv_refund_to_ali_amount)
        val ll_items: LinearLayout = itemView.findViewById(R.id.ll_items)
        val tv_reason_content: TextView = itemView.findViewById(R.id.tv_reason_content)
        val tv_order_number_content: TextView = itemView.findViewById(R.id.tv_order_number_content)
        val tv_copy: TextView = itemView.findViewById(R.id.tv_copy)
    }

    /**
     * These are compared against RefundInfo.pay_type in onBindViewHolder.
     */
    companion object {
        const val PAYMENT_ALI = "ALIPAY"
        const val PAYMENT_WECHAT = "WECHATPAY"
        const val PAYMENT_FANDINE = "FANDINE"
    }

}
