/*
 * Runs a keyword search over goods menus, with three sort tabs, paged results from
 * SearchMarketPresenter, and search history shown both as SearchView suggestions and as tappable
 * tags. A search can start from submitting text, tapping a suggestion or tapping a history tag.
 * All three reach onQueryTextSubmit, which resets paging, clears the list and calls search().
 * search() picks the presenter query from topTabType, and the presenter answers through
 * onSearchStarted, onSearchSuccess and onSearchFailed. mSearchView, mSearchItem and cartItem are
 * only assigned in onCreateOptionsMenu, so the search and cart paths need the options menu to
 * exist first.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivitySearchMarketBinding
import velbeto.fandine.model.Category
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.adapter.SearchHistoryCursorAdapter
import velbeto.fandine.ui.adapter.SearchMenuListAdapter
import velbeto.fandine.ui.presenter.SearchMarketPresenter
import velbeto.fandine.ui.view.ISearchRestaurantView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayout

class SearchMarketActivity : BaseActivity(), ISearchRestaurantView, SearchView.OnQueryTextListener, SearchView.OnSuggestionListener, View.OnClickListener {

    companion object {
        private const val TYPE = "TYPE"
        const val TYPE_RESTAURANT: Int = 0
        const val TYPE_FOOD_MARKETS: Int = 1

        /**
         * Puts the screen type into the TYPE extra; onCreate copies it into the presenter, or uses
         * TYPE_RESTAURANT when the extra is missing.
         */
        fun launch(context: Context, type: Int) {
            val intent = Intent(context, SearchMarketActivity::class.java).apply {
                putExtra(TYPE, type)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySearchMarketBinding
    /**
     * Set in onCreateOptionsMenu; updateCartStatus reads it, so calling that method before the
     * menu is built throws UninitializedPropertyAccessException.
     */
    private lateinit var cartItem: MenuItem
    private lateinit var mSearchItem: MenuItem
    /**
     * Every search path reads the keyword from this view's query rather than from a stored string,
     * so tabs and load-more always reuse whatever text is currently in the field.
     */
    private lateinit var mSearchView: SearchView
    private lateinit var myCursorAdapter: SearchHistoryCursorAdapter
    private lateinit var searchMarketPresenter: SearchMarketPresenter
    private lateinit var searchMenuListAdapter: SearchMenuListAdapter

    override fun onSuggestionSelect(position: Int): Boolean {
        return false
    }

    /**
     * topTabType picks which presenter query runs. topTabPirceType keeps the price direction
     * across tab switches: choosing the sales tab resets it to SORT_BASE, but choosing the
     * integrate tab leaves it as it was.
     */
    private var topTabType: TopTab = TopTab.INTEGRATE
    private var topTabPirceType: TopPriceTab = TopPriceTab.SORT_BASE

    enum class TopTab {
        INTEGRATE, SALES_VALUE, PRICE
    }

    /**
     * value is the sort string passed straight to getDataByPrice.
     */
    enum class TopPriceTab(val value: String) {
        SORT_BASE("base"), SORT_ASC("asc"), SORT_DESC("desc");
    }

    /**
     * Every tab click sets the page back to 1 and empties the list before fetching, so results for
     * the new order replace the old list instead of being appended to it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_integrate -> {
                topTabType = TopTab.INTEGRATE
                searchMarketPresenter.page = 1
                searchMenuListAdapter.data.clear()
                searchMenuListAdapter.notifyDataSetChanged()
                search(mSearchView.query.toString())

            }

            R.id.tv_sales_value -> {
                topTabType = TopTab.SALES_VALUE
                searchMarketPresenter.page = 1
                searchMenuListAdapter.data.clear()
                searchMenuListAdapter.notifyDataSetChanged()
                search(mSearchView.query.toString())
            }

            R.id.fl_price -> {
                topTabType = TopTab.PRICE
                searchMarketPresenter.page = 1
                searchMenuListAdapter.data.clear()
                searchMenuListAdapter.notifyDataSetChanged()
                // Cycles the price direction. From SORT_BASE or SORT_DESC it moves to SORT_ASC,
                // and from SORT_ASC it moves to SORT_DESC, so taps go ASC, DESC, ASC. SORT_BASE is
                // only returned to through sortBySalesValue.
                topTabPirceType = if (topTabPirceType != TopPriceTab.SORT_BASE && topTabPirceType != TopPriceTab.SORT_DESC) TopPriceTab.SORT_DESC else TopPriceTab.SORT_ASC
                search(mSearchView.query.toString())
            }

        }
    }

    /**
     * Also serves load-more. In that case the page is not reset, so the presenter fetches the page
     * that onSearchSuccess last advanced to.
     */
    private fun search(keyword: String) {
        when (topTabType) {
            TopTab.INTEGRATE -> sortByIntegrate(keyword)
            TopTab.SALES_VALUE -> sortBySalesValue(keyword)
            TopTab.PRICE -> sortBySalesPrice(keyword)
        }
    }

    private fun sortByIntegrate(keyword: String) {
        updateTopTabColor()
        searchMarketPresenter.getDataByIntegrate(keyword)
    }

    private fun sortBySalesValue(keyword: String) {
        // Reset before updateTopTabColor, so the price label shows the neutral icon while sales
        // order is active.
        topTabPirceType = TopPriceTab.SORT_BASE

        updateTopTabColor()
        searchMarketPresenter.getDataBySales(keyword)
    }

    private fun sortBySalesPrice(keyword: String) {
        updateTopTabColor()
        searchMarketPresenter.getDataByPrice(keyword, topTabPirceType.value)
    }

    /**
     * Tab colour follows topTabType, but the price icon follows topTabPirceType on its own. For
     * example, integrate selected after two price taps still shows the down icon.
     */
    private fun updateTopTabColor() {
        val clrAccent = ContextCompat.getColor(this, R.color.colorAccent)
        val clrBlack = ContextCompat.getColor(this, R.color.textColorPrimary)

        when (topTabType) {
            TopTab.INTEGRATE -> {
                binding.tvIntegrate.setTextColor(clrAccent)
                binding.tvSalesValue.setTextColor(clrBlack)
                binding.tvPriceSort.setTextColor(clrBlack)
            }

            TopTab.SALES_VALUE -> {
                binding.tvIntegrate.setTextColor(clrBlack)
                binding.tvSalesValue.setTextColor(clrAccent)
                binding.tvPriceSort.setTextColor(clrBlack)
            }

            TopTab.PRICE -> {
                binding.tvIntegrate.setTextColor(clrBlack)
                binding.tvSalesValue.setTextColor(clrBlack)
                binding.tvPriceSort.setTextColor(clrAccent)
            }
        }

        when (topTabPirceType) {
            TopPriceTab.SORT_ASC -> {
                binding.tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(this, R.drawable.icon_price_up), null
                )
            }

            TopPriceTab.SORT_DESC -> {
                binding.tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(this, R.drawable.icon_price_down), null
                )
            }

            else -> {
                binding.tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(this, R.drawable.icon_price_base), null
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchMarketPresenter = SearchMarketPresenter(this)
        searchMarketPresenter.onCreate()
        binding = ActivitySearchMarketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On first launch the type comes from the intent. After recreation it comes from the
        // bundle written in onSaveInstanceState, so the presenter keeps the same type.
        if (savedInstanceState == null) {
            searchMarketPresenter.type = intent.getIntExtra(TYPE, TYPE_RESTAURANT)
        } else {
            searchMarketPresenter.type = savedInstanceState.getInt(TYPE)
        }
        initViews()
        setListeners()
        initData()
    }

    override fun onResume() {
        super.onResume()
        binding.recyclerView.requestFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        searchMarketPresenter.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(TYPE, searchMarketPresenter.type)
        super.onSaveInstanceState(outState)
    }

    override fun initViews() {
        title = getString(R.string.search)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The "text" column is mapped to R.id.text1, and onSuggestionClick reads that same column
        // name back from the cursor.
        myCursorAdapter = SearchHistoryCursorAdapter(
            this,
            R.layout.cell_suggestion,
            null,
            arrayOf("text"),
            intArrayOf(R.id.text1), 2
        )

        // History is loaded once here to build both the tags and the suggestion list. The clear
        // button shows only when there is at least one entry.
        val searchHistory = searchMarketPresenter.getSearchHistory()
        fillSearchTagsFlexBoxLayout(binding.fblSearchHistory, searchHistory)
        if (searchHistory.isNotEmpty()) {
            myCursorAdapter.addAllToSuggestionList(searchHistory)
            binding.btnClearHistory.visibility = View.VISIBLE
        } else {
            binding.btnClearHistory.visibility = View.GONE
        }

        searchMenuListAdapter = SearchMenuListAdapter(R.layout.item_goods_list_new)
        binding.recyclerView.adapter = searchMenuListAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun setListeners() {
        // Removes the tags and the stored history. The cursor adapter's suggestion list is rebuilt
        // from the presenter the next time the query text becomes empty.
        binding.btnClearHistory.setOnClickListener {
            binding.fblSearchHistory.removeAllViewsInLayout()
            searchMarketPresenter.clearSearchHistory()
            binding.btnClearHistory.visibility = View.GONE
        }

        // Load-more reuses search() with the current query and tab, continuing from the
        // presenter's current page.
        searchMenuListAdapter.setOnLoadMoreListener({ search(mSearchView.query.toString()) }, binding.recyclerView)

        binding.tvIntegrate.setOnClickListener(this)
        binding.tvSalesValue.setOnClickListener(this)
        binding.flPrice.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_meal_menu_page, menu)

        mSearchItem = menu.findItem(R.id.action_search)
        mSearchView = menu.findItem(R.id.action_search).actionView as SearchView

        // Both ids are looked up by name at runtime to reach the internal close button and text
        // field of the SearchView.
        val searchCloseButtonId = resources.getIdentifier("search_close_btn", "id", packageName)
        val closeButton = mSearchView.findViewById<ImageView>(searchCloseButtonId)
        closeButton.setImageResource(R.drawable.nav_icon_cancel)

        val searchTextViewId = resources.getIdentifier("search_src_text", "id", packageName)
        val mSearchTextView = mSearchView.findViewById<AutoCompleteTextView>(searchTextViewId)
        mSearchTextView.textSize = 15f
        // A threshold of 1 makes suggestions appear after a single typed character.
        mSearchTextView.threshold = 1
        mSearchTextView.setHint(R.string.search_goods)

        mSearchView.suggestionsAdapter = myCursorAdapter
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // getSearchableInfo returns the searchable configuration declared for this activity's
        // component, or null when none is declared.
        val info = searchManager.getSearchableInfo(componentName)
        mSearchView.setSearchableInfo(info)
        mSearchView.setIconifiedByDefault(true)
        mSearchView.isQueryRefinementEnabled = true
        mSearchView.setOnQueryTextListener(this)
        mSearchView.setOnSuggestionListener(this)

        mSearchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search field acts as back navigation, so closing the search leaves
            // the screen.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                this@SearchMarketActivity.onBackPressed()
                return true
            }
        })

        // Expands the search field as soon as the menu is built, so the screen opens ready for
        // typing.
        mSearchItem.expandActionView()

        cartItem = menu.findItem(R.id.action_my_cart)
        // No animation here, because this is the first badge render; animation=true is for later
        // cart changes.
        updateCartStatus(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_my_cart -> Utils.goToCartPage(this)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The badge is visible only when cartItemsCount is non-zero, but its text comes from
     * cartAmount, capped for display. For example, 120 shows "99+" and 5 shows "5".
     */
    override fun updateCartStatus(animation: Boolean) {
        val cartAmount = OrderService.getInstance().cartItemsCount
        val shopCart = cartItem.actionView
        // A custom action view takes its own clicks instead of going through
        // onOptionsItemSelected, so the cart navigation is attached to the view directly.
        shopCart?.setOnClickListener { Utils.goToCartPage(this) }

        val badgeTextView = shopCart?.findViewById<TextView>(R.id.action_layout_text)
        if (cartAmount != 0) {
            if (animation) {
                val badgeAnim = AnimatorInflater.loadAnimator(this, R.animator.badge_flash) as AnimatorSet
                badgeAnim.setTarget(badgeTextView)
                badgeAnim.start()
            }
            badgeTextView?.visibility = View.VISIBLE

        } else {
            badgeTextView?.visibility = View.GONE
        }

        if (badgeTextView != null) {
            setCartAmount(OrderService.getInstance().cartAmount, badgeTextView)
        }
    }

    private fun setCartAmount(amount: Int, textView: TextView) {
        textView.text = if (amount > 99) "99+" else "$amount"
    }

    override fun onSearchStarted() {
        uiHelper.showProgress()
    }

    /**
     * An empty first page shows the no-data view and leaves the page at 1. Any other result
     * advances the page. For example, 20 items on page 1 set the page to 2 for the next load-more.
     * An empty later page still advances the page, but it disables load-more.
     */
    override fun onSearchSuccess(menuList: List<velbeto.fandine.model.v2.Menu>) {
        myCursorAdapter.remove()
        uiHelper.hideProgress()
        binding.viewSearchInfo.visibility = View.GONE
        binding.llSearchContent.visibility = View.VISIBLE

        if (menuList.isEmpty() && searchMarketPresenter.page == 1) {
            searchMenuListAdapter.notifyDataSetChanged()
            uiHelper.showNoDataView(getString(R.string.empty_goods_menu))
        } else {
            uiHelper.hideNoDataView()
            searchMarketPresenter.page++

            if (menuList.isNotEmpty()) {
                searchMenuListAdapter.addData(menuList)
                // isLastPage is read after the page increment, so the presenter's own flag decides
                // whether the load-more footer ends or stays enabled.
                if (searchMarketPresenter.isLastPage) {
                    searchMenuListAdapter.loadMoreEnd()
                    searchMenuListAdapter.setEnableLoadMore(false)
                } else {
                    searchMenuListAdapter.loadMoreComplete()
                    searchMenuListAdapter.setEnableLoadMore(true)
                }
            } else {
                searchMenuListAdapter.notifyDataSetChanged()
                searchMenuListAdapter.setEnableLoadMore(false)
            }

        }
    }

    /**
     * The page is not advanced on failure, so the next load-more request asks for the same page
     * again.
     */
    override fun onSearchFailed(e: Throwable) {
        uiHelper.hideProgress()
        searchMenuListAdapter.loadMoreFail()
        L.e(e)
        Utils.showErrorHint(e)
    }

    override fun onGetHotSearchStarted() {
        // do nothing
    }

    override fun onGetHotSearchSuccess(hotList: ArrayList<String>) {
        // do nothing

    }

    override fun onGetHotSearchFailed(e: Throwable) {
        // do nothing
    }

    override fun onGetCategoriesStarted() {
        // do nothing
    }

    override fun onGetCategoriesSuccess(categoryList: List<Category>) {
        // do nothing
    }

    override fun onGetCategoriesFailed(e: Throwable) {
        // do nothing
    }

    /**
     * Returning true marks the submit as handled, so SearchView skips its default search intent.
     * Clearing focus takes the cursor out of the field after each submit.
     */
    override fun onQueryTextSubmit(s: String): Boolean {
        searchMarketPresenter.addSearchHistory(s)
        searchMarketPresenter.page = 1
        searchMenuListAdapter.data.clear()
        searchMenuListAdapter.notifyDataSetChanged()
        // Reads the query from the view rather than s, which keeps this path the same as the tab
        // and load-more paths.
        search(mSearchView.query.toString())
        mSearchView.clearFocus()
        return true
    }

    override fun onQueryTextChange(s: String): Boolean {
        // Empty text switches back to the history panel and reloads history from the presenter, so
        // entries added by earlier submits show up as suggestions and tags.
        if (TextUtils.isEmpty(s)) {
            uiHelper.hideNoDataView()
            binding.viewSearchInfo.visibility = View.VISIBLE
            binding.llSearchContent.visibility = View.GONE

            val searchHistory = searchMarketPresenter.getSearchHistory()
            myCursorAdapter.clearSuggestionList()
            myCursorAdapter.addAllToSuggestionList(searchHistory)
            binding.fblSearchHistory.removeAllViews()
            fillSearchTagsFlexBoxLayout(binding.fblSearchHistory, searchHistory)
        } else {
            // Non-empty text filters the suggestions. Returning false leaves SearchView its
            // default handling of the text change.
            myCursorAdapter.populate(s)
        }
        return false
    }


    override fun onSuggestionClick(position: Int): Boolean {
        // Takes the keyword from the "text" column of the chosen row. setQuery with submit=true
        // then routes through onQueryTextSubmit, which also records the keyword in history again.
        val cursor = myCursorAdapter.getItem(position) as MatrixCursor
        val selection = cursor.getString(cursor.getColumnIndex("text"))
        mSearchView.setQuery(selection, true)
        return false
    }

    private fun fillSearchTagsFlexBoxLayout(flexBoxLayout: FlexboxLayout, keywords: Collection<String>) {
        // Clears existing tags first, so repeated calls do not duplicate entries.
        flexBoxLayout.removeAllViewsInLayout()
        for (keyword in keywords) {
            val child = LayoutInflater.from(this)
                .inflate(R.layout.item_search_list_text, flexBoxLayout, false)
            val tvText = child.findViewById<TextView>(R.id.tv_text)
            tvText.text = keyword
            child.setOnClickListener {
                // Expands the search field before setting the query, so the tapped keyword appears
                // in it and is submitted through onQueryTextSubmit.
                mSearchItem.expandActionView()
                mSearchView.setQuery(keyword, true)
            }
            flexBoxLayout.addView(child)
        }
    }
}
