/*
 * Callbacks for a search screen: a category load, hot search terms as strings, and a search
 * yielding a list of Menu, each with start, success and failure hooks, plus updateCartStatus.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.Category
import velbeto.fandine.model.v2.Menu

import java.util.ArrayList

interface ISearchRestaurantView : IView {

    fun onGetCategoriesStarted()

    fun onGetCategoriesSuccess(categoryList: List<Category>)

    fun onGetCategoriesFailed(throwable: Throwable)

    fun onGetHotSearchStarted()

    /**
     * Hot search terms arrive as a mutable java.util.ArrayList rather than a read-only List.
     */
    fun onGetHotSearchSuccess(hotSearchList: ArrayList<String>)

    fun onGetHotSearchFailed(throwable: Throwable)

    fun onSearchStarted()

    fun onSearchSuccess(menuList: List<Menu>)

    fun onSearchFailed(throwable: Throwable)

    fun updateCartStatus(isAddedMeal: Boolean)
}
