/*
 * Fetches a page of food-market restaurants near the current location, and the list of market
 * types, handing each result or error to the IMarketView. Both requests run on the io scheduler
 * and report back on the Android main thread. Their subscriptions go into the inherited disposable
 * container.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.helpers.LocationHelper
import velbeto.fandine.model.MarketType
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.ui.model.impl.GlobalDataModelImpl
import velbeto.fandine.ui.view.IMarketView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MarketPresenter(iView: IMarketView) : IPresenter<IMarketView>(iView) {

    /**
     * Page number sent with a fixed page size of 10; getMarketList reads it but does not advance
     * it.
     */
    var page = 1

    fun getMarketList() {
        // Throws NullPointerException if no current location is known yet.
        val curLocation = LocationHelper.getInstance().currentLocation!!
        var region_replace_city = false
        // region_replace_city stays false when there is no app configuration.
        GlobalDataService.getInstance().getAppConfigure()?.let {
            region_replace_city = GlobalDataService.getInstance().getAppConfigure().region_replace_city
        }
        // When the region replaces the city, the current city is sent as the city instead of the region
        disposable.add(HttpClient.getInstance().restaurantApiService.getRestaurants("", if (region_replace_city) curLocation?.city else ""
                , if (region_replace_city) "" else curLocation?.city
                , "food_market", curLocation.lat, curLocation.lon, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView.getMarketListSuccess(it) }) { iView.getMarketListFailed(it) })
    }

    fun getMarketTypes() {
        disposable.add(Observable.create<List<MarketType>> { emitter ->
            val data = GlobalDataService.getInstance().marketTypes
            // An empty cache in GlobalDataService falls back to GlobalDataModelImpl's marketList,
            // so exactly one list is emitted before completion.
            if (data.isEmpty()) {
                emitter.onNext(GlobalDataModelImpl().marketList)
            } else {
                emitter.onNext(data)
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView.getMarketTypesSuccess(it) }, { iView.getMarketTypesFailed(it) }))
    }
}
