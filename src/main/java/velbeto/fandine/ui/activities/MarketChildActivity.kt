/*
 * Lists the restaurants of one market type with paging, pull-to-refresh and a live search bar, and
 * passes all loading to MarketChildPresenter. The activity keeps the presenter's page number in
 * step with the adapter. Refresh and each text change reset the page to 1, and load-more
 * increments it. The presenter reports back through getMarketsByTypeSuccess or
 * getMarketsByTypeFailed, which replace, append or roll back based on that page. The market type
 * arrives through launch() and is kept across recreation in the saved state. The action-bar menu
 * shows a cart badge taken from OrderService.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.model.RestaurantListResponse
import velbeto.fandine.databinding.ActivityMarketChildBinding
import velbeto.fandine.model.MarketType
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.adapter.MarketListAdapter
import velbeto.fandine.ui.presenter.MarketChildPresenter
import velbeto.fandine.ui.view.IMarketChildView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter

class MarketChildActivity : BaseActivity(), IMarketChildView {
    private lateinit var binding: ActivityMarketChildBinding
    private lateinit var et_content: EditText
    private lateinit var iv_clear: ImageView
    private lateinit var marketChildPresenter: MarketChildPresenter
    /**
     * Created in initViews, so it is null before that call.
     */
    private var restaurantListAdapter: MarketListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        marketChildPresenter = MarketChildPresenter(this)
        marketChildPresenter.onCreate()

        binding = ActivityMarketChildBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A fresh start reads the type from the launch intent. After recreation it is read from
        // the bundle written in onSaveInstanceState. The action-bar title derives from the type's
        // names.
        if (savedInstanceState == null) {
            marketChildPresenter.marketType = intent.getSerializableExtra(MARKET_TYPE) as MarketType
        } else {
            marketChildPresenter.marketType = savedInstanceState.getSerializable(MARKET_TYPE) as MarketType
        }

        val ab = supportActionBar
        if (ab != null) {
            ab.title = Utils.getName(marketChildPresenter.marketType!!.names)
            ab.setDisplayHomeAsUpEnabled(true)
        }

        // This order is required. initViews assigns the lateinit search fields and the adapter,
        // setListeners reads them, and initData reads the search text.
        initViews()
        setListeners()
        initData()
    }

    override fun initViews() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight)
        restaurantListAdapter = MarketListAdapter(uiHelper)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = restaurantListAdapter

        // add head view
        val headView = LayoutInflater.from(this).inflate(R.layout.view_search_bar, null)
        iv_clear = headView.findViewById(R.id.iv_clear)
        et_content = headView.findViewById(R.id.et_content)
        restaurantListAdapter?.addHeaderView(headView)
    }

    override fun setListeners() {
        if (restaurantListAdapter != null) {
            // Load-more advances the page and fetches after a 50 ms delay with the current search
            // term. Because page is above 1, the success handler appends the results.
            restaurantListAdapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                marketChildPresenter.page = marketChildPresenter.page + 1
                FanDineApplication.appContext.runOnUiThreadDelay({ marketChildPresenter.getMarketList(et_content.text.toString()) }, 50)
            }, binding.recyclerView)
        }

        if (binding.swipeRefreshLayout != null) {
            // Pull-to-refresh goes through initData, which resets the page to 1 and reloads with
            // the current search term.
            binding.swipeRefreshLayout.setOnRefreshListener { this.initData() }
        }

        // Clearing the text fires onTextChanged, which reloads page 1 with an empty term.
        iv_clear.setOnClickListener { et_content.setText("") }

        et_content.addTextChangedListener(object : TextWatcher {
            // Every keystroke restarts at page 1 with the full current text, so the success
            // handler replaces the list instead of appending. The clear icon is shown only while
            // there is text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //Send after input
                marketChildPresenter.page = 1
                marketChildPresenter.getMarketList(et_content.text.toString())
                iv_clear.visibility = if (et_content.text.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

    }

    /**
     * Shows the refresh spinner until the presenter reports success or failure.
     */
    override fun initData() {
        binding.swipeRefreshLayout.isRefreshing = true
        marketChildPresenter.page = 1
        marketChildPresenter.getMarketList(et_content.text.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        marketChildPresenter.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Save the current market type
        outState.putSerializable(MARKET_TYPE, marketChildPresenter.marketType)
        super.onSaveInstanceState(outState)
    }

    override fun getMarketsByTypeStarted() {

    }

    /**
     * Page 1 replaces the adapter data, and later pages append to it. The response's last flag
     * decides whether load-more stops or stays enabled. Example: page 1 returns 10 items with
     * last=false, giving setNewData and loadMoreComplete. A following page 2 returning no items
     * gives loadMoreEnd, and the no-data view is shown in that case too.
     */
    override fun getMarketsByTypeSuccess(restaurantListResponse: RestaurantListResponse) {
        binding.swipeRefreshLayout.isRefreshing = false
        val marketsList = restaurantListResponse.restaurants
        if (marketsList.isNotEmpty()) {
            uiHelper.hideNoDataView()
            if (marketChildPresenter.page > 1) {
                restaurantListAdapter?.addData(marketsList)
            } else {
                restaurantListAdapter?.setNewData(marketsList)
            }

            if (restaurantListResponse.last) {
                restaurantListAdapter?.loadMoreEnd()
            } else {
                restaurantListAdapter?.loadMoreComplete()
            }
        } else {
            if (marketChildPresenter.page > 1) {
                restaurantListAdapter?.loadMoreEnd()
                uiHelper.showNoDataView(getString(R.string.no_recommend_restaurant))
            } else {
                restaurantListAdapter?.setNewData(ArrayList())
                restaurantListAdapter?.loadMoreEnd()
                uiHelper.showNoDataView(getString(R.string.no_recommend_restaurant))
            }
        }
    }

    /**
     * A failed load-more undoes its page increment, so the next load-more asks for the same page
     * again. For example, a failure on page 3 sets the page back to 2, and the retry requests 3. A
     * failure on page 1 leaves the current list as it is.
     */
    override fun getMarketsByTypeFailed(e: Throwable) {
        binding.swipeRefreshLayout.isRefreshing = false
        if (marketChildPresenter.page > 1) {
            marketChildPresenter.page = marketChildPresenter.page - 1
            restaurantListAdapter?.loadMoreFail()
        }
        Utils.showErrorHint(e)
        L.e(e)
    }

    /**
     * The cart item appears only when cartItemsCount is above zero, and the badge text is hidden
     * when it is zero. The badge number itself comes from getCartAmount, a separate value.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_restaurant_detail, menu)
        val actionView: View?
        val myCartItem = menu?.findItem(R.id.action_my_cart)

        val orderService = OrderService.getInstance()
        val itemCount = orderService.cartItemsCount
        if (itemCount > 0 && myCartItem != null)
            myCartItem.isVisible = true
        actionView = myCartItem?.actionView
        actionView?.setOnClickListener { Utils.goToCartPage(mContext) }

        val pinViewText = actionView?.findViewById<TextView>(R.id.action_layout_text)
        if (itemCount != 0) {
            pinViewText?.visibility = View.VISIBLE
        } else {
            pinViewText?.visibility = View.GONE
        }

        if (pinViewText != null) {
            setCartAmount(orderService.getCartAmount(), pinViewText)
        }

        return true
    }

    /**
     * Caps the badge text: 150 shows "99+", and 99 shows "99".
     */
    private fun setCartAmount(amount: Int, textView: TextView) {
        if (amount > 99) {
            textView.text = "99+"
        } else {
            textView.text = amount.toString()
        }
    }

    companion object {
        /**
         * The same key serves both the launch intent extra and the saved-state bundle, so both
         * lookups in onCreate read it.
         */
        private val MARKET_TYPE = "MarketType"

        fun launch(context: Context, marketType: MarketType) {
            val intent = Intent(context, MarketChildActivity::class.java)
            intent.putExtra(MARKET_TYPE, marketType)
            context.startActivity(intent)
        }
    }
}
