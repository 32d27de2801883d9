/*
 * Fetches global app data with synchronous Retrofit calls that block the caller until the server
 * answers. Each successful fetch caches its body in the GlobalDataService singleton before
 * returning it. A non-2xx response becomes an HttpException, and network errors surface as
 * IOException. getCountryCode and getCurrency make no network call: both choose between the same
 * two regions, first from the switched country, then from the GPS country, and otherwise fall back
 * to the second region.
 */
package velbeto.fandine.ui.model.impl;

import velbeto.fandine.api.HttpClient;
import velbeto.fandine.event.GetPromotionsEvent;
import velbeto.fandine.helpers.HttpException;
import velbeto.fandine.helpers.LocationHelper;
import velbeto.fandine.model.AppConfigure;
import velbeto.fandine.model.Area;
import velbeto.fandine.model.MarketType;
import velbeto.fandine.services.GlobalDataService;
import velbeto.fandine.services.PromotionService;
import velbeto.fandine.ui.model.IGlobalDataModel;
import velbeto.fandine.utils.Utils;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class GlobalDataModelImpl implements IGlobalDataModel {

  public GlobalDataModelImpl() {
  }

  /**
   * Sends the app version name and platform. On success it stores the config first; only when the
   * config carries a non-empty promotion list does it hand that list to PromotionService and then
   * post GetPromotionsEvent, so listeners read the list after it is set.
   */
  public AppConfigure getAppConfigure() throws IOException, HttpException {
    Call<AppConfigure> call = HttpClient.getInstance().restaurantApiService
        .getAppConfigures(Utils.getPackageVersionName(), "Android");
    Response<AppConfigure> response = call.execute();
    if (!response.isSuccessful()) {
      throw new HttpException(response);
    } else {
      AppConfigure appConfigure = response.body();
      GlobalDataService.getInstance().setAppConfigure(appConfigure);
      if (appConfigure.getPromotions() != null && !appConfigure.getPromotions().isEmpty()) {
        PromotionService.getInstance().setPromotionList(appConfigure.getPromotions());
        EventBus.getDefault().post(new GetPromotionsEvent());
      }
      return appConfigure;
    }
  }

  /**
   * Caches the returned city areas in GlobalDataService before returning them.
   */
  public List<Area> getCityList() throws IOException, HttpException {
    Call<List<Area>> call = HttpClient.getInstance().restaurantApiService.getCityList();
    Response<List<Area>> response = call.execute();
    if (!response.isSuccessful()) {
      throw new HttpException(response);
    } else {
      List<Area> areaList = response.body();
      GlobalDataService.getInstance().setAreaList(areaList);
      return areaList;
    }
  }

  @Override
  public boolean isHasNewMessage(String userId, String orderId) throws IOException, HttpException {
    Call<Map<String, Object>> call = HttpClient.getInstance().orderApiService.hasNewMessage(userId, orderId);
    Response<Map<String, Object>> response = call.execute();
    if (!response.isSuccessful()) {
      throw new HttpException(response);
    } else {
      Map<String, Object> res = response.body();
      // Reads the has_new_messages entry of the JSON body and unboxes it to a boolean.
      return (boolean) res.get("has_new_messages");
    }
  }

  @Override
  public String getCountryCode() {
    // An explicit switch to United States wins, and the GPS country decides only when no country
    // was switched. For example, a switched "united states" matches case-insensitively and gives
    // United States; an empty switch with GPS country France gives Canada; a switched "Canada"
    // skips GPS and gives Canada. The GPS match, unlike the switched one, is case-sensitive.
    String switchCountry = GlobalDataService.getInstance().getSwitchedCountry();
    if ("United States".equalsIgnoreCase(switchCountry)) {
      return "United States";
    } else if (TextUtils.isEmpty(switchCountry) && LocationHelper.Companion.getInstance().getGpsLocation() != null
        && LocationHelper.Companion.getInstance().getGpsLocation().getCountry() != null) {
      switch (LocationHelper.Companion.getInstance().getGpsLocation().getCountry()) {
        case "United States":
          return "United States";
        default:
          return "Canada";
      }
    }
    return "Canada";
  }

  @Override
  public String getCurrency() {
    // Mirrors the decision in getCountryCode step for step, so USD pairs with United States and
    // CAD with Canada; change both methods together.
    String switchCountry = GlobalDataService.getInstance().getSwitchedCountry();
    if ("United States".equalsIgnoreCase(switchCountry)) {
      return "USD";
    } else if (TextUtils.isEmpty(switchCountry) && LocationHelper.Companion.getInstance().getGpsLocation() != null
        && LocationHelper.Companion.getInstance().getGpsLocation().getCountry() != null) {
      switch (LocationHelper.Companion.getInstance().getGpsLocation().getCountry()) {
        case "United States":
          return "USD";
        default:
          return "CAD";
      }
    }
    return "CAD";
  }

  @Override
  public List<MarketType> getMarketList() throws IOException, HttpException {
    // Requests market types with the boolean argument true and caches the returned list in
    // GlobalDataService.
    Call<List<MarketType>> call = HttpClient.getInstance().restaurantApiService.getMarketTypes(true);
    Response<List<MarketType>> response = call.execute();
    if (!response.isSuccessful()) {
      throw new HttpException(response);
    } else {
      List<MarketType> marketTypes = response.body();
      GlobalDataService.getInstance().setMarketTypes(marketTypes);
      return marketTypes;
    }
  }
}
