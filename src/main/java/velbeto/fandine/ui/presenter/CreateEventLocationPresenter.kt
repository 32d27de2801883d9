/*
 * Presenter for choosing an event location. It keeps a newest-first keyword history as a JSON
 * string list in default shared preferences, loads restaurant lists from the REST service by
 * coordinates or by city, and runs AMap POI keyword searches whose results arrive through this
 * class's listener callback. Network work subscribes on the IO scheduler and reports to the view
 * on the main thread. onCreate must run before any history method, since it sets the lateinit
 * preferences. Each request tells the view it started, then reports success or failure.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.api.HttpClient
import velbeto.fandine.helpers.LocationHelper
import velbeto.fandine.model.GpsLocation
import velbeto.fandine.ui.view.ICreateEventLocationView
import velbeto.fandine.utils.Utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils

import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreateEventLocationPresenter(iView: ICreateEventLocationView) : IPresenter<ICreateEventLocationView>(iView), PoiSearch.OnPoiSearchListener {

    /**
     * Read once at construction. The coordinate overload of getHotSearch dereferences it with !!
     * in its defaults, so calling that overload without arguments when this is null throws.
     */
    val gpsLocation: GpsLocation? = LocationHelper.getInstance().currentLocation

    private val SHARED_PREFS_KEY = "create_event_location_history_1"
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Neither counter is advanced here; callers set them before requesting a page. searchPage is
     * stepped back on a failed search, so a failed page 3 leaves it at 2.
     */
    var page = 1;
    var searchPage = 1;

    override fun onCreate() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FanDineApplication.getAppContext())
    }

    /**
     * Empty keywords are ignored. The keyword is inserted at index 0, then
     * Utils.removeDuplicateWithOrder is applied before the list is saved back under the same key.
     */
    fun addSearchHistory(keyword: String) {
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        val json: Gson = Gson()
        val jsonString: String? = sharedPreferences.getString(SHARED_PREFS_KEY, "")
        var list: ArrayList<String> = if (TextUtils.isEmpty(jsonString)) {
            ArrayList()
        } else {
            Gson().fromJson(jsonString, object : TypeToken<List<String>>() {}.type)
        }
        list.add(0, keyword)
        Utils.removeDuplicateWithOrder(list)
        sharedPreferences.edit().putString(SHARED_PREFS_KEY, json.toJson(list)).apply()
    }

    fun getSearchHistory(): Set<String> {
        val jsonString = sharedPreferences.getString(SHARED_PREFS_KEY, "")
        val recordsList =
            if (TextUtils.isEmpty(jsonString))
                ArrayList()
            else Gson().fromJson(
                jsonString,
                object : TypeToken<List<String>>() {}.type
            ) as ArrayList<String>
        // The set keeps the stored order and drops repeats, so a saved ["b","a","b"] becomes
        // {"b","a"}.
        return LinkedHashSet(recordsList)
    }

    /**
     * Requests page `page` with a page size of 10 around the given coordinates.
     */
    fun getHotSearch(lat: Double = gpsLocation!!.lat, lon: Double = gpsLocation!!.lon) {
        iView.onGetHotSearchStarted()
        disposable.add(HttpClient.getInstance().restaurantApiService.getRestaurants(
            "",
            "",
            "",
            "normal",
            lat,
            lon,
            page,
            10
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { iView.onGetHotSearchSuccess(it) },
                { iView.onGetHotSearchFailed(it) }
            ))
    }

    /**
     * The default city comes from the helper's gpsLocation and is null when no location is known.
     */
    fun getHotSearch(city: String?=LocationHelper.getInstance().gpsLocation?.city) {
        iView.onGetHotSearchStarted()
        disposable.add(HttpClient.getInstance().restaurantApiService.getRestaurants(
            "",
            city,
            "",
            "",
            page,
            10
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { iView.onGetHotSearchSuccess(it) },
                { iView.onGetHotSearchFailed(it) }
            ))
    }

    /**
     * Empty text returns without calling any view method. The privacy flags are set before the
     * PoiSearch is built.
     */
    fun searchRestaurant(context: Context, searchText: String, currentCity: String = "") {
        if (TextUtils.isEmpty(searchText)) {
            return
        }
        AMapLocationClient.updatePrivacyAgree(context,true)
        AMapLocationClient.updatePrivacyShow(context,true,true);
        iView.onSearchStarted()
        val query = PoiSearch.Query(searchText, "", currentCity)
        query.pageSize = 20
        query.pageNum = searchPage

        val location = LocationHelper.getInstance().gpsLocation

        // Results are biased to the device position only when the searched city matches the
        // current location's city.
        if (location!=null&&currentCity== LocationHelper.getInstance().currentLocation!!.city){
            query.setLocation(LatLonPoint(location.lat,location.lon))
        }

        query.setCityLimit(true)
        val poiSearch = PoiSearch(context, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()

    }

    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {

    }

    override fun onPoiSearched(poiResult: PoiResult?, resultCode: Int) {
        val poiItems = poiResult?.pois
        // Either a non-success code or a missing POI list counts as failure, and the message
        // carries the code.
        if (resultCode != AMapException.CODE_AMAP_SUCCESS || poiItems == null) {
            if (searchPage > 1) searchPage--
            iView.onSearchFailed(AMapException("POI search failed, code $resultCode"))
            return
        }
        iView.onSearchSuccess(poiItems)
    }


    fun clearSearchHistory() {
        // Putting null through the SharedPreferences editor removes the key, so the next
        // getSearchHistory returns an empty set.
        sharedPreferences.edit().putStringSet(SHARED_PREFS_KEY, null).apply()

    }


}
