/*
 * Shows one restaurant's menu for a given order type: a catalogue list beside a sticky-header meal
 * list, a search mode with stored keyword suggestions, and a cart badge in the toolbar. The
 * activity creates a MenuPagerPresenter, sets the restaurant and order type on it, and calls
 * requestMenuData. The presenter reports back through the IMenuPagerView callbacks, which fill the
 * three adapters, keep the catalogue highlight in step with scrolling and refresh the badge. The
 * restaurant and order type must be on the presenter before initViews runs, because titles, hints
 * and adapters read them there. Submitting a search hides the menu and shows a separate result
 * list, and collapsing the search item brings the menu back.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityMenuPageBinding
import velbeto.fandine.helpers.OpeningHoursHelper
import velbeto.fandine.model.meal.Catalogue
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.model.restaurant.RestaurantMenuItem
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.sharedpreferences.DefaultSharedPreference
import velbeto.fandine.ui.adapter.MenuCatalogueAdapter
import velbeto.fandine.ui.adapter.MenuItemAdapter
import velbeto.fandine.ui.adapter.SearchHistoryCursorAdapter
import velbeto.fandine.ui.presenter.MenuPagerPresenter
import velbeto.fandine.ui.view.IMenuPagerView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils
import velbeto.fandine.view.TopView

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.CursorAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

import java.util.ArrayList

/**
 * Acts as its own SearchView query and suggestion listener, so typing, submitting and picking
 * suggestions all arrive in the methods below.
 */
class MenuPagerActivity : BaseActivity(), IMenuPagerView, SearchView.OnQueryTextListener, SearchView.OnSuggestionListener {
    private var mSearchView: SearchView? = null

    /**
     * Copy of the restaurant's active_status taken in onCreate and handed to both MenuItemAdapter
     * instances; it is null when the presenter has no restaurant.
     */
    private var restaurantActive: String? = null
    /**
     * Holds the full menu grouped by catalogue, and is the list that the sticky headers and the
     * scroll tracking follow.
     */
    private lateinit var mealResultAdapter: MenuItemAdapter
    private lateinit var menuCatalogueAdapter: MenuCatalogueAdapter
    /**
     * Holds only search results, built on the same presenter so that adding from a result works
     * the same way as adding from the menu.
     */
    private lateinit var searchResultAdapter: MenuItemAdapter

    /**
     * Supplies the SearchView's suggestion rows, seeded from keywords saved in shared preferences.
     */
    private lateinit var myCursorAdapter: SearchHistoryCursorAdapter
    private var topView: TopView? = null
    private var cartCountView: View? = null
    /**
     * Set by onCombinationChosen and read in onActivityResult, where a non-null value allows the
     * add-to-cart toast.
     */
    private var lastClickedView: View? = null
    private lateinit var menuPagerPresenter: MenuPagerPresenter
    private lateinit var binding: ActivityMenuPageBinding

