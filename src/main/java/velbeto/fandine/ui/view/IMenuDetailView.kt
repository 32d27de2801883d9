/*
 * Callbacks for a menu detail screen: a menu load yielding a Restaurant, a comment load yielding a
 * list of Comment, and updateCartStatus with a flag for whether a meal was added.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.meal.Comment
import velbeto.fandine.model.restaurant.Restaurant


interface IMenuDetailView : IView {

    fun onGetMenuStarted()

    fun onGetMenuSuccess(menu: Restaurant)

    fun onGetMenuFailed(throwable: Throwable)

    fun onGetMenuCommentStarted()

    fun onGetMenuCommentSuccess(commentResponseList: List<Comment>)

    fun onGetMenuCommentFailed(throwable: Throwable)

    fun updateCartStatus(isAddedMeal: Boolean)
}
