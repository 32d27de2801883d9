/*
 * Callbacks reporting a load of advertisement and featured data: start, a success per data kind,
 * failure, and a cart status refresh.
 */
package velbeto.fandine.ui.view.v2

import velbeto.fandine.model.v2.AdvertisementData
import velbeto.fandine.model.v2.FeaturedData
import velbeto.fandine.ui.view.IView

interface IBannerAdDetailView : IView {
    fun onGetDataStart()

    fun onGetAdDataSuccess(advertisementData: AdvertisementData)

    fun onGetFeaturedDataSuccess(featuredData: FeaturedData)

    fun onGetDataFailed(e: Throwable)

    fun updateCartStatus(animation: Boolean)
}
