/*
 * Each function wraps one AMap asynchronous search in Observable.create. It builds the search
 * object with the application context, registers a listener that answers only the callback for its
 * own kind of query, then starts the query. The listener emits one value and completes when the
 * result code equals SUCCESS and a usable result exists. Otherwise it fails with a
 * NoSuchElementException that names the input and the code. tryOnError is used so a subscriber
 * that has already disposed does not receive the error.
 */
package velbeto.fandine.helpers

import velbeto.fandine.FanDineApplication
import velbeto.fandine.model.LatLngModel
import velbeto.fandine.model.restaurant.Address

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult

import io.reactivex.Observable

import kotlin.math.ceil

/**
 * AMap look-ups as Observables: the address at a position, the position of an address, and the
 * driving time between two positions. Each emits once, or fails when AMap finds nothing.
 */
object GeocodingHelper {
    private const val SUCCESS = 1000
    /**
     * Search radius around the point for the reverse look-up.
     */
    private const val REGEOCODE_RADIUS = 200f

    /**
     * The address of the place at latLng: district and township as its two lines, with its city
     * and province; an error when AMap knows no place there.
     */
    fun getAddressFromLatLng(latLng: LatLngModel): Observable<Address> = Observable.create { emitter ->
        val search = GeocodeSearch(FanDineApplication.getAppContext())
        search.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                // A result that carries no address counts as a miss, just like a failing code.
                val found = result?.regeocodeAddress
                if (rCode == SUCCESS && found != null) {
                    val address = Address()
                    // Missing parts become empty strings, so the emitted Address holds no nulls in
                    // these four fields.
                    address.address1 = found.district ?: ""
                    address.address2 = found.township ?: ""
                    address.city = found.city ?: ""
                    address.state = found.province ?: ""
                    emitter.onNext(address)
                    emitter.onComplete()
                } else {
                    emitter.tryOnError(NoSuchElementException("No address at ${latLng.lat},${latLng.lon} ($rCode)"))
                }
            }

            // Left empty because only the reverse look-up is started on this search object.
            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {}
        })
        search.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(latLng.lat, latLng.lon), REGEOCODE_RADIUS, "autonavi"))
    }

    /**
     * Where a street address of a city lies (AMap's first match).
     */
    fun getLatlngFromAddress(street: String?, city: String?): Observable<LatLngModel> = Observable.create { emitter ->
        val search = GeocodeSearch(FanDineApplication.getAppContext())
        search.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {}

            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
                // Only the first candidate is taken; when several places match, the rest are
                // dropped.
                val point = result?.geocodeAddressList?.firstOrNull()?.latLonPoint
                if (rCode == SUCCESS && point != null) {
                    emitter.onNext(LatLngModel(point.latitude, point.longitude))
                    emitter.onComplete()
                } else {
                    emitter.tryOnError(NoSuchElementException("No place found for $street, $city ($rCode)"))
                }
            }
        })
        // A null street or city is handed to AMap as it is.
        search.getFromLocationNameAsyn(GeocodeQuery(street, city))
    }

    /**
     * Minutes (rounded up) of AMap's driving route from one position to the other.
     */
    fun calculateDriveTime(from: LatLngModel?, to: LatLngModel): Observable<Int> = Observable.create { emitter ->
        requireNotNull(from) { "No start point for the drive time" }
        // The null check above throws inside create, so a missing start reaches the subscriber as
        // onError rather than escaping to the caller.
        val search = RouteSearch(FanDineApplication.getAppContext())
        search.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
                val path = result?.paths?.firstOrNull()
                if (rCode == SUCCESS && path != null) {
                    // The duration is in seconds and is rounded up to whole minutes: 61 s gives
                    // ceil(1.017) = 2, 120 s gives 2, and 0 s gives 0.
                    emitter.onNext(ceil(path.duration / 60.0).toInt())
                    emitter.onComplete()
                } else {
                    emitter.tryOnError(NoSuchElementException("No driving route ($rCode)"))
                }
            }

            // Left empty because only a driving query is started.
            override fun onBusRouteSearched(result: BusRouteResult?, rCode: Int) {}
            override fun onWalkRouteSearched(result: WalkRouteResult?, rCode: Int) {}
            override fun onRideRouteSearched(result: RideRouteResult?, rCode: Int) {}
        })
        val route = RouteSearch.FromAndTo(LatLonPoint(from.lat, from.lon), LatLonPoint(to.lat, to.lon))
        search.calculateDriveRouteAsyn(RouteSearch.DriveRouteQuery(route, 0, null, null, ""))
    }
}
