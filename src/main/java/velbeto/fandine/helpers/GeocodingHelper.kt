package velbeto.fandine.helpers

import velbeto.fandine.FanDineApplication
import velbeto.fandine.model.LatLngModel
import velbeto.fandine.model.restaurant.Address

import android.location.Geocoder
import android.location.Location

import io.reactivex.Observable

import java.util.Locale

import kotlin.math.ceil

/**
 * Address and coordinate look-ups through the platform geocoder, and the drive time between two
 * points. Each answers on subscription, so callers choose the thread.
 */
object GeocodingHelper {
    /**
     * Average urban driving speed the drive time is estimated with.
     */
    private const val DRIVE_SPEED_KM_PER_HOUR = 30.0

    private fun geocoder() = Geocoder(FanDineApplication.getAppContext(), Locale.getDefault())

    /**
     * The address of the place at latLng (first address line, the others joined, city and
     * province); an error when the place is unknown.
     */
    fun getAddressFromLatLng(latLng: LatLngModel): Observable<Address> = Observable.fromCallable {
        @Suppress("DEPRECATION")
        val found = geocoder().getFromLocation(latLng.lat, latLng.lon, 1)?.firstOrNull()
            ?: throw NoSuchElementException("No address at ${latLng.lat},${latLng.lon}")
        val address = Address()
        address.address1 = found.getAddressLine(0) ?: ""
        address.address2 = (1..found.maxAddressLineIndex).joinToString("") { found.getAddressLine(it) ?: "" }
        address.city = found.locality ?: ""
        address.state = found.adminArea ?: ""
        address
    }

    /**
     * The coordinates of a street address in a city; an error when it cannot be found.
     */
    fun getLatlngFromAddress(street: String?, city: String?): Observable<LatLngModel> = Observable.fromCallable {
        val query = listOfNotNull(city, street).joinToString(" ")
        @Suppress("DEPRECATION")
        val address = geocoder().getFromLocationName(query, 1)?.firstOrNull()
            ?: throw NoSuchElementException("No place found for $query")
        LatLngModel(address.latitude, address.longitude)
    }

    /**
     * Minutes to drive from one point to the other, estimated from the straight-line distance at
     * the average urban speed (rounded up; at least 1).
     */
    fun calculateDriveTime(from: LatLngModel?, to: LatLngModel): Observable<Int> = Observable.fromCallable {
        requireNotNull(from) { "No start point for the drive time" }
        val meters = FloatArray(1)
        Location.distanceBetween(from.lat, from.lon, to.lat, to.lon, meters)
        val minutes = ceil(meters[0] / 1000.0 / DRIVE_SPEED_KM_PER_HOUR * 60).toInt()
        maxOf(1, minutes)
    }
}
