/*
 * Holds the footer row of the market dish list; its bind accepts an order but changes no views.
 */
package velbeto.fandine.ui.adapter.payment

import velbeto.fandine.model.order.Order

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * footer layout
 */
class MarketFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(orderDetail: Order) {

    }
}
