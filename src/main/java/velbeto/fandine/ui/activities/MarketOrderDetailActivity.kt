/*
 * Shows a market order's bill and lets the user pay it, optionally taking part of the amount from
 * the wallet ("gold dollar") balance. On creation it picks the order id, and the
 * MarketOrderPaymentPresenter, built with this activity as its view, loads the order. Its results
 * come back through the IMarketOrderPaymentView overrides, which redraw the price, member
 * benefits, dish list and wallet row. Payment clicks collect notes and invoices and call
 * refreshOrderForPayment with a numeric code, and onPayStarted turns a code into a PaymentStrategy
 * for PaymentService. The screen's state lives in the OrderService singleton's current and market
 * order, the presenter's payingGoldDollar and the adapter's isGoldDollarChecked, and the onCreate
 * and onDestroy pair keeps the EventBus subscription.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityOrderDetailBinding
import velbeto.fandine.event.RefreshMarketOrderBillEvent
import velbeto.fandine.event.UpdateIdCardEvent
import velbeto.fandine.model.User
import velbeto.fandine.model.order.DeliveryAddress
import velbeto.fandine.model.order.Invoice
import velbeto.fandine.model.order.MarketOrder
import velbeto.fandine.model.order.NoteInvoiceDTO
import velbeto.fandine.model.order.Order
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.services.payment.OrderBillItem
import velbeto.fandine.services.payment.PaymentCallback
import velbeto.fandine.services.payment.PaymentService
import velbeto.fandine.services.payment.PaymentStrategy
import velbeto.fandine.ui.adapter.payment.MarketDishAdapter
import velbeto.fandine.ui.presenter.MarketOrderPaymentPresenter
import velbeto.fandine.ui.view.IMarketOrderPaymentView
import velbeto.fandine.ui.viewmodels.OrderMealViewModel
import velbeto.fandine.utils.L
import velbeto.fandine.utils.setOnSingleClickListener
import velbeto.fandine.utils.StringUtils
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils
import velbeto.fandine.view.TopTipToast
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view, the click handler for every payment and wallet control, and the
 * wallet checkbox listener, so one instance is wired into all of them.
 */
