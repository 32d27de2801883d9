/*
 * Fetches a user's gold dollar balance with a blocking rewards API call, throwing HttpException on
 * a non-2xx response.
 */
package velbeto.fandine.ui.model.impl;

import velbeto.fandine.api.HttpClient;
import velbeto.fandine.helpers.HttpException;
import velbeto.fandine.model.order.Price;
import velbeto.fandine.ui.model.IOrderPaymentModel;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrderPaymentModelImpl implements IOrderPaymentModel {

  @Override
  public double getGoldDollars(String userId) throws IOException, HttpException {
    Call<List<Price>> call = HttpClient.getInstance().rewardsApiService.getGoldDollars(userId);
    Response<List<Price>> res = call.execute();
    if (!res.isSuccessful()) {
      throw new HttpException(res);
    } else {
      List<Price> prices = res.body();
      // Only the first Price counts, and a null or empty list yields 0.0; for example, a response
      // with amounts 5.5 and 2.0 gives 5.5.
      return prices != null && !prices.isEmpty() ? prices.get(0).getAmount() : 0.0;
    }
  }

}
