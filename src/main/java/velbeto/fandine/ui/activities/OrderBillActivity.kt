/*
 * Shows the bill for one order, identified by an id taken from the launch intent or from saved
 * state, and re-renders it whenever the presenter reports a result through the IOrderBillView
 * callbacks. onGetBillSuccess is the single render path: it sets the cancellation-request banner,
 * the options menu, the payment icon, the bill list and one note card chosen by order type.
 * Confirm-goods, tip-update, cancel-apply and recall results all end by calling it again. EventBus
 * delivery-update and cancel events trigger a fresh fetch. Apply and recall successes edit the
 * cached order locally before re-rendering, then post RefreshOrderListEvent.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityOrderBillBinding
import velbeto.fandine.event.DeliveryOrderUpdatedEvent
import velbeto.fandine.event.OrderApplyCancelEvent
import velbeto.fandine.event.RefreshOrderListEvent
import velbeto.fandine.model.order.DeliveryAddress
import velbeto.fandine.model.order.ExpressNum
import velbeto.fandine.model.order.Order
import velbeto.fandine.ui.adapter.BillAdapter
import velbeto.fandine.ui.presenter.OrderBillPresenter
import velbeto.fandine.ui.view.IOrderBillView
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.DialogUtil
import velbeto.fandine.utils.L
import velbeto.fandine.utils.StringUtils
import velbeto.fandine.utils.Utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderBillActivity : BaseActivity(), IOrderBillView {

    /**
     * Created first in onCreate, before the binding exists; it holds the order_id that every
     * fetch, recall, cancel and confirm call works on.
     */
    lateinit var orderBillPresenter: OrderBillPresenter
    /**
     * Last order that was rendered; null until the first successful fetch. While it is null, the
     * cancel-text tap and the apply/recall success callbacks do nothing.
     */
    private var order: Order? = null
    private lateinit var binding: ActivityOrderBillBinding
    /**
     * Captured in onPrepareOptionsMenu. If a bill arrives before the menu is prepared, the menu
     * visibility loops in onGetBillSuccess are skipped.
     */
    private var mMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        orderBillPresenter = OrderBillPresenter(this)
        // Registered before the first fetch so update events that arrive during loading are not
        // missed; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        // A null bundle means a fresh launch, so the id comes from the intent; after recreation it
        // comes from the value saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            orderBillPresenter.order_id = intent.getStringExtra(ORDER_ID)
        } else {
            orderBillPresenter.order_id = savedInstanceState.getString(ORDER_ID)
        }

        // The binding must exist before initViews, setListeners and initData run, because each of
        // them touches views.
        binding = ActivityOrderBillBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        setListeners()
        // Runs last because the fetch it starts reports back into callbacks that write to the
        // binding.
        initData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the order id under the same ORDER_ID key that onCreate reads back when the
        // activity is recreated.
        outState.putSerializable(ORDER_ID, orderBillPresenter.order_id)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        orderBillPresenter.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Nested scrolling is turned off so the list moves with the surrounding scrollView rather
        // than scrolling on its own.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_cancel_order, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        mMenu = menu
        return super.onPrepareOptionsMenu(menu)
    }

    override fun setListeners() {
        // The action depends on the cached order's cancel status. CREATED withdraws the pending
        // request. REJECTED asks for a reason and applies again. Any other status makes the tap do
        // nothing.
        binding.tvCancelText2.setOnClickListener {
            order?.let {
                when (it.apply_cancel_status) {
                    "CREATED" -> {
                        orderBillPresenter.recallApplyOrder()
                    }

                    "REJECTED" -> {
                        DialogUtil.showCancelOrder(this, object : DialogUtil.CancelOrderCallback {
                            override fun reasonCallback(reason: String) {
                                // The reason from the dialog is sent as the only entry, under the
                                // "remark" key.
                                val data = HashMap<String, Any>()
                                data["remark"] = reason
                                orderBillPresenter.applyCancel(data)
                            }
                        })
                    }
                }
            }
        }
    }

    override fun initData() {
        orderBillPresenter.getBillDetail()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_cancel_order_history -> {
                // Opens the cancel history only when an order id is known.
                orderBillPresenter.order_id?.let { CancelOrderHistoryActivity.launch(this, it) }
            }

            R.id.action_transform -> {
                // Rebuilds the menu so onPrepareOptionsMenu captures it again before the presenter
                // changes the language.
                invalidateOptionsMenu()
                orderBillPresenter.transformLanguage()
            }
        }
        // Returns super's result for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DeliveryOrderUpdatedEvent) {
        // Updates for other orders are ignored; a matching id reloads the whole bill.
        if (orderBillPresenter.order_id == event.orderId) {
            orderBillPresenter.getBillDetail()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OrderApplyCancelEvent) {
        // Reloads on any cancel event, without checking the order id.
        orderBillPresenter.getBillDetail()
    }

    override fun onGetBillStart() {
        uiHelper.showDarkProgress()
    }

    /**
     * Shared render path, also called from the confirm-goods, tip-update, apply and recall success
     * callbacks. Each call replaces the cached order and redraws every section from it.
     */
    override fun onGetBillSuccess(order: Order) {
        uiHelper.hideDarkProgress()
        this.order = order

        // When a cancel status exists, every menu item is shown and enabled, and the banner is set
        // from that status. The elvis branch runs only when the status is null, and then it hides
        // and disables every item. For a status that none of the five cases match, llCancelOrder
        // keeps its previous visibility.
        order.apply_cancel_status?.let {

            mMenu?.let { menu ->
                val count = menu.size()
                for (i in 0 until count) {
                    menu.getItem(i).isVisible = true
                    menu.getItem(i).isEnabled = true
                }
            }
            when (it) {
                "CREATED" -> {
                    binding.llCancelOrder.visibility = View.VISIBLE

                    // Status line text is the history-status label plus the "pending" text, joined
                    // by a full-width comma.
                    val cancelHistory =
                        String.format(
                            "%s，%s",
                            getString(R.string.cancel_order_history_status),
                            getString(R.string.history_status_1)
                        )
                    binding.tvCancelText1.text = cancelHistory
                    // For CREATED the button text offers to withdraw the request, which matches
                    // the recall path in setListeners.
                    binding.tvCancelText2.let { resetTextView ->
                        resetTextView.text = getString(R.string.cancel_order_history_btn_1)
                    }
                    val msgTxt = String.format(
                        "%s", getString(R.string.cancel_order_history_txt)
                    )
                    binding.tvCancelText3.let { resetTextView ->
                        resetTextView.text = msgTxt
                    }
                }

                "REJECTED" -> {
                    binding.llCancelOrder.visibility = View.VISIBLE
                    val cancelHistory = String.format(
                        "%s，%s",
                        getString(R.string.cancel_order_history_status),
                        getString(R.string.history_status_3)
                    )
                    binding.tvCancelText1.text = cancelHistory
                    binding.tvCancelText2.text = getString(R.string.cancel_order_history_btn_2)
                    // Lists the rejection remark as item one. For example, an apply_remark of "too
                    // late" gives the remark label, a newline, then "1.too late".
                    val msgTxt = String.format(
                        "%s\n1.%s", getString(R.string.cancel_order_history_remark),
                        order.apply_remark
                    )
                    binding.tvCancelText3.text = msgTxt
                }

                "RECALL" -> binding.llCancelOrder.visibility = View.GONE

                "AUTO_APPROVALED" -> binding.llCancelOrder.visibility = View.GONE

                "APPROVALED" -> binding.llCancelOrder.visibility = View.GONE
            }
        } ?: apply {
            mMenu?.let { menu ->
                val count = menu.size()
                for (i in 0 until count) {
                    menu.getItem(i).isVisible = false
                    menu.getItem(i).isEnabled = false
                }
            }
        }

        val billStatus = order.bill_status
        // The icon is considered only when the bill has a non-empty online payment type. Otherwise
        // ivPayment keeps its previous visibility.
        if (!TextUtils.isEmpty(billStatus?.online_payment_type)) {
            binding.ivPayment.visibility = View.VISIBLE
            // AA orders take the icon from payment_aa's type instead of the bill's own payment
            // type. A type other than the three handled here hides the icon.
            val paymentIconType = if (order.is_aa) {
                order.payment_aa?.type
            } else {
                order.bill_status?.online_payment_type
            }

            when (paymentIconType) {
                "ALIPAY" -> {
                    binding.ivPayment.setImageResource(R.drawable.icon_alipay_blue)
                }

                "WECHATPAY" -> {
                    binding.ivPayment.setImageResource(R.drawable.icon_wechat)
                }

                "STRIPE" -> {
                    binding.ivPayment.setImageResource(R.drawable.icon_stripe)
                }

                else -> {
                    binding.ivPayment.visibility = View.GONE
                }
            }
        }

        // A new adapter is built on each render, so the list always reflects the order just passed
        // in.
        val adapter = BillAdapter(order, orderBillPresenter)
        binding.recyclerView.adapter = adapter

        // Types other than these three get no note card.
        when (order.order_type) {
            "TAKEOUT" -> initTakeoutNoteCard(order)

            "PREORDER" -> initPreOrderNoteCard(order)

            "DELIVERY" -> initDeliveryNoteCart(order)
        }

        // Scrolls back to the top 200 ms after the new content is set, using the application-wide
        // handler.
        FanDineApplication.getAppContext().handler.postDelayed({
            binding.scrollView.smoothScrollTo(0, 0)
        }, 200)
    }

    override fun onGetBillFailed(e: Throwable) {
        L.e(e)
        Utils.showErrorHint(e)
        uiHelper.hideDarkProgress()
        // On failure the information area is hidden and the cached order is left unchanged.
        binding.llInformation.visibility = View.GONE
    }

    override fun onConfirmGoodsStart() {
        uiHelper.showDarkProgress()
    }

    override fun onConfirmGoodsSuccess(order: Order) {
        uiHelper.hideDarkProgress()
        // The confirmed order returned by the presenter is rendered like a fresh fetch.
        onGetBillSuccess(order)
    }

    override fun onConfirmGoodsFailed(e: Throwable) {
        L.e(e)
        Utils.showErrorHint(e)
        uiHelper.hideDarkProgress()
    }

    /**
     * Fills the takeout card with the mobile number, without its country code, and the remark. The
     * time row is always hidden.
     */
    private fun initTakeoutNoteCard(order: Order) {
        val note = order.note
        val mobileValue = binding.cardRemarksTakeout.tvMobileValue
        val notesValue = binding.cardRemarksTakeout.tvNotesValue

        binding.llInformation.visibility = View.VISIBLE
        binding.cardRemarksTakeout.cardTakeoutNote.visibility = View.VISIBLE
        mobileValue.text = StringUtils.removeCountryCode(note?.mobile)
        notesValue.text = if (TextUtils.isEmpty(note?.remark)) "" else note?.remark

        // Hide the time row.
        binding.cardRemarksTakeout.trTime.visibility = View.GONE
        binding.cardRemarksTakeout.viewDivider1.visibility = View.GONE

        // Without a pickup place the method returns here, so the pickup rows keep their layout
        // state.
        val pickUpPlaceTag = order.pickup_place ?: return
        binding.cardRemarksTakeout.trPickUpPlace.visibility = View.VISIBLE
        binding.cardRemarksTakeout.viewPickUpPlace.visibility = View.VISIBLE
        binding.cardRemarksTakeout.tvPickUpPlace.let { resetTextView ->
            resetTextView.text = pickUpPlaceTag.address
        }
    }

    /**
     * Fills the delivery card with receiver details and the status notice. It then picks one of
     * three express layouts: several shipments, a single shipment, or none.
     */
    private fun initDeliveryNoteCart(order: Order) {
        val deliveryAddress = order.delivery_address
        val note = order.note
        val invoice = order.invoice
        val express = order.express

        binding.llInformation.visibility = View.VISIBLE
        binding.cardNoteDelivery.cardDeliveryNote.visibility = View.VISIBLE
        binding.cardNoteDelivery.tvNameValue.text = deliveryAddress?.receiver?.name
        binding.cardNoteDelivery.tvMobileValue.text =
            StringUtils.removeCountryCode(deliveryAddress?.receiver?.mobile)
        binding.cardNoteDelivery.tvAddressValue.text = getAddress(deliveryAddress)
        binding.cardNoteDelivery.tvInstructionValue.text =
            if (TextUtils.isEmpty(deliveryAddress?.address?.instruction)) "" else deliveryAddress?.address?.instruction
        binding.cardNoteDelivery.tvNotesValue.text = if (TextUtils.isEmpty(note?.remark)) "" else note?.remark

        binding.layoutCardNoticeMessage.cardNoticeMessage.visibility = View.VISIBLE
        // Any delivery status other than "DELIVERED", including null, gets the order-status
        // background; delivered orders get the grey one.
        binding.layoutCardNoticeMessage.cardNoticeMessage
            .setCardBackgroundColor(
                ContextCompat.getColor(
                    this,
                    if (order.delivery_status != "DELIVERED") R.color.bg_order_status else R.color.textColorSecondaryLight
                )
            )
        order.delivery_status?.let {
            when (it) {
                "PREPARING", "READY" -> {
                    // PREPARING and READY show a "partly delivering" message when express_num
                    // equals ExpressNum.MANY.value, and the preparing message otherwise. Statuses
                    // not listed here leave the message text as it was.
                    binding.layoutCardNoticeMessage.tvOrderStatusMessage.setText(
                        if (order.express_num != null && order.express_num!! == ExpressNum.MANY.value)
                            R.string.delivery_order_delivering_part else R.string.delivery_order_preparing
                    )
                    binding.layoutCardNoticeMessage.tvOrderStatusMessage
                        .setTextColor(ContextCompat.getColor(this, R.color.textColorBrown))
                }

                "DELIVERING" -> {
                    binding.layoutCardNoticeMessage.tvOrderStatusMessage.setText(R.string.delivery_order_delivering)
                    binding.layoutCardNoticeMessage.tvOrderStatusMessage
                        .setTextColor(ContextCompat.getColor(this, R.color.textColorBrown))
                }

                "DELIVERED" -> {
                    binding.layoutCardNoticeMessage.tvOrderStatusMessage.setText(R.string.delivery_order_delivered)
                    binding.layoutCardNoticeMessage.tvOrderStatusMessage.setTextColor(
                        ContextCompat.getColor(
                            this,
                            android.R.color.white
                        )
                    )
                }
            }
        }

        // The invoice shows the name, with the tax number on a second line when it is present. For
        // example, name "A Ltd" and tax number "123" give "A Ltd\n123".
        if (invoice != null) {
            var invoiceText = invoice.name

            if (!TextUtils.isEmpty(invoice.tax_number)) {
                invoiceText += "\n${invoice.tax_number}"
            }

            binding.cardNoteDelivery.tvInvoiceValue.text = invoiceText
        } else {
            binding.cardNoteDelivery.trInvoice.visibility = View.GONE
            binding.cardNoteDelivery.viewDivider1.visibility = View.GONE
        }

        // For several shipments, the single-express table is replaced by a link that passes the
        // whole order as JSON to ExpressListActivity. This hides the cancel banner even if
        // onGetBillSuccess showed it earlier in the same render.
        if (order.express_num != null && order.express_num!! == ExpressNum.MANY.value) {
            binding.llCancelOrder.visibility = View.GONE
            binding.cardNoteDelivery.viewDivider3.visibility = View.GONE
            binding.cardNoteDelivery.tlExpress.visibility = View.GONE
            binding.cardNoteDelivery.tvExpressListInfo.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    val businessInfoJson = Gson().toJson(order)
                    ExpressListActivity.launch(this@OrderBillActivity, businessInfoJson, ExpressListActivity.ORDER)
                }
            }

            // Confirming receipt is offered only while the order is DELIVERING. After the dialog
            // is accepted, the presenter reports back through the onConfirmGoods callbacks.
            if (order.delivery_status == "DELIVERING") {
                binding.cardNoteDelivery.tvConfirmGoods.visibility = View.VISIBLE
                binding.cardNoteDelivery.tvConfirmGoods.setOnClickListener {

                    Utils.buildDialogConfirm(
                        this,
                        getString(R.string.confirm_goods_hint_message),
                        getString(R.string.confirm),
                        getString(R.string.cancel)
                    ) { _, _ ->
                        orderBillPresenter.confirmGoods()
                    }.show()
                }
            } else binding.cardNoteDelivery.tvConfirmGoods.visibility = View.GONE
        } else if (express != null && !TextUtils.isEmpty(express.order_no) || express != null && !TextUtils.isEmpty(express.company_name)) {
            // A single shipment with a tracking number or a company name also hides the cancel
            // banner set earlier in this render.
            binding.llCancelOrder.visibility = View.GONE
            binding.cardNoteDelivery.tvExpressName.text = express.company_name

            // Without a tracking number, the number row and its divider are hidden and no tracking
            // link is wired.
            if (TextUtils.isEmpty(express.order_no)) {
                binding.cardNoteDelivery.trExpressNo.visibility = View.GONE
                binding.cardNoteDelivery.viewDivider2.visibility = View.GONE
            } else {
                binding.cardNoteDelivery.tvExpressNo.text = express.order_no
                binding.cardNoteDelivery.tvExpressInfo.text = getString(R.string.shipping_tracking)
                binding.cardNoteDelivery.tvExpressInfo.setOnClickListener {
                    ExpressInfoActivity.launch(this, express, order.order_id!!, order.oversea_shop)
                }
            }

            if (order.delivery_status == "DELIVERING") {
                binding.cardNoteDelivery.tvConfirmGoods.visibility = View.VISIBLE
                binding.cardNoteDelivery.tvConfirmGoods.setOnClickListener {

                    Utils.buildDialogConfirm(
                        this,
                        getString(R.string.confirm_goods_hint_message),
                        getString(R.string.confirm),
                        getString(R.string.cancel)
                    ) { _, _ ->
                        orderBillPresenter.confirmGoods()
                    }.show()
                }
            } else binding.cardNoteDelivery.tvConfirmGoods.visibility = View.GONE
        } else {
            // With neither several shipments nor usable express data, the whole express section is
            // hidden.
            binding.cardNoteDelivery.llExpress.visibility = View.GONE
        }
    }

    /**
     * Builds the address text from street_address alone.
     */
    private fun getAddress(deliveryAddress: DeliveryAddress?): String {
        val strBuilder = StringBuilder()
        strBuilder.append(deliveryAddress?.address?.street_address)
        return strBuilder.toString()
    }

    /**
     * Fills the pre-order card and its notice. expireTime starts as the reservation time,
     * converted from server time to local time, and is the time shown in the expiry tip.
     */
    private fun initPreOrderNoteCard(order: Order) {
        val note = order.note
        val reservationTime = DateUtils.turnServerTimeToLocal(note?.effective_date)
        var expireTime = Date(reservationTime)

        binding.llInformation.visibility = View.VISIBLE
        binding.cardNotePreOrder.layoutCardPreOrderNote.visibility = View.VISIBLE
        binding.cardNotePreOrder.tvMobileValue.text =
            StringUtils.removeCountryCode(note?.mobile)
        binding.cardNotePreOrder.tvReservationValue.text = DateUtils.getFormatTime(reservationTime)
        binding.cardNotePreOrder.tvCustomersValue.text = note?.customer_number.toString()
        binding.cardNotePreOrder.tvNotesValue.text = if (TextUtils.isEmpty(note?.remark)) "" else note?.remark

        binding.layoutCardNoticeMessage.cardNoticeMessage.visibility = View.VISIBLE
        // Expired orders get a grey card with white "can't redeem" text. They also have the other
        // bill text greyed.
        if (order.is_expired) {
            binding.layoutCardNoticeMessage.cardNoticeMessage.setCardBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.textColorSecondaryLight
                )
            )
            binding.layoutCardNoticeMessage.tvOrderStatusMessage.setTextColor(
                ContextCompat.getColor(this, android.R.color.white)
            )
            binding.layoutCardNoticeMessage.tvOrderStatusMessage.setText(R.string.expired_cant_redeem)

            // Runs 200 ms later and walks rlBill recursively. Only text views present at that
            // moment are recoloured, and the status message is skipped.
            FanDineApplication.getAppContext().runOnUiThreadDelay(
                {
                    setViewGroupTextViewColor(
                        binding.rlBill,
                        ContextCompat.getColor(mContext, R.color.textColorSecondaryLight)
                    )
                },
                200
            )
        } else {
            if (order.picked_up) {
                expireTime = Date(DateUtils.turnServerTimeToLocal(order.redeemed_time))
            }

            // A picked-up order shows its redeemed time, converted to local time, on a grey card.
            if (order.picked_up) {
                val date = DateUtils.turnServerTimeToLocal(order.redeemed_time)

                val redeemedTime = DateUtils.getFormatLongTime(date)

                binding.layoutCardNoticeMessage.cardNoticeMessage.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.textColorSecondaryLight
                    )
                )
                binding.layoutCardNoticeMessage.tvOrderStatusMessage.setTextColor(
                    ContextCompat.getColor(
                        this,
                        android.R.color.white
                    )
                )
                binding.layoutCardNoticeMessage.tvOrderStatusMessage.text =
                    getString(R.string.order_redeemed, redeemedTime)
            } else {
                binding.layoutCardNoticeMessage.cardNoticeMessage.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.bg_order_status
                    )
                )
                binding.layoutCardNoticeMessage.tvOrderStatusMessage
                    .setTextColor(ContextCompat.getColor(this, R.color.textColorBrown))
                // For AA orders the message follows the order status. PENDING and FAILED get their
                // own messages, FAILED on a grey card. CLOSED shows the expiry tip. Any other
                // status, or a null one, leaves the text unchanged.
                if (order.is_aa) {
                    order.status?.let { status ->
                        when (status) {
                            "PENDING" -> {
                                binding.layoutCardNoticeMessage.tvOrderStatusMessage.setText(R.string.yueba_pending)
                            }

                            "FAILED" -> {
                                binding.layoutCardNoticeMessage.cardNoticeMessage
                                    .setCardBackgroundColor(
                                        ContextCompat.getColor(
                                            this,
                                            R.color.textColorSecondaryLight
                                        )
                                    )
                                binding.layoutCardNoticeMessage.tvOrderStatusMessage.setTextColor(
                                    ContextCompat.getColor(this, android.R.color.white)
                                )
                                binding.layoutCardNoticeMessage.tvOrderStatusMessage
                                    .setText(R.string.payment_aa_failed)
                            }

                            "CLOSED" -> {
                                val expireTimeTxt = DateUtils.formatDate(expireTime, "yyyy-MM-dd HH:mm")
                                binding.layoutCardNoticeMessage.tvOrderStatusMessage.text =
                                    getString(R.string.preorder_expire_tip, expireTimeTxt)
                            }
                        }
                    }
                } else {
                    // Non-AA orders always show the expiry tip, formatted as yyyy-MM-dd HH:mm.
                    val expireTimeTxt = DateUtils.formatDate(expireTime, "yyyy-MM-dd HH:mm")

                    binding.layoutCardNoticeMessage.tvOrderStatusMessage.text =
                        getString(R.string.preorder_expire_tip, expireTimeTxt)
                }
            }
        }
    }

    /**
     * Works together with setViewGroupTextViewColor to recurse through a view tree. Groups are
     * descended into, and text views are recoloured except tv_order_status_message, which keeps
     * its own colour. Other views and null are ignored.
     */
    private fun setTextViewColor(view: View?, color: Int) {
        if (view == null) {
            return
        }

        if (view is ViewGroup) {
            setViewGroupTextViewColor(view, color)
            return
        }

        if (view is TextView) {
            if (view.id == R.id.tv_order_status_message) {
                return
            }

            view.setTextColor(color)
            return
        }
    }

    /**
     * Visits each direct child; nested groups are reached through setTextViewColor.
     */
    private fun setViewGroupTextViewColor(viewGroup: ViewGroup, color: Int) {
        val childrenCount = viewGroup.childCount
        for (index in 0 until childrenCount) {
            val childView = viewGroup.getChildAt(index)
            setTextViewColor(childView, color)
        }
    }

    override fun onUpdateTipStarted() {
        uiHelper.showDarkProgress()
    }

    override fun onApplyCancelOrderStart() {
        uiHelper.showDarkProgress()
    }

    /**
     * Marks the cached order as CREATED locally, without a new fetch, and re-renders so the banner
     * offers withdrawal. The list refresh is posted only when an order is cached.
     */
    override fun onApplyCancelOrderSuccess() {
        uiHelper.hideDarkProgress()

        order?.apply {
            apply_cancel_status = "CREATED"
        }
        order?.let {
            onGetBillSuccess(it)
            EventBus.getDefault().post(RefreshOrderListEvent())
        }
    }

    override fun onApplyCancelOrderFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        L.e(e)
        Utils.showErrorHint(e)
    }

    override fun onRecallApplyStart() {
        uiHelper.showDarkProgress()
    }

    /**
     * Marks the cached order as RECALL locally, which hides the banner on re-render, and then asks
     * order lists to refresh.
     */
    override fun onRecallApplySuccess() {
        uiHelper.hideDarkProgress()

        order?.apply {
            apply_cancel_status = "RECALL"
        }
        order?.let {
            onGetBillSuccess(it)
            EventBus.getDefault().post(RefreshOrderListEvent())
        }
    }

    override fun onRecallApplyFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        L.e(e)
        Utils.showErrorHint(e)
    }

    override fun onUpdateTipSuccess(order: Order) {
        uiHelper.hideDarkProgress()
        // The updated order returned by the presenter is rendered in full.
        onGetBillSuccess(order)
    }

    override fun onUpdateTipFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        L.e(e)
        Utils.showErrorHint(e)
    }

    companion object {
        const val ORDER_ID = "ORDER_ID"

        /**
         * Starts this screen with the order id under ORDER_ID, the key onCreate reads on a fresh
         * launch.
         */
        fun launch(context: Context, orderId: String) {
            val intent = Intent(context, OrderBillActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }
}
