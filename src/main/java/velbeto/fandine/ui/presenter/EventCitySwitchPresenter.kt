/*
 * Feeds a city switcher: it reports the device's location to the view, loads recommended and full
 * city lists from the restaurant API, and turns a location into an address string.
 * getCurrentLocation_2 reads the fix already cached by LocationHelper, while getLocation asks
 * LocationHelper for a new one. Both set isGetLocationSuccess and start getGeocoding on success.
 * Results reach the view on the Android main thread, and every subscription goes into the
 * inherited disposable container.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.AllCity
import velbeto.fandine.api.HttpClient
import velbeto.fandine.helpers.GeocodingHelper
import velbeto.fandine.helpers.LocationHelper
import velbeto.fandine.model.GpsLocation
import velbeto.fandine.model.LatLngModel
import velbeto.fandine.ui.view.ICitySwitchView
import velbeto.fandine.utils.L
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

class EventCitySwitchPresenter(iView: ICitySwitchView) : IPresenter<ICitySwitchView>(iView) {
    /**
     * Only this presenter's location methods change it. It stays false until a location with a
     * non-empty city arrives.
     */
    var isGetLocationSuccess: Boolean = false
        private set
    /**
     * Read from LocationHelper once, when the presenter is built. Only getLocation replaces it;
     * getCurrentLocation_2 leaves it as is.
     */
    var currentLocation = LocationHelper.getInstance().currentLocation

    fun getCurrentLocation_2() {
        val gpsLocation = LocationHelper.getInstance().gpsLocation
        // A fix with an empty city counts as a failure. This path passes false, while both failure
        // paths in getLocation pass true.
        if (gpsLocation == null || TextUtils.isEmpty(gpsLocation.city)) {
            isGetLocationSuccess = false
            iView.onGetLocationFailed(false)
        } else {
            isGetLocationSuccess = true
            iView.onGetLocationSuccess(gpsLocation.city, gpsLocation.country)
            getGeocoding(gpsLocation)
        }
    }

    private fun getGeocoding(gpsLocation: GpsLocation) {
        // The empty error handler swallows failures, so the view hears only about a successful
        // lookup. The text is address1 followed directly by address2, with no separator.
        disposable.add(GeocodingHelper.getAddressFromLatLng(LatLngModel(gpsLocation.lat, gpsLocation.lon))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ address -> iView.getGeocodingSuccess(address.address1 + address.address2) },
                { }))
    }

    fun getCityList() {
        disposable.add(HttpClient.getInstance().restaurantApiService.getYuebaRecommendCityList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ yuebaCities -> iView.getCityListSuccess(yuebaCities) }) { throwable -> iView.getCityListFailed(throwable) })
    }

    fun getAllYuebaCityList() {
        disposable.add(HttpClient.getInstance().restaurantApiService.allYuebaCityList
            // "cities" holds objects, each with a single key mapping to a list of cities
            .map<ArrayList<AllCity>>({ responseBody ->
                val jsonObject = JSONObject(responseBody.string())
                val citiesObj = jsonObject["cities"]
                // If "cities" is not an array, this cast throws inside map, which turns into an
                // error that reaches getCityListFailed.
                val cities = citiesObj as JSONArray
                val cityList = ArrayList<AllCity>()
                for (i in 0 until cities.length()) {
                    val city = cities[i] as JSONObject
                    // Only the first key of each object is read, so {"A":[...]} contributes the
                    // list under "A" and any further keys are ignored.
                    val key = city.keys().next()
                    val cityStr = city[key].toString()
                    val cityArrayList = Gson().fromJson<ArrayList<AllCity>>(cityStr, object : TypeToken<ArrayList<AllCity>>() {

                    }.type)
                    // Lists from all groups are appended in response order into one flat list.
                    cityList.addAll(cityArrayList)
                }
                cityList
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ allYuebaCities ->
                val keys = allYuebaCities
                    .map { it.first.uppercase() }.toSet().toTypedArray()
                // toSet removes duplicates after uppercasing and the array is then sorted. For
                // example, first values b, a and B give keys [A, B].
                keys.sort()
                iView.getAllYuebaCityList(allYuebaCities, keys)
            }) { throwable -> iView.getCityListFailed(throwable) })
    }

    fun getLocation() {
        LocationHelper.getInstance().requestLocationOnly(object: DisposableSingleObserver<GpsLocation>(){
            override fun onSuccess(location: GpsLocation) {
                L.i("getLocation onSuccess")
                // The if branch's last value becomes isGetLocationSuccess. A non-empty city also
                // replaces currentLocation and starts geocoding.
                isGetLocationSuccess = if (!TextUtils.isEmpty(location.city)) {
                    iView.onGetLocationSuccess(location.city, location.country)
                    currentLocation = location
                    getGeocoding(location)
                    true
                } else {
                    iView.onGetLocationFailed(true)
                    false
                }
            }
            // Any failure to get a fix is reported with true, the same flag used for the
            // empty-city case above.
            override fun onError(error: Throwable) {
                L.i("getLocation onError")
                L.e(error)
                isGetLocationSuccess = false
                iView.onGetLocationFailed(true)
            }
        }.also { disposable.add(it) })
    }


}
