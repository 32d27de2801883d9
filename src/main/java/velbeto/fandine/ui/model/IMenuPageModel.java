/*
 * Contract for menu data as lazy Observables: the full menu of a restaurant for a menu type, and
 * keyword search results within one restaurant.
 */
package velbeto.fandine.ui.model;

import velbeto.fandine.model.MenuData;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;

import io.reactivex.Observable;

import java.util.List;

public interface IMenuPageModel extends IModelInterface {

  Observable<MenuData> getMenus(String restaurantId, String menuType);

  Observable<List<RestaurantMenuItem>> requestSearchData(String keyword, String menuType, String restaurantId);

}
