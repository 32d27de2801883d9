/*
 * Callbacks for a take-out note screen: opening-hours updates, restaurant load and order creation,
 * with success hooks that pass no data.
 */
package velbeto.fandine.ui.view

interface ITakeOutNoteView : IView {
    fun onOpeningHoursUpdated()
    fun onGetRestaurantStarted()
    fun onGetRestaurantSuccess()
    fun onGetRestaurantFailed(throwable: Throwable)
    fun onCreateOrderSuccess()
    fun onCreateOrderStart()
    fun onCreateOrderFailed(throwable: Throwable)
}
