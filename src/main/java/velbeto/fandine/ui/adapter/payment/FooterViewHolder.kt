/*
 * Binds the totals footer of the payment list: it shows the subtotal before first-visit savings.
 * For orders with is_aa set, it also shows the initiator's amount and an invitee line built from
 * the customer number and the invitee amount.
 */
package velbeto.fandine.ui.adapter.payment

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.order.Order
import velbeto.fandine.utils.StringUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tv_price: TextView = itemView.findViewById(R.id.tv_price)
    private val rl_yueba_amount: View = itemView.findViewById(R.id.rl_yueba_amount)
    private val tv_yueba_pay_amount: TextView = itemView.findViewById(R.id.tv_yueba_pay_amount)
    private val tv_yueba_other_pay_amount: TextView = itemView.findViewById(R.id.tv_yueba_other_pay_amount)

    fun bind(orderDetail: Order) {

        // The restaurant_price format string gets a ¥ prefix and is filled with the subtotal
        // before first-visit savings.
        tv_price.text = String.format("¥" + itemView.context.getString(R.string.restaurant_price), orderDetail.sub_total_before_first_visit_savings)

        rl_yueba_amount.visibility = if (orderDetail.is_aa) View.VISIBLE else View.GONE

        // The amounts are filled only when payment_aa is present, and note must then be non-null
        // to supply the customer number.
        if (orderDetail.is_aa && orderDetail.payment_aa != null) {
            tv_yueba_pay_amount.text = StringUtils.formatCurrency(orderDetail.payment_aa_initiator_amount)
            tv_yueba_other_pay_amount.text = FanDineApplication.getResourceString(R.string.yueba_other_pay_amount, orderDetail.note!!.customer_number, StringUtils.formatCurrency(orderDetail.payment_aa_invitee_amount))
        }

    }
}
