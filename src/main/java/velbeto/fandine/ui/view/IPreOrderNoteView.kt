/*
 * Callbacks for an order note screen: opening-hours updates, restaurant load and order placement,
 * with success hooks that pass no data.
 */
package velbeto.fandine.ui.view

interface IPreOrderNoteView : IView {
    fun onUpdateOpeningHours()
    fun onGetRestaurantStarted()
    fun onGetRestaurantSuccess()
    fun onGetRestaurantFailed(throwable: Throwable)
    fun onPlaceOrderStarted()
    fun onPlaceOrderSuccess()
    fun onPlaceOrderFailed(throwable: Throwable)
}
