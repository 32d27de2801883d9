/*
 * Renders the header row of the payment order list: the restaurant name with a coloured order-type
 * label, the cart item count, and one of three information cards picked by the order type. bind is
 * the only entry point. It branches on order_type and calls the matching init method, which
 * reveals ll_information and its card, fills the phone and notes rows plus the rows for that type,
 * and hides rows with nothing to show. Values come from the passed Order, except the cart count
 * and the pickup places, which are read from the OrderService singleton.
 */
package velbeto.fandine.ui.adapter.payment

import velbeto.fandine.R
import velbeto.fandine.model.order.DeliveryAddress
import velbeto.fandine.model.order.Order
import velbeto.fandine.model.restaurant.PickupPlaces
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.StringUtils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * show header view
 * show not mark, place of receipt, charging information, etc.
 */
class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tv_count: TextView = itemView.findViewById(R.id.tv_count)
    private val tv_name: TextView = itemView.findViewById(R.id.tv_name)
    /**
     * Container for the delivery, pre-order and takeout cards; each init method finds its card
     * inside it and makes both the container and the card visible.
     */
    private val ll_information: View = itemView.findViewById(R.id.ll_information)

    fun bind(orderDetail: Order) {

        val context = itemView.context
        tv_name.text = orderDetail.restaurant?.restaurant_name
        // The count comes from the shared OrderService cart, not from orderDetail, so it shows
        // whatever the service holds at bind time.
        tv_count.text = OrderService.getInstance().cartItemsCount.toString()

        val order_type = orderDetail.order_type

        // Stays empty for any order_type other than the three handled below; in that case no card
        // is revealed and the appended label has no characters.
        var order_type_title = ""
        when (order_type) {
            "DELIVERY" -> {
                // For example, a DELIVERY order with liked true gives "(" + the
                // food_market_delivery text + ")", and liked false uses title_delivery instead.
                order_type_title = "(" + context.getString(if (orderDetail.liked)
                    R.string.food_market_delivery
                else
                    R.string.title_delivery) + ")"
                initDeliveryNoteCart(orderDetail)
            }
            "PREORDER" -> {
                // The PREORDER label depends on is_aa rather than liked.
                order_type_title = "(" + context.getString(if (orderDetail.is_aa)
                    R.string.eat_together
                else
                    R.string.title_preorder) + ")"
                initPreOrderNoteCard(orderDetail)
            }
            "TAKEOUT" -> {
                order_type_title = "(" + context.getString(if (orderDetail.liked)
                    R.string.takeout_goods_short
                else
                    R.string.restaurant_take_out) + ")"
                initTakeoutNoteCard(orderDetail)
            }
        }

        // The whole label is coloured with colorAccent, and it is appended so that the restaurant
        // name set at the top of bind keeps its default colour.
        val spannableString = SpannableString(order_type_title)
        val colorAccent = ContextCompat.getColor(context, R.color.colorAccent)
        spannableString.setSpan(ForegroundColorSpan(colorAccent), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_name.append(spannableString)
    }

    //1.2 takeout note card
    private fun initTakeoutNoteCard(orderDetail: Order) {
        // note may be null; the remark checks below treat null the same as an empty string through
        // TextUtils.isEmpty.
        val note = orderDetail.note
        ll_information.visibility = View.VISIBLE
        val cardRemarksTakeout = ll_information.findViewById<View>(R.id.card_remarks_takeout)
        cardRemarksTakeout.visibility = View.VISIBLE

        val tvMobile = cardRemarksTakeout.findViewById<TextView>(R.id.tv_mobile_value)
        val tvnote = cardRemarksTakeout.findViewById<TextView>(R.id.tv_notes_value)
        val time = cardRemarksTakeout.findViewById<TextView>(R.id.tv_time)
        tvMobile.text = StringUtils.removeCountryCode(note?.mobile)

        // A null or empty remark hides both the notes row and its divider; the notes TextView is
        // still cleared just below.
        if (TextUtils.isEmpty(note?.remark)) {
            cardRemarksTakeout.findViewById<View>(R.id.view_divider).visibility = View.GONE
            cardRemarksTakeout.findViewById<View>(R.id.tr_notes).visibility = View.GONE
        }
        tvnote.text = if (TextUtils.isEmpty(note?.remark)) "" else note?.remark
        // The time row and its divider are hidden for every takeout order, whatever the note
        // holds.
        cardRemarksTakeout.findViewById<View>(R.id.tr_time).visibility = View.GONE
        cardRemarksTakeout.findViewById<View>(R.id.view_divider1).visibility = View.GONE

        //take-away station information
        val pickupPlaces = OrderService.getInstance().restaurant.pickup_places
        if (pickupPlaces.size > 0) {
            cardRemarksTakeout.findViewById<View>(R.id.view_pick_up_place).visibility = View.VISIBLE
            cardRemarksTakeout.findViewById<TableRow>(R.id.tr_pick_up_place).visibility = View.VISIBLE
            val pickUpPlace = cardRemarksTakeout.findViewById<TextView>(R.id.tv_pick_up_place)
            var pickupPlace: PickupPlaces? = null
            // Takes the first place flagged isSelected; any later selected places are ignored.
            for (place in pickupPlaces) {
                if (place.isSelected) {
                    pickupPlace = place
                    break
                }
            }
            // Shows no address when no place is marked selected.
            pickUpPlace.text = pickupPlace?.address
        }
    }

    //1.1 delivery note card
    private fun initDeliveryNoteCart(orderDetail: Order) {
        ll_information.visibility = View.VISIBLE
        val cardNoteDelivery = ll_information.findViewById<View>(R.id.card_note_delivery)
        cardNoteDelivery.visibility = View.VISIBLE
        //phone number
        val tvMobile = cardNoteDelivery.findViewById<TextView>(R.id.tv_mobile_value)
        val tvAddress = cardNoteDelivery.findViewById<TextView>(R.id.tv_address_value)//delivery address
        val tvInstruction = cardNoteDelivery.findViewById<TextView>(R.id.tv_instruction_value)//instructions
        val tvnote = cardNoteDelivery.findViewById<TextView>(R.id.tv_notes_value)//Remarks
        val tvConsignee = cardNoteDelivery.findViewById<TextView>(R.id.tv_consignee)
        val tvInvoice = cardNoteDelivery.findViewById<TextView>(R.id.tv_invoice_value)

        val deliveryAddress = orderDetail.delivery_address
        val note = orderDetail.note
        val invoice = orderDetail.invoice


        // Phone and consignee come from the delivery address's receiver, not from the order note
        // that the other two cards use.
        tvMobile.text = StringUtils.removeCountryCode(deliveryAddress?.receiver?.mobile)
        tvAddress.text = getAddress(deliveryAddress)
        tvConsignee.text = deliveryAddress?.receiver?.name
        // A missing note or blank remark hides the notes row; otherwise only the text is set.
        if (note == null || TextUtils.isEmpty(note.remark)) {
            cardNoteDelivery.findViewById<View>(R.id.tr_notes).visibility = View.GONE
        } else {
            tvnote.text = note.remark
        }

        // The instruction row is hidden when the address, its inner address or the instruction
        // itself is null or empty.
        if (TextUtils.isEmpty(deliveryAddress?.address?.instruction)) {
            cardNoteDelivery.findViewById<View>(R.id.tr_instruction).visibility = View.GONE
        } else {
            tvInstruction.text = deliveryAddress?.address?.instruction
        }

        if (invoice != null) {
            // The invoice text is the name, with the tax number on a second line when present; for
            // example, name A and tax number 123 give "A\n123".
            var invoiceContent = invoice.name
            if (!TextUtils.isEmpty(invoice.tax_number)) {
                invoiceContent = invoiceContent + "\n" + invoice.tax_number
            }
            tvInvoice.text = invoiceContent
        } else {
            cardNoteDelivery.findViewById<View>(R.id.tr_invoice).visibility = View.GONE
        }
    }

    //get the current delivery address
    private fun getAddress(deliveryAddress: DeliveryAddress?): String {
        // Builds the text from street_address alone and falls back to an empty string when the
        // address or any link before it is null, so the result is never null.
        var address = ""
        address += deliveryAddress?.address?.street_address ?: ""
        return address
    }

    //1.3 prepared card
    private fun initPreOrderNoteCard(order: Order) {
        ll_information.visibility = View.VISIBLE
        val note = order.note
        // The server effective date is converted to local time before it is formatted for the
        // reservation row.
        val effectiveDate = note?.effective_date
        val date = DateUtils.turnServerTimeToLocal(effectiveDate)
        val cardNotePreOrder = ll_information.findViewById<View>(R.id.card_note_pre_order)
        cardNotePreOrder.visibility = View.VISIBLE

        val tvMobile = cardNotePreOrder.findViewById<TextView>(R.id.tv_mobile_value)//phone number
        val tvReservation = cardNotePreOrder.findViewById<TextView>(R.id.tv_reservation_value)//reservation time
        val tvCustomers = cardNotePreOrder.findViewById<TextView>(R.id.tv_customers_value)//number
        val tvnote = cardNotePreOrder.findViewById<TextView>(R.id.tv_notes_value)//Remarks

        tvMobile.text = StringUtils.removeCountryCode(note?.mobile)
        tvReservation.text = DateUtils.getFormatTime(date)
        tvCustomers.text = note?.customer_number.toString()
        tvnote.text = if (TextUtils.isEmpty(note?.remark)) "" else note?.remark

        // Same rule as the takeout card: a blank remark hides the notes row and its divider.
        if (TextUtils.isEmpty(note?.remark)) {
            cardNotePreOrder.findViewById<View>(R.id.view_divider).visibility = View.GONE
            cardNotePreOrder.findViewById<View>(R.id.tr_notes).visibility = View.GONE
        }
    }
}
