/*
 * Callbacks reporting a market home load plus best-sale menus: start, both successes, failure, and
 * a cart status refresh.
 */
package velbeto.fandine.ui.view.v2

import velbeto.fandine.model.v2.MarketHome
import velbeto.fandine.model.v2.Menu
import velbeto.fandine.ui.view.IView

interface IMarketFragmentView : IView {
    fun onGetMarketDataStart()

    fun onGetMarketDataSuccess(marketHome: MarketHome)

    fun onGetBestSaleDataSuccess(menuList: List<Menu>)

    fun onGetMarketDataFailed(e: Throwable)

    fun updateCartStatus(animation: Boolean)

}
