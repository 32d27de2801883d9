/*
 * Renders an order's bill as a scrolling list with a header, item rows and a footer. The
 * constructor flattens the order items into `items` once. Plain items with the same item_id are
 * merged into one row. Each item with combinations gets its own row, plus a row for each CHOICE
 * entity that ComboTreeProcessor weights. A seat-fee row is added when one applies. Null-backed
 * placeholders then fill the first and last slots, so positions 0 and last map to the header and
 * footer view types. The footer holder is an inner class: it reads the adapter's order in its init
 * to pick which rows exist. Its update button sends the seek bar's tip percent to
 * orderBillPresenter.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.helpers.ComboTreeProcessor
import velbeto.fandine.model.meal.CombinationEntity
import velbeto.fandine.model.order.Order
import velbeto.fandine.model.order.OrderItem
import velbeto.fandine.model.order.Price
import velbeto.fandine.sharedpreferences.DefaultSharedPreference
import velbeto.fandine.ui.presenter.OrderBillPresenter
import velbeto.fandine.ui.viewmodels.BillItemViewModel
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.StringUtils
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import java.math.BigDecimal
import java.util.UUID

class BillAdapter(val order : Order, val orderBillPresenter : OrderBillPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val CELL_TYPE_HEADER = 0
        private const val CELL_TYPE_ITEM = 1
        private const val CELL_TYPE_FOOTER = 2
    }

    /**
     * Holds the header placeholder at index 0 and the footer placeholder at the end, so its size
     * is the number of bill rows plus 2. It is filled once in init and never rebuilt, so later
     * changes to order's items are not shown.
     */
    private var items : ArrayList<BillItemViewModel> = ArrayList()
    // Init the list with items

    init {
        items = getSummaryItems(order.order_items)
    }

     /**
      * order_items must be non-null, since the !! below throws on null. Rows come out in the order
      * in which their keys were first inserted into the LinkedHashMap.
      */
     private fun getSummaryItems(order_items: List<OrderItem>?): ArrayList<BillItemViewModel> {
        // Plain items are keyed by item_id, so duplicates merge into one row. Every other row gets
        // a random UUID key, so two identical combos or two choices never merge.
        val billItemViewModelTreeMap : LinkedHashMap<String, BillItemViewModel> = LinkedHashMap()
        val billItemViewModels : ArrayList<BillItemViewModel> = ArrayList()

        // Read once and passed to every combination-entity row built below.
        val lang = DefaultSharedPreference().getBillTransformLanguage()
        for (order_Item : OrderItem in order_items!!) {
            if (order_Item.combinations == null || order_Item.combinations.isEmpty()) {
                // Merging example: items A, A, B give two rows. The second A adds 1 to the
                // quantity that A's first model holds, whatever quantity the order item itself
                // carries.
                if (billItemViewModelTreeMap.containsKey(order_Item.item_id)) {
                    (billItemViewModelTreeMap.get(order_Item.item_id))?.let {
                        it.quantity = billItemViewModelTreeMap.get(order_Item.item_id)?.quantity!! + 1
                    }
                } else {
                    billItemViewModelTreeMap.put(order_Item.item_id, BillItemViewModel(order_Item))
                }
            } else {
                // A combo item is always a new top-level row, followed by rows for its chosen
                // entities, so its choices sit directly under it.
                billItemViewModelTreeMap.put(UUID.randomUUID().toString(), BillItemViewModel(order_Item))

                val combinationEntities : List<CombinationEntity> = order_Item.combinations
                val comboTreeProcessor = ComboTreeProcessor(combinationEntities)
                // Maps each entity to a quantity that ComboTreeProcessor works out from the
                // combination tree. That quantity, not the entity's own quantity field, is what
                // the row shows.
                val weightedCombinationEntity = comboTreeProcessor.entitiesStack

                for (weightedCombinationEntity_Entity in weightedCombinationEntity.keys) {
                    val quantity = weightedCombinationEntity.get(weightedCombinationEntity_Entity)
                    // Only entities whose own quantity is non-zero and whose type is exactly
                    // "CHOICE" become rows. Entities of any other type are skipped.
                    if (weightedCombinationEntity_Entity.quantity != 0 && weightedCombinationEntity_Entity.type == "CHOICE") {
                        billItemViewModelTreeMap.put(UUID.randomUUID().toString(), BillItemViewModel(weightedCombinationEntity_Entity, quantity!!, lang))
                    }
                }
            }
        }
        //SeatFee
        if (order.seat_fee != null && order.seat_fee!!.customer_numbers > 0) {
            // Built only when seat_fee exists and customer_numbers is above 0. The fee is the unit
            // price and the head count is the quantity, so 4 customers give one row of quantity 4
            // at the per-seat price. It is inserted last, just before the footer.
            val seatFeeItem = OrderItem()
            seatFeeItem.item_name = FanDineApplication.getAppContext().getString(R.string.seat_fee)
            seatFeeItem.price = Price(order.seat_fee!!.seat_fee)
            seatFeeItem.quantity = order.seat_fee!!.customer_numbers

            billItemViewModelTreeMap.put(UUID.randomUUID().toString(), BillItemViewModel(seatFeeItem))
        }

        //all Items

        billItemViewModels.addAll(billItemViewModelTreeMap.values)

        //Header item
        billItemViewModels.add(0, BillItemViewModel(null))
        // Footer item
        billItemViewModels.add(BillItemViewModel(null))

        // Example: one merged plain item and one seat-fee row give size 4: position 0 header, 1–2
        // items, 3 footer. The null placeholders are never passed to a bind call, because header
        // and footer bind from order.
        return billItemViewModels
    }

    /**
     * Any view type other than header or footer gets the item cell layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        if (viewType == CELL_TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.header_order_bill, parent, false)
            viewHolder = HeaderViewHolder(view)
        } else if (viewType == CELL_TYPE_FOOTER) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.footer_order_bill, parent, false)
            viewHolder = FooterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_order_bill, parent, false)
            viewHolder = ItemViewHolder(view)
        }

        return viewHolder
    }

    /**
     * Items are indexed by the raw adapter position with no offset, because the header placeholder
     * already occupies index 0.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ItemViewHolder) {
            val itemViewModel = items[position]
            holder.bind(itemViewModel)
        } else if (holder is HeaderViewHolder) {
            holder.bind(order)
        } else {
            (holder as FooterViewHolder).bind(order)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The list always has at least the two placeholders, so position 0 is the header and itemCount
     * - 1 is the footer. Every position between them is an item.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return CELL_TYPE_HEADER
        }
        if(position == itemCount - 1) {
            return CELL_TYPE_FOOTER
        }
        return CELL_TYPE_ITEM
    }

    /**
     * Being inner, it reads the adapter's order and orderBillPresenter. Which rows exist and the
     * tip seek bar's range are fixed in init from that order. bind only fills in the values.
     */
    inner class FooterViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        private val view: View
        private val discountView: View
        private val tv_discount_label: TextView
        private val tv_discount_money: TextView
        private val tv_subtotal_title: TextView
        private val tv_subtotal: TextView
        private val layout_group_discount: View
        private val tv_group_discount_title: TextView
        private val tv_group_discount: TextView
        private val tv_gold_dollar_title: TextView
        private val tv_gold_dollar: TextView
        private val tv_taxes_title: TextView
        private val tv_taxes: TextView
        private val tv_liquor_taxes_title: TextView
        private val tv_liquor_taxes: TextView
        private val tv_tips: TextView
        private val rl_update_tip: RelativeLayout
        private val seekBarTip: IndicatorSeekBar
        internal val tv_tip_update: TextView
        internal val tv_tip_hint: TextView
        private val tv_additional_saving_title: TextView
        private val tv_additional_saving: TextView
        private val layout_delivery_fee_saving: View
        /**
         * Assigned only for DELIVERY orders. bind dereferences them with !! only under the same
         * order_type check.
         */
        private var tv_delivery_fee_title: TextView? = null
        private var tv_delivery_fee: TextView? = null
        private var tv_delivery_fee_saving_title: TextView? = null
        private var tv_delivery_fee_saving: TextView? = null
        private val tv_total_title: TextView
        private val tv_total: TextView

        /**
         * Assigned only when order.is_aa is true. bind uses them only inside its is_aa branch.
         */
        private var tv_yueba_pay_amount: TextView? = null
        private var tv_yueba_include_remain: TextView? = null

        private var isNAVersion = false

        init {
            this.view = view

            // Result of Discount
            var view1 = view.findViewById<View>(R.id.layout_discount_code)
            // Each section reuses a layout with tv_title and tv_content, so the ids are looked up
            // inside the section view to find the right pair.
            this.discountView = view1
            tv_discount_label = view1.findViewById(R.id.tv_title)
            tv_discount_label.setText(R.string.discount_label)
            tv_discount_money = view1.findViewById(R.id.tv_content)
            tv_discount_money
                    .setTextColor(ContextCompat.getColor(FanDineApplication.getAppContext(), R.color.colorAccent))

            // Subtotal
            view1 = view.findViewById(R.id.layout_subtotal)
            tv_subtotal_title = view1.findViewById(R.id.tv_title)
            tv_subtotal_title.setText(R.string.mycart_subtotal)
            tv_subtotal = view1.findViewById(R.id.tv_content)

            // Group Discount
            view1 = view.findViewById(R.id.layout_group_discount)
            layout_group_discount = view1
            tv_group_discount_title = view1.findViewById(R.id.tv_title)
            tv_group_discount_title.setText(R.string.group_discount)
            tv_group_discount = view1.findViewById(R.id.tv_content)
            tv_group_discount
                    .setTextColor(ContextCompat.getColor(FanDineApplication.getAppContext(), R.color.colorAccent))

            // Used wallet balance
            view1 = view.findViewById(R.id.layout_gold_dollar)
            tv_gold_dollar_title = view1.findViewById(R.id.tv_title)
            tv_gold_dollar_title.setText(R.string.used_wallet_balance)
            tv_gold_dollar = view1.findViewById(R.id.tv_content)
            tv_gold_dollar
                    .setTextColor(ContextCompat.getColor(FanDineApplication.getAppContext(), R.color.colorAccent))

            // Taxes
            view1 = view.findViewById(R.id.layout_taxes)
            tv_taxes_title = view1.findViewById(R.id.tv_title)
            tv_taxes_title.setText(R.string.mycart_tax)
            tv_taxes = view1.findViewById(R.id.tv_content)

            // Liquor Taxes
            view1 = view.findViewById(R.id.layout_liquor_taxes)
            tv_liquor_taxes_title = view1.findViewById(R.id.tv_title)
            tv_liquor_taxes_title.setText(R.string.mycart_liquor_tax)
            tv_liquor_taxes = view1.findViewById(R.id.tv_content)

            // Tips
            tv_tips = view.findViewById<View>(R.id.layout_tips).findViewById(R.id.tv_tip_amount)
            rl_update_tip = view.findViewById<View>(R.id.layout_tips).findViewById(R.id.rl_update_tip)
            seekBarTip = view.findViewById<View>(R.id.layout_tips).findViewById(R.id.seekBarTip)
            tv_tip_update = view.findViewById<View>(R.id.layout_tips).findViewById(R.id.tv_tip_update)
            tv_tip_hint = view.findViewById<View>(R.id.layout_tips).findViewById(R.id.tv_tip_hint)

            // Additional Saving
            view1 = view.findViewById(R.id.layout_savings)
            tv_additional_saving_title = view1.findViewById(R.id.tv_title)
            tv_additional_saving_title.setText(R.string.fandine_discount_save)
            tv_additional_saving = view1.findViewById(R.id.tv_content)
            tv_additional_saving
                    .setTextColor(ContextCompat.getColor(FanDineApplication.getAppContext(), R.color.colorAccent))

            layout_delivery_fee_saving = view.findViewById(R.id.layout_delivery_fee_saving)

            // Delivery
            if ("DELIVERY" == order.order_type) {
                // Delivery rows are looked up and labelled only here. The null checks cover
                // layouts where a section lacks the title or content view.
                view1 = view.findViewById(R.id.layout_delivery_fee)
                tv_delivery_fee_title = view1.findViewById(R.id.tv_title)
                if (tv_delivery_fee_title != null) {
                    tv_delivery_fee_title!!.setText(R.string.delivery_fee)
                }
                tv_delivery_fee = view1.findViewById(R.id.tv_content)

                tv_delivery_fee_saving_title = view.findViewById<View>(R.id.layout_delivery_fee_saving).findViewById(R.id.tv_title)
                if (tv_delivery_fee_saving_title != null) {
                    tv_delivery_fee_saving_title!!.setText(R.string.delivery_fee_promotion)
                }
                tv_delivery_fee_saving = view.findViewById<View>(R.id.layout_delivery_fee_saving).findViewById(R.id.tv_content)
                if (tv_delivery_fee_saving != null) {
                    tv_delivery_fee_saving!!
                        .setTextColor(ContextCompat.getColor(FanDineApplication.getAppContext(), R.color.colorAccent))
                }
                view.findViewById<View>(R.id.layout_delivery_fee).visibility = View.VISIBLE
                layout_delivery_fee_saving.visibility = View.VISIBLE
            } else {
                view.findViewById<View>(R.id.layout_delivery_fee).visibility = View.GONE
                layout_delivery_fee_saving.visibility = View.GONE
            }

            // Total
            view1 = view.findViewById(R.id.layout_total)
            tv_total_title = view1.findViewById(R.id.tv_title)
            tv_total_title.setText(R.string.mycart_total_to_pay_with_colon)
            tv_total_title.typeface = Typeface.DEFAULT_BOLD
            tv_total = view1.findViewById(R.id.tv_content)
            tv_total.typeface = Typeface.DEFAULT_BOLD


            // For Non-NA version, don't show these three entry.
            if (!isNAVersion) {
                view.findViewById<View>(R.id.layout_taxes).visibility = View.GONE
                view.findViewById<View>(R.id.layout_liquor_taxes).visibility = View.GONE
                view.findViewById<View>(R.id.layout_tips).visibility = View.GONE
            }

            tv_subtotal_title.setTypeface(Typeface.DEFAULT_BOLD)
            tv_subtotal.setTextSize(15f)
            tv_subtotal.setTypeface(Typeface.DEFAULT_BOLD)
            tv_total.setTextSize(15f)

            // AA orders swap the savings row for the amount block that bind fills from payment_aa.
            if (order.is_aa) {
                view.findViewById<View>(R.id.layout_savings).visibility = View.GONE
                view.findViewById<View>(R.id.ll_yueba_amount).visibility = View.VISIBLE
                tv_yueba_pay_amount = view.findViewById(R.id.tv_yueba_pay_amount)
                tv_yueba_include_remain = view.findViewById(R.id.tv_yueba_include_remain)
            }
            // Tip
            seekBarTip.max = (order.default_capture_tip_rate * 100).toFloat()
            seekBarTip.setOnSeekChangeListener(object : OnSeekChangeListener {

                override fun onSeeking(seekParams: SeekParams) {
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {

                }

                // Releasing the bar only changes the hint and reveals the update button. No tip is
                // sent until that button is clicked.
                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                    tv_tip_hint.setText(R.string.modify_tip_confirm_message)
                    tv_tip_update.visibility = View.VISIBLE
                }
            })

            tv_tip_update.setOnClickListener {
                // Sends the bar's current progress as the tip percent.
                orderBillPresenter.updatePreOrderTip(seekBarTip.getProgress().toFloat())
            }
        }

        /**
         * Fields are written in sequence, and the AA branch below overwrites the total and
         * gold-dollar texts set earlier. Any reordering must keep the AA branch after them.
         */
        fun bind(order: Order) {
            tv_subtotal.text = StringUtils.formatCurrency(order.sub_total_before_first_visit_savings)
            val totalCashBack = order.blue_dollar_savings + order.blue_dollar_amount_paid
            // The savings row shows the sum of blue-dollar savings and blue-dollar amount paid, as
            // a negative.
            tv_additional_saving.text = "-" + StringUtils.formatCurrency(totalCashBack)
            // The tip update row is hidden on every bind.
            rl_update_tip.visibility = View.GONE
            tv_tips.text = StringUtils.formatCurrency(order.tip)
            // Online payments show needToPay, and offline ones show offline_payment_amount.
            // bill_status and is_online_payment must be non-null, or the !! throws. Example:
            // needToPay 50.00 with 10.00 of gold dollars gives a total of 40.00.
            val totalToPay = (if (order.bill_status?.is_online_payment!!) order.needToPay else order.offline_payment_amount)
                    .toFloat()
            val used_gold_doller = if (order.fandine_payment != null) order.fandine_payment!!.payment_gold_dollar_amount else 0.0
            tv_gold_dollar.text = "-" + StringUtils.formatCurrency(used_gold_doller)
            tv_total.text = StringUtils.formatCurrency((totalToPay - used_gold_doller.toFloat()).toDouble())

            //Delivery

            if (order.delivery_payment != null && "DELIVERY" == order.order_type) {
                // The delivery fee is shown whenever delivery_payment exists. The saving row
                // appears only for a positive saving and is hidden again otherwise, which also
                // resets it when this holder is reused.
                tv_delivery_fee!!.text = StringUtils.formatCurrency(order.delivery_payment!!.delivery_fee)
                if (order.delivery_payment!!.delivery_fee_saving > 0) {
                    layout_delivery_fee_saving.visibility = View.VISIBLE
                    tv_delivery_fee_saving!!.text = "-" + StringUtils.formatCurrency(order.delivery_payment!!.delivery_fee_saving)
                } else {
                    layout_delivery_fee_saving.visibility = View.GONE
                }
            }

            // Group discount
            if (order.group_discount > 0 && order.bill_status?.is_online_payment!!) {
                // The row is shown only for a positive discount on an online payment, and is
                // hidden in every other case.
                tv_group_discount.text = "-" + StringUtils.formatCurrency(order.group_discount)
                layout_group_discount.visibility = View.VISIBLE
            } else {
                layout_group_discount.visibility = View.GONE
            }

            if (order.is_aa) {
                // Example: payment_aa amount 30 with gold 5, plus a PAID remain of 10 with gold 2,
                // gives a shown amount of 40, a reduction of 7 and a total of 33. If the remain is
                // unpaid, only payment_aa counts. payment_aa must be non-null for AA orders.
                var reduction = order.payment_aa!!.gold_dollar_amount.toFloat()
                var remainPay = 0f
                if (order.payment_aa_remain != null && "PAID" == order.payment_aa_remain?.status) {
                    remainPay = order.payment_aa_remain!!.amount.toFloat()
                    // The include-remain note shows only when the paid remain amount is positive.
                    tv_yueba_include_remain!!.visibility = if (order.payment_aa_remain!!.amount > 0) View.VISIBLE else View.GONE
                    reduction += order.payment_aa_remain!!.gold_dollar_amount.toFloat()
                }
                val yuebaPayAmount = order.payment_aa!!.amount.toFloat() + remainPay
                tv_yueba_pay_amount!!.text = StringUtils.formatCurrency(yuebaPayAmount.toDouble())
                tv_total.text = StringUtils.formatCurrency((yuebaPayAmount - reduction).toDouble())
                tv_gold_dollar.text = "-" + StringUtils.formatCurrency(reduction.toDouble())
            }

            // Liked orders show the promotion discount, or 0 when there is none. Other orders hide
            // the row, and nothing here sets it back to visible.
            if (order.liked) {
                if (order.promotion_code_discount == null) {
                    tv_discount_money.text = "-" + StringUtils.formatCurrency(0.0)
                } else {
                    val discount = order.promotion_code_discount?.discount_value!!
                    tv_discount_money.text = "-" + StringUtils.formatCurrency(discount)
                }
            } else {
                discountView.visibility = View.GONE
            }
        }

        /**
         * Scans whole percents from 0 to the maximum and moves the bar to the first percent whose
         * computed tip exactly equals order.tip. If no percent matches, the bar stays where it is.
         * Example: subtotal 40.00 and tip 6.00 match at 15.
         */
        private fun updateTipUI() {
            val maxTip = (order.default_capture_tip_rate * 100).toInt()
            if (maxTip >= 0) {
                for (i in 0..maxTip) {
                    if (calculateTip(i.toDouble()) == order.tip) {
                        seekBarTip.setProgress(i.toFloat())
                        break
                    }
                }
            }
        }

        /**
         * Computes the subtotal times the rate divided by 100, rounded half-up to 2 decimals. For
         * example, 40.00 at 15 gives 6.00. BigDecimal(Double) keeps the exact binary value of each
         * double before rounding.
         */
        private fun calculateTip(rate: Double): Double {
            return BigDecimal(order.sub_total_before_first_visit_savings)
                    .multiply(BigDecimal(rate)).divide(BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP).toDouble()
        }
    }

    /**
     * Fills the restaurant and order details shown at the top of the bill.
     */
    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tv_title: TextView
        private val tv_addr: TextView
        private val tv_tel: TextView
        private val tv_date: TextView
        private val tv_table_no: TextView
        private val tv_time: TextView
        private val tv_order_id: TextView

        init {
            tv_title = itemView.findViewById(R.id.tv_title)
            tv_addr = itemView.findViewById(R.id.tv_addr)
            tv_tel = itemView.findViewById(R.id.tv_tel)
            tv_date = itemView.findViewById(R.id.tv_date)
            tv_table_no = itemView.findViewById(R.id.tv_table_no)
            tv_time = itemView.findViewById(R.id.tv_time)
            tv_order_id = itemView.findViewById(R.id.tv_order_id)
        }

        fun bind(order: Order) {
            val mContext  = itemView.context

            tv_title.text = order.restaurant_name
            // The address row is hidden when there are no addresses.
            if (order.restaurant_addresses != null)
                tv_addr.text = mContext.getString(R.string.address_template,
                        order.restaurant_addresses!!.chinaFormattedAddress)
            else tv_addr.visibility = View.GONE
            // The phone row is hidden when the phone is empty or null, and made visible again
            // otherwise, so a reused holder does not keep the hidden state.
            if (TextUtils.isEmpty(order.restaurant_officalPhone)) {
                tv_tel.visibility = View.GONE
            } else {
                tv_tel.visibility = View.VISIBLE
                tv_tel.text = mContext.getString(R.string.tel_template, order.restaurant_officalPhone)
            }
            // Date and time are both parsed from create_time and formatted separately, one as
            // yyyy-MM-dd and one as HH:mm.
            tv_date.text = mContext.getString(R.string.date_template,
                    DateUtils.formatDate(DateUtils.parseStringToDate(order.create_time), "yyyy-MM-dd"))
            tv_table_no.text = mContext.getString(R.string.table_template,
                    order.table_no)
            tv_time.text = mContext.getString(R.string.time_template,
                    DateUtils.formatDate(DateUtils.parseStringToDate(order.create_time), "HH:mm"))
            tv_order_id.text = mContext.getString(R.string.order_id_template, order.order_no.toString())
        }
    }

    /**
     * Binds one bill row, indenting rows by their indentLevel.
     */
    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tv_name: TextView = itemView.findViewById(R.id.tv_name)
        private val tv_count: TextView = itemView.findViewById(R.id.tv_count)
        private val tv_price: TextView = itemView.findViewById(R.id.tv_price)

        fun bind(viewModel: BillItemViewModel) {
            // Indented rows sit 8dp below the row above. Top-level rows get 16dp when they are the
            // first row after the header, and 32dp otherwise.
            if (viewModel.indentLevel > 0) {
                itemView.setPadding(0, FanDineApplication.getPxFromDp(8f), 0, FanDineApplication.getPxFromDp(0f))
            } else {
                itemView
                        .setPadding(0, FanDineApplication.getPxFromDp((if (adapterPosition == 1) 16 else 32).toFloat()), 0, 0)
            }
            tv_name.text = viewModel.itemName

            // The name is inset 16dp per indent level, so level 2 gives 32dp. The other sides keep
            // the view's current compound padding.
            val padding = viewModel.indentLevel * FanDineApplication.getPxFromDp(16f)
            tv_name.setPadding(padding, tv_name.compoundPaddingTop, tv_name.compoundPaddingRight,
                    tv_name.compoundPaddingBottom)

            tv_count.text = viewModel.quantityString
            tv_price.text = viewModel.subtotalString
        }
    }
}
