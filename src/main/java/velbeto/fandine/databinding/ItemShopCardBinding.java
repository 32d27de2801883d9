/*
 * Binds item_shop_card, a LinearLayout shop card with a merchant name row, two images, a shop name
 * text and three included goods cards, to typed fields. bind resolves each id in order. For each
 * card it finds the include's root view and builds a nested ItemGoodsCardSmallNewBinding from it,
 * so the card fields expose the views inside each card. The first missing id ends bind with a
 * NullPointerException naming it.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShopCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the card_item1 include; the views inside that card are reached through this
   * object, not directly on ItemShopCardBinding.
   */
  @NonNull
  public final ItemGoodsCardSmallNewBinding cardItem1;

  @NonNull
  public final ItemGoodsCardSmallNewBinding cardItem2;

  @NonNull
  public final ItemGoodsCardSmallNewBinding cardItem3;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMarket;

  @NonNull
  public final RelativeLayout layoutMerchantName;

  @NonNull
  public final TextView tvShopName;

  private ItemShopCardBinding(@NonNull LinearLayout rootView,
      @NonNull ItemGoodsCardSmallNewBinding cardItem1,
      @NonNull ItemGoodsCardSmallNewBinding cardItem2,
      @NonNull ItemGoodsCardSmallNewBinding cardItem3, @NonNull ImageView ivArrow,
      @NonNull ImageView ivMarket, @NonNull RelativeLayout layoutMerchantName,
      @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.cardItem1 = cardItem1;
    this.cardItem2 = cardItem2;
    this.cardItem3 = cardItem3;
    this.ivArrow = ivArrow;
    this.ivMarket = ivMarket;
    this.layoutMerchantName = layoutMerchantName;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; the addView below attaches the root when
    // asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_shop_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_item1;
      // The include's root is found as a plain View because the nested bind decides its type and
      // children.
      View cardItem1 = ViewBindings.findChildViewById(rootView, id);
      if (cardItem1 == null) {
        break missingId;
      }
      // Built before card_item2 is looked up, so a failure inside the nested bind propagates out
      // of this bind before any later id is checked; the missingId block does not catch it.
      ItemGoodsCardSmallNewBinding binding_cardItem1 = ItemGoodsCardSmallNewBinding.bind(cardItem1);

      id = R.id.card_item2;
      View cardItem2 = ViewBindings.findChildViewById(rootView, id);
      if (cardItem2 == null) {
        break missingId;
      }
      ItemGoodsCardSmallNewBinding binding_cardItem2 = ItemGoodsCardSmallNewBinding.bind(cardItem2);

      id = R.id.card_item3;
      View cardItem3 = ViewBindings.findChildViewById(rootView, id);
      if (cardItem3 == null) {
        break missingId;
      }
      ItemGoodsCardSmallNewBinding binding_cardItem3 = ItemGoodsCardSmallNewBinding.bind(cardItem3);

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_market;
      ImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivMarket == null) {
        break missingId;
      }

      // The merchant name row is fetched as a RelativeLayout, so a view of another type under this
      // id fails with ClassCastException at the assignment.
      id = R.id.layout_merchant_name;
      RelativeLayout layoutMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (layoutMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      return new ItemShopCardBinding((LinearLayout) rootView, binding_cardItem1, binding_cardItem2,
          binding_cardItem3, ivArrow, ivMarket, layoutMerchantName, tvShopName);
    }
    // Only reached by a break, so id is the first of the seven ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
