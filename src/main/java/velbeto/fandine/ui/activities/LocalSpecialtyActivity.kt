/*
 * Shows the goods of one classification in a two-column grid, with a shop list in the part of a
 * sticky scroll view above the llClassify bar. getData picks a presenter request from the current
 * sort tab, price direction, checked filter categories and search keyword. Results come back
 * through onGetMenuListSuccess, which appends them and advances currentPage, and reaching the
 * bottom of the scroll view asks for the next page. While the search action is expanded the
 * origin* snapshot fields stay frozen, so collapsing it can restore the pre-search list without a
 * request if sort and filter are unchanged. onCreate must run initViews before initData, because
 * getData reads menuCategory, which needs dropDownAdapter.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityLocalSpecialtyBinding
import velbeto.fandine.model.v2.CategoryData
import velbeto.fandine.model.v2.Menu
import velbeto.fandine.model.v2.Shop
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.adapter.DropDownAdapter
import velbeto.fandine.ui.adapter.GoodShopAdapter
import velbeto.fandine.ui.adapter.GoodsCardAdapter
import velbeto.fandine.ui.presenter.v2.MarketCategoryDetailPresenter
import velbeto.fandine.ui.view.v2.IMarketCategoryDetailView
import velbeto.fandine.utils.Utils
import velbeto.fandine.view.DividerGridItemDecoration
import velbeto.fandine.view.EmptyLoadMoreView
import velbeto.fandine.view.TopSheetView

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.io.Serializable
import java.util.ArrayList

/**
 * Serves as the presenter's view callback, the click listener for tabs, sort buttons and top-sheet
 * buttons, and the query listener for the toolbar SearchView.
 */
