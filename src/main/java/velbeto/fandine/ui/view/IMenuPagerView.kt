/*
 * Callbacks for a paged menu screen: a menu data load returning catalogues and menu items, a meal
 * search, item events carrying a View, and catalogue selection and update by position.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.meal.Catalogue
import velbeto.fandine.model.restaurant.RestaurantMenuItem

import android.view.View


interface IMenuPagerView : IView {

    fun onRequestMenuDataStart()

    /**
     * Both lists are declared with out, so lists of subtypes are accepted; catalogues and menu
     * items arrive together in one call.
     */
    fun onRequestMenuDataSuccess(catalogueList: List<out Catalogue>, menuItemList: List<out RestaurantMenuItem>)

    fun onRequestMenuDataFailed(throwable: Throwable)

    fun onCurrentOrderChanged()

    fun onCombinationChosen(menuItem: RestaurantMenuItem, ivMenuImage: View)

    fun onMealAdded(view: View)

    fun onSearchMealStarted()

    fun onSearchMealSuccess(menuItemList: List<out RestaurantMenuItem>)

    fun onSearchMealFailed(throwable: Throwable)

    /**
     * category and menuPosition are Int positions, while onCatalogueUpdated takes only a category
     * position.
     */
    fun onCatalogueClicked(category: Int, menuPosition: Int)

    fun onCatalogueUpdated(categoryPosition: Int)
}
