/*
 * Binds one dish row of the payment list: the title, an "x"-prefixed count and a price with a yen
 * sign.
 */
package velbeto.fandine.ui.adapter.payment

import velbeto.fandine.R
import velbeto.fandine.ui.viewmodels.OrderMealViewModel

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Single item View
 */

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val tv_name: TextView = itemView.findViewById(R.id.tv_name)
    private val tv_price: TextView = itemView.findViewById(R.id.tv_price)
    private val tv_num: TextView = itemView.findViewById(R.id.tv_num)

    fun bind(meal: OrderMealViewModel) {
        val context = itemView.context
        tv_name.text = meal.title
        // A zero or negative count leaves the quantity blank; for example, count 3 shows x3 while
        // 0 shows nothing.
        if (meal.count > 0) {
            tv_num.text = "x" + meal.count
        } else {
            tv_num.text = ""
        }
        //dish price
        tv_price.text = String.format("\u00a5" + context.getString(R.string.restaurant_price), meal.price)
    }
}
