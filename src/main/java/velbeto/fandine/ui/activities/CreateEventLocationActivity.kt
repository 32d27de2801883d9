/*
 * Lets the user pick a place for an event. It first shows hot-search restaurants for a city, with
 * a header of past search terms, and switches the same RecyclerView to keyword-search results once
 * a search succeeds. CreateEventLocationPresenter runs the requests and reports back through the
 * ICreateEventLocationView callbacks. The activity keeps two page counters on the presenter: page
 * for hot search and searchPage for keyword search. Fresh loads reset a counter to 1 and load-more
 * increments it. Which adapter is attached to the RecyclerView decides what refresh, clear and the
 * success callbacks do, and the city text in tvSelectLocation is the city argument for both lists.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.api.model.RestaurantListResponse
import velbeto.fandine.databinding.ActivityCreateEventLocationBinding
import velbeto.fandine.helpers.InputManagerHelper
import velbeto.fandine.helpers.LinearLayoutManager
import velbeto.fandine.helpers.LocationHelper
import velbeto.fandine.model.Area
import velbeto.fandine.ui.adapter.CreateEventHotSearchAdapter
import velbeto.fandine.ui.adapter.CreateEventLocationSearchAdapter
import velbeto.fandine.ui.presenter.CreateEventLocationPresenter
import velbeto.fandine.ui.view.ICreateEventLocationView
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.amap.api.services.core.PoiItem
import com.google.android.flexbox.FlexboxLayout

class CreateEventLocationActivity : BaseActivity(), View.OnClickListener, ICreateEventLocationView {

    private lateinit var binding: ActivityCreateEventLocationBinding
    /**
     * Search terms last read from the presenter; reassigned each time getSearchHistory runs, so
     * after clearSearchHistory it still holds the old terms until the next read.
     */
    private lateinit var historySet: Set<String>
    /**
     * Inflated once in initViews and attached only to the hot-search adapter, so the history chips
     * and the clear-history icon are visible only while that adapter is shown.
     */
    private lateinit var headerView: View
    private lateinit var createEventLocationSearchAdapter: CreateEventLocationSearchAdapter
    private lateinit var createEventHotSearchAdapter: CreateEventHotSearchAdapter
    private lateinit var createEventLocationPresenter: CreateEventLocationPresenter

    companion object {
        /**
         * Request code that launch passes to startActivityForResult, under which the calling
         * activity receives this screen's result.
         */
        const val REQUEST_SELECT_PLACE = 2112

        fun launch(context: Activity) {
            val intent = Intent(context, CreateEventLocationActivity::class.java)
            context.startActivityForResult(intent, REQUEST_SELECT_PLACE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createEventLocationPresenter = CreateEventLocationPresenter(this)
        createEventLocationPresenter.onCreate()
        binding = ActivityCreateEventLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Order matters: setListeners looks up views in headerView and attaches to both adapters
        // created in initViews, and initData fires the first request only after the listeners are
        // attached.
        initViews()
        setListeners()
        initData()
    }

    override fun initViews() {
        super.initViews()
        InputManagerHelper.attachToActivity(this@CreateEventLocationActivity)
        // City of the current GPS location; if none is known the view shows empty text, and both
        // adapters below are built with that text as their city.
        binding.tvSelectLocation.text = LocationHelper.getInstance().gpsLocation?.city
        createEventLocationSearchAdapter = CreateEventLocationSearchAdapter(binding.tvSelectLocation.text.toString(), this@CreateEventLocationActivity)
        // Only the search adapter gets an empty view; the hot-search list shows the same tip as a
        // footer instead, see onGetHotSearchSuccess.
        createEventLocationSearchAdapter.setEmptyView(getNoDataTipView(R.string.no_data))
        createEventHotSearchAdapter = CreateEventHotSearchAdapter(binding.tvSelectLocation.text.toString(), this@CreateEventLocationActivity)
        binding.recyclerCreateEventLocation.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        headerView = View.inflate(this, R.layout.item_create_event_location_header, null)
        createEventHotSearchAdapter.addHeaderView(headerView)
        // The hot-search list is the one shown when the screen opens.
        binding.recyclerCreateEventLocation.adapter = createEventHotSearchAdapter
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight)
            setOnRefreshListener { refresh() }
        }
        getSearchHistory()
    }

    /**
     * Builds a centred, full-size TextView holding the given string, used both as the search
     * adapter's empty view and as the hot-search no-data footer.
     */
    private fun getNoDataTipView(tipRes: Int) = TextView(this).apply {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        text = getString(tipRes)
    }

    /**
     * Adds one chip per stored term to the header's FlexboxLayout without clearing it first, so
     * callers remove the old chips before calling again, as clearSearchText does. Tapping a chip
     * copies its term into the search field, restarts the keyword search at page 1 for the shown
     * city and records the term again.
     */
    private fun getSearchHistory() {
        historySet = createEventLocationPresenter.getSearchHistory()
        historySet.forEach {
            val view = LayoutInflater.from(this).inflate(R.layout.view_history_text,
                    headerView.findViewById<FlexboxLayout>(R.id.fl_add_history), false)
            view.findViewById<TextView>(R.id.tv_history).text = it
            headerView.findViewById<FlexboxLayout>(R.id.fl_add_history).addView(view)
            view.setOnClickListener {
                binding.etSearchContent.setText("")
                binding.etSearchContent.text.append(view.findViewById<TextView>(R.id.tv_history).text)
                createEventLocationPresenter.searchPage = 1
                createEventLocationPresenter.searchRestaurant(this,
                        view.findViewById<TextView>(R.id.tv_history).text.toString(),
                        binding.tvSelectLocation.text.toString())
                createEventLocationPresenter.addSearchHistory(view.findViewById<TextView>(R.id.tv_history).text.toString())
            }
        }
    }

    override fun setListeners() {
        super.setListeners()
        binding.tvSelectLocation.setOnClickListener(this)
        binding.ivClear.setOnClickListener(this)
        headerView.findViewById<ImageView>(R.id.iv_history_clear).setOnClickListener(this)

        // The search runs on the search action, or on an unspecified action that comes with a key
        // event. Returning false leaves the action unconsumed, so default editor handling still runs.
        binding.etSearchContent.setOnEditorActionListener { v, actionId, event ->
            if ((actionId == EditorInfo.IME_NULL && event != null)
                            || actionId == EditorInfo.IME_ACTION_SEARCH) {
                createEventLocationPresenter.addSearchHistory(v.text.toString())
                createEventLocationPresenter.searchPage = 1
                createEventLocationPresenter.searchRestaurant(this,
                        v.text.toString(),
                        binding.tvSelectLocation.text.toString())
            }
            return@setOnEditorActionListener false
        }

        // The page is incremented before the request; onGetHotSearchFailed steps it back, so if
        // page 2 fails the counter returns to 1 and the next load-more asks for page 2 again.
        createEventHotSearchAdapter.setOnLoadMoreListener({
            createEventLocationPresenter.page++
            createEventLocationPresenter.getHotSearch(binding.tvSelectLocation.text.toString())
        }, binding.recyclerCreateEventLocation)

        // The next search page uses whatever the search field and city view hold at the moment the
        // list is scrolled to the end.
        createEventLocationSearchAdapter.setOnLoadMoreListener({
            createEventLocationPresenter.searchPage++
            createEventLocationPresenter.searchRestaurant(this, binding.etSearchContent.text.toString(), binding.tvSelectLocation.text.toString())
        }, binding.recyclerCreateEventLocation)

        binding.etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear icon is shown only while the field holds text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    binding.ivClear.visibility = View.VISIBLE
                } else {
                    binding.ivClear.visibility = View.GONE
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // First hot-search page, requested here without a city argument, unlike the later calls
        // that pass the shown city.
        createEventLocationPresenter.getHotSearch()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_select_location -> {
                // Opens the city picker with the current city; its answer is handled in
                // onActivityResult.
                EventCitySwitchActivity.launch(this,
                        binding.tvSelectLocation.text.toString())
            }
            R.id.iv_clear -> {
                clearSearchText()
            }
            R.id.iv_history_clear -> {
                clearSearchHistory()
            }
        }
    }

    /**
     * Always empties the field, but only when search results are showing does it go back to the
     * hot-search list and rebuild the chips, so terms added while searching appear.
     */
    private fun clearSearchText() {
        binding.etSearchContent.setText("")
        if (binding.recyclerCreateEventLocation.adapter is CreateEventLocationSearchAdapter) {
            binding.recyclerCreateEventLocation.adapter = createEventHotSearchAdapter
            headerView.findViewById<FlexboxLayout>(R.id.fl_add_history).removeAllViews()
            getSearchHistory()
        }
    }

    /**
     * Drops the stored history through the presenter and removes the chips; no list reload is
     * triggered.
     */
    private fun clearSearchHistory() {
        createEventLocationPresenter.clearSearchHistory()
        headerView.findViewById<FlexboxLayout>(R.id.fl_add_history).removeAllViews()
    }

    override fun onGetHotSearchStarted() {
        // The spinner is turned on only for page 1, so load-more pages rely on the adapter's own
        // loading footer.
        if (!binding.swipeRefreshLayout.isRefreshing && createEventLocationPresenter.page == 1) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
    }

    override fun onGetHotSearchSuccess(restaurantListResponse: RestaurantListResponse) {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // Pages after the first are appended; page 1 replaces the list, which is how a refresh or
        // city change discards old rows.
        if (createEventLocationPresenter.page > 1) {
            createEventHotSearchAdapter.addData(restaurantListResponse.restaurants)
        } else {
            createEventHotSearchAdapter.setNewData(restaurantListResponse.restaurants)
        }
        // The server's last flag ends load-more; otherwise the adapter is ready to request the
        // next page.
        if (restaurantListResponse.last) {
            createEventHotSearchAdapter.loadMoreEnd()
        } else {
            createEventHotSearchAdapter.loadMoreComplete()
        }
        // The footer is removed on every response and re-added only when this page is empty, so an
        // empty later page also shows the no-data tip below earlier rows.
        createEventHotSearchAdapter.removeAllFooterView()
        if (restaurantListResponse.restaurants.size == 0) {
            createEventHotSearchAdapter.addFooterView(getNoDataTipView(R.string.no_data))
        }
    }

    override fun onGetHotSearchFailed(e: Throwable) {
        Utils.showErrorHint(e)
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // Undoes the increment made by the load-more listener so the failed page is requested
        // again; page 1 is never lowered.
        if (createEventLocationPresenter.page > 1) {
            createEventLocationPresenter.page--
        }
        createEventHotSearchAdapter.loadMoreComplete()
    }

    override fun onSearchStarted() {
        if (!binding.swipeRefreshLayout.isRefreshing && createEventLocationPresenter.searchPage == 1) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
        // The keyboard is hidden as soon as a search starts, including searches from history
        // chips.
        ViewUtils.hiddenKeyBoard(this)
    }

    override fun onSearchSuccess(pois: ArrayList<PoiItem>) {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // The first successful search swaps in the search adapter, which hides the history header
        // because it belongs to the hot-search adapter.
        if (binding.recyclerCreateEventLocation.adapter !is CreateEventLocationSearchAdapter) {
            binding.recyclerCreateEventLocation.adapter = createEventLocationSearchAdapter
        }
        if (createEventLocationPresenter.searchPage > 1) {
            createEventLocationSearchAdapter.addData(pois)
        } else {
            createEventLocationSearchAdapter.setNewData(pois)
        }
        // A page with fewer than 20 results is the last one
        if (pois.size < 20) {
            createEventLocationSearchAdapter.loadMoreEnd()
        } else {
            createEventLocationSearchAdapter.loadMoreComplete()
        }
    }

    override fun onSearchFailed(e: Throwable) {
        Utils.showErrorHint(e)
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // Marks the adapter's load-more as failed; unlike the hot-search path, searchPage is left
        // at the page that failed.
        createEventLocationSearchAdapter.loadMoreFail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 1112 is handled. A missing CITY extra makes
        // the cast throw, and a null city makes the !! assignments throw.
        if (resultCode == Activity.RESULT_OK && requestCode == 1112) {
            val area = data?.getSerializableExtra("CITY") as Area
            binding.tvSelectLocation.text = area.city
            // A city change restarts both lists at page 1 and updates both adapters' cityName. The
            // keyword search runs with the field's current text, and if it succeeds
            // onSearchSuccess installs the search list.
            createEventLocationPresenter.page = 1
            createEventLocationPresenter.getHotSearch(area.city)
            createEventHotSearchAdapter.cityName = area.city!!
            createEventLocationSearchAdapter.cityName = area.city!!
            createEventLocationPresenter.searchPage = 1
            createEventLocationPresenter.searchRestaurant(this,
                    binding.etSearchContent.text.toString(),
                    binding.tvSelectLocation.text.toString())
        }
    }

    /**
     * Pull-to-refresh reloads page 1 of whichever list is attached, using the shown city and, for
     * search, the current field text.
     */
    fun refresh() {
        if (binding.recyclerCreateEventLocation.adapter is CreateEventHotSearchAdapter) {
            createEventLocationPresenter.page = 1
            createEventLocationPresenter.getHotSearch(binding.tvSelectLocation.text.toString())
        } else if (binding.recyclerCreateEventLocation.adapter is CreateEventLocationSearchAdapter) {
            createEventLocationPresenter.searchPage = 1
            createEventLocationPresenter.searchRestaurant(this,
                    binding.etSearchContent.text.toString(),
                    binding.tvSelectLocation.text.toString())
        }
    }
}
