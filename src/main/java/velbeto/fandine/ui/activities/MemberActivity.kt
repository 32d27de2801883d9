/*
 * Shows membership status and the goods offered to members, and starts the member-fee payment.
 * onCreate registers with OrderService and EventBus, builds the header views, and calls
 * MemberPresenter.getMemberInfo(). The presenter reports back through startGetMember,
 * onGetMemberSuccess and onGetMemberFail. The success callback switches the header between an
 * open-offer layout and a VIP layout, and loads the goods grid. The open and renew buttons open a
 * payment dialog whose choice goes to PaymentService. A MemberPaySuccessEvent reloads the member
 * info. Cart changes from OrderService refresh the cart badge in the menu, and onDestroy undoes
 * both registrations.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityMemberBinding
import velbeto.fandine.event.MemberPaySuccessEvent
import velbeto.fandine.model.MemberBean
import velbeto.fandine.model.order.Order
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.services.payment.PaymentCallback
import velbeto.fandine.services.payment.PaymentService
import velbeto.fandine.services.payment.PaymentStrategy
import velbeto.fandine.ui.adapter.GoodsCardAdapter
import velbeto.fandine.ui.presenter.MemberPresenter
import velbeto.fandine.ui.view.IMemberView
import velbeto.fandine.utils.DialogUtil
import velbeto.fandine.utils.Utils
import velbeto.fandine.view.DividerGridItemDecoration

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MemberActivity : BaseActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IMemberView {
    private lateinit var binding: ActivityMemberBinding
    private lateinit var headerView: View
    private lateinit var memberPresenter: MemberPresenter
    private lateinit var adapter: GoodsCardAdapter
    /**
     * Stays null until onGetMemberSuccess stores the fee, and it is passed as is to the
     * open-member dialog.
     */
    private var price: Double? = null
    private lateinit var cartItem: MenuItem
    private lateinit var vRenew: AppCompatTextView
    private lateinit var vMemberPrice: AppCompatTextView
    private lateinit var vMemberCardDes: AppCompatTextView
    private lateinit var vCardIcon: AppCompatImageView

    /**
     * Each OrderService callback refreshes the cart badge with the flash animation.
     */
    private val orderEvent: OrderEvent =
        object : OrderEvent() {
            override fun onCartChanged() {
                updateCartStatus(true)
            }

            override fun onOrderUpdated() {
                updateCartStatus(true)
            }

            override fun onOrderSubmitted(order: Order) {
                updateCartStatus(true)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Removed in onDestroy; the listener must not outlive the activity.
        OrderService.getInstance().addMyOrderEventListener(orderEvent)

        // initHeaderView and initData must run before initViews and setListeners, which use the
        // lateinit header views, adapter and presenter.
        initHeaderView()
        initData()
        initViews()
        setListeners()
    }

    private fun initHeaderView() {
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent because the adapter, not a layout, attaches it as the grid
        // header.
        headerView = inflater.inflate(R.layout.view_member_header, null)
        vMemberCardDes = headerView.findViewById(R.id.vMemberCardDes)
        vMemberPrice = headerView.findViewById(R.id.vMemberPrice)
        vCardIcon = headerView.findViewById(R.id.vCardIcon)
        vRenew = headerView.findViewById(R.id.vRenew)
    }

    override fun initData() {
        // Matched by unregister in onDestroy; this registration lets onEventShareSuccess receive
        // events.
        EventBus.getDefault().register(this)
        memberPresenter = MemberPresenter(this)
        adapter = GoodsCardAdapter(R.layout.item_member, ArrayList())
    }

    override fun initViews() {
        // Pull-to-refresh is switched off, which matches the empty onRefresh.
        binding.vRefresh.isEnabled = false
        // Lays out the goods as a two-column grid, with the header added through the adapter.
        binding.vRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.vRecyclerView.adapter = adapter
        val verticalDecoration = DividerGridItemDecoration(
                this,
                1,
                R.drawable.divider_bg_small,
                0
        )
        val horizontalDecoration = DividerGridItemDecoration(
                this,
                0,
                R.drawable.divider_bg_small,
                0
        )
        binding.vRecyclerView.addItemDecoration(verticalDecoration)
        binding.vRecyclerView.addItemDecoration(horizontalDecoration)

        //header view
        adapter.setHeaderView(headerView)



        //网络请求
        memberPresenter.getMemberInfo()
    }

    override fun setListeners() {
        binding.vOpen.setOnClickListener(this)
        binding.vRefresh.setOnRefreshListener(this)
        vRenew.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Both the open button and the renew button lead to the same fee dialog, using the price
        // from the last successful load.
        if (view?.id == R.id.vOpen || view?.id == R.id.vRenew) {
            DialogUtil.showOpenMember(price, this, object : DialogUtil.OpenMemberCallback {
                // Payment type 0 is used for Alipay and 1 for WeChat in payMemberFee.
                override fun aliPay() = payMemberFee(0)

                override fun weChatPay() {
                    // WeChat payment is only started if the app is installed and supports the API;
                    // otherwise a toast is shown and no payment is made.
                    if (!(FanDineApplication.getAppContext().wxApi.isWXAppInstalled() && FanDineApplication.getAppContext().wxApi.isWXAppSupportAPI)) {
                        Utils.toast(R.string.wechat_payment_not_support)
                        return
                    }
                    payMemberFee(1)
                }
            })
        }
    }

    override fun onRefresh() {
        //暂不需要刷新
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderService.getInstance().removeOrderEventListener(orderEvent)
        EventBus.getDefault().unregister(this)
    }

    override fun startGetMember() {
        uiHelper.showDarkProgress()
    }

    override fun onGetMemberSuccess(memberBean: MemberBean) {
        uiHelper.hideDarkProgress()
        binding.vLayout.visibility = View.VISIBLE
        // Kept so that a later tap on open or renew shows the current fee.
        price = memberBean.fee
        val lang = Locale.getDefault().language

        // The comparison ignores case, so "expired" also counts; a null cardStatus matches neither
        // value and falls through to the VIP branch.
        if ("INACTIVE".equals(memberBean.cardStatus, ignoreCase = true) || "EXPIRED".equals(memberBean.cardStatus, ignoreCase = true)) {
            //会员未开通或已到期
            vMemberCardDes.text = if (Locale.CHINESE.toString() == lang) memberBean.title?.cn else memberBean.title?.en
            binding.vOpen.visibility = View.VISIBLE
            vCardIcon.visibility = View.GONE
            vMemberPrice.visibility = View.VISIBLE
            vRenew.visibility = View.GONE

            // The size, bold and colour spans each cover the whole price text, and the cycle text
            // gets its own smaller, differently coloured spans.
            val priceSpan = SpannableString(getString(R.string.member_price, memberBean.fee.toString()))
            priceSpan.setSpan(
                    AbsoluteSizeSpan(resources.getDimensionPixelOffset(R.dimen.font20)),
                    0, priceSpan.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            priceSpan.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, priceSpan.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            priceSpan.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FDDBB1)),
                    0, priceSpan.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val cycleSpan = SpannableString(getString(R.string.member_price_cycle))
            cycleSpan.setSpan(
                    AbsoluteSizeSpan(resources.getDimensionPixelOffset(R.dimen.font14)),
                    0, cycleSpan.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            cycleSpan.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F8B678)),
                    0, cycleSpan.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The text is cleared, then both spanned strings are appended, so each keeps its own
            // styling inside a single TextView.
            vMemberPrice.text = ""
            vMemberPrice.append(priceSpan)
            vMemberPrice.append(cycleSpan)
        } else {
            //VIP会员
            vMemberCardDes.text = getString(R.string.member_price_time, memberBean.dueDate)
            binding.vOpen.visibility = View.GONE
            vCardIcon.visibility = View.VISIBLE
            vMemberPrice.visibility = View.GONE
            vRenew.visibility = View.VISIBLE
        }
        adapter.setNewData(memberBean.goods?.content)
    }

    override fun onGetMemberFail(e: Throwable) {
        uiHelper.hideDarkProgress()
    }

    /**
     * Runs on the main thread after a member payment succeeds and reloads the info, so the header
     * switches to the VIP layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventShareSuccess(paySuccessEvent: MemberPaySuccessEvent) {
        memberPresenter.getMemberInfo()
    }

    /**
     * 支付会员费用
     */
    private fun payMemberFee(paymentType: Int) {
        // The product type VIP_RECHARGE marks this payment as a membership fee; the result only
        // comes back through the callback.
        val builder = PaymentStrategy.Builder()
        builder.type(paymentType)
        builder.product_type("VIP_RECHARGE")
        builder.out_trade_no("")
        builder.callback(object : PaymentCallback {
            override fun onSuccess() {}

            override fun onFailed(cause: Throwable) {
                // Only failures are reported to the user; success is left to the
                // MemberPaySuccessEvent subscriber.
                Utils.showErrorHint(cause)
            }
        })
        PaymentService.getInstance().pay(builder.build())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_member, menu)
        cartItem = menu.findItem(R.id.action_my_cart)
        // The first draw of the badge skips the flash animation; only later cart changes animate
        // it.
        updateCartStatus(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_my_cart) {
            Utils.goToCartPage(this)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateCartStatus(showBadgeAnimation: Boolean) {
        // The item count decides whether the badge shows, but the badge text is set from
        // cartAmount.
        val amount = OrderService.getInstance().cartItemsCount
        // The click listener is set on the action view itself, and onOptionsItemSelected sends a
        // plain menu click to the same cart page.
        val view = cartItem.actionView?.apply {
            setOnClickListener { Utils.goToCartPage(this@MemberActivity) }
        }
        var badge = view?.findViewById<TextView>(R.id.action_layout_text)

        if (amount != 0) {
            if (showBadgeAnimation) {
                // The flash plays only when the cart is non-empty and the caller asked for it.
                val animation = AnimatorInflater.loadAnimator(this, R.animator.badge_flash) as AnimatorSet
                animation.setTarget(badge)
                animation.start()
            }
            badge?.visibility = View.VISIBLE
        } else {
            badge?.visibility = View.GONE
        }
        // The text is updated even when the badge is hidden.
        badge?.run { setCartAmount(OrderService.getInstance().cartAmount, this) }
    }

    private fun setCartAmount(count: Int, view: TextView) {
        // Counts over 99 are capped for display: 150 shows "99+" and 99 shows "99".
        view.text = if (count > 99) "99+" else count.toString()
    }

    companion object {
        fun launchMember(context: Context) {
            // When the user is not logged in, the login screen opens from the current activity and
            // the context passed in is not used.
            if (!AuthService.isUserLoggedIn()) {
                LoginActivity.navigateToLoginScreen(ActivityManager.getInstance().currentActivity() as Activity)
            } else {
                context.startActivity(Intent(context, MemberActivity::class.java))
            }
        }
    }
}