class MarketOrderDetailActivity : BaseActivity(), IMarketOrderPaymentView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private lateinit var binding:ActivityOrderDetailBinding
    /**
     * Built in initViews from the presenter. It holds the bill rows, the tip amount and the
     * wallet-checked flag that the payment math reads.
     */
    private lateinit var dishAdapter:MarketDishAdapter
    /**
     * Copied from the order in bindData. While true, the WeChat button is hidden in both
     * visibility callbacks and the wallet row is hidden after each bind.
     */
    private var isOverseas: Boolean = false
    /**
     * Must exist before initViews, because the adapter is built from it, and before any view
     * callback runs.
     */
    private lateinit var orderPaymentPresenter:MarketOrderPaymentPresenter

    companion object {
        /**
         * Bundle key under which the order id survives recreation, written in onSaveInstanceState
         * and read in onCreate.
         */
        const val ORDER_ID = "ORDER_ID"
        /**
         * Boolean intent extra. When true and the current order already has recorded items,
         * onCreate forwards to the main screen's login intent instead of showing the bill.
         */
        const val NOTIFICATION = "NOTIFICATION"

        /**
         * Starts with no extras, so NOTIFICATION reads false and the order id comes from
         * OrderService's current order.
         */
        fun launch(context: Context){
            context.startActivity(Intent(context, MarketOrderDetailActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only starts carrying NOTIFICATION=true can be redirected. Without the extra, or with a
        // current order whose order_items_record is 0 or less, the bill screen opens as usual.
        if (intent.getBooleanExtra(NOTIFICATION, false)) {
            if (OrderService.getInstance().getCurrentOrder() != null
                    && OrderService.getInstance().getCurrentOrder().order_items_record > 0) {
                // super.onCreate still has to run before finish, because the platform requires it
                // even for an activity that closes at once.
                super.onCreate(savedInstanceState)
                startActivity(MainActivity.getLoginIntent(this))
                finish()
                return
            }
        }
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        // The presenter is created and started before the order id is set and before initViews,
        // since the adapter built there takes the presenter.
        orderPaymentPresenter = MarketOrderPaymentPresenter(this)
        orderPaymentPresenter.onCreate()
        // A fresh start takes the id from OrderService's current order. A recreated activity
        // restores the id saved in onSaveInstanceState, so it does not depend on the singleton
        // still holding that order.
        if (savedInstanceState == null) {
            orderPaymentPresenter.orderId = OrderService.getInstance().getCurrentOrder().order_id
        } else {
            orderPaymentPresenter.orderId = savedInstanceState.getString(ORDER_ID)
        }

        setContentView(binding.root)
        this.initViews()
        // initData runs after initViews so the loaded order can be bound into an adapter that
        // already exists.
        this.initData()
        this.setListeners()
        EventBus.getDefault().register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(ORDER_ID, orderPaymentPresenter.orderId)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // A start from a notification that forwards to the login screen finishes before the presenter exists.
        if (::orderPaymentPresenter.isInitialized) orderPaymentPresenter.onDestroy()
    }

    /**
     * Sets up the default payment area: the CHN payment frame is shown, the NA payment view is
     * hidden and pull-to-refresh is disabled, then the dish adapter is attached.
     */
    override fun initViews() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        binding.swipeContainer.isEnabled = false
        binding.layoutPaymentType.flChnPayment.visibility = View.VISIBLE
        binding.layoutPaymentType.viewNaPayment.visibility = View.GONE
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        binding.recyclerView.setNestedScrollingEnabled(true)
        dishAdapter = MarketDishAdapter(orderPaymentPresenter, this)
        binding.recyclerView.setAdapter(dishAdapter)
    }

    override fun initData() {
        orderPaymentPresenter.getOrderData()
    }

    /**
     * The six payment buttons are registered through setOnSingleClickListener, and the wallet
     * info, reload and member views use the plain listener. Every one of them lands in onClick,
     * and the wallet checkbox lands in onCheckedChanged.
     */
    override fun setListeners() {
        setOnSingleClickListener(binding.layoutPaymentType.viewWechatPay, this)
        setOnSingleClickListener(binding.layoutPaymentType.viewAliPay, this)
        setOnSingleClickListener(binding.layoutPaymentType.viewNaPayment, this)
        setOnSingleClickListener(binding.layoutPaymentType.viewCash, this)
        setOnSingleClickListener(binding.layoutPaymentType.viewStripe, this)
        setOnSingleClickListener(binding.layoutPaymentType.viewDollarPay, this)
        binding.cbWallet.setOnCheckedChangeListener(this)
        binding.ivWalletPayInfo.setOnClickListener(this)
        binding.goToLoad.setOnClickListener(this)
        binding.vGoMember.setOnClickListener(this)
        // Watches the content view's bottom edge. A shrink of more than 300 px, for example 1800
        // to 1100, marks tip input as active. A growth of more than 300 px ends it and submits the
        // adapter's tipAmount. A zero bottom on either side, as on the first layout pass, is
        // ignored.
        this.findViewById<View>(android.R.id.content).addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > 300) {
                // Keyboard shown
                dishAdapter.inputTip = true
            } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > 300) {
                // Keyboard hidden
                dishAdapter.inputTip = false
                // onInputTipFinished returns early when the amount equals the order's current tip,
                // so closing the keyboard without an edit sends no request.
                onInputTipFinished(dishAdapter.tipAmount)
            }
        }
    }

    /**
     * Recomputes the amount due when the wallet checkbox changes. If the user checks it but
     * allowUseGoldDollar is false, the box is unchecked again, which re-enters this method with
     * false and restores the full amount, and a toast explains why.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if(binding.cbWallet.isChecked){
            if (!dishAdapter.orderPaymentPresenter.allowUseGoldDollar()) {
                binding.cbWallet.setChecked(false)
                Utils.toast(R.string.can_not_use_gold_dollar)
                return
            }
        }
        dishAdapter.isGoldDollarChecked = isChecked
        // With a total of 0 nothing is redrawn here: bindData has already switched the screen to
        // the wallet-only button.
        var total_to_pay: Float = OrderService.getInstance().getMarketOrder().total_to_pay
        if (total_to_pay == 0f) {
            return
        }
        if (isChecked) {
            binding.tvWalletAmount.visibility = View.VISIBLE
            // The remainder after the wallet share. For example, a total of 20.00 with 20.00
            // paying from the wallet gives 0, so only the wallet button shows. With 5.00 from the
            // wallet it gives 15.00, which is shown with the other methods. The comparison is
            // exact float equality.
            var f: Float = total_to_pay - dishAdapter.orderPaymentPresenter.payingGoldDollar
            if (f == 0.00f) {
                dishAdapter.iOrderPaymentView.onPayWayChanged(true)
                dishAdapter.iOrderPaymentView.onNeedToPayChanged(0.00)
            } else {
                dishAdapter.iOrderPaymentView.onPayWayChanged(false)
                dishAdapter.iOrderPaymentView.onNeedToPayChanged(f.toDouble())
            }
        } else {
            binding.tvWalletAmount.visibility = View.GONE
                dishAdapter.iOrderPaymentView.onPayWayChanged(false)
            dishAdapter.iOrderPaymentView.onNeedToPayChanged(total_to_pay.toDouble())
        }
    }

    /**
     * Hides the keyboard first, then dispatches by view id. Each payment button passes a code to
     * refreshOrderForPayment: Ali 0, WeChat 1, Stripe 2, wallet 3.
     */
    override fun onClick(view: View) {
        ViewUtils.hiddenKeyBoard(this)
        when (view.id) {
            R.id.go_to_load->
                ReloadWalletH5Activity.launch(mContext, true)
            R.id.iv_wallet_pay_info->{
                var goldDollar = OrderService.getInstance().marketOrder.gold_dollar
                // Shows the wallet share as a whole percent. For example, 0.3 becomes 30, and
                // 0.295 becomes 29 because toInt truncates.
                Utils.toast(FanDineApplication.getResourceString(R.string.hint_wallet_pay, (goldDollar!!.use_gold_dollar_percent * 100).toInt()))
                }
            R.id.vGoMember -> MemberActivity.launchMember(mContext)
            R.id.view_ali_pay -> {
                    // getNoteAndInvoices returns null when a required invoice is incomplete, and
                    // that null is handed on to the presenter unchanged.
                    orderPaymentPresenter.refreshOrderForPayment(0, getNoteAndInvoices())
            }
            R.id.view_cash ->
                if (orderPaymentPresenter.requestCashPayment())
                    TopTipToast.makeToast(R.string.waiter_come_soon).show()
            // A confirmation dialog appears only when the wallet may cover 100% (percent exactly
            // 1.0) and can_use_golddollar is positive. Every other case submits code 3 directly,
            // and gold_dollar must be non-null here or !! throws.
            R.id.view_dollar_pay ->
                if (OrderService.getInstance().getMarketOrder().gold_dollar!!.use_gold_dollar_percent != 1.0 || OrderService.getInstance().getMarketOrder().can_use_golddollar <=0) {
                    orderPaymentPresenter.refreshOrderForPayment(3, getNoteAndInvoices())
                }else{
                Utils.buildDialogConfirm(this, getString(R.string.confirm_payment), getString(R.string.confirm_payment_message),
                    getString(R.string.pay), getString(R.string.cancel)) { dialog, which ->
                    if (!ViewUtils.isFastDoubleClick()) {
                        orderPaymentPresenter.refreshOrderForPayment(3, getNoteAndInvoices())
                    }
                }.show()}
            R.id.view_stripe ->
                orderPaymentPresenter.refreshOrderForPayment(2, getNoteAndInvoices())
            R.id.view_wechat_pay -> {
                // WeChat payment needs the WeChat app to be installed and to report API support.
                // Otherwise only a toast is shown.
                if (!(FanDineApplication.getAppContext().wxApi.isWXAppInstalled && FanDineApplication.getAppContext().wxApi.isWXAppSupportAPI)) {
                    Utils.toast(R.string.wechat_payment_not_support)
                } else {
                    orderPaymentPresenter.refreshOrderForPayment(1, getNoteAndInvoices())
                }
            }
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Leaving through back also asks the presenter to delete the order, after the activity has
        // begun finishing.
        orderPaymentPresenter.deleteOrder()
    }

    override fun onGetOrderStarted() {
        uiHelper.showDarkProgress()
    }

    override fun onGetOrderFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        Utils.showErrorHint(e)
    }

    override fun onGetOrderSuccess(marketOrder: MarketOrder) {
        uiHelper.hideDarkProgress()
        // The order summary and member entry stay hidden until the first successful load.
        binding.llOrderInfo.visibility = View.VISIBLE
        binding.vGoMember.visibility = View.VISIBLE
        bindData(marketOrder)
    }

    /**
     * Redraws the price and picks the payment buttons from the amount. 0 shows only the wallet
     * button, and any other amount shows the CHN frame. WeChat follows isOverseas, and the NA view
     * is always hidden here. The work runs inside the application's runOnUiThread.
     */
    override fun onNeedToPayChanged(amount: Double) {
        FanDineApplication.getAppContext().runOnUiThread {
            binding.vPrice.setText(StringUtils.formatCurrency(amount))
            binding.layoutPaymentType.viewDollarPay.setVisibility(if (amount == 0.0) View.VISIBLE else View.GONE)
            binding.layoutPaymentType.flChnPayment.visibility = if (amount!=0.0)View.VISIBLE else View.GONE
            if (isOverseas) {
                binding.layoutPaymentType.viewWechatPay.visibility = View.GONE
            } else {
                binding.layoutPaymentType.viewWechatPay.visibility = View.VISIBLE
            }
            binding.layoutPaymentType.viewNaPayment.visibility = View.GONE
        }
    }

    /**
     * Uses the same mapping as onNeedToPayChanged but keyed on the flag. Callers here invoke it
     * just before onNeedToPayChanged, so for the shared views the amount-based choice is applied
     * last.
     */
    override fun onPayWayChanged(useGoldDollar: Boolean) {
        FanDineApplication.getAppContext().runOnUiThread {
            binding.layoutPaymentType.viewDollarPay.setVisibility(if (useGoldDollar) View.VISIBLE else View.GONE)
            binding.layoutPaymentType.flChnPayment.visibility = if (useGoldDollar) View.GONE else View.VISIBLE
            if (isOverseas) {
                binding.layoutPaymentType.viewWechatPay.visibility = View.GONE
            } else {
                binding.layoutPaymentType.viewWechatPay.visibility = View.VISIBLE
            }
            binding.layoutPaymentType.viewNaPayment.visibility = View.GONE
        }
    }

    override fun onOrderCanceled() {
        Utils.toast(R.string.order_cancel_success)
        finish()
    }

    /**
     * Opens the success screen and finishes this activity, then closes DeliveryNoteActivity and
     * MyMarketCartActivity through ActivityManager so that back navigation does not return to the
     * emptied cart or delivery note.
     */
    override fun onPayOrderSuccess(isPreOrder: Boolean, order_date: String?) {
        MarketOrderPaySuccessActivity.launch(this)
        this.finish()
        ActivityManager.getInstance().finishActivity(DeliveryNoteActivity::class.java)
        ActivityManager.getInstance().finishActivity(MyMarketCartActivity::class.java)
    }

    override fun onPayOrderFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        Utils.toast(R.string.alypay_failed)
    }

    override fun onPayStarted(payment:Int) {

        uiHelper.showProgress()

        // Every payment is built on OrderService's current order with product type "UNIFY_ORDER"
        // and the type code chosen in onClick.
        val builder = PaymentStrategy.Builder()
        val currentOrder = OrderService.getInstance().getCurrentOrder()
        builder.order(currentOrder)
        builder.type(payment)
        builder.product_type("UNIFY_ORDER")

        // For code 3 the wallet amount is attached only when the total exceeds it. For example, a
        // total of 50 with 20 from the wallet sends goldDollar 20, while a total of 20 with 20
        // from the wallet sends the type alone.
        if (payment==3){
            val total_to_pay: Float = OrderService.getInstance().getMarketOrder().total_to_pay
            val payingGoldDollar: Float = orderPaymentPresenter.payingGoldDollar
            if (total_to_pay > payingGoldDollar) {
                builder.goldDollar(payingGoldDollar)
            } else {
                builder.type(3)
            }
        }else{
            builder.type(payment)
            // For the other methods the wallet share is sent only while the adapter's wallet flag
            // is set, and 0 otherwise.
            val payingGoldDollar: Float = if (dishAdapter.isGoldDollarChecked) orderPaymentPresenter.payingGoldDollar else 0f
            builder.goldDollar(payingGoldDollar)
        }

        builder.callback(object : PaymentCallback{
            override fun onSuccess() {
                uiHelper.hideProgress()
            }

            // A failed payment hides the progress, shows the error and reloads the bill so the
            // amounts match the server again.
            override fun onFailed(e: Throwable) {
                uiHelper.hideProgress()
                Utils.showErrorHint(e)
                orderPaymentPresenter.refreshBill()
            }
        })
        builder.setOverseas(isOverseas)
        PaymentService.getInstance().pay(builder.build())

    }

    /**
     * Skips the request when the typed tip equals the stored one, using exact Double comparison.
     * Otherwise the presenter sends the new tip.
     */
    override fun onInputTipFinished(tips:Double) {
        if (tips == OrderService.getInstance().getCurrentOrder().tip) return
        orderPaymentPresenter.updateOrderTip(tips)
    }

    override fun onUpdateTipStarted() {
        uiHelper.showDarkProgress()
    }

    override fun onUpdateTipSuccess(order: Order) {
        uiHelper.hideDarkProgress()
        // Redraws the last adapter row, the trailing empty OrderBillItem that bindData appends.
        dishAdapter.notifyItemChanged(dishAdapter.itemCount - 1)

        FanDineApplication.getAppContext().runOnUiThread {
            val marketOrder: MarketOrder = OrderService.getInstance().getMarketOrder()
            // The price is taken from the stored market order's total_to_pay without any wallet
            // deduction. A zero total shows the wallet button and hides the NA payment view, and
            // any other total does the reverse.
            val needToPay: Float = getNeedToPay(marketOrder)
            val memberBenefits: Double = getMemberBenefits(OrderService.getInstance().getMarketOrder())
            binding.layoutPaymentType.viewDollarPay.visibility = if (needToPay == 0f) View.VISIBLE else View.GONE
            binding.layoutPaymentType.viewNaPayment.visibility = if (needToPay == 0f) View.GONE else View.VISIBLE
            binding.vPrice.setText(StringUtils.formatCurrency(needToPay.toDouble()))
            val user: User = AuthService.getInstance().getUser()
            // Member benefits appear only for a user whose vipCard status equals "ACTIVE",
            // ignoring case, and only when total_difference is non-zero.
            if (user.vipCard != null && "ACTIVE".equals(user.vipCard?.getStatus(), ignoreCase = true)) {
                binding.vMemberBenefits.visibility = if (memberBenefits == 0.0) View.GONE else View.VISIBLE
                binding.vMemberBenefitsTag.visibility = if (memberBenefits == 0.0) View.GONE else View.VISIBLE
                binding.vMemberBenefits.setText(StringUtils.formatCurrency(memberBenefits))
            } else {
                binding.vMemberBenefits.visibility = View.GONE
                binding.vMemberBenefitsTag.visibility = View.GONE
            }
        }
    }

    override fun onUpdateTipFailed(e: Throwable) {
        Utils.showErrorHint(e)
        uiHelper.hideDarkProgress()
        // On failure the tip row and totals are redrawn from the stored order, so the screen falls
        // back to whatever values the order still holds.
        dishAdapter.notifyItemChanged(dishAdapter.itemCount - 1)

        FanDineApplication.getAppContext().runOnUiThread {
            val marketOrder: MarketOrder = OrderService.getInstance().getMarketOrder()
            val needToPay: Float = getNeedToPay(marketOrder)
            val memberBenefits: Double = getMemberBenefits(OrderService.getInstance().getMarketOrder())
            binding.layoutPaymentType.viewDollarPay.visibility = if (needToPay == 0f) View.VISIBLE else View.GONE
            binding.layoutPaymentType.viewNaPayment.visibility = if (needToPay == 0f) View.GONE else View.VISIBLE
            binding.vPrice.setText(StringUtils.formatCurrency(needToPay.toDouble()))
            val user: User = AuthService.getInstance().getUser()
            if (user.vipCard != null && "ACTIVE".equals(user.vipCard?.getStatus(), ignoreCase = true)) {
                binding.vMemberBenefits.visibility = if (memberBenefits == 0.0) View.GONE else View.VISIBLE
                binding.vMemberBenefitsTag.visibility = if (memberBenefits == 0.0) View.GONE else View.VISIBLE
                binding.vMemberBenefits.setText(StringUtils.formatCurrency(memberBenefits))
            } else {
                binding.vMemberBenefits.visibility = View.GONE
                binding.vMemberBenefitsTag.visibility = View.GONE
            }
        }
    }
    override fun onCancelOrderStart() {
        uiHelper.showDarkProgress()
    }

        override fun onCancelOrderStartSuccess() {
        uiHelper.hideDarkProgress()
    }

        override fun onCancelOrderStartFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        L.e(e)
        Utils.showErrorHint(e)
    }

        override fun calculateDiscountStart() {
        uiHelper.showDarkProgress()
    }

        /**
         * A recalculated discount rebuilds the whole screen through bindData, just as the first
         * load does.
         */
        override fun calculateDiscountSuccess(marketOrder: MarketOrder) {
        uiHelper.hideDarkProgress()
        bindData(marketOrder)
    }

        override fun calculateDiscountFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        L.e(e)
        Utils.showErrorHint(e)
    }


    /**
     * Reads total_to_pay as it stands. The wallet share is subtracted only in onCheckedChanged and
     * bindWalletBalance.
     */
    private fun getNeedToPay(marketOrder: MarketOrder): Float {
        return marketOrder.total_to_pay
    }

    /**
     * The member-benefit figure is the order's total_difference.
     */
    private fun getMemberBenefits(marketOrder: MarketOrder): Double {
        return marketOrder.total_difference
    }

    /**
     * isOverseas is stored first because bindWalletBalance, called at the end, redraws the payment
     * buttons through callbacks that read it.
     */
    private fun bindData(marketOrder: MarketOrder) {
        isOverseas = marketOrder.isOverseas
        val needToPay: Float = getNeedToPay(marketOrder)
        val memberBenefits: Double = getMemberBenefits(marketOrder)


        // A zero total switches to the wallet-only button. A non-zero total leaves the current
        // button visibility as it is.
        if (needToPay == 0f) {
            binding.layoutPaymentType.viewDollarPay.visibility = View.VISIBLE
            binding.layoutPaymentType.flChnPayment.visibility = View.GONE
            binding.layoutPaymentType.viewNaPayment.visibility = View.GONE
        }
        binding.vPrice.setText(StringUtils.formatCurrency(needToPay.toDouble()))
        val user: User = AuthService.getInstance().getUser()
        if (user.vipCard != null && "ACTIVE".equals(user.vipCard?.getStatus(), ignoreCase = true)) {
            binding.vMemberBenefits.visibility = if (memberBenefits == 0.0) View.GONE else View.VISIBLE
            binding.vMemberBenefitsTag.visibility = if (memberBenefits == 0.0) View.GONE else View.VISIBLE
            binding.vMemberBenefits.setText(StringUtils.formatCurrency(memberBenefits))
        } else {
            binding.vMemberBenefits.visibility = View.GONE
            binding.vMemberBenefitsTag.visibility = View.GONE
        }
        invalidateOptionsMenu()
        // The cash option is always hidden once an order is bound.
        binding.layoutPaymentType.viewCash.visibility = View.GONE

        val list = ArrayList<OrderBillItem>()
        // Builds one OrderBillItem per sub-order. orders and each order's order_items must be
        // non-null, or !! throws.
        for (order in marketOrder.orders!!) {
            val mealViewModels: MutableList<OrderMealViewModel> = ArrayList()
            val hashMap: HashMap<String, Int> = HashMap()
            for (orderItem in order.order_items!!) {
                orderItem.setDescription()
                // The map ends up holding, for each item_id, the quantity of the last item with
                // that id.
                hashMap[orderItem.item_id] = 1
                mealViewModels.add(OrderMealViewModel(orderItem))
                hashMap[orderItem.item_id] = orderItem.quantity
            }
            // Every view model whose id matches gets the mapped count. For example, two items with
            // id "a" and quantities 2 and 3 both end up with count 3.
            hashMap.forEach { (id, count) -> mealViewModels.forEach { if (id == it.id) it.count = count } }
            OrderBillItem().apply {orderMealViewModels = mealViewModels }.also {it.order =order }.also {
                it.item_order_id  = it.order!!.order_id }.let {  list.add(it) }
        }
        // Empty items are put at index 0 and at the end. getNoteAndInvoices skips exactly these
        // two positions, so the two methods must agree on this layout.
        list.add(0, OrderBillItem())
        list.add(OrderBillItem())

        dishAdapter.setData(list)

        // The adapter is attached if it is missing or of another type. Otherwise the existing one
        // is told that the whole data set changed.
        if (binding.recyclerView.adapter == null || (binding.recyclerView.adapter !is MarketDishAdapter))
            binding.recyclerView.adapter = dishAdapter
        else
            dishAdapter.notifyDataSetChanged()


        bindWalletBalance()
        // Runs after bindWalletBalance, which may have shown the wallet row, so overseas orders
        // always end with it hidden.
        if (isOverseas) {
            binding.llWalletPay.visibility = View.GONE
        }
    }

    /**
     * Collects the note and invoice data of each real bill row. It edits those DTOs in place and
     * returns an empty list when none carry content.
     */
    private fun getNoteAndInvoices(): List<NoteInvoiceDTO>? {
        val list: MutableList<NoteInvoiceDTO> = ArrayList()
        val data: List<OrderBillItem> = dishAdapter.getData()
        val size: Int = data.size
        for (i in 0 until size) {
            // Skip the empty items added at both ends in bindData
            if (i <= 0 || i >= data.size - 1) {
                continue
            }
            val orderBillItem: NoteInvoiceDTO? = data[i].noteInvoiceDTO
            if (orderBillItem  != null) {
                // Incomplete invoice details
                if (Invoice.PERSONAL == orderBillItem.invoice?.type && TextUtils.isEmpty(orderBillItem.invoice?.name)
                    || Invoice.COMPANY == orderBillItem.invoice?.type && (TextUtils.isEmpty(orderBillItem.invoice?.name) || TextUtils.isEmpty(orderBillItem.invoice?.tax_number))) {
                    // When an incomplete invoice is required, the user is told and null is
                    // returned, which stops the collection. When it is not required, the invoice
                    // is dropped.
                    if (orderBillItem.isNeedInvoice) {
                        Toast.makeText(mContext, getString(R.string.improve_invoice_information), Toast.LENGTH_SHORT).show()
                        return null
                    } else {
                        orderBillItem.invoice = null
                    }
                }
                // A blank remark drops the note, and a row left with neither a note nor an invoice
                // is not sent.
                if (TextUtils.isEmpty(orderBillItem.note?.remark))
                    orderBillItem.note = null

                if (orderBillItem.note != null || orderBillItem.invoice != null){
                    list.add(orderBillItem)
                }
            }

        }
        return list
    }

    /**
     * Recomputes the amount due from the checkbox state and redraws the wallet controls. It
     * follows the same math as onCheckedChanged, but it runs even when the total is 0.
     */
    private fun bindWalletBalance() {
        val marketOrder: MarketOrder = OrderService.getInstance().getMarketOrder()
        val payingGoldDollar: Float = dishAdapter.orderPaymentPresenter.payingGoldDollar
        val goldDollar: Double = dishAdapter.orderPaymentPresenter.goldDollar
        if (binding.cbWallet.isChecked()) {
            binding.tvWalletAmount.visibility = View.VISIBLE
            var f: Float = getNeedToPay(marketOrder) - payingGoldDollar
            if (f == 0.00f) {
                dishAdapter.iOrderPaymentView.onPayWayChanged(true)
                dishAdapter.iOrderPaymentView.onNeedToPayChanged(0.0)
            } else {
                dishAdapter.iOrderPaymentView.onPayWayChanged(false)
                dishAdapter.iOrderPaymentView.onNeedToPayChanged(f.toDouble())
            }
        } else {
            binding.tvWalletAmount.visibility = View.GONE
            dishAdapter.iOrderPaymentView.onPayWayChanged(false)
            dishAdapter.iOrderPaymentView.onNeedToPayChanged(getNeedToPay(marketOrder).toDouble())
        }
        binding.cbWallet.text = getString(R.string.wallet_balance) + " " + StringUtils.formatCurrency(goldDollar)
        // A balance of 0 or less replaces the checkbox and info icon with a grey text label
        // showing the same balance.
        if (goldDollar <= 0.0) {
            binding.cbWallet.visibility = View.GONE
            binding.ivWalletPayInfo.visibility = View.GONE
            binding.tvWalletEmpty.visibility = View.VISIBLE
            binding.tvWalletEmpty.text = getString(R.string.wallet_balance) + " " + StringUtils.formatCurrency(goldDollar)
            binding.tvWalletEmpty.setTextColor(ContextCompat.getColor(this, R.color.textColorSecondaryLight))
        } else {
            binding.cbWallet.visibility = View.VISIBLE
            binding.ivWalletPayInfo.visibility = View.VISIBLE
            binding.tvWalletEmpty.visibility = View.GONE
            // The deduction label shows the presenter's payingGoldDollar with a leading minus, and
            // it is visible only while the box is checked.
            binding.tvWalletAmount.visibility = (if (binding.cbWallet.isChecked()) View.VISIBLE else View.GONE)
            binding.tvWalletAmount.text = "-" + StringUtils.formatCurrency(payingGoldDollar.toDouble())
        }
        // The wallet row is shown only when the order has gold_dollar data and that data is
        // enabled.
        var showWallet = true
        if (marketOrder.gold_dollar != null) {
            if (!marketOrder.gold_dollar!!.isEnable) {
                showWallet = false
            }
        } else {
            showWallet = false
        }
        binding.llWalletPay.visibility = if (showWallet) View.VISIBLE else View.GONE

        // Setting isChecked to a different value fires onCheckedChanged, which recomputes the
        // amount. The box is forced off when the wallet is hidden or can_use_golddollar is 0 or
        // less. Otherwise, if the presenter allows it, the box takes the adapter's remembered
        // flag.
        if (!showWallet || marketOrder.can_use_golddollar <= 0){
            binding.cbWallet.isChecked = false
        } else if (dishAdapter.orderPaymentPresenter.allowUseGoldDollar()){
            binding.cbWallet.isChecked = dishAdapter.isGoldDollarChecked

        }
    }

        override fun updateBillDeliveryAddressStart() {
        uiHelper.showDarkProgress()
    }

        override fun updateBillDeliveryAddressSuccess() {
        uiHelper.hideDarkProgress()
    }

        override fun updateBillDeliveryAddressFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        Utils.showErrorHint(e)
    }

    /**
     * A RefreshMarketOrderBillEvent, delivered on the main thread, reloads the bill through the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reloadWalletSuccess(reloadWalletSuccessEvent: RefreshMarketOrderBillEvent){
        orderPaymentPresenter.refreshBill()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(updateIdCardEvent: UpdateIdCardEvent) {
        // An ID card update re-sends the order's current delivery address id. The order must have
        // a delivery address, or !! throws.
        orderPaymentPresenter.updateBillDeliveryAddress(OrderService.getInstance().getMarketOrder().delivery_address?.id!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful REQUEST_SELECT_ADDRESS result with data is handled, and a missing
        // "DEFAULT_ADDRESS" extra makes it return without a request.
        if (resultCode == RESULT_OK && requestCode == AddressListActivity.REQUEST_SELECT_ADDRESS && data != null) {
            if (data.getSerializableExtra("DEFAULT_ADDRESS") == null) return
            val deliveryAddress = data.getSerializableExtra("DEFAULT_ADDRESS") as DeliveryAddress?
            orderPaymentPresenter.updateBillDeliveryAddress(deliveryAddress?.id!!)
        }
    }
}