class LocalSpecialtyActivity : BaseActivity(),
        IMarketCategoryDetailView,
        View.OnClickListener,
        SearchView.OnQueryTextListener {

    /**
     * Time in milliseconds of the last getData call, including calls that getData dropped.
     */
    private var timeStack = 0L
    private var topTabType: TopTab = TopTab.RECOMMEND
    /**
     * Sent to the presenter only for the PRICE tab; sortByRecommend and sortBySalesValue reset it
     * to SORT_BASE.
     */
    private var topTabPirceType: TopPriceTab = TopPriceTab.SORT_BASE
    /**
     * True for the first load and for each pull-to-refresh, so that result does not scroll the
     * page; onGetMenuListSuccess clears it after a non-empty result.
     */
    private var isMenuDataFromRefresh = true
    /**
     * The next page to request: it starts at 1, goes back to 1 on every re-sort, filter, search or
     * refresh, and rises by one for each non-empty page.
     */
    private var currentPage = 1
    /**
     * The goods list as it stood after the last fetch made outside search; collapsing search
     * restores it.
     */
    private var originMenuList: ArrayList<Menu> = ArrayList()
    /**
     * The sort, price direction, category string and page that match originMenuList; they are
     * compared on search collapse to decide whether the snapshot is still valid.
     */
    private var originTopTab: TopTab = TopTab.RECOMMEND
    private var originTopPriceTab: TopPriceTab = TopPriceTab.SORT_BASE
    private var originMenuCategory: String = ""
    private var originCurrentPage = 1
    private lateinit var marketCategoryDetailPresenter: MarketCategoryDetailPresenter
    private lateinit var binding: ActivityLocalSpecialtyBinding
    /**
     * Null means no search; onQueryTextSubmit turns an empty query into null.
     */
    private var keyword: String? = null
    private var mSearchView: SearchView? = null
    /**
     * True while the search action view is expanded; while it is true, getData and
     * onGetMenuListSuccess leave the origin* snapshot untouched.
     */
    private var isGetMenuFromSearch = false
    /**
     * Set by any touch and cleared by the programmatic scroll helpers, so tab selection follows
     * the scroll position only for scrolls the user drives.
     */
    private var isTouchToScroll = false
    /**
     * Last vertical offset reported by the scroll listener; scrollToHotShop uses it to tell
     * whether llClassify is still below the top.
     */
    private var scrollY = 0
    private lateinit var dropDownAdapter: DropDownAdapter
    /**
     * Assigned in onCreateOptionsMenu, so updateCartStatus may only run after the options menu has
     * been created.
     */
    private lateinit var cartItem: MenuItem
    private lateinit var adapter: GoodsCardAdapter

    /**
     * Order matters: the binding and presenter must exist before initViews, and initViews creates
     * adapter and dropDownAdapter, which setListeners and initData use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocalSpecialtyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        marketCategoryDetailPresenter = MarketCategoryDetailPresenter(this)
        marketCategoryDetailPresenter.onCreate()
        initViews()
        setListeners()
        initData()
    }

    override fun initData() {
        super.initData()
        // request the first page of goods, which the refresh spinner set in initViews waits for
        getData(keyword, currentPage)
        // request shop list
        intent.getStringExtra(CATEGORY_ID)?.let { marketCategoryDetailPresenter.getGoodShop(it) }
    }

    override fun initViews() {
        super.initViews()

        // toolbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra(CLASSIFY_NAME)

        // recycler 1
        adapter = GoodsCardAdapter(R.layout.item_goods_card_standard_new, null)
        binding.recyclerView.adapter = adapter
        // Two goods cards per row.
        val layoutManager = GridLayoutManager(mContext, 2)
        // The outer stickyScrollView does the scrolling, so the grid's own load-more callback does
        // not fire and the scroll listener below drives paging instead.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = layoutManager
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight)
        // The spinner stays on until onGetMenuListSuccess or onGetDataFailed turns it off.
        binding.swipeRefreshLayout.isRefreshing = true
        val itemDecorationV = DividerGridItemDecoration(mContext,
                1,
                R.drawable.divider_bg, 0)
        val itemDecorationH = DividerGridItemDecoration(mContext,
                0,
                R.drawable.divider_bg, 0)
        binding.recyclerView.addItemDecoration(itemDecorationV)
        binding.recyclerView.addItemDecoration(itemDecorationH)
        // The adapter's load-more footer is replaced by EmptyLoadMoreView.
        adapter.setLoadMoreView(EmptyLoadMoreView())
        binding.stickyScrollView.isFocusableInTouchMode = true
        binding.stickyScrollView.requestFocus()

        // recycler 2
        val goodShopAdapter = GoodShopAdapter(R.layout.item_shop_card, null)
        binding.recyclerViewShops.adapter = goodShopAdapter
        binding.recyclerViewShops.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewShops.isNestedScrollingEnabled = false

        // tab
        binding.tvTabLeft.isSelected = true
        binding.tvTabRight.isSelected = false

        // top sheet
        initDropDownView()

        // no result
        binding.flEmptyTip.addView(uiHelper.getNoDataView(getString(R.string.empty_goods_menu)))
        // Hidden until a first page comes back empty.
        binding.flEmptyTip.visibility = View.GONE
    }

    override fun setListeners() {
        super.setListeners()
        // tab listener
        binding.tvTabLeft.setOnClickListener(this)
        binding.tvTabRight.setOnClickListener(this)
        // sort and filter listener
        binding.tvRecommend.setOnClickListener(this)
        binding.tvSalesValue.setOnClickListener(this)
        binding.flPrice.setOnClickListener(this)
        binding.flClassify.setOnClickListener(this)

        // scroll listener
        binding.stickyScrollView.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, _: Int ->
            this.scrollY = scrollY
            if (isTouchToScroll) {
                // With llClassify.top at 800, scrollY 300 selects the left tab and scrollY 800
                // selects the right one; the isSelected checks skip redundant updates.
                if (scrollY < binding.llClassify.top) {
                    if (!binding.tvTabLeft.isSelected) {
                        binding.tvTabLeft.isSelected = true
                        binding.tvTabRight.isSelected = false
                    }
                }
                if (scrollY >= binding.llClassify.top) {
                    if (!binding.tvTabRight.isSelected) {
                        binding.tvTabLeft.isSelected = false
                        binding.tvTabRight.isSelected = true
                    }
                }
            }
            v?.let{
                // The bottom is reached when scrollY equals the child height minus the viewport
                // height, for example 3000 - 1800 = 1200; only that exact value triggers a page
                // request.
                if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight){
                    // onGetMenuListSuccess turns load-more off after the presenter's last page or
                    // an empty page, which stops further requests here.
                    if (adapter.isLoadMoreEnable) {

                        getData(keyword, currentPage)
                    }
                }
            }

        }

        // touch listener
        binding.stickyScrollView.setOnTouchListener { view, motionEvent ->
            isTouchToScroll = true
            false
        }

        // DropDown Listener
        binding.topSheet.setOnStateChangeListener(object : TopSheetView.OnStateChangeListener {
            // When the sheet opens, the filter label turns accent-coloured. When it closes, the
            // label stays accent only if some category is checked, and the emptyView spacer added
            // by scrollToHotShop(true) is removed.
            override fun onStateChange(isShow: Boolean) {
                if (isShow) {
                    binding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                    binding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.icon_classify_selected), null)
                    binding.viewDivider.visibility = View.VISIBLE
                } else {
                    if (TextUtils.isEmpty(menuCategory)) {
                        binding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.icon_classify_normal), null)
                        binding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary))
                    } else {
                        binding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.icon_classify_selected), null)
                        binding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                    }
                    binding.viewDivider.visibility = View.INVISIBLE
                    binding.emptyView.visibility = View.GONE
                }
            }
        })
        // A refresh restarts goods paging from page 1 and reloads the shop list;
        // isMenuDataFromRefresh keeps the page from scrolling when the result arrives.
        binding.swipeRefreshLayout.setOnRefreshListener {
            currentPage = 1
            isMenuDataFromRefresh = true
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            getData(keyword, currentPage)
            intent.getStringExtra(CATEGORY_ID)?.let { marketCategoryDetailPresenter.getGoodShop(it) }
        }


        // loading more is triggered by the scroll listener
        adapter.setOnLoadMoreListener({
        }, binding.recyclerView)
    }

    /**
     * btn_confirm and btn_reset are buttons inside the top-sheet content, wired to this listener
     * in initDropDownView.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_classify -> {
                // Scrolls so the classify bar reaches the top before the sheet is toggled, with a
                // spacer below so there is room to scroll.
                scrollToHotShop(true)
                filter()
            }
            // tab
            R.id.tv_tab_left -> {
                binding.topSheet.hide()
                scrollToGoodShop()
            }
            R.id.tv_tab_right -> {
                binding.topSheet.hide()
                scrollToHotShop()
            }
            // sort
            R.id.tv_recommend -> {
                // Each sort button clears the grid and restarts at page 1; getData reads
                // topTabType to choose the request.
                topTabType = TopTab.RECOMMEND
                currentPage = 1
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                getData(keyword, currentPage)
            }
            R.id.tv_sales_value -> {
                topTabType = TopTab.SALES_VALUE
                currentPage = 1
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                getData(keyword, currentPage)
            }
            R.id.fl_price -> {
                topTabType = TopTab.PRICE
                currentPage = 1
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                // The first price tap, or a tap after descending, sorts ascending; a tap while
                // ascending sorts descending. So BASE goes to ASC, then DESC, ASC and so on.
                topTabPirceType = if (topTabPirceType == TopPriceTab.SORT_BASE || topTabPirceType == TopPriceTab.SORT_DESC) {
                    TopPriceTab.SORT_ASC
                } else {
                    TopPriceTab.SORT_DESC
                }
                getData(keyword, currentPage)
            }
            // dropdown
            R.id.btn_confirm -> {
                currentPage = 1
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                getData(keyword, currentPage)
            }
            // Only unchecks the categories; no request is sent until confirm is pressed.
            R.id.btn_reset -> filterReset()
        }
    }

    private fun filterReset(){
        dropDownAdapter.data.forEach {
            it.checked = false
        }
        dropDownAdapter.notifyDataSetChanged()
    }
    private fun filter() {
        // Toggles the top sheet. On close, the label colour reflects whether any category is
        // checked; on open, it is always accent.
        if (binding.topSheet.isShow) {
            binding.topSheet.hide()
            if (TextUtils.isEmpty(menuCategory)) {
                binding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.icon_classify_normal), null)
                binding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary))
            } else {
                binding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.icon_classify_selected), null)
                binding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            }
        } else {
            binding.topSheet.show()
            binding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            binding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.icon_classify_selected), null)
        }
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.menu_meal_menu_page, menu)
        // cartItem is first assigned here; updateCartStatus depends on it.
        cartItem = menu.findItem(R.id.action_my_cart)
        val searchItem = menu.findItem(R.id.action_search)

        initCartMenu(cartItem)
        initSearchItem(searchItem)
        return true
    }

    private fun initCartMenu(cartItem: MenuItem) {
        // Badge visibility depends on the number of cart items, while the badge text shows
        // cartAmount.
        val cartCount = OrderService.getInstance().cartItemsCount
        val actionLayout = cartItem.actionView
        actionLayout?.setOnClickListener {
            Utils.goToCartPage(this)
        }
        val mCount = actionLayout?.findViewById<TextView>(R.id.action_layout_text)
        if (cartCount != 0) {
            mCount?.visibility = View.VISIBLE
        } else {
            mCount?.visibility = View.GONE
        }
        mCount?.let { setCartAmount(OrderService.getInstance().cartAmount, it) }
    }

    private fun setCartAmount(amount: Int, textView: TextView) {
        // The badge is capped at three characters: 120 shows "99+", 5 shows "5".
        textView.text = if (amount > 99) "99+" else "$amount"
    }

    private fun initSearchItem(searchItem: MenuItem) {
        val view = searchItem.actionView
        // The menu item's action view is cast to the AppCompat SearchView so this activity
        // receives submit and change events.
        mSearchView = (view as SearchView)
        mSearchView?.setOnQueryTextListener(this)
        // Looks up the SearchView's internal text field by its resource name to style it and set
        // the hint.
        val searchViewHint = resources.getIdentifier("search_src_text", "id", packageName)
        val searchHint = mSearchView?.findViewById<View>(searchViewHint) as AutoCompleteTextView
        searchHint.textSize = 15f
        // Suggestions appear after a single typed character.
        searchHint.threshold = 1
        searchHint.hint = getString(R.string.search_goods)
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Freezes the snapshot and clears any no-data view; the scroll only happens if the
                // current activity in ActivityManager is a LocalSpecialtyActivity.
                isGetMenuFromSearch = true
                uiHelper.hideNoDataView()
                (ActivityManager.getInstance().currentActivity() as? LocalSpecialtyActivity)?.scrollToHotShop()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                isGetMenuFromSearch = false
                uiHelper.hideNoDataView()
                keyword = null
                // If sort, price direction and categories still match the pre-search fetch, the
                // saved list and page are restored with no request; otherwise page 1 is fetched
                // again without a keyword.
                if (originTopTab == topTabType &&
                        originTopPriceTab == topTabPirceType &&
                        originMenuCategory == menuCategory) {
                    adapter.data.clear()
                    adapter.data.addAll(originMenuList)
                    currentPage = originCurrentPage
                    adapter.notifyDataSetChanged()
                    // The empty tip follows the restored list: shown for an empty snapshot, hidden
                    // otherwise.
                    if (!originMenuList.isEmpty()) {
                        binding.flEmptyTip.visibility = View.GONE
                    } else {
                        binding.flEmptyTip.visibility = View.VISIBLE
                    }
                } else {
                    currentPage = 1
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    getData(keyword, currentPage)
                }
                return true
            }
        })
    }

    /**
     * Selects the left tab and scrolls to the top; clearing isTouchToScroll stops the scroll
     * listener from flipping the tab during the animation.
     */
    private fun scrollToGoodShop() {
        binding.tvTabLeft.isSelected = true
        binding.tvTabRight.isSelected = false
        isTouchToScroll = false
        binding.stickyScrollView.smoothScrollTo(0, 0)
    }

    /**
     * Selects the right tab and scrolls llClassify to the top. Without isFilter it scrolls only
     * when the view is still above llClassify. With isFilter it first shows a spacer so the page
     * is tall enough to scroll that far.
     */
    fun scrollToHotShop(isFilter: Boolean = false) {
        binding.tvTabLeft.isSelected = false
        binding.tvTabRight.isSelected = true
        isTouchToScroll = false
        if (!isFilter && scrollY < binding.llClassify.top) {
            // The 100 ms delay lets pending layout finish before the scroll.
            FanDineApplication.getAppContext().runOnUiThreadDelay({
                binding.stickyScrollView.smoothScrollTo(0, binding.llClassify.top)
            }, 100)
        } else if (isFilter) {
            if (scrollY < binding.llClassify.top) {
                binding.emptyView.visibility = View.VISIBLE
                val layoutParams = binding.emptyView.layoutParams
                // The spacer fills the screen below the two bars: device height 2000,
                // llTitleClassify 150 and llClassify 120 give 1730.
                layoutParams.height = FanDineApplication.getDeviceHeight() - binding.llTitleClassify.height - binding.llClassify.height
                FanDineApplication.getAppContext().runOnUiThreadDelay({
                    binding.stickyScrollView.smoothScrollTo(0, binding.llClassify.top)
                }, 100)
            }
        }
    }


    override fun onGetGoodShopSuccess(goodShops: List<Shop>) {
        (binding.recyclerViewShops.adapter as GoodShopAdapter).setNewData(goodShops)
    }

    override fun updateCartStatus(animation: Boolean) {
        // Same badge logic as initCartMenu, plus a flash animation on the badge when animation is
        // true and the cart is not empty.
        val cartCount = OrderService.getInstance().cartItemsCount
        val actionLayout = cartItem.actionView
        actionLayout?.setOnClickListener {
            Utils.goToCartPage(this)
        }
        val mCount = actionLayout?.findViewById<TextView>(R.id.action_layout_text)
        if (cartCount != 0) {
            if (animation) {
                val animatorSet = AnimatorInflater.loadAnimator(this, R.animator.badge_flash) as AnimatorSet
                animatorSet.setTarget(mCount)
                animatorSet.start()
            }
            mCount?.visibility = View.VISIBLE
        } else {
            mCount?.visibility = View.GONE
        }
        val amount = OrderService.getInstance().cartAmount
        mCount?.text = if (amount > 99) "99+" else "$amount"
    }

    override fun onGetDataStart() {}

    override fun onGetDataFailed(e: Throwable) {
        // Only the spinner is stopped; the list and the adapter's load-more state are left as they
        // were.
        binding.swipeRefreshLayout.isRefreshing = false
        Utils.toast(R.string.fetch_data_failed)
    }

    private fun initDropDownView() {
        // Builds the filter grid inside the top sheet from the categories passed to launch; the
        // confirm and reset buttons route to onClick.
        val wrapper = View.inflate(mContext, R.layout.view_drop_down_content, null)
        binding.topSheet.addContentView(wrapper)
        val recyclerView = wrapper.findViewById<RecyclerView>(R.id.recyclerview_filter)
        val confirm = wrapper.findViewById<Button>(R.id.btn_confirm)
        val reset = wrapper.findViewById<Button>(R.id.btn_reset)
        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        // The extra is the list put in by launch; DropDownAdapter shows these items, and their
        // checked flags feed menuCategory.
        val data = intent.getSerializableExtra(CLASSIFY_FILTER) as List<CategoryData>
        dropDownAdapter = DropDownAdapter(R.layout.item_drop_down, data)
        dropDownAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.view_empty_footer, null))
        recyclerView.adapter = dropDownAdapter
        // Measuring with UNSPECIFIED gives the grid's full natural height.
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        recyclerView.measure(w, h)
        // Caps the grid at half the device height, for example 1000 on a 2000-pixel screen;
        // shorter grids keep their natural height.
        if (recyclerView.measuredHeight > FanDineApplication.getDeviceHeight() * 1 / 2) {
            recyclerView.layoutParams.height = FanDineApplication.getDeviceHeight() * 1 / 2
        }
        confirm.setOnClickListener(this)
        reset.setOnClickListener(this)
    }

    override fun onGetMenuListSuccess(menuList: List<Menu>) {
        binding.swipeRefreshLayout.isRefreshing = false
        // An empty first page fills the area below the bars with the empty tip and returns early,
        // so the snapshot and isMenuDataFromRefresh keep their values.
        if (menuList.isEmpty() && currentPage == 1) {
            val layoutParams = binding.flEmptyTip.layoutParams
            layoutParams.height = FanDineApplication.getDeviceHeight() - binding.llTitleClassify.height - binding.llClassify.height
            binding.flEmptyTip.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
            if (isGetMenuFromSearch) {
                scrollToHotShop()
            }
            return
        } else {
            binding.flEmptyTip.visibility = View.GONE
        }
        // A non-empty page is appended. The presenter's isLastPage then ends or re-enables
        // load-more; an empty later page just turns load-more off.
        if (menuList.isNotEmpty()) {
            // After page 1 arrives currentPage becomes 2, which is what the next scroll to the
            // bottom requests.
            currentPage += 1
            adapter.addData(menuList)
            if (marketCategoryDetailPresenter.isLastPage) {
                adapter.loadMoreEnd()
                adapter.setEnableLoadMore(false)
            } else {
                adapter.setEnableLoadMore(true)
                adapter.loadMoreComplete()
            }
        } else {
            adapter.notifyDataSetChanged()
            adapter.setEnableLoadMore(false)
        }
        if (!isGetMenuFromSearch) {
            // A new list is used each time because adapter.data is cleared in place elsewhere,
            // which would otherwise empty the snapshot too.
            originMenuList = ArrayList()
            originMenuList.addAll(adapter.data)
            originCurrentPage = currentPage
        }
        // Every result except the first after a refresh or launch scrolls llClassify to the top.
        if (!isMenuDataFromRefresh) {
            scrollToHotShop()
        } else {
            isMenuDataFromRefresh = false
        }
    }

    /**
     * Drops any call made within 500 ms of the previous call, dropped or not. For example, calls
     * at 0, 300 and 700 ms send only the first, because each drop moves timeStack.
     */
    fun getData(keyword: String?, from: Int) {
        // ignore requests made within 500 ms of the previous one
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - timeStack < 500) {
            timeStack = currentTimeMillis
            return
        }
        timeStack = currentTimeMillis
        // Outside search, the current sort, price direction and category are recorded so a later
        // search collapse can tell whether the snapshot still applies.
        if (!isGetMenuFromSearch) {
            originTopTab = topTabType
            originTopPriceTab = topTabPirceType
            originMenuCategory = menuCategory
        }
        when (topTabType) {
            TopTab.RECOMMEND -> sortByRecommend(keyword, from)
            TopTab.SALES_VALUE -> sortBySalesValue(keyword, from)
            TopTab.PRICE -> sortBySalesPrice(keyword, from)
        }
        // The top sheet is closed after every request.
        binding.topSheet.hide()
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // A blank query clears the keyword, so the fetch returns the unfiltered category.
        keyword = if (TextUtils.isEmpty(query)) {
            null
        } else {
            query
        }
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        currentPage = 1
        getData(keyword, 1)
        mSearchView?.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Typing only hides the no-data view when the text is cleared; nothing is fetched until
        // submit.
        if (TextUtils.isEmpty(newText)) {
            uiHelper.hideNoDataView()
        }
        return true
    }

    /**
     * Joins the names of the checked categories with "|". For example, checked "A" and "C" give
     * "A|C", and no checks give an empty string. dropDownAdapter must be initialized first.
     */
    protected val menuCategory: String
        get() {
            val data = dropDownAdapter.data
            var category = ""
            for (bean in data) {
                if (bean.checked) {
                    category += bean.name + "|"
                }
            }
            if (!TextUtils.isEmpty(category)) {
                // Removes the trailing separator added after the last name.
                category = category.substring(0, category.length - 1)
            }
            return category
        }

    private fun sortByRecommend(keyword: String? = null, from: Int = 1) {
        // Recommend and sales sorting reset the price direction so the price arrow returns to its
        // neutral icon.
        topTabPirceType = TopPriceTab.SORT_BASE
        updateTopTabColor()
        marketCategoryDetailPresenter.getDataByRecommend(title.toString(), menuCategory, from, keyword)
    }

    private fun sortBySalesValue(keyword: String? = null, from: Int = 1) {
        topTabPirceType = TopPriceTab.SORT_BASE
        updateTopTabColor()
        marketCategoryDetailPresenter.getDataBySales(title.toString(), menuCategory, from, keyword)
    }

    private fun sortBySalesPrice(keyword: String? = null, from: Int = 1) {
        updateTopTabColor()
        // The price direction is sent as its value string; from is the page number.
        marketCategoryDetailPresenter.getDataByPrice(title.toString(), menuCategory, topTabPirceType.value, from, keyword)
    }

    private fun updateTopTabColor() {
        // Closes the sheet, colours only the active sort label, and sets the price arrow from
        // topTabPirceType.
        if (binding.topSheet.isShow) {
            binding.topSheet.hide()
        }
        val colorWrite = ContextCompat.getColor(mContext, R.color.colorAccent)
        val colorBlack = ContextCompat.getColor(mContext, R.color.textColorPrimary)
        binding.tvRecommend.setTextColor(if (topTabType == TopTab.RECOMMEND) colorWrite else colorBlack)
        binding.tvSalesValue.setTextColor(if (topTabType == TopTab.SALES_VALUE) colorWrite else colorBlack)
        binding.tvPriceSort.setTextColor(if (topTabType == TopTab.PRICE) colorWrite else colorBlack)
        when (topTabPirceType) {
            TopPriceTab.SORT_BASE ->
                binding.tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mContext, R.drawable.icon_price_base), null)
            TopPriceTab.SORT_ASC ->
                binding.tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mContext, R.drawable.icon_price_up), null)
            TopPriceTab.SORT_DESC ->
                binding.tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mContext, R.drawable.icon_price_down), null)
        }
    }

    companion object {
        /**
         * Intent extra keys shared by launch and the reads in initData, initViews and
         * initDropDownView.
         */
        private const val CLASSIFY_NAME: String = "classify_name"
        private const val CLASSIFY_FILTER: String = "classify_filter"
        private const val CATEGORY_ID: String = "category_id"

        @JvmStatic
        fun launch(context: Context, classifyName: String, filterItems: List<CategoryData>?, category_id: String) {
            val intent = Intent(context, LocalSpecialtyActivity::class.java)
            intent.putExtra(CLASSIFY_NAME, classifyName)
            intent.putExtra(CLASSIFY_FILTER, filterItems as Serializable)
            intent.putExtra(CATEGORY_ID, category_id)
            context.startActivity(intent)
        }
    }

    enum class TopTab {
        RECOMMEND,
        SALES_VALUE,
        PRICE
    }

    /**
     * value is the string passed to getDataByPrice for each direction.
     */
    enum class TopPriceTab(val value: String) {
        SORT_BASE("base"),
        SORT_ASC("asc"),
        SORT_DESC("desc")
    }
}
