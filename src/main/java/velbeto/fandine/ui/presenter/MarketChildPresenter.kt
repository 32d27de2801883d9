/*
 * Loads a paged list of food-market restaurants for one market type and keeps the view's options
 * menu in step with cart and order changes. onCreate registers an order listener that invalidates
 * the menu on cart changes, order updates and submissions, and onDestroy removes it after
 * super.onDestroy. getMarketList reads the current location and app config and runs the request on
 * the io scheduler. It then hands the result or error to the view on the main thread, tracking the
 * subscription in disposable. marketType and a current location must exist before calling, since
 * both are force-unwrapped.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.helpers.LocationHelper
import velbeto.fandine.model.MarketType
import velbeto.fandine.model.order.Order
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.view.IMarketChildView
import velbeto.fandine.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MarketChildPresenter(iView: IMarketChildView) : IPresenter<IMarketChildView>(iView) {

    var marketType: MarketType? = null
    /**
     * Page number sent with each request, starting at 1, with a fixed page size of 10;
     * getMarketList only reads it and never advances it.
     */
    var page: Int = 1

    private val orderEvent = object : OrderEvent() {
        override fun onCartChanged() {
            iView.invalidateOptionsMenu()
        }

        override fun onOrderUpdated() {
            iView.invalidateOptionsMenu()
        }

        override fun onOrderSubmitted(order: Order) {
            iView.invalidateOptionsMenu()
        }
    }

    override fun onCreate() {
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderService.getInstance().removeOrderEventListener(orderEvent)
    }

    fun getMarketList(keyword:String){
        iView.getMarketsByTypeStarted()

        val location = LocationHelper.getInstance().currentLocation
        // When the region replaces the city, the location's city is sent as the region instead
        val tested = GlobalDataService.getInstance().appConfigure != null && GlobalDataService.getInstance().appConfigure.region_replace_city

        // With tested true and city "X", the city and region arguments are ("", "X"), otherwise
        // ("X", ""); the market type's zh_CN name is sent as the category.
        val observable = HttpClient.getInstance().restaurantApiService.getRestaurants(
                keyword.trim(),
                if (tested) "" else location?.city,
                if (tested) location?.city else "",
                "food_market",
                Utils.getNameOfLocale(marketType!!.names, "zh_CN"),
                location!!.lat,
                location.lon,
                page,
                10
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        disposable.add(observable.subscribe({iView.getMarketsByTypeSuccess(it)}, {iView.getMarketsByTypeFailed(it)}))
    }
}
