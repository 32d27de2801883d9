/*
 * Shows one meal's detail page and lets the user add it to the cart, acting as the view for
 * MenuDetailPresenter. onCreate gives the presenter a menu id and order type, taken from the
 * launch intent or from saved state, then asks it for the menu detail. The presenter answers
 * through the onGetMenu* callbacks. On success the header is filled with rating, name, banner and
 * price, and a RestaurantMenuItem is built and stored back on the presenter. The first comment
 * page is requested, the add-to-cart rules are applied and the list is created. Comment pages then
 * arrive through onGetMenuComment* and are appended until a short page ends paging.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityMarketmenudetailNewBinding
import velbeto.fandine.helpers.BannerImageLoader
import velbeto.fandine.helpers.statusbar.StatusBarCompat
import velbeto.fandine.model.meal.Comment
import velbeto.fandine.model.meal.Meal
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.model.restaurant.RestaurantMenuItem
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.ShareService
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.adapter.MenuDetailAdapter
import velbeto.fandine.ui.presenter.MenuDetailPresenter
import velbeto.fandine.ui.view.IMenuDetailView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.PhotoUtils
import velbeto.fandine.utils.Utils
import velbeto.fandine.view.EmptyLoadMoreView
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.text.DecimalFormatSymbols
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickAdapter
import com.transitionseverywhere.TransitionManager

/**
 * Handles clicks for the add-to-cart, go-to-shop and share views itself; onClick dispatches on the
 * view id.
 */
class MarketMenuDetailActivity : BaseActivity(), IMenuDetailView, View.OnClickListener {
    /**
     * Copied from restaurant.active_status on load. onClick compares it to "ACTIVE", and a null
     * value counts as not equal, so it blocks adding.
     */
    private var restaurantActive: String? = null
    private lateinit var binding: ActivityMarketmenudetailNewBinding

    /**
     * Assigned in onCreateOptionsMenu; updateCartStatus reads it, so it must not run before the
     * options menu exists.
     */
    private lateinit var cartItem: MenuItem
    private lateinit var menuDetailPresenter: MenuDetailPresenter
    /**
     * Created only in initRecycleView, after the menu loads; the comment callbacks and the scroll
     * listener use it.
     */
    private lateinit var menuDetailAdapter : MenuDetailAdapter

    /**
     * appBarLayout 当前展开状态
     */
    private var appBarLayoutState = 0

    companion object {
        /**
         * Keys shared by the launch intent extras and the saved-state bundle.
         */
        private const val MENUID = "MENUID"
        private const val RESTAURANT = "RESTAURANT"
        private const val ORDER_TYPE = "ORDER_TYPE"
        private const val MENU_ITEM = "MENU_ITEM"

        /**
         * Values of appBarLayoutState; EXPANDED (0) is also used as the overview tab value in the
         * scroll listener.
         */
        private const val EXPANDED = 0
        private const val COLLAPSED = 1

        @JvmStatic
        fun launch(context: Context, menuId: String, orderType: Int) {
            val intent = Intent(context, MarketMenuDetailActivity::class.java)
            intent.putExtra(MENUID, menuId)
            intent.putExtra(ORDER_TYPE, orderType)
            context.startActivity(intent)
        }
    }

    /**
     * Takes the item count and amount from the OrderService singleton. The badge is shown only for
     * a non-zero count, and it flashes only when animation is true. A custom action view handles
     * its own clicks, so the cart page is opened from its listener rather than from
     * onOptionsItemSelected.
     */
    override fun updateCartStatus(animation: Boolean) {
        val cartItemCount = OrderService.getInstance().cartItemsCount
        var ordersCount: TextView? = null

        val actionView = cartItem.actionView
         if (actionView != null) {
            actionView.setOnClickListener { Utils.goToCartPage(this) }
        }
        ordersCount = actionView?.findViewById(R.id.action_layout_text)
        if (cartItemCount != 0) {
            if (animation) {
                val badgeAnimation = AnimatorInflater.loadAnimator(this, R.animator.badge_flash) as AnimatorSet
                badgeAnimation.setTarget(ordersCount)
                badgeAnimation.start()
            }
            ordersCount?.visibility = View.VISIBLE
        } else {
            ordersCount?.visibility = View.GONE
        }
        // The badge text is the cart amount, not the item count used for visibility.
        ordersCount?.let { setCartAmount(OrderService.getInstance().cartAmount, it) }
    }

