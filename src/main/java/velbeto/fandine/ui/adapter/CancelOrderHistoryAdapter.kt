/*
 * Shows the history of cancel requests for an order. Each entry pairs an apply record with an
 * optional verify record. When the verify record is present, its time, status and remark replace
 * those of the apply record. The chosen status string decides which status label and which reason
 * prefix the row shows.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.R
import velbeto.fandine.model.order.CancelOrderDetails
import velbeto.fandine.utils.DateUtils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class CancelOrderHistoryAdapter(mRecyclerView: RecyclerView) : ListBaseAdapter<CancelOrderDetails>(mRecyclerView) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_cancel_order_history, parent, false)
        return CancelOrderHistoryHolder(v)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as CancelOrderHistoryHolder
        val cancelOrderDetails = getItem(position)
        val apply = cancelOrderDetails.apply
        val verify = cancelOrderDetails.verify
        val applyTime = DateUtils.parseStringToDate(apply.createTime)
        // The second time comes from the verify record if it has one, otherwise from the apply
        // record. For example, an unverified request shows the same time in both fields.
        val createTime = DateUtils.parseStringToDate(verify?.createTime ?: apply.createTime)
        // Both times use a Chinese year-month-day pattern with a 24-hour clock, such as
        // 2020年01月05日 14:30 for that pattern.
        holder.tvApplyTime.text = DateUtils.formatDate(applyTime, "yyyy年MM月dd日 HH:mm")
        holder.tvTime.text = DateUtils.formatDate(createTime, "yyyy年MM月dd日 HH:mm")
        // The status comes from the verify record when it and its status are non-null, otherwise
        // from the apply record. A status matching no branch leaves this holder's texts as they
        // were.
        when (verify?.status?:apply.status) {
            "CREATED" -> {
                holder.tvCancelOrderStatus.text = String.format("%s，%s", mContext.getString(R.string.cancel_order_history_status),
                    mContext.getString(R.string.history_status_1))
                holder.tvReason.text = String.format("%s\n1.%s", mContext.getString(R.string.cancel_order_history_created),
                    verify?.remark?:apply.remark)
            }
            "AUTO_APPROVALED", "APPROVALED" -> {
                holder.tvCancelOrderStatus.text = String.format("%s，%s", mContext.getString(R.string.cancel_order_history_status),
                    mContext.getString(R.string.history_status_2))
                holder.tvReason.text = String.format("%s\n1.%s", mContext.getString(R.string.cancel_order_history_created),
                    verify?.remark?:apply.remark)
            }
            "REJECTED" -> {
                holder.tvCancelOrderStatus.text = String.format("%s，%s", mContext.getString(R.string.cancel_order_history_status),
                    mContext.getString(R.string.history_status_3))
                // Unlike the branches above, this one uses only the verify record's remark, with
                // no fallback to the apply record.
                holder.tvReason.text = String.format("%s\n1.%s", mContext.getString(R.string.cancel_order_history_remark),
                    verify?.remark)
            }
            "RECALL" -> {
                holder.tvCancelOrderStatus.text = String.format("%s，%s", mContext.getString(R.string.cancel_order_history_status),
                    mContext.getString(R.string.history_status_4))
                // A recalled request shows a fixed message and no remark.
                holder.tvReason.text = String.format("%s", mContext.getString(R.string.cancel_order_history_remark_1))
            }
        }
    }

    private inner class CancelOrderHistoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvApplyTime: AppCompatTextView = itemView.findViewById(R.id.tv_apply_time)
        val tvCancelOrderStatus: AppCompatTextView = itemView.findViewById(R.id.tv_cancel_order_status)
        val tvTime: AppCompatTextView = itemView.findViewById(R.id.tv_time)
        val tvReason: AppCompatTextView = itemView.findViewById(R.id.tv_reason)
    }
}
