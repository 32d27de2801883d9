/*
 * Declares the Retrofit endpoints for a user's gold dollar balances and transaction records, each
 * offered with and without a currency query. Balances come back as a Call for execute() or
 * enqueue(), and records come back as an Observable.
 */
package velbeto.fandine.api;

import velbeto.fandine.api.model.GoldDollarRecordResponse;
import velbeto.fandine.model.order.Price;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RewardsApiService {

    /**
     * Without a currency argument no currency query is sent; the next overload adds it.
     */
    @GET("/v1/users/{user_id}/goldDollars")
    Call<List<Price>> getGoldDollars(@Path("user_id") String userId);

    @GET("/v1/users/{user_id}/goldDollars")
    Call<List<Price>> getGoldDollars(@Path("user_id") String userId,
                                     @Query("currency") String currency);

    /**
     * Both record overloads read the same transactions path; this one filters by currency.
     */
    @GET("/v2/users/{user_id}/gold_dollars/transactions")
    Observable<GoldDollarRecordResponse> getRecordOfGoldDollar(@Path("user_id") String userId,
                                                               @Query("currency") String currency);

    @GET("/v2/users/{user_id}/gold_dollars/transactions")
    Observable<GoldDollarRecordResponse> getRecordOfGoldDollar(@Path("user_id") String userId);
}
