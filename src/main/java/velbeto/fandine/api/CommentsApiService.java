package velbeto.fandine.api;

import velbeto.fandine.model.meal.Comment;
import velbeto.fandine.model.restaurant.Image;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for dish reviews, their likes and photos, and photo uploads. Empty String
 * filters are sent as empty values and match everything.
 */
public interface CommentsApiService {

    /**
     * liked "true" lists the reviews the user liked, "false" the user's own reviews.
     */
    @GET("/v1/comments")
    Observable<List<Comment>> getComments(@Query("user_id") String userId,
                                          @Query("liked") String liked,
                                          @Query("restaurant_id") String restaurantId,
                                          @Query("keyword") String keyword,
                                          @Query("menu_item_id") String menuItemId,
                                          @Query("from") String page,
                                          @Query("page_size") String pageSize,
                                          @Query("locale") String locale);

    /**
     * viewerId is the signed-in user, whose likes mark the reviews.
     */
    @GET("/v1/users/{user_id}/comments")
    Observable<List<Comment>> getCommentsOfUser(@Path("user_id") String userId,
                                                @Query("viewer_id") String viewerId,
                                                @Query("from") String page,
                                                @Query("page_size") String pageSize,
                                                @Query("locale") String locale);

    @GET("/v1/menus/{menu_id}/comments")
    Call<List<Comment>> getMealComments(@Path("menu_id") String menuItemId,
                                        @Query("user_id") String userId,
                                        @Query("from") String page,
                                        @Query("page_size") String pageSize,
                                        @Query("locale") String locale);

    @GET("/v1/menus/{menu_id}/comments")
    Observable<List<Comment>> getMealCommentsNew(@Path("menu_id") String menuId,
                                                 @Query("user_id") String userId,
                                                 @Query("from") String page,
                                                 @Query("page_size") String pageSize,
                                                 @Query("locale") String locale);

    /**
     * Likes the review, or takes the like back when the user already likes it. The answer holds
     * the new "thumb_up_amount".
     */
    @PUT("/v1/comments/{comment_id}/thumb_up")
    Observable<Map<String, String>> thumbUpComment(@Path("comment_id") String commentId,
                                                   @Query("user_id") String userId);

    @POST("/v1/menus/{menu_id}/comments")
    Call<Map<String, String>> createMenuComment(@Path("menu_id") String menuItemId,
                                                @Body Map<String, Object> params);

    @POST("/v1/menus/{menu_id}/photos")
    Call<List<Image>> batchUploadPhotos(@Path("menu_id") String menuItemId, @Body MultipartBody body);

    /**
     * The answer's "url" is where the uploaded photo is served.
     */
    @POST("/v1/photos")
    Call<Map<String, String>> uploadPhoto(@Query("type") String type,
                                          @Query("user_id") String userId,
                                          @Body MultipartBody body);

    @POST("/v1/photos")
    Observable<Map<String, String>> uploadPhoto1(@Query("type") String type,
                                                 @Query("user_id") String userId,
                                                 @Body MultipartBody body);

    /**
     * A signed upload form for the image store: "host" is where to post the file, the other
     * entries are form fields to send with it.
     */
    @GET("/v1/upload_sign")
    Observable<Map<String, String>> getSign();
}
