package velbeto.fandine.ui.adapter.payment

import velbeto.fandine.R
import velbeto.fandine.databinding.CellMarketOrderDetailMealItemBinding
import velbeto.fandine.services.payment.OrderBillItem
import velbeto.fandine.utils.StringUtils
import velbeto.fandine.utils.Utils

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * One shop's order in the market checkout: the shop, a row per dish (as ItemViewHolder shows it),
 * the number of items, the order's subtotal, and the shop's notice when it cannot take the order.
 */
class MarketItemViewHolder(view: View, adapter: MarketDishAdapter) : RecyclerView.ViewHolder(view) {
    private val binding = CellMarketOrderDetailMealItemBinding.bind(view)

    fun bind(orderBillItem: OrderBillItem) {
        val order = orderBillItem.order ?: return
        val context = itemView.context
        binding.tvRestaurantName.text = order.restaurant?.restaurant_name ?: order.restaurant_name
        Utils.loadImage(context, order.restaurant_logo?.path, binding.ivShopIcon, R.drawable.bg_placeholder)

        binding.cellMealDetail.removeAllViews()
        var count = 0
        for (meal in orderBillItem.orderMealViewModels ?: emptyList()) {
            val row = LayoutInflater.from(context).inflate(R.layout.cell_order_detail_meal_item, binding.cellMealDetail, false)
            ItemViewHolder(row).bind(meal)
            binding.cellMealDetail.addView(row)
            count += meal.count
        }
        binding.tvCount.text = String.format(context.getString(R.string.express_items_count), count)

        binding.tvOrderOutOfDelivery.visibility = if (order.active_status) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(order.error_msg)) binding.tvOrderOutOfDelivery.text = order.error_msg

        binding.vPrice.text = StringUtils.formatCurrency(order.sub_total_after_discounts)
        binding.vMemberBenefits.visibility = View.GONE
        binding.vMemberBenefitsTag.visibility = View.GONE
    }
}
