/*
 * Declares the Retrofit endpoints for browsing restaurants and markets: searches, nearby and tab
 * lists, menus, reviews, categories, ads, cities, app configuration, feedback, reservations and
 * table lookups. Most list queries page with integer from and page_size; getNADiscoverRestaurants
 * pages with a next_page_token instead. Observable and Completable methods send when subscribed,
 * and Call methods send on execute() or enqueue(). Several methods share one URL and differ only
 * in which query parameters they send.
 */
package velbeto.fandine.api;

import velbeto.fandine.api.model.HomeRestaurantListResponse;
import velbeto.fandine.api.model.ReservationRequest;
import velbeto.fandine.api.model.RestaurantListResponse;
import velbeto.fandine.api.model.RestaurantReviewsResponse;
import velbeto.fandine.model.Advertisement;
import velbeto.fandine.model.AppConfigure;
import velbeto.fandine.model.Area;
import velbeto.fandine.model.Category;
import velbeto.fandine.model.MarketType;
import velbeto.fandine.model.MenuData;
import velbeto.fandine.model.meal.Meal;
import velbeto.fandine.model.order.Table;
import velbeto.fandine.model.restaurant.HotSearch;
import velbeto.fandine.model.restaurant.OpeningHour;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.model.v2.AdvertisementData;
import velbeto.fandine.model.v2.FeaturedData;
import velbeto.fandine.model.v2.MarketHome;
import velbeto.fandine.model.v2.Shop;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestaurantApiService {

    /**
     * The user_id query lets the same menu be read for a given user.
     */
    @GET("/v2/menus/{id}")
    Observable<Meal> getMenuDetail(@Path("id") String menuID, @Query("user_id") String userId);

    /**
     * Paged by the opaque next_page_token from the previous reply; lat and lon are primitive
     * doubles, so they are always sent.
     */
    @GET("/v1/na_discover_list")
    Observable<RestaurantListResponse> getNADiscoverRestaurants(@Query("keyword") String keywords,
                                                                @Query("next_page_token") String nextPageToken,
                                                                @Query("lat") double lat,
                                                                @Query("lon") double lon);

    /**
     * The result is a raw JsonObject, so the caller picks out the list itself; from is the only
     * paging value sent.
     */
    @GET("/v1/search_goods")
    Observable<JsonObject> getMenuListData(@Query("keyword") String keywords,
                                           @Query("searchfor") String searchfor,
                                           @Query("parent_menu_category") String parentMenuCategory,
                                           @Query("menu_category") String menuCategory,
                                           @Query("sort_by") String sortBy,
                                           @Query("sort_order") String sortOrder,
                                           @Query("from") int from);

    /**
     * Reviews are paged with from and page_size, and user_id is passed as a query.
     */
    @GET("/v1/restaurants/{restaurant_id}/reviews")
    Observable<RestaurantReviewsResponse> getRestaurantReviews(@Path("restaurant_id") String restaurantID,
                                                               @Query("user_id") String userId,
                                                               @Query("from") int page,
                                                               @Query("page_size") int pageSize);

    /**
     * Takes a HashMap body, so callers must pass that concrete type rather than any Map.
     */
    @PUT("/v2/adv_category_hit")
    Observable<JsonObject> clickStatistics(@Body HashMap<String, Object> parasMap);

    /**
     * First of three overloads on nearby_restaurants; this one also sends product_type.
     */
    @GET("/v5/nearby_restaurants")
    Observable<RestaurantListResponse> getRestaurants(@Query("keyword") String keyword,
                                                      @Query("city") String city,
                                                      @Query("region") String region,
                                                      @Query("restaurant_type") String restaurantType,
                                                      @Query("product_type") String productType,
                                                      @Query("lat") double lat,
                                                      @Query("lon") double lon,
                                                      @Query("from") int from,
                                                      @Query("page_size") int pageSize);

    /**
     * Drops product_type but keeps lat and lon, which are always sent because they are primitive
     * doubles.
     */
    @GET("/v5/nearby_restaurants")
    Observable<RestaurantListResponse> getRestaurants(@Query("keyword") String keyword,
                                                @Query("city") String city,
                                                @Query("region") String region,
                                                @Query("restaurant_type") String restaurantType,
                                                @Query("lat") double lat,
                                                @Query("lon") double lon,
                                                @Query("from") int from,
                                                @Query("page_size") int pageSize);

    /**
     * Drops lat and lon as well, so no location reaches the server.
     */
    @GET("/v5/nearby_restaurants")
    Observable<RestaurantListResponse> getRestaurants(@Query("keyword") String keyword,
                                                @Query("city") String city,
                                                @Query("region") String region,
                                                @Query("restaurant_type") String restaurantType,
                                                @Query("from") int from,
                                                @Query("page_size") int pageSize);

    /**
     * pre_launched is sent as the text true or false.
     */
    @GET("/v1/restaurants/{id}/common_attributes")
    Observable<Restaurant> getRestaurant(@Path("id") String restaurantId,
                                         @Query("pre_launched") boolean isPreLaunched);

    @GET("/v2/restaurants/{restaurant_id}/preorder_times")
    Observable<OpeningHour> getOpeningHourData(@Path("restaurant_id") String restaurantId);

    /**
     * The search text goes as key_words, with menu_type and type beside it.
     */
    @GET("/v1/restaurants/{id}/menus")
    Observable<List<RestaurantMenuItem>> getMenusSearchResult(@Path("id") String restaurantId,
                                                              @Query("key_words") String keywords,
                                                              @Query("menu_type") String menuType,
                                                              @Query("type") String searchType);

    /**
     * Returned as a Call, so a second run needs clone().
     */
    @GET("/v1/menus/{menu_id}/combinations")
    Call<RestaurantMenuItem> getMenuCombinations(@Path("menu_id") String menuID);

    @GET("/v1/restaurants/{restaurant_id}/owner_invitation_code")
    Call<Map<String, String>> getRestaurantInvitationCode(@Path("restaurant_id") String restaurantID);

    /**
     * Sends app_version and app_type as queries and reads the reply into AppConfigure.
     */
    @GET("/v1/init_configures")
    Call<AppConfigure> getAppConfigures(@Query("app_version") String appVersion,
                                              @Query("app_type") String appType);

    /**
     * The reply is read as Object, with no fixed type.
     */
    @POST("/v1/feedbacks")
    Call<Object> feedback(@Body Map<String, String> paramMap);

    /**
     * enable is always sent, as true or false.
     */
    @GET("/v2/categories")
    Observable<List<Category>> getCategories(@Query("enable") boolean enable);

    @GET("/v1/advertisements")
    Observable<List<Advertisement>> getAdvertisements(@Query("city") String city, @Query("enable") boolean enable);

    /**
     * Paged list for one tab, with lat and lon always sent.
     */
    @GET("/v1/tab_restaurants")
    Observable<RestaurantListResponse> getTabRestaurantList(@Query("city") String city,
                                                            @Query("tab_id") String tabId,
                                                            @Query("lat") double lat,
                                                            @Query("lon") double lon,
                                                            @Query("from") int from,
                                                            @Query("page_size") int pageSize);

    @GET("/v1/home_page")
    Observable<HomeRestaurantListResponse> getHomeRestaurantList(@Query("city") String city,
                                                                 @Query("lat") double lat,
                                                                 @Query("lon") double lon);


    @GET("/v2/product_types")
    Call<List<MarketType>> getMarketTypes(@Query("enable") boolean enable);

    @GET("/v1/selected_goods")
    Observable<List<FeaturedData>> getFeaturedData(@Query("selected_id") String id);

    /**
     * Without an argument no country_code is sent; the overload below adds it.
     */
    @GET("/v2/cities")
    Call<List<Area>> getCityList();

    @GET("/v2/cities")
    Call<List<Area>> getCityList(@Query("country_code") String country);

    /**
     * Posts a map body and reads the reply as a string-to-string map.
     */
    @POST("/v1/users/{user_id}/invite_restaurant")
    Call<Map<String, String>> inviteRestaurant(@Path("user_id") String userId,
                                               @Body Map<String, Object> paramMap);

    @GET("/v1/yueba_recommend_city")
    Observable<List<Area>> getYuebaRecommendCityList();

    /**
     * Returns the raw ResponseBody, so the caller parses it and must close it to release the
     * connection.
     */
    @GET("/v1/yueba_city")
    Observable<ResponseBody> getAllYuebaCityList();

    /**
     * A GET mapped to Completable, so only success or failure comes back, with device_id sent as a
     * query.
     */
    @GET("/v1/promotions/{promotion_id}/validate")
    Completable payConfirm(@Path("promotion_id") String promotionId,
                                            @Query("device_id") String deviceID);

    @GET("/v2/fandine_adv")
    Observable<List<AdvertisementData>> getAdvertisementData(@Query("advertisement_id") String id);

    @GET("/v1/categories/{category_id}/good_shop")
    Observable<List<Shop>> getGoodShop(@Path("category_id") String categoryId);

    @GET("/v2/home_page")
    Observable<MarketHome> getMarketHome();

    /**
     * The argument named description is what is sent as menu_type.
     */
    @GET("/v2/restaurants/{restaurant_id}/catalogues_menus")
    Observable<MenuData> getMenus(@Path("restaurant_id") String restaurantId,
                                  @Query("menu_type") String description);

    /**
     * Posts a ReservationRequest and reports only success or failure.
     */
    @POST("/v2/reservation_calls")
    Completable reservationCall(@Body ReservationRequest request);

    @GET("/v2/hot_keywords")
    Observable<List<HotSearch>> hotKeywords(@Query("city_name") String city_name);

    /**
     * The scanned code becomes a path segment, and the reply is read into a Table.
     */
    @GET("/v2/table_scan_codes/{table_scan_code}")
    Call<Table> getTableInfoByScan(@Path("table_scan_code") String tableScanCode);
}
