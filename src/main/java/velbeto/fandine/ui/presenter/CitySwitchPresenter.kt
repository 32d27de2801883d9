/*
 * Drives a city-switch screen by reading the device's GPS fix from LocationHelper, loading the
 * area list and reporting both to ICitySwitchView. List loading and geocoding run on the io
 * scheduler and report on the main thread, and each subscription is added to the inherited
 * disposable container. The appConfigure flag region_replace_city decides throughout whether an
 * area is named by its region or its city. Choosing a city ends in
 * LocationHelper.switchCurrentLocation, and GPS coordinates are copied into the area first when it
 * names the GPS city.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.helpers.GeocodingHelper
import velbeto.fandine.helpers.LocationHelper
import velbeto.fandine.model.Area
import velbeto.fandine.model.GpsLocation
import velbeto.fandine.model.LatLngModel
import velbeto.fandine.model.Location
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.ui.model.impl.GlobalDataModelImpl
import velbeto.fandine.ui.view.ICitySwitchView
import velbeto.fandine.utils.L

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class CitySwitchPresenter(iView: ICitySwitchView) : IPresenter<ICitySwitchView>(iView) {

    /**
     * True only after a non-empty GPS city has been shown; getCurrentLocation and getLocation set
     * it, and it can be read but not written outside this class.
     */
    var isGetLocationSuccess = false
        private set

    fun getCurrentLocation() {
        val gpsLocation = LocationHelper.getInstance().gpsLocation
        // Uses the last cached fix without requesting a new one, so an empty city counts as
        // failure just like a missing fix; failure is reported here with false, while getLocation
        // reports it with true.
        if (gpsLocation != null && !android.text.TextUtils.isEmpty(gpsLocation.city)) {
            isGetLocationSuccess = true
            iView.onGetLocationSuccess(gpsLocation.city, gpsLocation.country)
            getGeocoding(gpsLocation)
        } else {
            isGetLocationSuccess = false
            iView.onGetLocationFailed(false)
        }
    }

    /**
     * Geocoding errors go to an empty handler, so the view only ever hears of success; it receives
     * address1 and address2 joined with no separator.
     */
    private fun getGeocoding(gpsLocation: GpsLocation) {
        disposable.add(
                GeocodingHelper.getAddressFromLatLng(LatLngModel(gpsLocation.lat, gpsLocation.lon))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ address ->
                            iView.getGeocodingSuccess(address.address1 + address.address2)
                        }, {}))
    }

    fun getCityList() {
        disposable.add(
                Observable
                .fromCallable<List<Area>> {
                 // The cached service list wins unless it is null or empty; only then is the list
                 // read from GlobalDataModelImpl.
                 return@fromCallable GlobalDataService.getInstance().areaList?.takeIf { it.isNotEmpty() }
                   ?: GlobalDataModelImpl().cityList
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cities ->
                iView.getCityListSuccess(cities)
            }, { e -> iView.getCityListFailed(e) }))
    }

    /**
     * Reloads the list from the model rather than the cache, then makes the GPS city current if it
     * appears in the service's area list, else the first loaded city.
     */
    fun getCityListAfterSwitchCountry() {
        disposable.add(
                Observable
                .fromCallable<List<Area>> { GlobalDataModelImpl().cityList }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cities ->
                var success = false
                if (LocationHelper.getInstance().gpsLocation != null) {
                    val gpsLocation = LocationHelper.getInstance().gpsLocation
                    // In region mode an area matches when any of its cities equals the GPS city
                    // and country code, both compared case-sensitively.
                    if (GlobalDataService.getInstance().appConfigure.region_replace_city) {
                        for (area in GlobalDataService.getInstance().areaList) {
                            for (c in area.cities!!) {
                                if (gpsLocation?.city.equals(c.city, false)
                                        && gpsLocation?.country.equals(c.country_code, false)) {
                                    // Every match calls switchCurrentCity, so with several matches
                                    // the last one stays current.
                                    this.switchCurrentCity(area)
                                    success = true
                                }
                            }
                        }
                    } else {
                        // Outside region mode only the area's own city name is compared,
                        // case-sensitively.
                        GlobalDataService.getInstance().areaList.filter {
                                gpsLocation?.city.equals(it.city, false)
                            }.forEach {
                            this.switchCurrentCity(it)
                            success = true
                        }
                    }
                }
                if (!success) {
                    this.switchCurrentCity(cities[0])
                }
                iView.getCityListSuccess(cities)
                // Runs after both success and failure so the location row is refreshed either way.
                getCurrentLocation()
            }, { e ->
                iView.getCityListFailed(e)
                getCurrentLocation()
            }))
    }

    fun getLocation() {
        // Requests a fresh fix; on success it reloads the list and reports the located city, and
        // on error it reports failure with true.
        LocationHelper.getInstance().requestLocationOnly(object : DisposableSingleObserver<GpsLocation>() {
            override fun onSuccess(gpsLocation: GpsLocation) {
                L.i("getLocation onSuccess")
                disposable.add(Observable
                        .fromCallable<List<Area>> {
                            GlobalDataService.getInstance().areaList?.takeIf { it.isNotEmpty() }
                              ?: GlobalDataModelImpl().cityList
                        }
                        .map  {
                            // When regions stand in for cities, show the region that holds the GPS city
                            if (GlobalDataService.getInstance().appConfigure.region_replace_city) {
                                // Runs on the io thread inside map; the list passes through
                                // unchanged and only gpsLocation is altered.
                                val region = getRegion(gpsLocation.city, gpsLocation.country)
                                if (!android.text.TextUtils.isEmpty(region)) {
                                    // Overwrites the fix's city in place: a GPS city found in an
                                    // area whose region is "R" becomes "R", which is what the view
                                    // and geocoding then receive; an empty result leaves the city
                                    // as it was.
                                    gpsLocation.city = region
                                }
                            }
                            it
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({  cities ->
                            iView.getCityListSuccess(cities)
                            // A city that is still empty is treated as a failed location even
                            // though the list was shown.
                            if (!android.text.TextUtils.isEmpty(gpsLocation.city)) {
                                iView.onGetLocationSuccess(gpsLocation.city, gpsLocation.country)
                                getGeocoding(gpsLocation)
                                isGetLocationSuccess = true
                            } else {
                                iView.onGetLocationFailed(true)
                                isGetLocationSuccess = false
                            }
                        }, {e ->
                            iView.onGetLocationFailed(true)
                        }))
            }

            override fun onError(e: Throwable) {
                L.i("getLocation onError")
                L.e(e)
                isGetLocationSuccess = false
                iView.onGetLocationFailed(true)
            }
        })
    }

    /**
     * Compares case-sensitively against region or city depending on the flag; an exception while
     * reading one area is swallowed so the loop moves on, and an empty list gives false.
     */
    fun isCurrentCityInCityList(cityName: String): Boolean {
        GlobalDataService.getInstance().areaList.forEach {
            try {
            val city = if (GlobalDataService.getInstance().appConfigure.region_replace_city) {
                    it.region
                } else {
                    it.city
                }
                if (city.equals(cityName, false)) {
                    return true
                }
            } catch (e: Exception) {

            }
        }
        return false
    }

    /**
     * Returns the region of the first area holding a city whose name matches case-sensitively and
     * whose country code matches ignoring case, or "" when none does; an area with null cities
     * throws.
     */
    fun getRegion(cityName: String, country: String): String {
        for (area in GlobalDataService.getInstance().areaList) {
            if (area.cities!!.filter { it.city.equals(cityName, false) && it.country_code.equals(country, true) }.isNotEmpty()) {
                return area.region!!
            }
        }
        return ""
    }

    /**
     * Builds a new Area from the cached fix instead of looking one up, putting the GPS city in
     * region or city according to the flag; a null fix throws at the coordinate copy.
     */
    fun switchCityToCurrentCity() {
        val gpsLocation = LocationHelper.getInstance().gpsLocation
        val area = Area()
        if (GlobalDataService.getInstance().appConfigure.region_replace_city) {
            area.region = gpsLocation?.city
        } else {
            area.city = gpsLocation?.city
        }
        area.country_code = gpsLocation?.country
        val location = Location()
        location.lat = gpsLocation!!.lat
        location.lon = gpsLocation!!.lon
        area.location = location
        LocationHelper.getInstance().switchCurrentLocation(area)
    }

    /**
     * Mutates the passed area: when it names the GPS city, its location is replaced by the GPS
     * coordinates before the switch.
     */
    fun switchCurrentCity(area: Area) {
        val region = if (GlobalDataService.getInstance().appConfigure.region_replace_city) {
            area.region
        } else {
            area.city
        }
        val gpsLocation = LocationHelper.getInstance().gpsLocation
        if (gpsLocation != null) {
            // In region mode both name and country code must match, ignoring case.
            if (GlobalDataService.getInstance().appConfigure.region_replace_city && region.equals(gpsLocation.city, true)
                    && area.country_code.equals(gpsLocation.country, true)) {
                val location = Location()
                location.lat = gpsLocation.lat
                location.lon = gpsLocation.lon
                area.location = location
            } else if (region.equals(gpsLocation.city, true)) {
                val location = Location()
                location.lat = gpsLocation.lat
                location.lon = gpsLocation.lon
                area.location = location
            }
        }
        // The area is switched to whether or not its coordinates were replaced.
        LocationHelper.getInstance().switchCurrentLocation(area)
    }
}
