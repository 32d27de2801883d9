/*
 * Backs the cart screen with totals and a listener on the shared OrderService. The listener is
 * added in onCreate and removed in onDestroy: an emptied cart tells the view, and a finished order
 * closes the activity. Totals are summed from the adapter's rows, counting only selected rows when
 * the adapter is a MarketCartItemAdapter, and are then rounded half up. getCheckOverseas asks the
 * order API which restaurants are overseas shops and copies that flag onto the cart rows.
 */
package velbeto.fandine.ui.presenter;

import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.User;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.services.order.CartMultiItem;
import velbeto.fandine.services.order.OrderEvent;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.ui.adapter.BaseCartAdapter;
import velbeto.fandine.ui.adapter.MarketCartItemAdapter;
import velbeto.fandine.ui.view.IMyCartView;
import velbeto.fandine.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyCartPresenter extends IPresenter<IMyCartView> {

  /**
   * Cached at construction, so onCreate and onDestroy add and remove the listener on the same
   * service.
   */
  private OrderService orderService;
  private OrderEvent orderEvent = new OrderEvent() {
    @Override
    public void onCartChanged() {
      // Runs on every cart change but tells the view only when the item count is zero.
      if (OrderService.getInstance().getCartItemsCount() == 0) {
        iView.onCartCleared();
      }
    }

    @Override
    public void onOrderFinished(String orderID) {
      mContext.finish();
    }
  };

  public MyCartPresenter(IMyCartView iView) {
    super(iView);
    orderService = OrderService.getInstance();
  }

  @Override
  public void onCreate() {
    orderService.addMyOrderEventListener(orderEvent);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    orderService.removeOrderEventListener(orderEvent);
  }


  public boolean isCartEmpty() {
    return orderService.isCartEmpty();
  }

  public String getRestaurantId() {
    // Returns an empty string rather than null when the cart has no restaurant.
    return orderService.getRestaurant() == null ? "" : orderService.getRestaurant().get_id();
  }

  /**
   * 计算 cartItem 的 subTotal。
   *
   * 如果是市场运营商的点单，需要特殊处理（需要过滤掉未被选中的 cartItem）
   *
   * @param adapter 购物车列表
   * @return subTotal 的值
   */
  public float getSubtotal(BaseCartAdapter adapter) {
    // The member price applies only when the item allows it and the user holds an ACTIVE VIP card;
    // otherwise the base price is used. For example, 2 units with base price 10.00 and member
    // price 8.00 add 16.00 for an active member and 20.00 otherwise. Rows without a menu item add
    // nothing.
    float subTotal = 0;
    User user = AuthService.getInstance().getUser();
    // For market carts, unselected rows are skipped; for other carts, every row with a menu item
    // counts.
    if (adapter instanceof MarketCartItemAdapter) {
      List<CartMultiItem> data = adapter.getData();
      for (CartMultiItem cartMultiItem : data) {
        if (cartMultiItem.isSelected() && cartMultiItem.restaurantMenuItem != null) {
          if (cartMultiItem.restaurantMenuItem.isUseMemberPriceFlg() && user.getVipCard() != null && "ACTIVE".equals(user.getVipCard().getStatus())) {
            subTotal += (float) cartMultiItem.restaurantMenuItem.getMemberPrice() * cartMultiItem.restaurantMenuItem.getOrderedCount();
          } else {
            subTotal += (float) cartMultiItem.restaurantMenuItem.getBasePrice() * cartMultiItem.restaurantMenuItem.getOrderedCount();
          }
        }
      }
    } else {
      List<CartMultiItem> data = adapter.getData();
      for (CartMultiItem cartMultiItem : data) {
        if (cartMultiItem.restaurantMenuItem != null) {
          if (cartMultiItem.restaurantMenuItem.isUseMemberPriceFlg() && user.getVipCard() != null && "ACTIVE".equals(user.getVipCard().getStatus())) {
            subTotal += (float) cartMultiItem.restaurantMenuItem.getMemberPrice() * cartMultiItem.restaurantMenuItem.getOrderedCount();
          } else {
            subTotal += (float) cartMultiItem.restaurantMenuItem.getBasePrice() * cartMultiItem.restaurantMenuItem.getOrderedCount();
          }
        }
      }
    }
    // The sum is built as a float and then passed through Utils.roundHalfUp before it is returned.
    return Utils.roundHalfUp(subTotal);
  }

  public String getSubtotalString(BaseCartAdapter adapter) {
    float subTotal = getSubtotal(adapter);

    // Formats with two decimals in the default locale behind a ¥ sign; for example, 16 becomes
    // ¥16.00. Some locales print a comma as the decimal separator.
    return "¥" + String.format(Locale.getDefault(), "%.2f", subTotal);
  }

  public float getDiscountPrice(BaseCartAdapter adapter) {
    // Each counted row that allows the member price adds (base − member) × count, without checking
    // the VIP card. For example, 3 units at base price 12.00 and member price 9.00 add 9.00.
    // Market carts again count only selected rows.
    float discountPrice = 0;

    if (adapter instanceof MarketCartItemAdapter) {
      List<CartMultiItem> cartMultiItems = adapter.getData();
      for (CartMultiItem cartMultiItem : cartMultiItems) {
        if (cartMultiItem.isSelected() && cartMultiItem.restaurantMenuItem != null && cartMultiItem.restaurantMenuItem.isUseMemberPriceFlg()) {
          discountPrice += (cartMultiItem.restaurantMenuItem.getBasePrice() - cartMultiItem.restaurantMenuItem.getMemberPrice()) * cartMultiItem.restaurantMenuItem.getOrderedCount();
        }
      }
    } else {
      List<CartMultiItem> cartMultiItems = adapter.getData();
      for (CartMultiItem cartMultiItem : cartMultiItems) {
        if (cartMultiItem.restaurantMenuItem != null && cartMultiItem.restaurantMenuItem.isUseMemberPriceFlg()) {
          discountPrice += (cartMultiItem.restaurantMenuItem.getBasePrice() - cartMultiItem.restaurantMenuItem.getMemberPrice()) * cartMultiItem.restaurantMenuItem.getOrderedCount();
        }
      }
    }
    return Utils.roundHalfUp(discountPrice);
  }

  /**
   * 检测商品是否为国际化产品
   *
   * @param items         商品列表
   * @param restaurantIds restaurantId集合
   */
  public void getCheckOverseas(List<CartMultiItem> items, List<String> restaurantIds) {
    // The list of ids goes into the request body under the key restaurantIds.
    Map<String, Object> params = new HashMap<>();
    params.put("restaurantIds", restaurantIds);
    disposable.add(HttpClient.getInstance().orderApiService.checkOverseas(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            res -> {

              // For each cart row, every returned entry whose id equals the row's restaurant id
              // sets that restaurant's overseas flag; rows with no match keep their old flag. The
              // work is rows × entries, and the updated list then goes to the view.
              for (int i = 0; i < items.size(); i++) {
                Restaurant resInfo = items.get(i).restaurant;
                for (int j = 0; j < res.size(); j++) {
                  if (resInfo.get_id().equals(res.get(j).getId())) resInfo.setOversea_shop(res.get(j).getOverseaShop());
                }

              }
              iView.onCheckOverseaSuccess(items);

            },
            t -> iView.onCheckOverseasFailed(t)
        )
    );

  }
}
