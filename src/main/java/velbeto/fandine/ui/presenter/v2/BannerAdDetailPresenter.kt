/*
 * Loads one advertisement or one featured item by id for a detail screen and keeps its cart
 * indicator current. Order-service events reach the view through a listener that is added in
 * onCreate and removed in onDestroy. Each load reports start to the view, then success or failure
 * on the main thread.
 */
package velbeto.fandine.ui.presenter.v2

import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.order.Order
import velbeto.fandine.model.v2.AdvertisementData
import velbeto.fandine.model.v2.FeaturedData
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.presenter.IPresenter
import velbeto.fandine.ui.view.v2.IBannerAdDetailView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BannerAdDetailPresenter (iView: IBannerAdDetailView) : IPresenter<IBannerAdDetailView>(iView) {

    /**
     * Cart changes, order updates and submitted orders all have the same effect: the view's cart
     * status is set to true.
     */
    private val orderEvent: OrderEvent = object : OrderEvent() {
        override fun onCartChanged() {
            iView.updateCartStatus(true)
        }

        override fun onOrderUpdated() {
            iView.updateCartStatus(true)
        }

        override fun onOrderSubmitted(order: Order) {
            iView.updateCartStatus(true)
        }
    }

    override fun onCreate() {
        // Matched by the removal in onDestroy, so the listener does not stay registered with the
        // shared OrderService after the screen ends.
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderService.getInstance().removeOrderEventListener(orderEvent)
    }

    fun getAdvertisementData(advertisementId: String){
        iView.onGetDataStart()

        disposable.add(
            HttpClient.getInstance().restaurantApiService.getAdvertisementData(
            advertisementId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The response is a list, and only its first element reaches the view.
                    iView.onGetAdDataSuccess(it[0])}, {iView.onGetDataFailed(it)}))
    }

    fun getFeaturedData(featuredId: String){
        iView.onGetDataStart()

        disposable.add(
            HttpClient.getInstance().restaurantApiService.getFeaturedData(
            featuredId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the first element is used here too, and failures share onGetDataFailed.
                    iView.onGetFeaturedDataSuccess(it[0])}, {iView.onGetDataFailed(it)}))
    }

}
