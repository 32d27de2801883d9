/*
 * Shows an order-payment screen as a single RecyclerView list: a header, the meal rows and two
 * footers, with the row kind decided only by position. The header and both footers are bound from
 * the current order held by OrderService, while meal rows come from the list passed to setData.
 * The public flags and values (tip input, gold dollar, tip amount, market, checked index) are
 * plain state. This adapter hands that state to FooterViewHolder2 by passing itself when the
 * holder is created.
 */
package velbeto.fandine.ui.adapter.payment

import velbeto.fandine.R
import velbeto.fandine.model.order.Order
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.presenter.OrderPaymentPresenter
import velbeto.fandine.ui.view.IOrderPaymentView
import velbeto.fandine.ui.viewmodels.OrderMealViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DishAdapter(val orderPaymentPresenter: OrderPaymentPresenter, val iOrderPaymentView: IOrderPaymentView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * itemCount equals this list's size, so the list must also hold entries at the header and the
     * two footer positions. Only the entries in between are read as meals.
     */
    private val items = arrayListOf<OrderMealViewModel>()

    var inputTip: Boolean = false

    var isGoldDollarChecked: Boolean = false

    var tipAmount: Double = 0.0

    var isMarket: Boolean = false

    var checkedIndex: Int = -1

    fun setData(mealBeans: List<OrderMealViewModel>) {
        items.clear()
        items.addAll(mealBeans)
        // The whole list is replaced, so every row, including the header and footers, is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when {
            viewType == CELL_TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_order_detail_header_item, parent, false)
                return HeaderViewHolder(view)
            }
            viewType == CELL_TYPE_MEAL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_order_detail_meal_item, parent, false)
                return ItemViewHolder(view)
            }
            viewType == CELL_TYPE_FOOTER -> {
                val view2 = LayoutInflater.from(parent.context).inflate(R.layout.cell_order_detail_footer_item, parent, false)
                return FooterViewHolder(view2)
            }
            viewType == CELL_TYPE_FOOTER2 -> {
                val view2 = LayoutInflater.from(parent.context).inflate(R.layout.cell_order_detail_footer2_item, parent, false)
                // isMarket is copied when the holder is created, so a later change does not reach
                // an existing FooterViewHolder2.
                return FooterViewHolder2(view2, this, isMarket)
            }
            else -> {
                val view3 = LayoutInflater.from(parent.context).inflate(R.layout.cell_order_detail_meal_item, parent, false)
                return ItemViewHolder(view3)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The current order is fetched on every bind, though only the header and footer rows use
        // it. Those rows require it to be non-null.
        val currentOrder = OrderService.getInstance().getCurrentOrder()
        if (viewHolder is ItemViewHolder) {
            val order = items[position]
            viewHolder.bind(order)
        } else if (viewHolder is HeaderViewHolder) {
            viewHolder.bind(currentOrder!!)
        } else if (viewHolder is FooterViewHolder) {
            viewHolder.bind(currentOrder!!)
        } else if (viewHolder is FooterViewHolder2) {
            viewHolder.bind(currentOrder!!)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = when (getItemViewType(position)) {
        // Meal rows use the hash of their id as the item id. The header and both footers all
        // return -1.
        CELL_TYPE_MEAL -> items[position].id.hashCode().toLong()
        else -> -1
    }

    override fun getItemViewType(position: Int): Int = when {
        // The checks run in order, so position 0 is always the header even when it also equals
        // itemCount - 2. With 5 items the rows are: 0 header, 1 and 2 meals, 3 footer, 4 footer2.
        // With 2 items the list is a header and footer2, with no plain footer.
        position == 0 -> CELL_TYPE_HEADER
        (position == itemCount - 2) -> CELL_TYPE_FOOTER
        (position == itemCount - 1) -> CELL_TYPE_FOOTER2
        else -> CELL_TYPE_MEAL
    }

    companion object {

        /**
         * The values only need to be distinct, because onCreateViewHolder matches them back to
         * layouts.
         */
        private val CELL_TYPE_HEADER = 0
        private val CELL_TYPE_MEAL = 1
        private val CELL_TYPE_FOOTER = 2
        private val CELL_TYPE_FOOTER2 = 3
    }
}
