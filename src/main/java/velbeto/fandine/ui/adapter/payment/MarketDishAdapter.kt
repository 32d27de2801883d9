/*
 * Feeds a RecyclerView with market order bill rows: the first item is drawn as a header, the last
 * as a footer, and everything in between as dish rows. setData replaces the list wholesale,
 * carrying per-row invoice data over from the previous list before refreshing the view. Each dish
 * holder receives the adapter itself, so the public gold dollar, checked index, tip amount and
 * manual tip fields are mutable state reachable through that reference.
 */
package velbeto.fandine.ui.adapter.payment

import velbeto.fandine.R
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.services.payment.OrderBillItem
import velbeto.fandine.ui.presenter.MarketOrderPaymentPresenter
import velbeto.fandine.ui.view.IMarketOrderPaymentView

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class MarketDishAdapter(val orderPaymentPresenter: MarketOrderPaymentPresenter, val iOrderPaymentView: IMarketOrderPaymentView) //Cart dish
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the header and footer placeholder entries too, so its size is the row count and its
     * indices match adapter positions.
     */
    private val items = ArrayList<OrderBillItem>()

    //Record whether the gold dollar is consumed
    var isGoldDollarChecked = false

    var checkedIndex = -1

    //Record the amount of tip
    var tipAmount: Double = 0.toDouble()

    //Record whether manual input is used
    var inputTip: Boolean = false

    /**
     * The header check runs first: with five items, position 0 is the header, 1 to 3 are dishes
     * and 4 is the footer; with a single item, position 0 is the header.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            CELL_TYPE_HEADER
        } else if (position == itemCount - 1) {
            CELL_TYPE_FOOTER
        } else {
            CELL_TYPE_MEAL
        }
    }

    //data filling
    fun setData(mealBeans: ArrayList<OrderBillItem>) {
        //1. Carry over the invoice information of the current items
        for (i in items.indices) {
            if (i > 0 && i < items.size - 1) {//Normal item
                mealBeans[i].noteInvoiceDTO = items[i].noteInvoiceDTO
            }
        }
        items.clear()
        items.addAll(mealBeans)
        notifyDataSetChanged()
    }

    fun getData(): List<OrderBillItem> {
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == CELL_TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_market_order_detail_header_item, parent, false)
            return MarketHeaderViewHolder(view)
        } else if (viewType == CELL_TYPE_MEAL) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_market_order_detail_meal_item, parent, false)
            return MarketItemViewHolder(view, this)
        } else if (viewType == CELL_TYPE_FOOTER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_market_order_detail_footer_item, parent, false)
            return MarketFooterViewHolder(view)
        }
        // An unknown view type falls back to a dish row.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_market_order_detail_meal_item, parent, false)
        return MarketItemViewHolder(view, this)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Fetched on every bind but passed only to the footer branches.
        val orderDetail = OrderService.getInstance().currentOrder
        if (viewHolder is MarketItemViewHolder) {
            // Dish holders read items at the same position, which works because the header and
            // footer occupy slots in the list.
            val orderBillItem = items[position]
            viewHolder.bind(orderBillItem)
        } else if (viewHolder is MarketHeaderViewHolder) {
            viewHolder.bind()
        } else if (viewHolder is FooterViewHolder) {
            viewHolder.bind(orderDetail!!)
        } else if (viewHolder is FooterViewHolder2) {
            viewHolder.bind(orderDetail!!)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        private val CELL_TYPE_HEADER = 0
        private val CELL_TYPE_MEAL = 1
        private val CELL_TYPE_FOOTER = 2
    }
}