    private fun setCartAmount(cartAmount: Int, textView: TextView) {
        // Caps the text at two digits: 150 gives "99+", 99 gives "99".
        val cartText = if (cartAmount > 99) {
            "99+"
        } else {
            cartAmount.toString()
        }
        textView.text = cartText
    }

    override fun onGetMenuStarted() {
        uiHelper.showProgress()
    }

    /**
     * The restaurant status is kept for the add-to-cart check. The transition starts before any
     * view changes, so the text and visibility changes that follow are animated. initData reads
     * presenter.meal and presenter.restaurant, so both must already be set when this callback
     * runs.
     */
    override fun onGetMenuSuccess(restaurant: Restaurant) {
        restaurantActive = restaurant.active_status
        uiHelper.hideProgress()
        TransitionManager.beginDelayedTransition(binding.rootView)
        initData(menuDetailPresenter.meal)
        initAddMealButton(restaurant)
        initMealQuota(restaurant)
        initRecycleView()
    }

    override fun onGetMenuFailed(e: Throwable) {
        uiHelper.hideProgress()
        L.e(e)
        Utils.showErrorHint(e)
    }

    override fun onGetMenuCommentStarted() {
    }

    override fun onGetMenuCommentSuccess(commentResponse: List<Comment>) {
        loadComments(commentResponse)
    }

