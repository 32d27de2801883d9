/*
 * Binds the item_goods_card_small_new layout, a ConstraintLayout root that also serves as the
 * goods card. Besides the cart button, oval product image, price and title it has a second price,
 * a price placeholder and a VIP tag image. inflate creates the layout and hands the root to bind.
 * bind casts the root for the card, then runs seven child lookups in a fixed order and throws
 * naming the first id not found. cardGoods and getRoot() refer to the same view.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.OvalImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGoodsCardSmallNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken by cast in bind, so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout cardGoods;

  @NonNull
  public final ImageView ivCartAdd;

  @NonNull
  public final OvalImageView ivProductName;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final TextView newPricePlaceholder;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final ImageView vipTag;

  /**
   * Five parameters are TextView or ImageView, so swapping two of the same type would still
   * compile; bind must pass them in this declared order.
   */
  private ItemGoodsCardSmallNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardGoods, @NonNull ImageView ivCartAdd,
      @NonNull OvalImageView ivProductName, @NonNull TextView newPrice,
      @NonNull TextView newPricePlaceholder, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductTitle, @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.cardGoods = cardGoods;
    this.ivCartAdd = ivCartAdd;
    this.ivProductName = ivProductName;
    this.newPrice = newPrice;
    this.newPricePlaceholder = newPricePlaceholder;
    this.tvProductPrice = tvProductPrice;
    this.tvProductTitle = tvProductTitle;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCardSmallNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsCardSmallNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching happens separately when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_goods_card_small_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCardSmallNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Casting the root first means a root that is not a ConstraintLayout fails with
      // ClassCastException before any child lookup.
      ConstraintLayout cardGoods = (ConstraintLayout) rootView;

      id = R.id.iv_cart_add;
      ImageView ivCartAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCartAdd == null) {
        break missingId;
      }

      id = R.id.iv_product_name;
      OvalImageView ivProductName = ViewBindings.findChildViewById(rootView, id);
      if (ivProductName == null) {
        break missingId;
      }

      // new_price and new_price_placeholder are checked between the product image and the product
      // price. If new_price and vip_tag are both absent, only new_price is named.
      id = R.id.new_price;
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.new_price_placeholder;
      TextView newPricePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (newPricePlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      // vip_tag is the last lookup, so a missing tag is reported only when all six earlier
      // children are present.
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as cardGoods, so both fields hold the
      // same instance.
      return new ItemGoodsCardSmallNewBinding((ConstraintLayout) rootView, cardGoods, ivCartAdd,
          ivProductName, newPrice, newPricePlaceholder, tvProductPrice, tvProductTitle, vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