    /**
     * Order matters: the presenter is created first, then given the restaurant and order type, and
     * only then do initViews, setListeners and initData run, since initViews dereferences
     * mRestaurant with !!. A missing ORDER_TYPE extra yields -1, which matches no title branch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuPagerPresenter = MenuPagerPresenter(this)
        menuPagerPresenter.onCreate()
        // A first launch reads the launch intent; a recreated activity reads the values
        // onSaveInstanceState wrote under the same keys.
        if (savedInstanceState == null) {
            menuPagerPresenter.mRestaurant = intent.getSerializableExtra(RESTAURANT) as Restaurant
            menuPagerPresenter.mOrderType = intent.getIntExtra(ORDER_TYPE, -1)
        } else {
            menuPagerPresenter.mRestaurant = savedInstanceState.getSerializable(RESTAURANT) as Restaurant
            menuPagerPresenter.mOrderType = savedInstanceState.getInt(ORDER_TYPE)
        }
        binding = ActivityMenuPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        restaurantActive = if (menuPagerPresenter.mRestaurant != null) menuPagerPresenter.mRestaurant!!.active_status else null

        initViews()
        setListeners()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        menuPagerPresenter.onDestroy()
    }

    override fun initViews() {
        setSupportActionBar(binding.layoutToolBar.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // Picks the title from the order type, and any value other than 1, 5, 2 or 4 leaves the
        // title unchanged. For 2 and 4 a liked restaurant gets the goods string alone, because the
        // menu suffix is appended only in the else branch.
        when (menuPagerPresenter.mOrderType) {
            1 -> title = getString(R.string.title_preorder) + getString(R.string.menu)
            5 -> title = getString(R.string.eat_together) + getString(R.string.menu)
            2 -> {
                title = if (menuPagerPresenter.mRestaurant!!.liked) getString(R.string.takeout_goods) else getString(R.string.restaurant_take_out) + getString(R.string.menu)
            }
            4 -> title = if (menuPagerPresenter.mRestaurant!!.liked) getString(R.string.food_market_delivery_goods) else getString(R.string.title_delivery) + getString(R.string.menu)
            else -> {
            }
        }
        // Maps the cursor column "text" onto R.id.text1 in cell_suggestion; onSuggestionClick
        // reads the same column name back.
        val from = arrayOf("text")
        val to = intArrayOf(R.id.text1)
        // Starts with a null cursor, and rows appear only once populate is called from
        // onQueryTextChange.
        myCursorAdapter = SearchHistoryCursorAdapter(this,
                R.layout.cell_suggestion,
                null,
                from,
                to,
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER)
        myCursorAdapter.addAllToSuggestionList(DefaultSharedPreference().getMenuPageSuggestionList())

        searchResultAdapter = MenuItemAdapter(binding.recyclerSearchMeals, menuPagerPresenter, restaurantActive)
        searchResultAdapter.setFullScreenWidth(true)

        binding.recyclerSearchMeals.adapter = searchResultAdapter
        binding.recyclerSearchMeals.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        mealResultAdapter = MenuItemAdapter(binding.recyclerMeals, menuPagerPresenter, restaurantActive)
        binding.recyclerMeals.adapter = mealResultAdapter
        binding.recyclerMeals.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerMeals.setHasFixedSize(true)
        // The decoration caches header positions, so the observer invalidates them whenever the
        // meal adapter reports a full change. Without it, headers would keep the layout of the
        // previous data.
        val decoration = StickyRecyclerHeadersDecoration(mealResultAdapter)
        binding.recyclerMeals.addItemDecoration(decoration)
        mealResultAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })

        menuCatalogueAdapter = MenuCatalogueAdapter(binding.recyclerCatalogue, menuPagerPresenter)
        binding.recyclerCatalogue.adapter = menuCatalogueAdapter
        binding.recyclerCatalogue.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Attaches the top view to the window after the lists are set up.
        topView = TopView.attach2Window(this)

        // The opening-hours hint applies only to order types 2 and 4. It is skipped for
        // pre-launched restaurants, and for liked ones when the order type is delivery.
        if (menuPagerPresenter.mOrderType == OrderService.ORDER_TYPE_TAKE_OUT || menuPagerPresenter.mOrderType == OrderService.ORDER_TYPE_DELIVERY) {
            if (!menuPagerPresenter.mRestaurant!!.pre_launched
                    && !(menuPagerPresenter.mRestaurant!!.liked && menuPagerPresenter.mOrderType == OrderService.ORDER_TYPE_DELIVERY)) {
                // While the restaurant is not yet open, the helper's callbacks show a bottom hint
                // with the opening time. After closing they show a closed hint, and while open
                // they hide it. The liked flag chooses the market wording over the restaurant
                // wording.
                val openingHoursHelper = OpeningHoursHelper()
                openingHoursHelper.setOpeningHours(menuPagerPresenter.mRestaurant!!.regular_hours, object : OpeningHoursHelper.OpeningHoursInterface {
                    override fun beforeOpen(time: String) {
                        binding.tvHintBottom.visibility = View.VISIBLE
                        binding.tvHintBottom.text = getString(if (menuPagerPresenter.mRestaurant!!.liked) R.string.market_open_time_hint else R.string.restaurant_open_time_hint, time)
                    }

                    override fun opening() {
                        binding.tvHintBottom.visibility = View.GONE
                    }

                    override fun closed() {
                        binding.tvHintBottom.visibility = View.VISIBLE
                        binding.tvHintBottom.text = getString(if (menuPagerPresenter.mRestaurant!!.liked) R.string.market_closed_hint else R.string.restaurant_closed_hint)
                    }
                })
            }
        }
    }

    override fun initData() {
        // Starts the menu request, whose progress and result come back through
        // onRequestMenuDataStart and onRequestMenuDataSuccess or onRequestMenuDataFailed.
        menuPagerPresenter.requestMenuData()
    }

    override fun setListeners() {
        // On every scroll the presenter gets the first visible and last fully visible rows, say
        // (10, 14), and works out the current catalogue, which it reports through
        // onCatalogueUpdated. LinearLayoutManager returns -1 for either value when there is no
        // such row.
        binding.recyclerMeals.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstPosition =
                        (binding.recyclerMeals.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastPosition =
                        (binding.recyclerMeals.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                menuPagerPresenter.updateCurrentCatalogue(firstPosition, lastPosition)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        })
    }

    /**
     * Writes the same keys onCreate reads back after recreation, and does so before calling super.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(RESTAURANT, menuPagerPresenter.mRestaurant)
        outState.putInt(ORDER_TYPE, menuPagerPresenter.mOrderType)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.putSerializable(RESTAURANT, menuPagerPresenter.mRestaurant)
        savedInstanceState.putInt(ORDER_TYPE, menuPagerPresenter.mOrderType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // The combination screen's result. The toast runs 500 ms later,
            // and only if onCombinationChosen recorded a clicked view.
            if (requestCode == CombinationActivity.REQUEST_CODE) {
                // The chosen combination arrives under "RESTAURANT_MENU_ITEM" and is added
                // together with the current menu data.
                menuPagerPresenter.addCombinationMeal(data?.getSerializableExtra("RESTAURANT_MENU_ITEM") as RestaurantMenuItem, mealResultAdapter.data)
                if (lastClickedView != null) {
                    // The toast runs through the application context's delayed UI-thread runner
                    // instead of running at once.
                    FanDineApplication.getAppContext().runOnUiThreadDelay(Runnable { onMealAdded(lastClickedView!!) }, 500)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_meal_menu_page, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // When the flag is set, the search item opens expanded as soon as the menu is built.
        // Collapsing it then leaves the screen instead of returning to the menu.
        if (intent.getBooleanExtra(IS_FROM_MARKETDETAILACTIVITY, false)) {
            searchItem.expandActionView()
        }
        setupSearchItem(searchItem)

        val cartItem = menu.findItem(R.id.action_my_cart)
        setupCartItem(cartItem)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // All three adapters are refreshed because each shows names in the presenter's current
        // language. The icon is chosen from the updated isLanguageEnglish value.
        if (item.itemId == R.id.action_transform) {
            menuPagerPresenter.transformLanguage()
            item.setIcon(if (menuPagerPresenter.isLanguageEnglish) R.drawable.icon_tanslation_chinese else R.drawable.icon_tranlation_english)
            menuCatalogueAdapter.notifyDataSetChanged()
            mealResultAdapter.notifyDataSetChanged()
            searchResultAdapter.notifyDataSetChanged()
        }

        // Every item, including the transform item, still goes to the base class, which can handle
        // home/up.
        return super.onOptionsItemSelected(item)
    }

    private fun setupSearchItem(searchItem: MenuItem) {
        mSearchView = searchItem.actionView as SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchInfo = searchManager.getSearchableInfo(componentName)
        mSearchView?.setSearchableInfo(searchInfo)
        mSearchView?.setOnQueryTextListener(this)
        mSearchView?.suggestionsAdapter = myCursorAdapter
        mSearchView?.setOnSuggestionListener(this)
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Clears any empty-menu message while search is open.
                uiHelper.hideNoDataView()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Leaving search restores the menu list and shows the empty view only if the
                // presenter's menu is empty. It then clears old results so they don't flash up on
                // the next search.
                if (intent.getBooleanExtra(IS_FROM_MARKETDETAILACTIVITY, false)) {
                    onBackPressed()
                } else {
                    toggleRecycleViewVisibility(false)
                    if (menuPagerPresenter.isMenuEmpty) {
                        uiHelper.showNoDataView(getString(if (menuPagerPresenter.mRestaurant!!.liked) R.string.empty_goods_menu else R.string.empty_menu))
                    } else {
                        uiHelper.hideNoDataView()
                    }
                    searchResultAdapter.setData(ArrayList())
                }
                return true
            }
        })
        searchItem.actionView = mSearchView
        // Finds SearchView's inner plate and edit frame by resource name in the app package, then
        // strips their background, padding and left margin so the field sits flush in the toolbar.
        var mSearchPlate = mSearchView?.findViewById<View?>(resources.getIdentifier("search_plate", "id", packageName))
        mSearchPlate?.setBackgroundResource(0)
        mSearchPlate?.setPadding(0, 0, 0, 0)
        var mLayout = mSearchPlate?.layoutParams as LinearLayout.LayoutParams
        mLayout.leftMargin = 0
        mSearchPlate = mSearchView?.findViewById(resources.getIdentifier("search_edit_frame", "id", packageName))
        mSearchPlate?.setBackgroundResource(0)
        mSearchPlate?.setPadding(0, 0, 0, 0)
        mLayout = mSearchPlate?.layoutParams as LinearLayout.LayoutParams
        mLayout.leftMargin = 0
        mSearchView?.setPadding(0, 0, 0, 0)
        val searchTextView = mSearchView?.findViewById<View>(resources.getIdentifier("search_src_text", "id", packageName)) as AutoCompleteTextView
        // A threshold of 1 makes suggestions appear after the first typed character.
        searchTextView.threshold = 1
        searchTextView.hint = getString(if (menuPagerPresenter.mRestaurant!!.liked) R.string.search_goods else R.string.search_menu)
    }

    /**
     * The search list and the menu container llMenu are kept mutually exclusive, so exactly one of
     * them is visible.
     */
    private fun toggleRecycleViewVisibility(isSearchVisible: Boolean) {
        binding.recyclerSearchMeals.visibility = if (isSearchVisible) View.VISIBLE else View.GONE
        binding.llMenu.visibility = if (isSearchVisible) View.GONE else View.VISIBLE
    }

