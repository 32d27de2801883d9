/*
 * Declares the Retrofit endpoints for orders. They cover creating dine-in, takeout and market
 * orders, reading bills and order history, promotion codes and tips, cancel and refund requests,
 * delivery addresses and fees, activities, and promotion and message lists. Retrofit fills each
 * {placeholder} from the @Path argument of the same name, appends @Query arguments to the URL and
 * serializes @Body arguments with the configured converter. Observable and Completable methods
 * send their request when subscribed, while Call methods send it only on execute() or enqueue().
 * Paths under /orders return Order, while paths under /unify_orders return MarketOrder.
 */
package velbeto.fandine.api;

import velbeto.fandine.api.model.ExpressInfoResponse;
import velbeto.fandine.api.model.GetPromotionsResponse;
import velbeto.fandine.api.model.SystemMessageResponse;
import velbeto.fandine.model.CheckTicketModel;
import velbeto.fandine.model.FullActivity;
import velbeto.fandine.model.order.CancelOrderList;
import velbeto.fandine.model.order.CheckOverseas;
import velbeto.fandine.model.order.DeliveryAddress;
import velbeto.fandine.model.order.DeliveryFee;
import velbeto.fandine.model.order.MarketOrder;
import velbeto.fandine.model.order.Order;
import velbeto.fandine.model.order.PastOrder;
import velbeto.fandine.model.order.ReOrder;
import velbeto.fandine.model.v2.RefundInfo;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApiService {

    /**
     * Posts promotion-code parameters without an order id and maps the reply to an Order; the
     * overload below targets an existing market order instead.
     */
    @POST("/v1/promotion_code_discount")
    Observable<Order> calculateDiscount(@Body Map paramsMap);

    /**
     * Java picks this overload when an order id comes first; it applies the code to a
     * /unify_orders order with PUT and yields a MarketOrder.
     */
    @PUT("/v1/unify_orders/{order_id}/promotion_code_discount")
    Observable<MarketOrder> calculateDiscount(@Path("order_id") String orderID, @Body Map paramsMap);

    @DELETE("/v1/unify_orders/{order_id}/item_orders/{item_order_id}/promotion_code_discount")
    Observable<MarketOrder> deleteDiscount(@Path("order_id") String orderID, @Path("item_order_id") String itemOrderID);

    /**
     * On the /orders side, removal is a PUT with no body on the same promotion_code_discount path
     * rather than a DELETE.
     */
    @PUT("/v1/orders/{order_id}/promotion_code_discount")
    Observable<Order> deleteDiscount(@Path("order_id") String orderID);

    /**
     * The reply is read as a flat string-to-string map, so any nested value in it would not fit
     * this type.
     */
    @POST("/v1/users/{user_id}/unify_order")
    Observable<Map<String, String>> createMarketDeliveryOrder(@Path("user_id") String userId,
                                                       @Query("app_version") String appVersion,
                                                       @Query("app_type") String appType,
                                                       @Body Object body);
    /**
     * The boolean isAA is sent as the text true or false.
     */
    @POST("/v2/users/{user_id}/simple_orders")
    Observable<Map<String, String>> createSimpleOrder(@Path("user_id") String userId,
                                                 @Query("is_aa") boolean isAA,
                                                 @Query("order_type") String orderType,
                                                 @Body Object body);

    /**
     * Uses the same simple_orders endpoint as createSimpleOrder but sends is_takeout with a map
     * body; if isTakeOut is null, Retrofit leaves that query parameter out entirely.
     */
    @POST("/v2/users/{user_id}/simple_orders")
    Observable<Map<String, String>> createTakeOutOrder(@Path("user_id") String userId,
                                                          @Query("is_takeout") String isTakeOut,
                                                          @Body Map<String,Object> params);
    /**
     * The Completable form discards any response body and reports only success or failure.
     */
    @PUT("/v1/order/{order_id}/order_tip")
    Completable updateTip(@Path("order_id") String orderId,
                                            @Body Map<String, Object> params);

    /**
     * The v2 overload adds a locale query and, unlike the one above, yields the updated Order.
     */
    @PUT("/v2/orders/{order_id}/tips")
    Observable<Order> updateTip(@Path("order_id") String orderId,
                                            @Query("locale") String locale,
                                            @Body Map<String, Object> params);
    @PUT("/v1/unify_orders/{order_id}/delivery_address")
    Observable<MarketOrder> updateBillDeliveryAddress(@Path("order_id") String orderId,
                                                      @Body Map<String, Object> params);

    @GET("/v1/orders/{order_id}/express_info")
    Observable<ExpressInfoResponse> getExpressInfo(@Path("order_id") String orderId,
                                                   @Query("express_no") String expressNo);
    /**
     * getOrder, getOrderDetail and refreshOrderDetail all read simple_bill; here the flags are
     * strings, so the caller supplies their exact text.
     */
    @GET("/v2/orders/{order_id}/simple_bill")
    Observable<Order> getOrder(@Path("order_id") String orderId,
                                            @Query("user_id") String userId,
                                            @Query("is_online_payment") String isOnlinePayment,
                                            @Query("is_server") String isServer,
                                            @Query("locale") String locale);
    /**
     * Returns a Call for direct execute() or enqueue(); a Call runs only once, so a retry needs
     * clone().
     */
    @GET("/v2/orders/{order_id}/simple_bill")
    Call<Order> getOrderDetail(@Path("order_id") String orderId,
                                               @Query("user_id") String userId,
                                               @Query("is_online_payment") String isOnlinePayment,
                                               @Query("is_server") String isServer,
                                               @Query("locale") String locale);

    /**
     * Same bill with is_refresh_out_trade_no added as a boolean query.
     */
    @GET("/v2/orders/{order_id}/simple_bill")
    Observable<Order> refreshOrderDetail(@Path("order_id") String orderId,
                                            @Query("user_id") String userId,
                                            @Query("is_online_payment") String isOnlinePayment,
                                            @Query("is_server") String isServer,
                                            @Query("is_refresh_out_trade_no") boolean isRefreshOutTradeNo,
                                            @Query("locale") String locale);
    /**
     * Market-order counterpart of refreshOrderDetail, keyed only by order id and locale.
     */
    @GET("/v1/unify_orders/{order_id}/unify_bill")
    Observable<MarketOrder> getMarketOrderDetail(@Path("order_id") String orderId,
                                                 @Query("is_refresh_out_trade_no") boolean isRefresh,
                                                 @Query("locale") String locale);

    @PUT("/v1/unify_orders/{order_id}/note_invoice")
    Completable updateUnifyOrderNoteInvoice(@Path("order_id") String orderId, @Body Map<String, Object> paramsMap);

    /**
     * This overload deletes a /unify_orders order by id alone.
     */
    @DELETE("/v1/unify_orders/{order_id}")
    Completable deleteOrder(@Path("order_id") String orderId);
    /**
     * Although user_id comes first in the URL, it is the second argument; binding is by name, and
     * action travels as a query parameter.
     */
    @DELETE("/v2/users/{user_id}/orders/{order_id}")
    Completable deleteOrder(@Path("order_id") String orderId,
                                    @Path("user_id") String userId,
                                    @Query("action") String action);

    /**
     * Paging is sent as integers from and page_size.
     */
    @GET("/v1/users/{user_id}/past_orders_only_without_review")
    Observable<List<PastOrder>> getPastOrders(@Path("user_id") String userId,
                                              @Query("from") int pageIndex,
                                              @Query("page_size") int pageSize,
                                              @Query("locale") String locale);

    /**
     * Same endpoint as getPastOrders, but it adds order_type and takes the paging values as
     * strings.
     */
    @GET("/v1/users/{user_id}/past_orders_only_without_review")
    Observable<List<PastOrder>> getPreOrders(@Path("user_id") String userId,
                                             @Query("order_type") String orderType,
                                             @Query("locale") String locale,
                                             @Query("from") String pageIndex,
                                             @Query("page_size") String pageSize);

    /**
     * Same paging shape as getPastOrders but reads the past_order_list path.
     */
    @GET("/v1/users/{user_id}/past_order_list")
    Observable<List<PastOrder>> getChinaPastOrders(@Path("user_id") String userId,
                                              @Query("from") int pageIndex,
                                              @Query("page_size") int pageSize,
                                              @Query("locale") String locale);

    @GET("/v2/users/{user_id}/orders/{order_id}/order_items")
    Observable<PastOrder> getPastOrderItems(@Path("user_id") String userId,
                                            @Path("order_id") String orderId,
                                            @Query("locale") String locale);

    /**
     * The action value becomes a URL path segment; this template matches updateOrderStatus, except
     * that a body map is also sent.
     */
    @PUT("/v1/users/{userId}/orders/{orderId}/actions/{action}")
    Completable updatePreOrderStatus(@Path("userId") String userId, @Path("orderId") String orderId,
                                     @Path("action") String action,
                                     @Body Map<String, Object> paramsMap);

    /**
     * apply_cancel, apply_record, refund_record and recall_apply together make up the cancel flow:
     * submit a request, read its history, read refunds and withdraw the request.
     */
    @PUT("/v2/orders/{order_id}/apply_cancel")
    Completable applyCancelOrder(@Path("order_id") String orderId, @Body Map<String, Object> paramsMap);

    @GET("/v2/orders/{order_id}/apply_record")
    Observable<CancelOrderList> getCancelOrderHistory(@Path("order_id") String orderId);

    @GET("/v2/orders/{order_id}/refund_record")
    Observable<List<RefundInfo>> getRefundDetails(@Path("order_id") String orderId);

    @PUT("/v2/orders/{order_id}/recall_apply")
    Completable recallApplyOrder(@Path("order_id") String orderId);

    /**
     * Yields a ReOrder for a past order of the given user.
     */
    @GET("/v1/users/{user_id}/orders/{order_id}/reorder")
    Observable<ReOrder> getReOrder(@Path("user_id") String userId, @Path("order_id") String orderId);


    /**
     * Together with the next three methods this is create, list, update and delete for delivery
     * addresses; only the list returns data.
     */
    @POST("/v1/delivery_addresses")
    Completable createDeliveryAddresses(@Body Object body);

    @GET("/v1/users/{user_id}/delivery_addresses")
    Observable<List<DeliveryAddress>> getDeliveryAddresses(@Path("user_id") String userId);

    @PUT("/v1/delivery_addresses/{address_id}")
    Completable updateDeliveryAddresses(@Path("address_id") String addressID, @Body Object body);

    @DELETE("/v1/delivery_addresses/{address_id}")
    Completable deleteDeliveryAddress(@Path("address_id") String addressId);

    /**
     * Shares the exact PUT path of updateDeliveryAddresses, differing only in sending a map body.
     */
    @PUT("/v1/delivery_addresses/{address_id}")
    Completable uploadIdCardImage(@Path("address_id") String addressID,
                                  @Body Map<String, Object> paramsMap);

    /**
     * Both ids travel as query parameters; a null one is omitted from the URL.
     */
    @GET("/v1/delivery_fee")
    Observable<DeliveryFee> getDeliveryFee(@Query("restaurant_id") String restaurant_id,
                                           @Query("delivery_address_id") String delivery_address_id);

    /**
     * Same URL template as updatePreOrderStatus but with no body.
     */
    @PUT("/v1/users/{userId}/orders/{orderId}/actions/{action}")
    Completable updateOrderStatus(@Path("userId") String userId, @Path("orderId") String orderId,
                                  @Path("action") String action);

    /**
     * The pickup code goes into the path, so the order id and the code are both part of the URL.
     */
    @PUT("/v1/takeout_orders/{order_id}/picked_up/{picked_up_code}")
    Completable pickedUp(@Path("order_id") String orderId,
                                  @Path("picked_up_code") String picked_up_code);

    /**
     * Reply values are read as Integer, so non-integer values would not fit this type.
     */
    @POST("/v1/card_recharge")
    Observable<Map<String, Integer>> cardRecharge(@Body Object object);

    /**
     * Sends a PUT with a map body and yields a list of CheckOverseas results.
     */
    @PUT("/v1/check/overseas")
    Observable<List<CheckOverseas>> checkOverseas(@Body Map<String, Object> paramMap);

    /**
     * A body-less POST; both the activity id and the pass code come from the path.
     */
    @POST("/v1/activities/{activity_id}/e_passes/{pass_code}/verification")
    Observable<CheckTicketModel> checkTicket(@Path("activity_id") String activityId,
                                             @Path("pass_code") String passCode);

    /**
     * Returns a raw Gson JsonObject, so the caller reads the fields it needs itself.
     */
    @POST("/v1/users/{user_id}/activities")
    Observable<JsonObject> createActivity(@Path("user_id") String userId,
                                          @Body FullActivity activity);

    @PUT("/v1/users/{user_id}/activities/{activity_id}")
    Completable updateActivity(@Path("user_id") String userId, @Path("activity_id") String activityId,
                                       @Body FullActivity activity);

    @DELETE("/v1/users/{user_id}/activities/{activity_id}")
    Completable deleteActivity(@Path("user_id") String userId, @Path("activity_id") String activityId);

    /**
     * A PUT without a body; the reply is left as a raw JsonObject.
     */
    @PUT("/v1/activities/{activity_id}/forward_count")
    Observable<JsonObject> increaseActivityForwardCount(@Path("activity_id") String activityId);

    /**
     * A PUT without a body whose reply is a string-to-string map.
     */
    @PUT("/v1/users/{userId}/orders/{orderId}/request_bill")
    Observable<Map<String,String>> requestBill(@Path("userId") String userId, @Path("orderId") String orderId);

    /**
     * Paged with integer from and page_size and returned as a Call.
     */
    @GET("/v1/promotions")
    Call<List<GetPromotionsResponse>> getPromotions(@Query("from") int pageIndex,
                                                    @Query("page_size") int pageSize);

    @GET("/v1/messages")
    Call<List<SystemMessageResponse>> getSystemMessages(@Query("user_id") String user_id,
                                                        @Query("from") int from,
                                                        @Query("page_size") int page_size);
    /**
     * The reply is an untyped map, so the caller looks up keys and casts values itself.
     */
    @GET("/v1/users/{user_id}/has_new_messages")
    Call<Map<String, Object>> hasNewMessage(@Path("user_id") String userId, @Query("date_from") String date);

}
