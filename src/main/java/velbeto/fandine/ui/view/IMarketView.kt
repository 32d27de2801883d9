/*
 * Callbacks for a market screen: a list of MarketType and a market list as RestaurantListResponse,
 * each with success and failure hooks but no start hook.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.api.model.RestaurantListResponse
import velbeto.fandine.model.MarketType


interface IMarketView : IView {

    fun getMarketTypesSuccess(marketTypes: List<MarketType>)

    fun getMarketTypesFailed(e: Throwable)

    fun getMarketListSuccess(restaurantListResponse: RestaurantListResponse)

    fun getMarketListFailed(e: Throwable)
}
