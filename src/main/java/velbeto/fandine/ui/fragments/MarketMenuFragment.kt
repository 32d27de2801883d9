/*
 * Shows a restaurant's menu as a catalogue list beside a meal list with sticky section headers,
 * plus a separate list for search results, all driven by MenuPagerPresenter, which loads the data
 * and reports back through the IMenuPagerView callbacks. initView puts the restaurant and order
 * type into the presenter, builds the three adapters that share that presenter, sets up the
 * opening-hours hint and only then requests menu data. Scrolling the meal list sends the visible
 * range to the presenter, which answers through onCatalogueUpdated to highlight a catalogue row.
 * Clicking a catalogue row comes back as onCatalogueClicked, which jumps the meal list to that
 * section. Search submits go to the presenter and swap the search list in over the menu, while
 * combination meals open CombinationActivity and return through onActivityResult.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.helpers.OpeningHoursHelper
import velbeto.fandine.model.meal.Catalogue
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.model.restaurant.RestaurantMenuItem
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.sharedpreferences.DefaultSharedPreference
import velbeto.fandine.ui.activities.CombinationActivity
import velbeto.fandine.ui.adapter.MenuCatalogueAdapter
import velbeto.fandine.ui.adapter.MenuItemAdapter
import velbeto.fandine.ui.adapter.SearchHistoryCursorAdapter
import velbeto.fandine.ui.presenter.MenuPagerPresenter
import velbeto.fandine.ui.view.IMenuPagerView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils
import velbeto.fandine.view.TopView

import android.app.Activity
import android.content.Intent
import android.database.MatrixCursor
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.CursorAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.percentlayout.widget.PercentFrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

class MarketMenuFragment : BaseFragment(), IMenuPagerView, SearchView.OnQueryTextListener, SearchView.OnSuggestionListener {

    override fun getLayoutId(): Int = R.layout.activity_menu_page

    private var topView: TopView? = null

    /**
     * Copied from the restaurant's active_status and passed to both MenuItemAdapter instances.
     */
    private var restaurantActive: String? = null
    /**
     * Nothing in this class assigns it, so onSuggestionClick falls back to submitting the
     * suggestion itself.
     */
    private var mSearchView: SearchView? = null
    private lateinit var myCursorAdapter: SearchHistoryCursorAdapter
    private lateinit var searchResultAdapter: MenuItemAdapter
    private lateinit var mealResultAdapter: MenuItemAdapter
    private lateinit var menuCatalogueAdapter: MenuCatalogueAdapter
    private lateinit var menuPagerPresenter: MenuPagerPresenter
    private lateinit var recycler_search_meals: RecyclerView
    private lateinit var recycler_meals: RecyclerView
    private lateinit var recycler_catalogue: RecyclerView
    private lateinit var tv_hint_bottom: TextView

    private lateinit var ll_menu: PercentFrameLayout
    private lateinit var tipTV: TextView

    private var cartCountView: View? = null
    /**
     * Set when a combination meal is chosen and read after CombinationActivity returns, to show
     * the added-to-cart toast.
     */
    private var lastClickedView: View? = null

    /**
     * Only newInstance sets it, so it is checked with isInitialized before use.
     */
    private lateinit var cartItem: MenuItem

    companion object {
        private const val RESTAURANT = "RESTAURANT"
        private const val ORDER_TYPE = "ORDER_TYPE"

        fun newInstance(restaurant: Restaurant, orderType: Int, cartItem: MenuItem): MarketMenuFragment {
            // Held by this instance only; initView reads it, and a fragment recreated without
            // newInstance has none, so the cart item is not set up then.
            val cartFragment = MarketMenuFragment()
            cartFragment.cartItem = cartItem
            val bundle = Bundle()
            bundle.putSerializable(RESTAURANT, restaurant)
            bundle.putInt(ORDER_TYPE, orderType)
            cartFragment.arguments = bundle
            return cartFragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        recycler_search_meals = mRootView.findViewById(R.id.recycler_search_meals)
        recycler_meals = mRootView.findViewById(R.id.recycler_meals)
        recycler_catalogue = mRootView.findViewById(R.id.recycler_catalogue)
        tv_hint_bottom = mRootView.findViewById(R.id.tv_hint_bottom)

        ll_menu = mRootView.findViewById(R.id.ll_menu)

        mRootView.findViewById<AppBarLayout>(R.id.appbar).visibility = View.GONE

        tipTV = mRootView.findViewById(R.id.tv_tip)

        // onCreate runs before the restaurant and order type are assigned, and the matching
        // onDestroy call is in this fragment's onDestroy.
        menuPagerPresenter = MenuPagerPresenter(this).apply {
            onCreate()
        }
        // A first creation reads the fragment arguments, and a recreation reads the bundle written
        // by onSaveInstanceState. A missing ORDER_TYPE argument gives -1, and the !! throws if
        // there are no arguments at all.
        if (savedInstanceState == null) {
            menuPagerPresenter.mRestaurant = arguments?.getSerializable(RESTAURANT) as Restaurant
            menuPagerPresenter.mOrderType = arguments?.getInt(ORDER_TYPE, -1)!!
        } else {
            menuPagerPresenter.mRestaurant = savedInstanceState.getSerializable(RESTAURANT) as Restaurant
            menuPagerPresenter.mOrderType = savedInstanceState.getInt(ORDER_TYPE)
        }
        restaurantActive = menuPagerPresenter.mRestaurant?.active_status

        val from = arrayOf("text")
        val to = intArrayOf(R.id.text1)
        // Maps the cursor's "text" column onto R.id.text1, starts with no cursor and is filled
        // from the stored suggestion keywords.
        myCursorAdapter = SearchHistoryCursorAdapter(activity, R.layout.cell_suggestion, null, from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER)
        myCursorAdapter.addAllToSuggestionList(DefaultSharedPreference().getMenuPageSuggestionList())
        searchResultAdapter = MenuItemAdapter(recycler_search_meals, menuPagerPresenter, restaurantActive).apply {
            setFullScreenWidth(true)
        }
        recycler_search_meals.adapter = searchResultAdapter
        recycler_search_meals.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)


        mealResultAdapter = MenuItemAdapter(recycler_meals, menuPagerPresenter, restaurantActive)
        recycler_meals.adapter = mealResultAdapter
        recycler_meals.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycler_meals.setHasFixedSize(true)
        val headersDecor = StickyRecyclerHeadersDecoration(mealResultAdapter)
        recycler_meals.addItemDecoration(headersDecor)
        // StickyRecyclerHeadersDecoration caches header views, so each full data change clears
        // that cache and headers are rebuilt for the new sections.
        mealResultAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })

        menuCatalogueAdapter = MenuCatalogueAdapter(recycler_catalogue, menuPagerPresenter)
        recycler_catalogue.adapter = menuCatalogueAdapter
        recycler_catalogue.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        topView = TopView.attach2Window(activity)

        // Opening-hours hint for order types 2 and 4
        if (menuPagerPresenter.mOrderType == OrderService.ORDER_TYPE_TAKE_OUT || menuPagerPresenter.mOrderType == OrderService.ORDER_TYPE_DELIVERY) {
            // The hint is skipped for pre-launched restaurants, and for liked restaurants when the
            // order type is delivery.
            if (!menuPagerPresenter.mRestaurant!!.pre_launched &&
                    !(menuPagerPresenter.mRestaurant!!.liked && menuPagerPresenter.mOrderType == OrderService.ORDER_TYPE_DELIVERY)) {
                // beforeOpen shows the opening time, opening hides the hint, and closed shows the
                // closed message.
                val helper = OpeningHoursHelper()
                helper.setOpeningHours(menuPagerPresenter.mRestaurant!!.regular_hours, object : OpeningHoursHelper.OpeningHoursInterface {
                    override fun beforeOpen(time: String) {
                        tv_hint_bottom.visibility = View.VISIBLE
                        tv_hint_bottom.text = getString(R.string.market_open_time_hint, time)
                    }

                    override fun opening() {
                        tv_hint_bottom.visibility = View.GONE
                    }

                    override fun closed() {
                        tv_hint_bottom.visibility = View.VISIBLE
                        tv_hint_bottom.text = getString(R.string.market_closed_hint)
                    }
                })
            }
        }
        // Skipped when the fragment was not built by newInstance, for example after the system
        // recreates it.
        if (::cartItem.isInitialized) setupCartItem(cartItem)
        initData()
    }

    override fun setListener() {
        recycler_meals.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Sends the first visible row and the last fully visible row to the presenter. For
                // example, rows 3 to 7 on screen give updateCurrentCatalogue(3, 7), and the
                // presenter may then call onCatalogueUpdated.
                val linearLayoutManager = recycler_meals.layoutManager as LinearLayoutManager
                val topPosition = linearLayoutManager.findFirstVisibleItemPosition()
                val linearLayoutManager1 = recycler_meals.layoutManager as LinearLayoutManager
                val bottomPosition = linearLayoutManager1.findLastCompletelyVisibleItemPosition()
                menuPagerPresenter.updateCurrentCatalogue(topPosition, bottomPosition)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        menuPagerPresenter.onDestroy()
    }

    private fun initData() {
        menuPagerPresenter.requestMenuData()
    }

    /**
     * Keeps the restaurant and order type so that initView can restore them when the fragment is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(RESTAURANT, menuPagerPresenter.mRestaurant)
        outState.putInt(ORDER_TYPE, menuPagerPresenter.mOrderType)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.putSerializable(RESTAURANT, menuPagerPresenter.mRestaurant)
        savedInstanceState?.putInt(ORDER_TYPE, menuPagerPresenter.mOrderType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for CombinationActivity.REQUEST_CODE is handled. The returned
        // item is given to the presenter along with the meal list, and the toast follows 500 ms
        // later.
        if (resultCode == Activity.RESULT_OK && requestCode == CombinationActivity.REQUEST_CODE) {
            val restaurantMenuItem = data?.getSerializableExtra("RESTAURANT_MENU_ITEM") as RestaurantMenuItem
            menuPagerPresenter.addCombinationMeal(restaurantMenuItem, mealResultAdapter.data)
            if (lastClickedView != null) {
                FanDineApplication.getAppContext().runOnUiThreadDelay({ onMealAdded(lastClickedView!!) }, 500)
            }
        }
    }

    /**
     * The search list and the menu frame are never shown together: search mode shows the search
     * list and hides the menu frame.
     */
    private fun toggleRecycleViewVisibility(isSearch: Boolean) {
        recycler_search_meals.visibility = if (isSearch) View.VISIBLE else View.GONE
        ll_menu.visibility = if (isSearch) View.GONE else View.VISIBLE
    }

    /**
     * Stores the keyword for later suggestions, hides the keyboard, clears the suggestion dropdown
     * and then asks the presenter for results. It returns true to mark the submit as handled.
     */
    override fun onQueryTextSubmit(keyword: String): Boolean {
        DefaultSharedPreference().addMenuPageSuggestionKeyWord(keyword)
        ViewUtils.hiddenKeyBoard(activity)
        myCursorAdapter.remove()
        menuPagerPresenter.requestSearchData(keyword)
        return true
    }

    /**
     * Refilters the suggestions on every keystroke. Clearing the text hides the no-data view, but
     * it does not switch back from the search list.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        myCursorAdapter.populate(newText)
        if (TextUtils.isEmpty(newText)) {
            uiHelper.hideNoDataView()
        }
        return true
    }

    /**
     * The cart item's action view opens the cart page from whatever activity is current.
     */
    private fun setupCartItem(cartItem: MenuItem) {
        cartCountView = cartItem.actionView
        cartCountView?.setOnClickListener {
            Utils.goToCartPage(ActivityManager.getInstance().currentActivity())
        }
    }

    /**
     * Returning false keeps the SearchView's default handling for suggestion selection.
     */
    override fun onSuggestionSelect(position: Int): Boolean {
        return false
    }

    /**
     * Reads the "text" column of the clicked suggestion row. With a search view it sets the query
     * and submits it, and without one it calls onQueryTextSubmit directly.
     */
    override fun onSuggestionClick(position: Int): Boolean {
        val clickedOnItem = myCursorAdapter.getItem(position)
        val cursor = clickedOnItem as MatrixCursor
        val suggestion = cursor.getString(cursor.getColumnIndex("text"))
        mSearchView?.setQuery(suggestion, true) ?: onQueryTextSubmit(suggestion)
        return false
    }

    override fun onCurrentOrderChanged() {

    }

    override fun onRequestMenuDataStart() {
        uiHelper.showProgress()
    }

    /**
     * If either list is empty, the empty-menu tip is shown and the adapters keep their old data.
     * Otherwise the catalogues go to both adapters and the meals to the meal list. In both cases
     * the progress hides after 300 ms.
     */
    override fun onRequestMenuDataSuccess(catalogueList: List<Catalogue>, restaurantMenuItemList: List<RestaurantMenuItem>) {
        if (catalogueList.isEmpty() || restaurantMenuItemList.isEmpty()) {
            tipTV.visibility = View.VISIBLE
            tipTV.setText(R.string.empty_goods_menu)
        } else {
            uiHelper.hideNoDataView()
            menuCatalogueAdapter.setData(catalogueList)
            mealResultAdapter.setCatalogueList(catalogueList)
            mealResultAdapter.setData(restaurantMenuItemList)

            recycler_meals.visibility = View.VISIBLE
        }
        FanDineApplication.getAppContext().runOnUiThreadDelay({ uiHelper.hideProgress() }, 300)
    }

    /**
     * Hides the progress at once and shows the same tip as an empty menu, along with an error
     * hint.
     */
    override fun onRequestMenuDataFailed(e: Throwable) {
        uiHelper.hideProgress()

        tipTV.visibility = View.VISIBLE
        tipTV.setText(R.string.empty_goods_menu)
        Utils.showErrorHint(e)

        L.e(e)
    }

    override fun onSearchMealStarted() {
        toggleRecycleViewVisibility(true)
    }

    /**
     * An empty result clears the adapter so that earlier results do not stay visible under the
     * not-found view.
     */
    override fun onSearchMealSuccess(restaurantMenuItemList: List<RestaurantMenuItem>) {
        if (restaurantMenuItemList.isEmpty()) {
            searchResultAdapter.setData(ArrayList())
            uiHelper.showNoDataView(getString(R.string.goods_not_found))
        } else {
            uiHelper.hideNoDataView()
            searchResultAdapter.setData(restaurantMenuItemList)
        }
    }

    /**
     * Shows the not-found view but leaves any earlier results in the search adapter.
     */
    override fun onSearchMealFailed(e: Throwable) {
        uiHelper.showNoDataView(getString(R.string.goods_not_found))
        L.e(e)
        Utils.showErrorHint(e)
    }

    /**
     * Remembers the clicked view so that onActivityResult can follow up after CombinationActivity
     * returns.
     */
    override fun onCombinationChosen(restaurantMenuItem: RestaurantMenuItem, clickedView: View) {
        lastClickedView = clickedView
        CombinationActivity.launch(this, restaurantMenuItem.id, restaurantMenuItem.name,
                restaurantMenuItem.imageUrl)
    }

    /**
     * clickedView is not used here, and the same toast appears whichever view was clicked.
     */
    override fun onMealAdded(clickedView: View) {
        Toast.makeText(activity, activity?.getString(R.string.add_to_cart_tip), Toast.LENGTH_SHORT).show()
    }

    /**
     * cataloguePosition is ignored, and the meal list jumps so that row position sits at the top
     * with no offset. For example, position 12 puts meal row 12 at the top.
     */
    override fun onCatalogueClicked(cataloguePosition: Int, position: Int) {
        val linearLayoutManager = recycler_meals.layoutManager as LinearLayoutManager
        linearLayoutManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Highlights the catalogue row that matches the scrolled meal section and smoothly scrolls the
     * catalogue list to bring it into view.
     */
    override fun onCatalogueUpdated(position: Int) {
        menuCatalogueAdapter.setCurrentPosition(position)
        recycler_catalogue.smoothScrollToPosition(position)

    }
}
