/*
 * Drives the restaurant menu search screen, sending each result or error back to the view. Search
 * history is stored in default shared preferences as a JSON list of strings. Hot keywords,
 * categories and menu pages come from the restaurant API. Network calls run on the IO scheduler,
 * deliver on the main thread, and are added to the inherited disposable. onCreate must run before
 * any history method because it sets the preferences and registers the order listener that
 * onDestroy removes.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.api.HttpClient
import velbeto.fandine.helpers.LocationHelper
import velbeto.fandine.model.order.Order
import velbeto.fandine.model.v2.Menu
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.view.ISearchRestaurantView
import velbeto.fandine.utils.Utils

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchMarketPresenter(iView: ISearchRestaurantView) : IPresenter<ISearchRestaurantView>(iView) {
    /**
     * Passed as the from argument by every search wrapper below. Nothing in this class changes it,
     * so the caller has to advance or reset it between pages.
     */
    var page = 1
    /**
     * Overwritten with the response's "last" flag after each successful getData, so it describes
     * only the most recently loaded page.
     */
    var isLastPage = false
    var type = 0
    /**
     * Holds a JSON array of keywords, newest first, written by addSearchHistory and read by
     * getSearchHistory.
     */
    private val SHARED_PREFS_KEY = "search_history_restaurant_2"

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * All three order callbacks do the same thing: they tell the view to refresh its cart
     * indicator with true. Any cart change, order update or submission therefore refreshes the
     * screen's cart state.
     */
    private val orderEvent = object : OrderEvent() {
        override fun onCartChanged() {
            iView.updateCartStatus(true)
        }

        override fun onOrderUpdated() {
            iView.updateCartStatus(true)
        }

        override fun onOrderSubmitted(order: Order) {
            iView.updateCartStatus(true)
        }
    }

    override fun onCreate() {
        // sharedPreferences is lateinit, so calling a history method before this line throws
        // instead of reading an empty history.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FanDineApplication.getAppContext())
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderService.getInstance().removeOrderEventListener(orderEvent)
    }

    fun addSearchHistory(keyword: String) {
        val gSon = Gson()
        var historyList: ArrayList<String>
        val jsonHistoryList = sharedPreferences.getString(SHARED_PREFS_KEY, "")
        if (TextUtils.isEmpty(jsonHistoryList)) {
            historyList = ArrayList()
        } else {
            // The cast works because Gson builds an ArrayList when the target type is List.
            historyList = Gson().fromJson<List<String>>(jsonHistoryList, object : TypeToken<List<String>>() {
            }.type) as ArrayList<String>
        }
        // Inserting at index 0 keeps the newest keyword first. For example, stored ["a","b"] plus
        // "b" becomes ["b","a","b"] before the duplicate pass.
        historyList.add(0, keyword)
        // remove duplication but keep order
        Utils.removeDuplicateWithOrder(historyList)
        // save to shared
        sharedPreferences.edit().putString(SHARED_PREFS_KEY, gSon.toJson(historyList)).apply()
    }

    fun getHotSearch() {
        iView.onGetHotSearchStarted()
        // The safe call sends a null city when no current location is known, and the request still
        // goes out.
        disposable.add(HttpClient.getInstance().restaurantApiService
                .hotKeywords(LocationHelper.getInstance().currentLocation?.city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val keywords = ArrayList<String>()
                    // Only each item's name reaches the view.
                    it.forEach { keywords.add(it.name) }
                    iView.onGetHotSearchSuccess(keywords)
                }, {
                    iView.onGetHotSearchFailed(it)
                }))
    }

    fun getData(keyword: String?, searchfor: String?, parent_menu_category: String?,
                menu_category: String?, sort_by: String?, sort_order: String?, from: Int) {
        iView.onSearchStarted()
        disposable.add(HttpClient.getInstance().restaurantApiService
                .getMenuListData(keyword, searchfor, parent_menu_category, menu_category, sort_by, sort_order, from)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The body is a JSON object: "last" is the paging flag and "content" is the
                    // array of menus deserialized below. It is parsed twice, once per field.
                    isLastPage = Gson().fromJson(it, JsonObject::class.java).get("last").asBoolean
                    val array = Gson().fromJson(it, JsonObject::class.java).getAsJsonArray("content")
                    val menuList = Gson().fromJson<ArrayList<Menu>>(array, object : TypeToken<ArrayList<Menu>>() {
                    }.type)
                    iView.onSearchSuccess(menuList)
                }, {
                    iView.onSearchFailed(it)
                }))
    }

    fun searchMenu(keyword: String) {
        iView.onSearchStarted()
        // Uses the page field as the from argument, like the other wrappers.
        getData(keyword, null, null, null, null, null, page)
    }

    fun getDataByIntegrate(keyword: String) {
        getData(keyword, null, null, null, null, null, page)
    }

    fun getDataBySales(keyword: String) {
        // Sorts by "sale_quantity" with sort_order left null, so the request carries no explicit
        // direction.
        getData(keyword, null, null, null, "sale_quantity", null, page)
    }

    fun getDataByPrice(keyword: String, sort_order: String) {
        getData(keyword, null, null, null, "price", sort_order, page)
    }

    fun getCategories() {
        iView.onGetCategoriesStarted()
        disposable.add(HttpClient.getInstance().restaurantApiService
                .getCategories(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    iView.onGetCategoriesSuccess(it)
                }, {
                    iView.onGetCategoriesFailed(it)
                }))
    }

    fun clearSearchHistory() {
        // SharedPreferences treats a null value as removing the key. After this, getSearchHistory
        // sees the empty default and returns an empty set.
        sharedPreferences.edit().putStringSet(SHARED_PREFS_KEY, null).apply()
    }

    fun getSearchHistory(): MutableSet<String> {
        var historyList: List<String>
        val jsonHistoryList = sharedPreferences.getString(SHARED_PREFS_KEY, "")
        historyList = if (TextUtils.isEmpty(jsonHistoryList)) {
            ArrayList()
        } else {
            Gson().fromJson<List<String>>(jsonHistoryList, object : TypeToken<List<String>>() {
            }.type) as ArrayList<String>
        }
        // LinkedHashSet keeps the stored newest-first order and collapses any repeated keyword to
        // its first position.
        return LinkedHashSet(historyList)
    }
}
