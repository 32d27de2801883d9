/*
 * Declares one Retrofit endpoint that searches restaurants by name near a coordinate. It returns a
 * Call for execute() or enqueue().
 */
package velbeto.fandine.api;

import velbeto.fandine.model.restaurant.SearchRestaurant;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApiService {

    /**
     * lat, lon and distance are primitives and are always sent; keyword and phone are left out
     * when null.
     */
    @GET("/v1/fandineSearch/searchRestaurant")
    Call<List<SearchRestaurant>> searchRestaurant(@Query("name") String keyword,
                                                  @Query("lat") double lat,
                                                  @Query("lon") double lon,
                                                  @Query("distance") int distance,
                                                  @Query("phone") String phone);
}