    /**
     * Saves the keyword for future suggestions, hides the keyboard and closes the suggestion list.
     * It then asks the presenter to search, and the presenter calls onSearchMealStarted to switch
     * to the result list.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        DefaultSharedPreference().addMenuPageSuggestionKeyWord(query)
        ViewUtils.hiddenKeyBoard(this)
        myCursorAdapter.remove()
        menuPagerPresenter.requestSearchData(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Rebuilds suggestions on each keystroke. Clearing the text also hides a leftover "not
        // found" view.
        myCursorAdapter.populate(newText)
        if (TextUtils.isEmpty(newText)) {
            uiHelper.hideNoDataView()
        }
        return true
    }

    override fun onSuggestionSelect(position: Int): Boolean {
        // Returning false leaves highlighting to SearchView's default handling.
        return false
    }

    override fun onSuggestionClick(position: Int): Boolean {
        // Reads the "text" column of the tapped row and submits it with setQuery(…, true). That
        // goes through onQueryTextSubmit, so the keyword is stored again and searched.
        val cursor = myCursorAdapter.getItem(position) as MatrixCursor
        val dir = cursor.getString(cursor.getColumnIndex("text"))
        mSearchView?.setQuery(dir, true)
        return false
    }

    private fun setupCartItem(cartItem: MenuItem) {
        // The cart action view opens the cart page. The badge is filled right away, so the count
        // appears as soon as the menu is built.
        cartCountView = cartItem.actionView
        if (cartCountView != null) {
            cartCountView!!.setOnClickListener { Utils.goToCartPage(this@MenuPagerActivity) }
        }
        refreshCartBadge(menuPagerPresenter.orderItemsCount)
    }

    /**
     * The badge shows only when the count is above zero, but its text comes from OrderService's
     * cart amount. For example, a count of 3 makes the badge visible and starts the badge_flash
     * animation, while 0 hides it and skips the flash.
     */
    private fun refreshCartBadge(orderItemsCount: Int) {
        val badge = if (cartCountView != null) cartCountView!!.findViewById<TextView>(R.id.action_layout_text) else null
        if (badge != null) {
            badge.visibility = if (orderItemsCount > 0) View.VISIBLE else View.GONE
        }
        if (badge != null) {
            setCartAmount(OrderService.getInstance().getCartAmount(), badge)
        }
        val set = AnimatorInflater.loadAnimator(this, R.animator.badge_flash) as AnimatorSet
        set.setTarget(badge)
        if (orderItemsCount != 0) {
            set.start()
        }
    }

