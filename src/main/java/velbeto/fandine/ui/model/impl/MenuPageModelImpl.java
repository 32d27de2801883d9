/*
 * Passes menu requests straight to the restaurant API and returns its Observables unchanged;
 * nothing runs until a caller subscribes, and the caller chooses the schedulers.
 */
package velbeto.fandine.ui.model.impl;

import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.MenuData;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.ui.model.IMenuPageModel;

import io.reactivex.Observable;

import java.util.List;

public class MenuPageModelImpl implements IMenuPageModel {
  @Override
  public Observable<List<RestaurantMenuItem>> requestSearchData(String keyword, String menuType, String restaurantId) {
    // The service takes restaurantId before menuType, the reverse of this method's parameter
    // order, and the fixed value online is always added.
    return HttpClient.getInstance().restaurantApiService.getMenusSearchResult(keyword, restaurantId, menuType, "online");
  }

  @Override
  public Observable<MenuData> getMenus(String restaurantId, String clientType) {
    return HttpClient.getInstance().restaurantApiService.getMenus(restaurantId, clientType);
  }
}
