/*
 * Fills the header row of a market-order payment list from the shared `OrderService` market order.
 * It shows either an add-address prompt or the delivery details card, with mobile, street address,
 * consignee and an optional instruction. It shows an out-of-delivery banner when the order is
 * inactive, and an ID-card row when any order comes from an oversea shop. Its click handlers open
 * the address list or the ID upload screen from whatever activity `ActivityManager` reports as
 * current.
 */
package velbeto.fandine.ui.adapter.payment

import velbeto.fandine.R
import velbeto.fandine.model.order.DeliveryAddress
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.activities.AddressListActivity
import velbeto.fandine.ui.activities.UploadIdCardInfoActivity
import velbeto.fandine.utils.StringUtils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class MarketHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Container that holds the add-address prompt, the delivery info block and the note card, all
     * looked up inside it by `initDeliveryNoteCart`.
     */
    private val ll_information: View = itemView.findViewById(R.id.ll_information)
    private val upload_id_info: RelativeLayout = itemView.findViewById(R.id.upload_id_info)
    private val tv_authentication: TextView = itemView.findViewById(R.id.tv_authentication)
    private val ll_upload_id_card: LinearLayout = itemView.findViewById(R.id.ll_upload_id_card)

    /**
     * Reads the delivery address once per bind; both click handlers capture that snapshot, so a
     * changed address is only seen after the row is bound again.
     */
    fun bind() {
        val delivery_address = OrderService.getInstance().marketOrder.delivery_address
        initDeliveryNoteCart(delivery_address)
        ll_information.setOnClickListener {
            // With no address chosen, the list is opened with an empty id.
            AddressListActivity.launch(ActivityManager.getInstance().currentActivity() as Activity,
                    delivery_address?.id ?: "")
        }
        upload_id_info.setOnClickListener {
            UploadIdCardInfoActivity.launch(ActivityManager.getInstance().currentActivity() as Context, delivery_address
                    ?.id!!, delivery_address?.id_card)
        }
    }

    private fun initDeliveryNoteCart(delivery_address: DeliveryAddress?) {
        val addAddressView = ll_information.findViewById<View>(R.id.fl_add_address)
        val deliveryInfoView = ll_information.findViewById<View>(R.id.rl_delivery_info)
        // Exactly one of the add-address prompt and the delivery info block is visible.
        if (delivery_address == null) {
            addAddressView.visibility = View.VISIBLE
            deliveryInfoView.visibility = View.GONE
        } else {
            addAddressView.visibility = View.GONE
            deliveryInfoView.visibility = View.VISIBLE
        }
        val noteCard = ll_information.findViewById<View>(R.id.card_note_delivery)
        noteCard.visibility = View.VISIBLE
        val mobileText = noteCard.findViewById<TextView>(R.id.tv_mobile_value)
        val addressText = noteCard.findViewById<TextView>(R.id.tv_address_value)
        val instructionText = noteCard.findViewById<TextView>(R.id.tv_instruction_value)
        val consigneeText = noteCard.findViewById<TextView>(R.id.tv_consignee)
        // Looked up from the whole row rather than from the note card.
        val outOfDeliveryLayout = itemView.findViewById<LinearLayout>(R.id.ll_out_of_delivery)
        // The notes and invoice rows are hidden on every bind.
        noteCard.findViewById<View>(R.id.tr_notes).visibility = View.GONE

        noteCard.findViewById<View>(R.id.tr_invoice).visibility = View.GONE


        mobileText.text = StringUtils.removeCountryCode(delivery_address?.receiver?.mobile)
        addressText.text = getAddress(delivery_address)
        consigneeText.text = delivery_address?.receiver?.name
        val instruction = delivery_address?.address?.instruction
        // `isEmpty` is true for both null and "", so a missing instruction hides the row either
        // way.
        if (TextUtils.isEmpty(instruction)) {
            noteCard.findViewById<View>(R.id.tr_instruction).visibility = View.GONE
        } else {
            noteCard.findViewById<View>(R.id.tr_instruction).visibility = View.VISIBLE
            instructionText.text = instruction
        }
        // Comparing the nullable flag with `== false` means only an explicit false shows the
        // banner; a null status hides it.
        if (OrderService.getInstance().marketOrder.active_status == false) {
            outOfDeliveryLayout.visibility = View.VISIBLE
        } else {
            outOfDeliveryLayout.visibility = View.GONE
        }
        // Without an address the flag stays false, so the ID-card row is hidden even if some
        // orders are from oversea shops.
        var oversea = false
        if (delivery_address != null) {
            // There is no early break; a single order with `oversea_shop` set is enough to set the
            // flag.
            for (order in OrderService.getInstance().marketOrder.orders!!) {
                if (order.oversea_shop)
                    oversea = true
            }
        }
        if (oversea) {
            ll_upload_id_card.visibility = View.VISIBLE
            val idCard = delivery_address?.id_card
            // Shows "perfected" only when both the front and the back images are non-empty; if
            // either side is missing, it counts as not uploaded and gets the accent colour.
            if (idCard != null && !TextUtils.isEmpty(idCard.front) && !TextUtils.isEmpty(idCard.back)) {
                tv_authentication.setText(R.string.perfected)
                tv_authentication.setTextColor(ContextCompat.getColor(ActivityManager.getInstance().currentActivity() as Context, R.color.bill_text_gray))
            } else {
                tv_authentication.setText(R.string.not_uploaded)
                tv_authentication.setTextColor(ContextCompat.getColor(ActivityManager.getInstance().currentActivity() as Context, R.color.colorAccent))
            }
        } else {
            ll_upload_id_card.visibility = View.GONE
        }

    }

    /**
     * Builds the displayed address from the street address alone.
     */
    private fun getAddress(delivery_address: DeliveryAddress?): String {
        val builder = StringBuilder()

        builder.append(delivery_address?.address?.street_address)
        return builder.toString()
    }
}
