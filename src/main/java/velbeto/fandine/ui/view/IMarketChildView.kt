/*
 * Callbacks for loading markets by type into a RestaurantListResponse, with start, success and
 * failure hooks, plus an invalidateOptionsMenu hook.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.api.model.RestaurantListResponse

interface IMarketChildView : IView {

    fun getMarketsByTypeStarted()

    fun getMarketsByTypeSuccess(restaurantListResponse: RestaurantListResponse)

    fun getMarketsByTypeFailed(e: Throwable)

    fun invalidateOptionsMenu()
}
