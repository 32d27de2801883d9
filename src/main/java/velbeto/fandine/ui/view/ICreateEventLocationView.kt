/*
 * Callbacks for two lookups on an event location screen, a PoiItem search from the AMap services
 * SDK and a hot-search RestaurantListResponse, each with start, success and failure hooks.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.api.model.RestaurantListResponse

import com.amap.api.services.core.PoiItem

import java.util.ArrayList

interface ICreateEventLocationView : IView {

    fun onSearchStarted()

    fun onSearchSuccess(pois: ArrayList<PoiItem>)

    fun onSearchFailed(e: Throwable)

    fun onGetHotSearchStarted()

    fun onGetHotSearchSuccess(hotSearchResponse: RestaurantListResponse)

    fun onGetHotSearchFailed(e: Throwable)
}