    override fun onGetMenuCommentFailed(e: Throwable) {
        L.e(e)
        Utils.showErrorHint(e)
        // Stops paging and swaps in a no-op load-more listener so a failed page does not keep
        // triggering requests.
        menuDetailAdapter.loadMoreEnd()
        menuDetailAdapter.setEnableLoadMore(false)
        menuDetailAdapter.setOnLoadMoreListener({}, binding.recyclerView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketmenudetailNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back_white)
            actionBar.setDisplayShowTitleEnabled(true)
        }
        menuDetailPresenter = MenuDetailPresenter(this)
        menuDetailPresenter.onCreate()
        // A fresh launch reads the intent extras. A recreated activity reads the bundle and also
        // restores the previously built menu item. Either way the detail is fetched again.
        if (savedInstanceState == null) {
            menuDetailPresenter.menuId = intent.getStringExtra(MENUID)!!
            menuDetailPresenter.orderType = intent.getIntExtra(ORDER_TYPE, 0)
        } else {
            menuDetailPresenter.menuId = savedInstanceState.getString(MENUID)!!
            menuDetailPresenter.orderType = savedInstanceState.getInt(ORDER_TYPE, 0)
            (savedInstanceState.getSerializable(MENU_ITEM) as RestaurantMenuItem?)?.let { menuDetailPresenter.menuItem = it }
        }
        initViews()
        setListeners()
        menuDetailPresenter.getMenuDetail()
    }

    override fun initViews() {
        // The collapsing toolbar draws its own title; making the expanded title transparent shows
        // it only when collapsed.
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent))
        setTitle("")
        StatusBarCompat.setStatusBarColorForCollapsingToolbar(
            this, binding.appbar, binding.collapsingToolbar, binding.toolbar,
            ContextCompat.getColor(mContext, R.color.colorPrimaryDark))
        // The banner keeps a 8:5 ratio in integer pixels, e.g. a 1080 px wide device gives
        // 1080*5/8 = 675 px.
        binding.layoutBanner.banner.layoutParams.height = FanDineApplication.getDeviceWidth() * 5 / 8
        binding.ivShare.visibility = View.VISIBLE
        val activityStack = ActivityManager.getInstance().activityStack

        // Hide the shop button when opened from the shop page itself
        if (activityStack!=null && activityStack.size > 1){
            // The size > 1 guard keeps lastIndex - 1 in range; that entry is the one just below
            // the top of the stack.
            if(activityStack[activityStack.lastIndex - 1] is MarketDetailActivity){
                binding.btnGoToShop.visibility=View.GONE
            }

        }
    }

    override fun setListeners() {
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (Math.abs(offset) >= appBarLayout.totalScrollRange - FanDineApplication.getPxFromDp(56f)) {
                if (appBarLayoutState != COLLAPSED) {
                    appBarLayoutState = COLLAPSED
                    val title = getString(R.string.detail)
                    setTitle(title)
                    invalidateOptionsMenu()
                    val ab = supportActionBar
                    ab?.setHomeAsUpIndicator(R.drawable.icon_back_black)
                }
            } else {
                if (appBarLayoutState != EXPANDED) {
                    appBarLayoutState = EXPANDED
                    setTitle("")
                    invalidateOptionsMenu()
                    val ab = supportActionBar
                    ab?.setHomeAsUpIndicator(R.drawable.icon_back_white)
                }
            }
        })

        binding.btnAddToCart.setOnClickListener(this)
        binding.btnGoToShop.setOnClickListener(this)
        binding.ivShare.setOnClickListener(this)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Local tab guess, updated on every scroll and pushed to the presenter only when
            // scrolling changes state.
            var chooseTab = EXPANDED

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Rebinding item 0, the pinned header, and redrawing decorations refreshes the tab
                // highlight; this is skipped when the tab is unchanged.
                if (menuDetailPresenter.chooseTab != chooseTab) {
                    menuDetailPresenter.chooseTab = chooseTab
                    menuDetailAdapter.notifyItemChanged(0)
                    recyclerView.invalidateItemDecorations()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Positions 0 and 1 are the header rows, so the overview tab is chosen there; from
                // position 2, where comments start, the review tab (1) is chosen.
                when ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) {
                    0 -> chooseTab = EXPANDED
                    1 -> chooseTab = EXPANDED
                    else -> chooseTab = 1
                }
            }
        })
    }

    /**
     * Updates both the collapsing toolbar's title and the activity title so they stay in step.
     */
    private fun setTitle(title: String) {
        binding.collapsingToolbar.title = title
        super.setTitle(title)
    }

    private fun initData(meal: Meal?) {

        // Requires the presenter to have loaded a meal; a null meal throws here.
        binding.rbRating.rating = meal!!.rating
        binding.tvName.setText(Utils.getNameOfLocale(meal.longNames))
        initSliderLayout(meal)
        // Build the presenter's menu item from the loaded meal
        val menuItem = RestaurantMenuItem()
        // The base price is used both for the stored menu item and for the displayed price text.
        val price = meal.BasePrice.toDouble()
        menuItem.setBasePrice(price)
        menuItem.setCatalogue(meal.catalogue)
        menuItem.setId(meal._id)
        menuItem.setRating(meal.rating.toDouble())
        menuItem.setRatings(meal.ratings)
        menuItem.setRestaurantId(meal.restaurantId)
        // A missing member flag is stored as false and a missing member price as 0.0.
        menuItem.setUseMemberPriceFlg(meal.useMemberPriceFlg?: false)
        menuItem.setMemberPrice(meal.memberPrice?:0.0)
        menuItem.setRestaurantName(Utils.getName(menuDetailPresenter.restaurant.longNames))
        menuItem.setLongNames(meal.longNames)
        menuItem.setPhotos(meal.photos)
        menuItem.setShortNames(meal.shortNames)
        menuItem.setTakeoutAvailable(meal.takeout_available)
        menuItem.setIs_combinations(isCombination(meal))
        menuItem.setDelivery_restriction_quota(meal.delivery_restriction_quota)
        menuDetailPresenter.menuItem = menuItem

        var isOpenVipMode=false
        val msgNewPrice: String
        val useMemberPriceFlg = meal.useMemberPriceFlg
        // Member mode is on only when the flag is exactly true; null counts as off.
        isOpenVipMode = if (useMemberPriceFlg == true) true else false
        // The base price row and VIP tag appear only in member mode, next to the member price.
        binding.tvMealPrice.text = String.format("¥" + getString(R.string.rating_amount) + getString(R.string.original_price), price)
        binding.tvMealPrice.visibility = if (isOpenVipMode) View.VISIBLE else View.GONE
        binding.vipTag.visibility = if (isOpenVipMode) View.VISIBLE else View.GONE
        binding.newPrice.setTextColor(resources.getColor(if (isOpenVipMode) R.color.red_specific else R.color.textColorPrimary))
        // Shows the member price in member mode and the base price otherwise, coloured red only in
        // member mode.
        msgNewPrice = String.format("¥" + getString(R.string.rating_amount), if (isOpenVipMode) meal.memberPrice else price)
        val spannable = SpannableString(msgNewPrice)
        // Both spans apply the font18 size in pixels (dip = false). With text "¥12.50", one span
        // covers "¥" (0..1) and the other covers ".50" (3..6).
        val boldSpan = AbsoluteSizeSpan(mContext.resources.getDimensionPixelOffset(R.dimen.font18), false)
        val normalSpan = AbsoluteSizeSpan(mContext.resources.getDimensionPixelOffset(R.dimen.font18), false)
        // Size spans cover the first character (the currency sign) and the text from the decimal
        // separator to the end. This relies on the formatted price containing a decimal separator.
        spannable.setSpan(boldSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(normalSpan, spannable.indexOf(DecimalFormatSymbols.getInstance().decimalSeparator), spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.newPrice.setText(spannable)
        // Requests the current comment page; results arrive in onGetMenuCommentSuccess or
        // onGetMenuCommentFailed.
        menuDetailPresenter.getMenuComments()
    }

    /**
     * Shows the quota label only for a liked restaurant, a delivery order and a quota above zero;
     * otherwise the label's visibility is left as the layout set it.
     */
    private fun initMealQuota(restaurant: Restaurant) {
        if (restaurant.liked) {
            if (menuDetailPresenter.orderType == OrderService.ORDER_TYPE_DELIVERY) {
                if (menuDetailPresenter.meal.delivery_restriction_quota > 0) {
                    binding.tvQuota.text = mContext.getString(R.string.menu_quote, menuDetailPresenter.meal.delivery_restriction_quota)
                    binding.tvQuota.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initRecycleView() {
        // The adapter reads its data, including chooseTab, from the presenter.
        menuDetailAdapter = MenuDetailAdapter(menuDetailPresenter)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setNestedScrollingEnabled(true)
        // Pins rows of view type 1, the tab header at position 0, and routes clicks on its two tab
        // areas.
        val decoration = PinnedHeaderItemDecoration.Builder(1)
            .setClickIds(R.id.rl_overview, R.id.rl_review)
            .setHeaderClickListener(object : OnHeaderClickAdapter() {
                override fun onHeaderClick(view: View, id: Int, position: Int) {
                    when (id) {
                        R.id.rl_overview -> {
                            menuDetailPresenter.chooseTab = 0
                            // Overview expands the app bar and scrolls to the top.
                            binding.appbar.setExpanded(true)
                            binding.recyclerView.scrollToPosition(0)
                            menuDetailAdapter.notifyItemChanged(0)
                            binding.recyclerView.invalidateItemDecorations()
                        }
                        R.id.rl_review -> {
                            menuDetailPresenter.chooseTab = 1
                            // Review collapses the app bar and brings position 2, the first
                            // comment, to the top. The 48dp offset leaves room below the pinned
                            // header.
                            binding.appbar.setExpanded(false)
                            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(2,
                                FanDineApplication.getPxFromDp(48f))
                            menuDetailAdapter.notifyItemChanged(0)
                            binding.recyclerView.invalidateItemDecorations()
                        }
                    }
                }
            })
            .create()
        binding.recyclerView.addItemDecoration(decoration)
        menuDetailAdapter.setLoadMoreView( EmptyLoadMoreView())
        val self = this
        // Each load-more request advances commentPage before fetching, so pages are requested in
        // order 1, 2, 3...
        menuDetailAdapter.setOnLoadMoreListener({
            L.i("OnLoadMoreListener")
            self.menuDetailPresenter.commentPage = self.menuDetailPresenter.commentPage + 1
            self.menuDetailPresenter.getMenuComments()
        }, binding.recyclerView)
        // Fixed rows: type 1 (pinned header) at position 0 and type 0 at position 1. Comments are
        // appended after them as type 2, with the footer last.
        menuDetailAdapter.addData(MenuDetailAdapter.MultiItem(1, null))
        menuDetailAdapter.addData(MenuDetailAdapter.MultiItem(0, null))
        val root = LayoutInflater.from(mContext).inflate(R.layout.view_restaurant_detail_footer, null)
        menuDetailAdapter.addFooterView(root)
        binding.recyclerView.adapter = menuDetailAdapter
    }

    /**
     * Wraps each comment as a type 2 row. A page of fewer than 10 ends paging, e.g. 7 comments
     * disables loading more, while 10 marks the load complete so the next scroll asks for another
     * page. An empty page disables loading without calling loadMoreEnd.
     */
    private fun loadComments(commentResponse: List<Comment>) {
        if (!commentResponse.isEmpty()) {
            val multiItems: MutableList<MenuDetailAdapter.MultiItem> = ArrayList()
            for (item in commentResponse) {
                val multipleItem = MenuDetailAdapter.MultiItem(2, item)
                multiItems.add(multipleItem)
            }
            menuDetailAdapter.addData(multiItems)
            if (commentResponse.size < 10) {
                menuDetailAdapter.loadMoreEnd()
                menuDetailAdapter.setEnableLoadMore(false)
                menuDetailAdapter.setOnLoadMoreListener({}, binding.recyclerView)
            } else {
                menuDetailAdapter.loadMoreComplete()
            }
        } else {
            menuDetailAdapter.setEnableLoadMore(false)
            menuDetailAdapter.setOnLoadMoreListener({}, binding.recyclerView)
        }
    }

    private fun isCombination(meal: Meal): Boolean {
        // True only when the combination list exists and has at least one entry.
        return meal.combinations != null && !meal.combinations!!.isEmpty()
    }

    /**
     * Applies the rules in order, and later checks can only disable. A pre-launched restaurant
     * disables and stops. For takeout or delivery with stock of 10 or less, a positive stock such
     * as 3 shows the count and enables. A stock of 0 or less shows a grey sold-out label and
     * disables. In all other cases the label is hidden and the button enabled.
     */
    private fun initAddMealButton(restaurant: Restaurant) {
        if (restaurant.pre_launched) {
            enableAddToCart(false)
            return
        }
        if (OrderService.isTakeoutOrDelivery(menuDetailPresenter.orderType)
            && menuDetailPresenter.meal.takeout_available <= 10
        ) {
            if (menuDetailPresenter.meal.takeout_available > 0) {
                val availableCountString =
                    mContext.getString(R.string.meal_takeout_quantity, menuDetailPresenter.meal.takeout_available)
                binding.tvAvailableCount.text = availableCountString
                enableAddToCart(true)
            } else {
                binding.tvAvailableCount.setText(R.string.sold_out)
                binding.tvAvailableCount.setTextColor(ContextCompat.getColor(this, R.color.textColorSecondaryLight))
                enableAddToCart(false)
            }
            binding.tvAvailableCount.visibility = View.VISIBLE
        } else {
            binding.tvAvailableCount.visibility = View.GONE
            enableAddToCart(true)
        }
        // Each order type then needs its restaurant switch. Type 4 disables only when both
        // delivery_status and liked are false; types not listed keep the result above.
        when (menuDetailPresenter.orderType) {
            OrderService.ORDER_TYPE_TAKE_OUT -> {
                if (!restaurant.takeout_status) {
                    enableAddToCart(false)
                }
                return
            }
            OrderService.ORDER_TYPE_PRE_ORDER,
            OrderService.ORDER_TYPE_YUEBA -> {
                if (!restaurant.pre_order_status) {
                    enableAddToCart(false)
                }
                return
            }
            4 -> {
                if (!restaurant.delivery_status && !restaurant.liked) {
                    enableAddToCart(false)
                }
                return
            }
        }
    }

    private fun enableAddToCart(enable: Boolean) {
        binding.btnAddToCart.isEnabled = enable
    }

    private fun initSliderLayout(meal: Meal) {
        // Uses only the path of each photo; the banner does not auto-play.
        val photoList = PhotoUtils.getPhotoList(meal.photos)!!.map { it.path }
        binding.layoutBanner.banner.setImages(photoList)
            .isAutoPlay(false)
            .setImageLoader(BannerImageLoader())
            .start()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // cartItem must be assigned before updateCartStatus reads it.
        menuInflater.inflate(R.menu.cart_simple, menu)
        cartItem = menu.findItem(R.id.action_my_cart)
        updateCartStatus(false)
        val rootView = cartItem.actionView
        val imageView = rootView!!.findViewById<ImageView>(R.id.imageView)
        // This runs again after each invalidateOptionsMenu, so the icon tracks the app bar: black
        // when collapsed, white when expanded.
        if (appBarLayoutState == COLLAPSED) {
            imageView.setImageResource(R.drawable.nav_icon_cart_black)
        } else {
            imageView.setImageResource(R.drawable.nav_icon_cart_white)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens the cart for the cart item, and still returns the superclass result for every
        // item.
        if (item.itemId == R.id.action_my_cart) {
            Utils.goToCartPage(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the activity's own teardown.
        menuDetailPresenter.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results from the combination screen are handled; the returned item is
        // passed to the presenter.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CombinationActivity.REQUEST_CODE) {
                // The combination screen returns the chosen combination under "RESTAURANT_MENU_ITEM".
                val item = data?.getSerializableExtra("RESTAURANT_MENU_ITEM") as RestaurantMenuItem
                menuDetailPresenter.addCombination(item)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Menu id, order type and menu item are read back in onCreate when the activity is
        // recreated.
        outState.putString(MENUID, menuDetailPresenter.menuId)
        outState.putInt(ORDER_TYPE, menuDetailPresenter.orderType)
        outState.putSerializable(RESTAURANT, menuDetailPresenter.restaurant)
        outState.putSerializable(MENU_ITEM, menuDetailPresenter.menuItem)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.putString(MENUID, menuDetailPresenter.menuId)
        savedInstanceState.putInt(ORDER_TYPE, menuDetailPresenter.orderType)
        savedInstanceState.putSerializable(RESTAURANT, menuDetailPresenter.restaurant)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_add_to_cart -> {
                // Both checks are case-sensitive exact matches; if either fails, a product-offline
                // toast is shown instead of adding.
                if (menuDetailPresenter.meal.approved_status.equals("APPROVED",ignoreCase = false)&&restaurantActive.equals("ACTIVE",ignoreCase = false)){
                    menuDetailPresenter.addMeal()
                }else{
                    Utils.toast(R.string.product_offline)
                }
            }
            R.id.iv_share -> {
                val meal = menuDetailPresenter.meal
                // Sets the restaurant name on the meal before sharing, so the shared content can
                // include it.
                meal.restaurantName = Utils.getNameOfLocale(menuDetailPresenter.restaurant.longNames)
                ShareService.shareMeal(this, menuDetailPresenter)
            }
            R.id.btn_go_to_shop -> {
                // Opens the shop page for the presenter's restaurant; initViews hides this button
                // when that page is directly below this one.
                MarketDetailActivity.launch(mContext!!, menuDetailPresenter.restaurant)
            }
        }
    }

}
