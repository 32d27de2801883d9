/*
 * Declares endpoints that HttpClient builds on the api host, where an interceptor adds the stored
 * bearer token to every request. Each path is keyed by the signed-in user's id. Methods returning
 * Call run only when the caller executes or enqueues them. Completable and Observable ones run
 * when subscribed, through the RxJava2 adapter.
 */
package velbeto.fandine.api;

import velbeto.fandine.api.model.BlueDollarRecordResponse;
import velbeto.fandine.api.model.HistoryBlueDollarsResponse;
import velbeto.fandine.api.model.InviteRestaurantResponse;
import velbeto.fandine.model.SimpleUser;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for the user's social side: blocked users, blue dollars and invited
 * restaurants.
 */
public interface NewsfeedApiService {

    /**
     * Returns the users this user has blocked.
     */
    @GET("/v1/users/{user_id}/black_list")
    Call<List<SimpleUser>> getBlackList(@Path("user_id") String userId);

    /**
     * Completes with no body on success; through the RxJava2 adapter a non-2xx answer reaches
     * onError as an HttpException.
     */
    @POST("/v1/users/{user_id}/black_list/{other_user_id}")
    Completable addToBlackList(@Path("user_id") String userId, @Path("other_user_id") String otherUserId);

    /**
     * Takes the other user off the black list.
     */
    @DELETE("/v1/users/{user_id}/black_list/{other_user_id}")
    Call<Object> resumeFollow(@Path("user_id") String userId, @Path("other_user_id") String otherUserId);

    /**
     * Returns the user's blue dollar record across all restaurants; the next call narrows it to
     * one restaurant.
     */
    @GET("/v1/users/{user_id}/blue_dollars")
    Call<BlueDollarRecordResponse> getRecordOfBlueDollar(@Path("user_id") String userId);

    @GET("/v1/users/{user_id}/blue_dollars/{restaurant_id}")
    Call<HistoryBlueDollarsResponse> getRestaurantBlueDollarsHistory(@Path("user_id") String userId,
                                                                     @Path("restaurant_id") String restaurantId);

    /**
     * page is 1-based.
     */
    @GET("/v1/users/{user_id}/invited_restaurants")
    Observable<InviteRestaurantResponse> getInvitedRestaurants(@Path("user_id") String userId,
                                                               @Query("from") String page,
                                                               @Query("page_size") String pageSize);
}
