/*
 * Unlike the other services, HttpClient builds this one on the oauth host. So the /v1 user, mobile
 * and push paths here go there, not to the api host. The same token interceptor runs on these
 * requests, so a stored bearer token is attached to the token requests too. Several endpoints come
 * in pairs: a Call form, run by the caller, and an Observable or Completable form, which runs on
 * subscribe.
 */
package velbeto.fandine.api;

import velbeto.fandine.api.model.BindTokenResponse;
import velbeto.fandine.api.model.CaptchaResponse;
import velbeto.fandine.api.model.InviteFriendResponse;
import velbeto.fandine.api.model.TokenResponse;
import velbeto.fandine.model.PromoCodeValid;
import velbeto.fandine.model.User;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for accounts: OAuth tokens, the signed-in user, captchas and verification
 * codes, push registration and invitations. The token methods post the OAuth form fields; the
 * password grant takes the account as username ("MOBILE:86..." or "WEIXIN:...").
 */
public interface OauthApiService {

    /**
     * Refresh grant: posts the refresh token and grant type as form fields, and the new access and
     * refresh tokens come back in TokenResponse.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Call<TokenResponse> getToken(@Field("refresh_token") String refreshToken,
                                 @Field("grant_type") String grantType);

    /**
     * Password grant as a Call; login below posts the same three fields as an Observable.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Call<TokenResponse> loginByPassword(@Field("grant_type") String grantType,
                                        @Field("password") String password,
                                        @Field("username") String username);

    /**
     * Posts the client id and secret along with the account; loginByWeChat is the Observable form
     * of the same request.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    Call<TokenResponse> weChatLogin(@Field("username") String username,
                                    @Field("password") String password,
                                    @Field("grant_type") String grantType,
                                    @Field("client_id") String clientId,
                                    @Field("client_secret") String clientSecret);

    @FormUrlEncoded
    @POST("/oauth/token")
    Observable<TokenResponse> login(@Field("grant_type") String grantType,
                                    @Field("password") String password,
                                    @Field("username") String username);

    @FormUrlEncoded
    @POST("/oauth/token")
    Observable<TokenResponse> loginByWeChat(@Field("username") String username,
                                            @Field("password") String password,
                                            @Field("grant_type") String grantType,
                                            @Field("client_id") String clientId,
                                            @Field("client_secret") String clientSecret);

    /**
     * Unlike the token calls, this sends its parameters as a JSON body through the Gson converter,
     * not as form fields.
     */
    @POST("/oauth/logout")
    Call<Object> logout(@Body Map<String, String> params);

    /**
     * Both this and getCurrentUser fetch /v1/me; the user is picked by the bearer token, since
     * there is no path id.
     */
    @GET("/v1/me")
    Observable<User> getUser();

    @GET("/v1/me")
    Call<User> getCurrentUser();

    /**
     * Same PUT as editUser, but this Call hands back the updated User, while editUser's
     * Completable drops the body.
     */
    @PUT("/v1/users/{user_id}")
    Call<User> editUserProfile(@Path("user_id") String userId, @Body Map<String, Object> params);

    @PUT("/v1/users/{user_id}")
    Completable editUser(@Path("user_id") String userId, @Body Map<String, Object> params);

    /**
     * Sends a verification code to the mobile and tells whether it belongs to a registered user.
     */
    @POST("/v1/mobiles/{mobile}/merge_code")
    Observable<User> mergeCode(@Path("mobile") String mobile,
                               @Query("captcha") String captcha,
                               @Query("captcha_id") String captchaId);

    @POST("/v1/bind_mobile")
    Observable<BindTokenResponse> bindMobile(@Body Map<String, String> params);

    /**
     * type is "register", "resetPassword" or "merge".
     */
    @GET("/v1/captcha")
    Observable<CaptchaResponse> getCaptcha(@Query("type") String type);

    /**
     * A POST with no body: the mobile is in the path and the captcha pair in the query. A rejected
     * captcha surfaces as the Completable's error.
     */
    @POST("/v1/mobiles/{mobile}/verification_codes")
    Completable verificationCodes(@Path("mobile") String mobile,
                                  @Query("captcha") String captcha,
                                  @Query("captcha_id") String captchaId);

    /**
     * Only success or an error comes back; nothing is parsed from the body.
     */
    @POST("/v1/users/check")
    Completable checkRegisterInfo(@Body Map<String, String> params);

    @POST("/v1/users")
    Observable<BindTokenResponse> signUp(@Body Map<String, String> params);

    /**
     * First step of a reset; resetPasswordUsingVerificationCode below then PUTs to the same mobile
     * path with its body map.
     */
    @POST("/v1/mobiles/{mobile}/password_reset_codes")
    Completable requestPasswordResetVerificationCode(@Path("mobile") String mobile,
                                                     @Query("captcha") String captcha,
                                                     @Query("captcha_id") String captchaId);

    @PUT("/v1/mobiles/{mobile}/password")
    Completable resetPasswordUsingVerificationCode(@Path("mobile") String mobile,
                                                   @Body Map<String, String> params);

    /**
     * status is "on" or "off".
     */
    @PUT("/v1/users/{user_id}/push/{status}")
    Completable togglePush(@Path("user_id") String userId, @Path("status") String status);

    /**
     * Registers a push user and channel id, while registerPushToken below registers a device token
     * with the device id and brand.
     */
    @POST("/v1/users/{user_id}/push_registrations")
    Completable registerPush(@Path("user_id") String userId,
                             @Query("push_user_id") String pushUserId,
                             @Query("push_channel_id") String pushChannelId,
                             @Query("locale") String locale);

    @POST("/v1/users/{user_id}/push_tokens")
    Completable registerPushToken(@Path("user_id") String userId,
                                  @Query("device_token") String deviceToken,
                                  @Query("device_id") String deviceId,
                                  @Query("mobile_brand") String mobileBrand);

    /**
     * Returns a body, unlike most calls here, so the caller reads the outcome from PromoCodeValid
     * rather than from an error alone.
     */
    @POST("/v1/users/{user_id}/invitation_code")
    Call<PromoCodeValid> validateInvitationCode(@Path("user_id") String userId, @Query("code") String code);

    @PUT("/v1/users/{user_id}/read_message")
    Completable readMessage(@Path("user_id") String userId);

    @GET("/v1/users/{user_id}/invited_friends")
    Observable<List<InviteFriendResponse>> getInvitedFriends(@Path("user_id") String userId);
}