    private fun setCartAmount(amount: Int, textView: TextView) {
        // Caps the label, so an amount of 120 shows "99+" and 7 shows "7".
        textView.text = (if (amount > 99) "99+" else amount).toString()
    }

    override fun onRequestMenuDataStart() {
        uiHelper.showProgress()
    }

    override fun onRequestMenuDataSuccess(catalogueList: List<Catalogue>, restaurantMenuItemList: List<RestaurantMenuItem>) {
        // If either list is empty, the empty view is shown and the adapters keep whatever they
        // had. Otherwise both the catalogue adapter and the meal adapter get the catalogue list,
        // which drives the side list and the header grouping.
        if (catalogueList.isEmpty() || restaurantMenuItemList.isEmpty()) {
            uiHelper.showNoDataView(getString(if (menuPagerPresenter.mRestaurant!!.liked) R.string.empty_goods_menu else R.string.empty_menu))
        } else {
            uiHelper.hideNoDataView()
            menuCatalogueAdapter.setData(catalogueList)
            mealResultAdapter.setCatalogueList(catalogueList)
            mealResultAdapter.setData(restaurantMenuItemList)
            binding.recyclerMeals.visibility = View.VISIBLE
        }
        // Progress is hidden 300 ms after the result, whether the menu was empty or not.
        FanDineApplication.getAppContext().runOnUiThreadDelay(Runnable { uiHelper.hideProgress() }, 300)
    }

