/*
 * The adapter creates one holder per row and calls bind for each OrderBillItem; the meal part is
 * bound to the row's layout and the discount part is added to it once. Listeners set in init write
 * invoice and remark input into the bound row through noteInvoice, which creates the row's
 * NoteInvoiceDTO on first use. Promotion-code taps go to the adapter's orderPaymentPresenter with
 * this row's item_order_id.
 */
package velbeto.fandine.ui.adapter.payment

import velbeto.fandine.R
import velbeto.fandine.databinding.CellMarketOrderDetailDiscountItemBinding
import velbeto.fandine.databinding.CellMarketOrderDetailMealItemBinding
import velbeto.fandine.model.order.Invoice
import velbeto.fandine.model.order.Note
import velbeto.fandine.model.order.NoteInvoiceDTO
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.services.payment.OrderBillItem
import velbeto.fandine.utils.StringUtils
import velbeto.fandine.utils.Utils

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

/**
 * One shop's order in the market checkout: the shop, a row per dish (as ItemViewHolder shows it),
 * the number of items, the order's subtotal, and the shop's notice when it cannot take the order.
 * Below them, the shop's delivery fee, promotion code, invoice and remark: what the user types is
 * kept in the row's NoteInvoiceDTO, which the screen sends before paying.
 */
class MarketItemViewHolder(view: View, private val adapter: MarketDishAdapter) : RecyclerView.ViewHolder(view), View.OnClickListener {
    private val binding = CellMarketOrderDetailMealItemBinding.bind(view)
    /**
     * Inflated straight into the row's own view, so the holder keeps both parts for its whole life
     * and bind only refills them.
     */
    private val discount = CellMarketOrderDetailDiscountItemBinding.inflate(LayoutInflater.from(view.context), view as ViewGroup, true)

    /** The bound row; null while bind fills the fields, so their watchers record nothing. */
    private var orderBillItem: OrderBillItem? = null

    init {
        discount.tvDiscountSubmit.setOnClickListener(this)
        discount.tvDiscountCode.setOnClickListener(this)
        // Savings and wallet payment are not shown per shop.
        discount.llSavings.visibility = View.GONE
        discount.llWalletPay.visibility = View.GONE
        discount.viewWalletDivider.visibility = View.GONE
        discount.switchNeedInvoice.setOnCheckedChangeListener { _, isChecked ->
            showInvoiceRows(isChecked)
            orderBillItem?.let { noteInvoice(it).isNeedInvoice = isChecked }
        }
        discount.rgInvoiceType.setOnCheckedChangeListener { _, checkedId ->
            showInvoiceRows(discount.switchNeedInvoice.isChecked)
            // The radio change also refreshes the tax-number row, which shows only for company
            // invoices.
            orderBillItem?.let { noteInvoice(it).invoice!!.type = if (checkedId == R.id.rb_company) Invoice.COMPANY else Invoice.PERSONAL }
        }
        watch(discount.etInvoiceTitle) { noteInvoice(it).invoice!!.name = discount.etInvoiceTitle.text.toString() }
        watch(discount.etTaxNumber) { noteInvoice(it).invoice!!.tax_number = discount.etTaxNumber.text.toString() }
        watch(discount.etRemark) { noteInvoice(it).note!!.remark = discount.etRemark.text.toString() }
    }

