/*
 * Declares the Retrofit endpoints for payments: payment signatures, fandine_payment charges,
 * withdrawals and transfers, and a per-user customer record with payments tied to it. Signature,
 * wallet and transfer calls return Call objects for execute() or enqueue(), while the customer and
 * payment calls return Observable or Completable streams that send on subscription.
 */
package velbeto.fandine.api;

import velbeto.fandine.model.payment.PaymentSign;
import velbeto.fandine.model.stripePayment.Payment;
import velbeto.fandine.model.stripePayment.StripeCustomer;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PaymentApiService {

    /**
     * Both this method and the next post to the same sign endpoint; this one maps the reply to
     * PaymentSign.
     */
    @POST("/v1/payment/sign")
    Call<PaymentSign> createPaymentSign(@Body Map<String, Object> paramsMap);

    /**
     * Leaves the sign reply as an untyped map, so the caller reads its keys itself.
     */
    @POST("/v1/payment/sign")
    Call<Map<String, Object>> createAlphapayPaymentSign(@Body Map<String, Object> paramsMap);

    /**
     * fandinePayment and walletPayment share one endpoint; they differ only in returning an
     * Observable or a Call.
     */
    @POST("/v1/fandine_payment")
    Observable<Map<String, String>> fandinePayment(@Body Map<String, Object> paramsMap);

    @POST("/v1/fandine_payment")
    Call<Map<String, String>> walletPayment(@Body Map<String, Object> paramsMap);

    /**
     * Call<Object> lets the converter build a generic structure, so no fixed reply type is
     * assumed.
     */
    @POST("/v1/users/{userId}/withdraw_gold_dollar")
    Call<Object> withdrawGoldDollar(@Path("userId") String userId, @Body Map<String, Object> paramsMap);

    @POST("/v1/users/{userId}/fee_to_alipay")
    Call<Object> feeToAlipay(@Path("userId") String userId, @Body Map<String, Object> paramsMap);

    /**
     * Looks up the customer by user id, with device_id and mobile passed as query parameters.
     */
    @GET("/v1/users/{userId}/stripe_customer")
    Observable<StripeCustomer> getStripeCustomer(@Path("userId") String userId,
                                                 @Query("device_id") String deviceId,
                                                 @Query("mobile") String mobile);

    @POST("/v1/users/{userId}/stripe_customer")
    Observable<Map<String, String>> createStripeCustomer(@Path("userId") String userId,
                                                    @Body Map<String, String> paramsMap);

    /**
     * A Completable, so only success or failure comes back.
     */
    @DELETE("/v1/users/{userId}/stripe_customer")
    Completable deleteStripeCustomer(@Path("userId") String userId);

    /**
     * stripePayment and stripePreOrderPayment post the same Payment body to different user paths.
     */
    @POST("/v1/users/{userId}/stripe_payment")
    Completable stripePayment(@Path("userId") String userId,
                              @Body Payment payment);

    @POST("/v1/users/{userId}/accept_preauth_clauses")
    Completable stripePreOrderPayment(@Path("userId") String userId,
                                      @Body Payment payment);



}
