/*
 * Callbacks reporting a load of menu and shop lists: start, a success per list, failure, and a
 * cart status refresh.
 */
package velbeto.fandine.ui.view.v2

import velbeto.fandine.model.v2.Menu
import velbeto.fandine.model.v2.Shop
import velbeto.fandine.ui.view.IView

interface IMarketCategoryDetailView : IView {
    fun onGetDataStart()

    fun onGetMenuListSuccess(menuList: List<Menu>)

    fun onGetGoodShopSuccess(goodShops: List<Shop>)

    fun onGetDataFailed(e: Throwable)

    fun updateCartStatus(animation: Boolean)

}