    fun bind(orderBillItem: OrderBillItem) {
        // The holder is reused across rows: if the previous row stayed set, the setChecked and
        // setText calls below would write this row's values into that row's DTO.
        this.orderBillItem = null
        // A row without an order leaves the holder unbound, so nothing typed into it is recorded.
        val order = orderBillItem.order ?: return
        val context = itemView.context
        binding.tvRestaurantName.text = order.restaurant?.restaurant_name ?: order.restaurant_name
        Utils.loadImage(context, order.restaurant_logo?.path, binding.ivShopIcon, R.drawable.bg_placeholder)

        // Dish rows are rebuilt on every bind; clearing first keeps a recycled holder from showing
        // the previous row's dishes.
        binding.cellMealDetail.removeAllViews()
        var count = 0
        for (meal in orderBillItem.orderMealViewModels ?: emptyList()) {
            val row = LayoutInflater.from(context).inflate(R.layout.cell_order_detail_meal_item, binding.cellMealDetail, false)
            ItemViewHolder(row).bind(meal)
            binding.cellMealDetail.addView(row)
            // The count sums quantities, not dishes: two dishes with counts 2 and 3 show 5 items.
            count += meal.count
        }
        binding.tvCount.text = String.format(context.getString(R.string.express_items_count), count)

        binding.tvOrderOutOfDelivery.visibility = if (order.active_status) View.GONE else View.VISIBLE
        // error_msg replaces the notice text only when it is not empty.
        if (!TextUtils.isEmpty(order.error_msg)) binding.tvOrderOutOfDelivery.text = order.error_msg

        binding.vPrice.text = StringUtils.formatCurrency(order.sub_total_after_discounts)
        binding.vMemberBenefits.visibility = View.GONE
        binding.vMemberBenefitsTag.visibility = View.GONE

        val deliveryPayment = order.delivery_payment
        discount.llDeliveryInfo.visibility = if (deliveryPayment == null) View.GONE else View.VISIBLE
        if (deliveryPayment != null) {
            discount.tvDeliveryFee.text = StringUtils.formatCurrency(deliveryPayment.delivery_fee)
            // The saving row shows only for a saving above zero; its text is set either way.
            discount.llDeliveryFeePromotion.visibility = if (deliveryPayment.delivery_fee_saving > 0) View.VISIBLE else View.GONE
            discount.tvDeliveryFeePromotion.text = "-" + StringUtils.formatCurrency(deliveryPayment.delivery_fee_saving)
        }

        // With no promotion code on the shop's order, the entry form is shown instead of the code.
        val promotion = order.promotion_code_discount
        discount.rlDiscountUnsubmit.visibility = if (promotion == null) View.VISIBLE else View.GONE
        discount.rlDiscountSubmit.visibility = if (promotion == null) View.GONE else View.VISIBLE
        if (promotion != null) {
            discount.tvDiscountCode.text = String.format("[%s - %s]", promotion.code, promotion.code_description)
            discount.tvDiscountMoney.text = "-" + StringUtils.formatCurrency(promotion.discount_value)
        }

        val noteInvoice = orderBillItem.noteInvoiceDTO
        discount.switchNeedInvoice.isChecked = noteInvoice?.isNeedInvoice ?: false
        // Any type other than COMPANY, or no DTO at all, checks personal.
        if (Invoice.COMPANY == noteInvoice?.invoice?.type) discount.rbCompany.isChecked = true else discount.rbPersonal.isChecked = true
        discount.etInvoiceTitle.setText(noteInvoice?.invoice?.name)
        discount.etTaxNumber.setText(noteInvoice?.invoice?.tax_number)
        discount.etRemark.setText(noteInvoice?.note?.remark)
        // Called outright because setChecked notifies the listener only when the checked state
        // changes, so a switch already in the right state would leave the rows as they were.
        showInvoiceRows(discount.switchNeedInvoice.isChecked)
        // Set last, so that from now on only the user's own edits reach the DTO.
        this.orderBillItem = orderBillItem
    }

    override fun onClick(v: View) {
        // Taps before a row is bound do nothing.
        val item = orderBillItem ?: return
        when (v.id) {
            R.id.tv_discount_submit -> {
                // An empty field shows a toast and sends no request.
                if (TextUtils.isEmpty(discount.etDiscountCode.text.toString())) {
                    Utils.toast(R.string.discount_no_data)
                    return
                }
                val param: MutableMap<String, String> = HashMap()
                // Spaces are stripped from the code; the code applies to this shop's order.
                param["code"] = discount.etDiscountCode.text.toString().replace(" ", "")
                param["order_id"] = item.item_order_id!!
                adapter.orderPaymentPresenter.calculateDiscount(param)
            }
            R.id.tv_discount_code -> {
                // Tapping the applied code clears the input and removes the code from this shop's order.
                discount.etDiscountCode.setText("")
                // The whole order's id comes from the current order in OrderService, the shop's
                // from this row.
                adapter.orderPaymentPresenter.deleteDiscount(OrderService.getInstance().currentOrder.order_id!!, item.item_order_id!!)
            }
        }
    }

    private fun showInvoiceRows(needInvoice: Boolean) {
        discount.trInvoiceType.visibility = if (needInvoice) View.VISIBLE else View.GONE
        discount.trInvoiceTitle.visibility = if (needInvoice) View.VISIBLE else View.GONE
        // Example: invoice on with personal checked shows type and title but no tax number; with
        // company, all three.
        discount.trTaxNumber.visibility = if (needInvoice && discount.rbCompany.isChecked) View.VISIBLE else View.GONE
    }

    /** The row's note and invoice, made on the first entry. */
    private fun noteInvoice(item: OrderBillItem): NoteInvoiceDTO {
        // An existing DTO is returned as it is, so fields it already holds are kept.
        item.noteInvoiceDTO?.let { return it }
        val noteInvoice = NoteInvoiceDTO()
        noteInvoice.item_id = item.item_order_id
        noteInvoice.note = Note()
        noteInvoice.invoice = Invoice()
        // The new invoice starts with the type now checked, so it matches what the screen shows.
        noteInvoice.invoice!!.type = if (discount.rbCompany.isChecked) Invoice.COMPANY else Invoice.PERSONAL
        // Stored on the row, so later edits and the screen's send see this same object.
        item.noteInvoiceDTO = noteInvoice
        return noteInvoice
    }

    private fun watch(editText: EditText, record: (OrderBillItem) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                orderBillItem?.let(record)
            }
        })
    }
}
