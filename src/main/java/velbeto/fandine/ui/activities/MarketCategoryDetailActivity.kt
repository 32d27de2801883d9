/*
 * Shows a paged, two-column grid of goods for one market category, with three sort tabs
 * (recommend, sales, price), a drop-down category filter sheet, a search action and a cart badge.
 * Each sort, filter, refresh or search change resets currentPage to 1, clears the adapter and
 * calls getData. getData routes to the presenter by the current tab, and the presenter answers
 * through onGetMenuListSuccess or onGetDataFailed. While search is not expanded, getData and
 * onGetMenuListSuccess snapshot the sort state, category filter, loaded list and paging, so
 * collapsing search can restore that list without a new request. onCreate must run initViews
 * before setListeners and initData, because those use the adapters it creates.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityMarketCategoryDetailBinding
import velbeto.fandine.model.v2.CategoryData
import velbeto.fandine.model.v2.Menu
import velbeto.fandine.model.v2.Shop
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.adapter.DropDownAdapter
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

import java.io.Serializable

/**
 * The class is open and several members are protected so a subclass can override getData and reuse
 * the paging and snapshot state.
 */
open class MarketCategoryDetailActivity : BaseActivity(), IMarketCategoryDetailView,
        View.OnClickListener, SearchView.OnQueryTextListener {
    private lateinit var binding: ActivityMarketCategoryDetailBinding
    private lateinit var cartItem: MenuItem
    private lateinit var dropDownAdapter: DropDownAdapter
    /**
     * True only while the search action view is expanded. While it is true, the origin* snapshot
     * fields are not overwritten.
     */
    protected var isGetMenuFromSearch: Boolean = false
    /**
     * Null means no search term. Refresh, load-more and every tab or filter change pass this value
     * on to getData.
     */
    protected var keyword: String? = null
    private var mSearchView: SearchView? = null

    protected lateinit var marketCategoryDetailPresenter: MarketCategoryDetailPresenter

    enum class TopTab {
        RECOMMEND, SALES_VALUE, PRICE
    }

    /**
     * The value string is what getDataByPrice sends to the presenter as the sort order.
     */
    enum class TopPriceTab constructor(val value: String) {
        SORT_BASE("base"), SORT_ASC("asc"), SORT_DESC("desc")
    }

    private var topTabType = TopTab.RECOMMEND
    private var topTabPirceType = TopPriceTab.SORT_BASE

    /**
     * Holds the page that the next load-more requests. It is set back to 1 on every reset and
     * raised by one after each successful response.
     */
    protected var currentPage = 1
    /**
     * These origin* fields are the snapshot of the non-search state, restored or compared when the
     * search view collapses.
     */
    protected var originMenuList = ArrayList<Menu>()
    private var originTopTab = TopTab.RECOMMEND
    private var originTopPriceTab = TopPriceTab.SORT_BASE
    private var originMenuCategory: String = ""
    private var originCurrentPage = 1
    private var originLoadMoreEnabled = true

    protected lateinit var adapter: GoodsCardAdapter

    /**
     * Stops the refresh spinner and marks load-more as failed, which leaves currentPage unchanged
     * so the same page can be requested again.
     */
    override fun onGetDataFailed(e: Throwable) {
        binding.swipeRefreshLayout.isRefreshing = false
        adapter.loadMoreFail()
        Utils.toast(R.string.fetch_data_failed)
    }

    override fun onGetDataStart() {
    }

    override fun onGetGoodShopSuccess(goodShops: List<Shop>) {
        // do nothing.
    }

    /**
     * An empty first page shows the no-data view and returns before currentPage is raised. Any
     * other response raises currentPage. For example, a full first page moves it from 1 to 2, and
     * the next load-more asks for page 2.
     */
    override fun onGetMenuListSuccess(menuList: List<Menu>) {
        binding.swipeRefreshLayout.isRefreshing = false
        if (menuList.isEmpty() && currentPage == 1) {
            adapter.notifyDataSetChanged()
            uiHelper.showNoDataView(getString(R.string.empty_goods_menu))
            return
        } else {
            uiHelper.hideNoDataView()
        }

        currentPage += 1

        // An empty page after the first one means there is nothing more to load, so load-more is
        // turned off instead of appending.
        if (menuList.isNullOrEmpty()) {
            adapter.notifyDataSetChanged()
            adapter.setEnableLoadMore(false)
        } else {
            adapter.addData(menuList)
            // The presenter's isLastPage flag decides whether load-more stays enabled after
            // appending.
            if (marketCategoryDetailPresenter.isLastPage) {
                adapter.loadMoreEnd()
                adapter.setEnableLoadMore(false)
            } else {
                adapter.loadMoreComplete()
                adapter.setEnableLoadMore(true)
            }
        }

        // The snapshot copies adapter.data into a new list. Later resets call
        // adapter.data.clear(), and that must not empty the saved list.
        if (!isGetMenuFromSearch) {
            originMenuList = ArrayList()
            originMenuList.addAll(adapter.data)
            originCurrentPage = currentPage
            originLoadMoreEnabled = adapter.isLoadMoreEnable
        }
    }

    /**
     * Shows the badge only when the cart item count is non-zero, and fills it from getCartAmount
     * capped at "99+". For example, 42 shows "42" and 150 shows "99+". This needs cartItem, so it
     * must not run before onCreateOptionsMenu.
     */
    override fun updateCartStatus(animation: Boolean) {
        val amount = OrderService.getInstance().getCartItemsCount()
        val action = cartItem.actionView
        action?.setOnClickListener { Utils.goToCartPage(this) }
        val actionTxt = action?.findViewById<View>(R.id.action_layout_text) as TextView?
        if (amount != 0) {
            if (animation) {
                // The flash animation runs only when the caller asks for it and the cart is not
                // empty.
                val animator = AnimatorInflater.loadAnimator(this, R.animator.badge_flash) as AnimatorSet
                animator.setTarget(actionTxt)
                animator.start()
            }
            actionTxt?.visibility = View.VISIBLE

        } else
            actionTxt?.visibility = View.GONE
        val v = OrderService.getInstance().getCartAmount()
        val s = if (v > 99) "99+" else v.toString()

        actionTxt?.text = s
    }

    companion object {
        private const val CLASSIFY_FILTER = "classify_filter"
        private const val CLASSIFY_NAME = "classify_name"

        /**
         * The filter list is cast to Serializable, so the list passed in must be serializable at
         * runtime. initDropDownView reads it back under CLASSIFY_FILTER.
         */
        @JvmStatic
        fun launch(context: Context, classifyName: String, filterItems: List<CategoryData>) {
            val intent = Intent(context, MarketCategoryDetailActivity::class.java)
            intent.putExtra(CLASSIFY_NAME, classifyName)
            intent.putExtra(CLASSIFY_FILTER, filterItems as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * The presenter is created before initViews, and initData runs last, so the first request
     * finds the adapters and listeners already in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketCategoryDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        marketCategoryDetailPresenter = MarketCategoryDetailPresenter(this)
        marketCategoryDetailPresenter.onCreate()
        initViews()
        setListeners()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        marketCategoryDetailPresenter.onDestroy()
    }

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title is later sent to the presenter as title.toString() in every request, so it
        // acts as the category name for the queries.
        title = intent.getStringExtra(CLASSIFY_NAME)

        adapter = GoodsCardAdapter(R.layout.item_goods_card_standard_new, null)
        binding.recyclerView.adapter = adapter
        val layoutManager = GridLayoutManager(mContext, 2)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = layoutManager
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight)
        // The spinner is turned on here because initData starts the first request right away.
        // Either callback turns it off.
        binding.swipeRefreshLayout.isRefreshing = true
        val itemDecorationVer = DividerGridItemDecoration(mContext, LinearLayout.VERTICAL,
                R.drawable.divider_bg, 0)
        val itemDecorationHor = DividerGridItemDecoration(mContext, LinearLayout.HORIZONTAL,
                R.drawable.divider_bg, 0)
        binding.recyclerView.addItemDecoration(itemDecorationVer)
        binding.recyclerView.addItemDecoration(itemDecorationHor)

        initDropDownView()
        // Replaces the adapter's default footer with EmptyLoadMoreView for load-more states.
        adapter.setLoadMoreView(EmptyLoadMoreView())

    }

    override fun setListeners() {

        binding.tvRecommend.setOnClickListener(this)
        binding.tvSalesValue.setOnClickListener(this)
        binding.flClassify.setOnClickListener(this)
        binding.flPrice.setOnClickListener(this)

        // The filter label is highlighted while the sheet is open. After it closes, the label
        // stays highlighted only if at least one category is checked.
        binding.topSheet.setOnStateChangeListener(object : TopSheetView.OnStateChangeListener {
            override fun onStateChange(isShow: Boolean) {
                if (isShow) {
                    binding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                    binding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            ContextCompat.getDrawable(mContext, R.drawable.icon_classify_selected), null)
                } else {
                    if (TextUtils.isEmpty(getMenuCategory())) {
                        binding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.icon_classify_normal), null)
                        binding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary))
                    } else {
                        binding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                ContextCompat.getDrawable(mContext, R.drawable.icon_classify_selected), null)
                        binding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                    }
                }
            }
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pull-to-refresh is enabled only while the first attached child's top is not
                // above the list's top edge. With no children it counts as the top. This way, a
                // downward swipe mid-list scrolls the list instead of refreshing.
                val top = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                binding.swipeRefreshLayout.isEnabled = top >= 0
            }
        })

        // A refresh keeps the current keyword, tab and filter and reloads from page 1.
        binding.swipeRefreshLayout.setOnRefreshListener {
            currentPage = 1
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            getData(keyword)
        }

        // Load-more passes currentPage as the page to fetch, and onGetMenuListSuccess raises it
        // afterwards.
        val loadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
            getData(keyword, currentPage)
        }

        adapter.setOnLoadMoreListener(loadMoreListener, binding.recyclerView)
    }

    override fun initData() {
        getData()
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.menu_meal_menu_page, menu)
        // cartItem is assigned here, and updateCartStatus depends on it. The !! below throws if
        // the menu has no action_search item.
        cartItem = menu.findItem(R.id.action_my_cart)
        val searchItem = menu.findItem(R.id.action_search)
        initCartMenu(cartItem)
        initSearchItem(searchItem!!)
        return true
    }

    private fun initSearchItem(searchItem: MenuItem) {
        mSearchView = searchItem.actionView as SearchView
        mSearchView?.setOnQueryTextListener(this)
        // Finds the SearchView's inner text field by the resource name "search_src_text" in this
        // package. The cast is non-null, so it throws if no such view is found.
        val id = resources.getIdentifier("search_src_text", "id", packageName)
        val textView = mSearchView?.findViewById<View>(id) as AutoCompleteTextView
        textView.textSize = 15f
        // A threshold of 1 lets completion start after a single typed character.
        textView.threshold = 1
        textView.hint = getString(R.string.search_goods)
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Raising the flag before any search request keeps search results out of the
                // origin* snapshot.
                isGetMenuFromSearch = true
                uiHelper.hideNoDataView()
                val activity = ActivityManager.getInstance().currentActivity()
                if (activity is LocalSpecialtyActivity) {
                    activity.scrollToHotShop()
                }
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                isGetMenuFromSearch = false
                uiHelper.hideNoDataView()
                // The keyword is cleared first, so the fallback reload below runs without a search
                // term.
                keyword = null
                // If the tab, price order and category string are the same as when the snapshot
                // was taken, the old list, page and load-more state are restored with no request.
                // Otherwise the list reloads from page 1.
                if (originTopTab == topTabType && originTopPriceTab == topTabPirceType && originMenuCategory == getMenuCategory()) {
                    adapter.data.clear()
                    adapter.data.addAll(originMenuList)
                    adapter.notifyDataSetChanged()
                    currentPage = originCurrentPage
                    adapter.setEnableLoadMore(originLoadMoreEnabled)
                } else {
                    currentPage = 1
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    getData(keyword)
                }

                return true
            }

        })
    }

    /**
     * Sets up the cart badge when the menu is created, in the same way as updateCartStatus but
     * with no animation.
     */
    private fun initCartMenu(cartItem: MenuItem) {
        val amount = OrderService.getInstance().getCartItemsCount()
        val action = cartItem.actionView
        action?.setOnClickListener { Utils.goToCartPage(this) }
        val actionTxt = action?.findViewById<View>(R.id.action_layout_text) as TextView?

        if (amount != 0) {
            actionTxt?.visibility = View.VISIBLE

        } else
            actionTxt?.visibility = View.GONE

        actionTxt?.let {
            val v = OrderService.getInstance().getCartAmount()
            setCartAmount(v, actionTxt)
        }
    }

    /**
     * Caps the badge text. For example, 99 shows "99" and 100 shows "99+".
     */
    private fun setCartAmount(amount: Int, textView: TextView) {
        val s = if (amount > 99) "99+" else amount.toString()
        textView.text = s
    }

    private fun initDropDownView() {
        val dropDownContentView = View.inflate(mContext, R.layout.view_drop_down_content, null)
        binding.topSheet.addContentView(dropDownContentView)

        val dropDownRecyclerView = dropDownContentView.findViewById<RecyclerView>(R.id.recyclerview_filter)
        val btnConfirm = dropDownContentView.findViewById<Button>(R.id.btn_confirm)
        val btnReset = dropDownContentView.findViewById<Button>(R.id.btn_reset)


        dropDownRecyclerView.layoutManager = GridLayoutManager(mContext, 2)
        // This unchecked cast expects the CLASSIFY_FILTER extra to hold a List<CategoryData>, as
        // written by launch.
        val list = intent.getSerializableExtra(CLASSIFY_FILTER) as List<CategoryData>
        dropDownAdapter = DropDownAdapter(R.layout.item_drop_down, list)
        dropDownAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.view_empty_footer, null))
        dropDownRecyclerView.adapter = dropDownAdapter
        // The list is measured with no size limits to get its natural height before it is capped.
        val widthMs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        dropDownRecyclerView.measure(widthMs, heightMs)
        // The integer math caps the filter list at half the device height. For example, a
        // 1920-pixel screen gives a cap of 960, so a list measured at 1200 is set to 960 and one
        // at 700 is left alone.
        if (dropDownRecyclerView.measuredHeight > FanDineApplication.getDeviceHeight() * 1 / 2) {
            val height = FanDineApplication.getDeviceHeight() * 1 / 2
            dropDownRecyclerView.layoutParams.height = height
        }
        btnConfirm.setOnClickListener(this)
        btnReset.setOnClickListener(this)
    }

    override fun onQueryTextSubmit(keyword: String): Boolean {
        // A blank submission is stored as a null keyword, so a later refresh or load-more sends no
        // search term.
        this.keyword = if (TextUtils.isEmpty(keyword)) null else keyword
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        currentPage = 1
        getData(keyword)
        // Focus is dropped from the search field after the submission starts the request.
        mSearchView?.clearFocus()
        return true
    }

    /**
     * Typing does not start a search. Only clearing the text hides the no-data view.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        if (TextUtils.isEmpty(newText)) {
            uiHelper.hideNoDataView()
        }
        return true
    }

    /**
     * Each tab click resets to page 1 and refetches with the current keyword. getData then hides
     * the filter sheet and recolors the tabs.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_recommend -> {
                //推荐
                topTabType = TopTab.RECOMMEND
                currentPage = 1
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                getData(keyword)
            }
            R.id.tv_sales_value -> {
                //销量
                topTabType = TopTab.SALES_VALUE
                currentPage = 1
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                getData(keyword)
            }
            R.id.fl_price -> {
                //价格
                topTabType = TopTab.PRICE
                currentPage = 1
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                // Price toggles between ascending and descending. A first tap from the base order
                // gives ascending, and each later tap flips it: ascending, descending, ascending.
                topTabPirceType = when (topTabPirceType) {
                    TopPriceTab.SORT_BASE, TopPriceTab.SORT_DESC -> TopPriceTab.SORT_ASC
                    TopPriceTab.SORT_ASC -> TopPriceTab.SORT_DESC
                }
                getData(keyword)
            }
            R.id.fl_classify -> {
                //分类筛选
                filter()
            }
            // Confirm applies the checked categories by refetching page 1. getMenuCategory reads
            // the checks at request time.
            R.id.btn_confirm -> {
                currentPage = 1
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                getData(keyword)
            }
            // Reset only unchecks the categories. The list is not refetched until confirm is
            // pressed.
            R.id.btn_reset -> {
                filterReset()
            }
        }
    }

    /**
     * Toggles the filter sheet. When it is hidden, the label color shows whether any category is
     * still checked, matching the state listener above.
     */
    private fun filter() {
        if (binding.topSheet.isShow) {
            binding.topSheet.hide()
            if (TextUtils.isEmpty(getMenuCategory())) {
                binding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mContext, R.drawable.icon_classify_normal), null)
                binding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary))
            } else {
                binding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mContext, R.drawable.icon_classify_selected), null)
                binding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))

            }
        } else {
            binding.topSheet.show()
            binding.tvFilter.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            binding.tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(mContext, R.drawable.icon_classify_selected), null)
        }
    }

    /**
     * Hides the sheet, highlights only the active tab, and picks the price icon from
     * topTabPirceType. The price icon shows base whenever the recommend or sales tab is active,
     * because those paths reset the price order.
     */
    private fun updateTopTabColor() {
        if (binding.topSheet.isShow)
            binding.topSheet.hide()
        val blueColor = ContextCompat.getColor(mContext, R.color.colorAccent)
        val greyColor = ContextCompat.getColor(mContext, R.color.textColorPrimary)
        binding.tvRecommend.setTextColor(if (topTabType == TopTab.RECOMMEND) blueColor else greyColor)
        binding.tvSalesValue.setTextColor(if (topTabType == TopTab.SALES_VALUE) blueColor else greyColor)
        binding.tvPriceSort.setTextColor(if (topTabType == TopTab.PRICE) blueColor else greyColor)
        when (topTabPirceType) {
            TopPriceTab.SORT_ASC ->
                binding.tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mContext, R.drawable.icon_price_up), null)
            TopPriceTab.SORT_DESC ->
                binding.tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mContext, R.drawable.icon_price_down), null)
            TopPriceTab.SORT_BASE ->
                binding.tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ContextCompat.getDrawable(mContext, R.drawable.icon_price_base), null)
        }

    }

    /**
     * Joins the names of the checked categories in adapter order, separated by '|', and drops the
     * trailing separator. For example, checked "Tea" and "Fruit" give "Tea|Fruit|" and then
     * "Tea|Fruit". With none checked the result is "", which the label logic reads as no filter.
     */
    protected fun getMenuCategory(): String {
        var categoryNames = ""
        dropDownAdapter.data.forEach {
            if (it.checked) {
                categoryNames += "${it.name}|"
            }
        }
        if (!TextUtils.isEmpty(categoryNames)) {
            categoryNames = categoryNames.substring(0, categoryNames.length - 1)
        }
        return categoryNames
    }

    /**
     * Only the check state changes here. The label color updates the next time the sheet closes or
     * filter() runs.
     */
    private fun filterReset() {
        dropDownAdapter.data.forEach {
            it.checked = false
        }
        dropDownAdapter.notifyDataSetChanged()
    }

    /**
     * The snapshot of tab, price order and category is taken before dispatching, and only outside
     * search. The sheet is hidden after every request starts. The default page is 1, and load-more
     * passes currentPage instead.
     */
    protected open fun getData(keyword: String? = null, from: Int = 1) {
        if (!isGetMenuFromSearch) {
            originTopTab = topTabType
            originTopPriceTab = topTabPirceType
            originMenuCategory = getMenuCategory()
        }
        when (topTabType) {
            TopTab.RECOMMEND -> {
                sortByRecommend(keyword, from)
            }
            TopTab.SALES_VALUE -> {
                sortBySalesValue(keyword, from)
            }
            TopTab.PRICE -> {
                sortBySalesPrice(keyword, from)
            }
        }
        binding.topSheet.hide()
    }

    private fun sortByRecommend(keyword: String? = null, from: Int = 1) {
        // Leaving the price tab resets its order to base, so the next price tap starts at
        // ascending.
        topTabPirceType = TopPriceTab.SORT_BASE
        updateTopTabColor()
        marketCategoryDetailPresenter.getDataByRecommend(title.toString(), getMenuCategory(), from, keyword)
    }

    private fun sortBySalesValue(keyword: String? = null, from: Int = 1) {
        topTabPirceType = TopPriceTab.SORT_BASE
        updateTopTabColor()
        marketCategoryDetailPresenter.getDataBySales(title.toString(), getMenuCategory(), from, keyword)
    }

    private fun sortBySalesPrice(keyword: String? = null, from: Int = 1) {
        // The price path keeps the order that onClick set and sends its value string along with
        // the category and page.
        updateTopTabColor()
        marketCategoryDetailPresenter.getDataByPrice(title.toString(), getMenuCategory(), topTabPirceType.value, from, keyword)
    }
}
