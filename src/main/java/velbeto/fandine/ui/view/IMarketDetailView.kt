/*
 * Callbacks for a market detail screen: restaurant load and comment load, each with start, success
 * and failure, plus hooks to show opening hours and invalidate the options menu.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.meal.Comment
import velbeto.fandine.model.restaurant.Restaurant

interface IMarketDetailView : IView {

    fun onGetRestaurantStarted()

    fun onGetRestaurantSuccess(restaurant: Restaurant)

    fun onGetRestaurantFailed(e: Throwable)

    fun onGetRestaurantCommentStarted()

    /**
     * Comments arrive as a MutableList, so the implementation may change the list it receives.
     */
    fun onGetRestaurantCommentSuccess(commentResponseList: MutableList<Comment>)

    fun onGetRestaurantCommentFailed(e: Throwable)

    fun onShowOpeningHours()

    fun invalidateOptionsMenu()
}
