/*
 * Shows the market shopping cart. Items from the local cart feed a recycler adapter, and a
 * presenter answers emptiness, subtotal and member-discount queries and reports back through the
 * IMyCartView callbacks. The submit button turns the selection into a delivery order. onCreate
 * builds the presenter before inflating the layout, then runs initViews, initData and
 * setListeners. cartItemAdapter is created only when the cart has items, and onResume re-syncs the
 * list and header/footer each time the screen returns.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityMyMarketCartBinding
import velbeto.fandine.helpers.InputManagerHelper
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.order.CartMultiItem
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.adapter.MarketCartItemAdapter
import velbeto.fandine.ui.presenter.MyCartPresenter
import velbeto.fandine.ui.view.IMyCartView
import velbeto.fandine.utils.setOnSingleClickListener
import velbeto.fandine.utils.Utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import android.app.Dialog

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

class MyMarketCartActivity : BaseActivity(), IMyCartView {
    private lateinit var binding: ActivityMyMarketCartBinding
    private lateinit var cartItemAdapter: MarketCartItemAdapter
    private lateinit var myCartPresenter: MyCartPresenter

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, MyMarketCartActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before initViews, because initViews asks it whether the cart is
        // empty.
        myCartPresenter = MyCartPresenter(this)
        myCartPresenter.onCreate()
        binding = ActivityMyMarketCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initViews()
        initData()
        setListeners()
    }

    override fun initViews() {
        // An empty cart hides the content and never creates cartItemAdapter; it stays
        // uninitialized until refreshData later finds items.
        if (myCartPresenter.isCartEmpty()) {
            binding.ivEmptyCart.visibility = View.VISIBLE
            binding.llContent.visibility = View.GONE
        } else {
            binding.ivEmptyCart.visibility = View.GONE
            initRecyclerView()
            initActionSheet()
            refreshHeaderAndFooter()
            invalidateOptionsMenu()
        }
    }

    override fun setListeners() {
        // An empty cleanMealList only shows a toast and never calls createDeliveryOrder. Otherwise
        // progress is shown before subscribing and hidden on both the success and error paths, and
        // success opens the order detail screen.
        binding.btnMyCartSubmit.setOnSingleClickListener {
            if (OrderService.getInstance().cleanMealList.isEmpty()){
                Toast.makeText(ActivityManager.getInstance().currentActivity(),
                    FanDineApplication.getResourceString(R.string.select_one_item),
                    Toast.LENGTH_SHORT).show()
                return@setOnSingleClickListener
            }
            uiHelper.showProgress()
            val observable =
                OrderService.getInstance().createDeliveryOrder(null, null, null, 0)
            observable.subscribe({ _ ->
                uiHelper.hideProgress()
                MarketOrderDetailActivity.launch(mContext)
            }) { e: Throwable ->
                uiHelper.hideProgress()
                Utils.showErrorHint(e)
            }
        }
        binding.ivOpenhouring.setOnClickListener {
            OpeningHoursActivity.launch(
                mContext,
                OrderService.getInstance().restaurant
            )
        }
        // The row toggles the checkbox first and then copies its new state to every item. For
        // example, with all items selected the box becomes unchecked and every item is deselected,
        // after which the subtotal and button count are recomputed.
        binding.rlSelectAll.setOnClickListener {
            binding.cbSelectAll.isChecked = !binding.cbSelectAll.isChecked
            for (item in cartItemAdapter.data) {
                item!!.isSelected = binding.cbSelectAll.isChecked
            }
            cartItemAdapter.notifyDataSetChanged()
            refreshHeaderAndFooter()
        }
        binding.vOpenMember.setOnClickListener {
            MemberActivity.launchMember(this)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData() {
        // cartItemAdapter is assigned only once the cart has items, so an empty cart has to
        // return here before the adapter is touched.
        if (myCartPresenter.isCartEmpty()) return
        // The screen opened empty, so llContent was hidden. Items have appeared since, so the
        // content is shown again and initViews builds the adapter. Returning here skips refreshing
        // an adapter that initViews has just populated and refreshed.
        if (!::cartItemAdapter.isInitialized) {
            binding.llContent.visibility = View.VISIBLE
            initViews()
            return
        }
        cartItemAdapter.refreshData()
        refreshHeaderAndFooter()
    }

    override fun onDestroy() {
        super.onDestroy()
        myCartPresenter.onDestroy()
    }

    private fun refreshHeaderAndFooter() {
        if (!myCartPresenter.isCartEmpty()) {
            binding.footerMyCartSubtotal.text = myCartPresenter.getSubtotalString(cartItemAdapter)
            // The select-all box shows whether every item is selected; all on an empty list yields
            // true.
            binding.cbSelectAll.isChecked = (cartItemAdapter.data.all { it!!.isSelected })
        } else {
            binding.ivEmptyCart.visibility = View.VISIBLE
            binding.llContent.visibility = View.GONE
        }

        val user = AuthService.getInstance().getUser()
        // An ACTIVE VIP card, compared case-insensitively, hides the member promotion. Without
        // one, the promotion appears only when the presenter reports a discount above zero.
        if (user.vipCard != null && "ACTIVE".equals(user.vipCard.getStatus(), ignoreCase = true)) {
            binding.vMemberLayout.visibility = View.GONE
        } else {
            val discountPrice = myCartPresenter.getDiscountPrice(cartItemAdapter)
            if (discountPrice > 0) {
                binding.vMemberLayout.visibility = View.VISIBLE
                // The tag and the price are separate spans, black and red, appended to a cleared
                // text view so each part keeps its own colour.
                val vTagStr =
                    SpannableString(getString(R.string.market_cart_member_tag))
                vTagStr.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.font_black
                        )
                    ),
                    0,
                    vTagStr.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                val discountPriceStr = SpannableString(
                    getString(R.string.market_cart_member_price, discountPrice.toString())
                )
                discountPriceStr.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.font_red_2
                        )
                    ),
                    0,
                    discountPriceStr.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                binding.vOpenMemberTag.text = ""
                binding.vOpenMemberTag.append(vTagStr)
                binding.vOpenMemberTag.append(discountPriceStr)
            } else {
                binding.vMemberLayout.visibility = View.GONE
            }
        }
        // Zero items to order shows the plain continue label; otherwise next_step is formatted
        // with the count, e.g. 3 gives the label with 3 in it.
        if (cartItemAdapter.placeOrderCount == 0) {
            binding.btnMyCartSubmit.text = getString(R.string.continue_)
        } else {
            binding.btnMyCartSubmit.text = getString(
                R.string.next_step,
                cartItemAdapter.placeOrderCount
            )
        }
    }

    /**
     * Invalidating the menu reruns onCreateOptionsMenu, which then hides the clear-cart action.
     */
    override fun onCartCleared() {
        binding.ivEmptyCart.visibility = View.VISIBLE
        invalidateOptionsMenu()
    }

    override fun onRefreshHeaderAndFooter() {
        refreshHeaderAndFooter()
    }

    override fun onCheckOverseaSuccess(list: List<CartMultiItem>) {
        // The adapter's list is replaced by the list the presenter returns after the overseas
        // check.
        cartItemAdapter.setNewData(list)
    }

    override fun onCheckOverseasFailed(e: Throwable) {
        Utils.showErrorHint(e)
    }


    private fun initRecyclerView() {
        // The input helper is bound before the emptiness check, so it is attached even when no
        // adapter gets built.
        val helper = InputManagerHelper.attachToActivity(this)
        helper.bind(binding.recyclerView).offset(2)
        if (myCartPresenter.isCartEmpty()) return
        val localCartData = Utils.getLocalCartData()
        cartItemAdapter = MarketCartItemAdapter(localCartData, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerView.adapter = cartItemAdapter
        // One restaurant id is collected per cart item, in item order; duplicates are kept.
        if (!localCartData.isNullOrEmpty()) {
            val restaurantIds: MutableList<String> = ArrayList()
            for (item in localCartData) {
                restaurantIds.add(item.restaurant._id)
            }
            myCartPresenter.getCheckOverseas(localCartData, restaurantIds)
        }
    }

    private fun initActionSheet() {
        val orderType = OrderService.getInstance().orderType
        // These four order types set the continue label, but initViews calls
        // refreshHeaderAndFooter right afterwards, which rewrites the label from placeOrderCount.
        if (orderType == OrderService.ORDER_TYPE_PRE_ORDER || orderType == OrderService.ORDER_TYPE_TAKE_OUT || orderType == OrderService.ORDER_TYPE_DELIVERY || orderType == OrderService.ORDER_TYPE_YUEBA) {
            binding.btnMyCartSubmit.setText(R.string.continue_)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.my_cart, menu)
        val item = menu.findItem(R.id.action_clear_cart)
        // The clear-cart action is visible only while the cart has items; invalidateOptionsMenu
        // re-evaluates this.
        item.isVisible = !myCartPresenter.isCartEmpty()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear_cart -> {
                val onClickListener =
                    DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> OrderService.getInstance().clearCart() }
                buildDialogConfirmClearCart(this, onClickListener).show()
            }
        }
        // The superclass result is returned even after the clear-cart item is handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 returning RESULT_OK reloads the data.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            initData()
        }
    }

    private fun buildDialogConfirmClearCart(
        context: Context,
        okClickListener: DialogInterface.OnClickListener
    ): Dialog {
        // Utils.buildDialogConfirm receives the message, confirm and cancel texts, but only the
        // confirm button gets a listener from here.
        return Utils.buildDialogConfirm(
            context,
            getString(R.string.confirm_clear_cart),
            getString(R.string.sure),
            getString(R.string.cancel),
            okClickListener
        )
    }
}
