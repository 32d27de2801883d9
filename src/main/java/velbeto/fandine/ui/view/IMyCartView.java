/*
 * Callbacks for the cart screen: header and footer refresh, overseas-goods check results and cart
 * clearing.
 */
package velbeto.fandine.ui.view;

import velbeto.fandine.services.order.CartMultiItem;

import java.util.List;

public interface IMyCartView extends IView {
    void onRefreshHeaderAndFooter();

    void onCheckOverseaSuccess(List<CartMultiItem> passOverseaGoods);

    void onCheckOverseasFailed(Throwable e);

    void onCartCleared();
}