    override fun onRequestMenuDataFailed(e: Throwable) {
        // A failed load leaves the same empty view as an empty menu, plus an error hint and a log
        // entry.
        uiHelper.hideProgress()
        uiHelper.showNoDataView(getString(if (menuPagerPresenter.mRestaurant!!.liked) R.string.empty_goods_menu else R.string.empty_menu))
        Utils.showErrorHint(e)
        L.e(e)
    }

    override fun onSearchMealStarted() {
        // Switches to the result list before any results arrive.
        toggleRecycleViewVisibility(true)
    }

    override fun onSearchMealSuccess(restaurantMenuItemList: List<RestaurantMenuItem>) {
        // An empty result clears the previous results so they are not left under the "not found"
        // message.
        if (restaurantMenuItemList.isEmpty()) {
            searchResultAdapter.setData(ArrayList())
            uiHelper.showNoDataView(getString(if (menuPagerPresenter.mRestaurant!!.liked) R.string.goods_not_found else R.string.meal_not_found))
        } else {
            uiHelper.hideNoDataView()
            searchResultAdapter.setData(restaurantMenuItemList)
        }
    }

    override fun onSearchMealFailed(e: Throwable) {
        uiHelper.showNoDataView(getString(if (menuPagerPresenter.mRestaurant!!.liked) R.string.goods_not_found else R.string.meal_not_found))
        L.e(e)
        Utils.showErrorHint(e)
    }

    override fun onCombinationChosen(restaurantMenuItem: RestaurantMenuItem, clickedView: View) {
        // Remembers the tapped view before launching CombinationActivity, whose result returns
        // through onActivityResult.
        lastClickedView = clickedView
        CombinationActivity.launch(this, restaurantMenuItem.id, restaurantMenuItem.name, restaurantMenuItem.imageUrl)
    }

    override fun onMealAdded(clickedView: View) {
        // Shows the add-to-cart toast using the base activity's mContext.
        Toast.makeText(mContext, mContext.getString(R.string.add_to_cart_tip), Toast.LENGTH_SHORT).show()
    }

    override fun onCurrentOrderChanged() {
        // Called by the presenter whenever the order changes, so the badge follows its item count.
        refreshCartBadge(menuPagerPresenter.orderItemsCount)
    }

    override fun onCatalogueClicked(cataloguePosition: Int, position: Int) {
        (binding.recyclerMeals.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    override fun onCatalogueUpdated(position: Int) {
        // Highlights the catalogue entry the presenter picked from scrolling and brings it into
        // view in the side list.
        menuCatalogueAdapter.setCurrentPosition(position)
        binding.recyclerCatalogue.smoothScrollToPosition(position)
    }

    /**
     * These keys are shared between the launch intent and the saved instance state.
     */
    companion object {
        private const val RESTAURANT = "RESTAURANT"
        private const val ORDER_TYPE = "ORDER_TYPE"
        private const val IS_FROM_MARKETDETAILACTIVITY = "IS_FROM_MARKETDETAILACTIVITY"
        /**
         * Packs the restaurant as a Serializable extra together with the order type and the
         * market-detail flag, which defaults to false and controls the expanded-search start and
         * the back-on-collapse behaviour.
         */
        fun launch(context: Context, restaurant: Restaurant, orderType: Int, isFromMarketDetailActivity: Boolean = false) {
            val intent = Intent(context, MenuPagerActivity::class.java)
            intent.putExtra(RESTAURANT, restaurant)
            intent.putExtra(ORDER_TYPE, orderType)
            intent.putExtra(IS_FROM_MARKETDETAILACTIVITY, isFromMarketDetailActivity)
            context.startActivity(intent)
        }
    }
}
