/*
 * Inflates or wraps the item_goods_list layout and exposes its views as final public fields. Both
 * inflate overloads end in bind, which looks up each required child by ID under the root and
 * passes them, with the root, to the private constructor. The root RelativeLayout also serves as
 * rlGoToGood, so getRoot and that field return the same view. If any child is absent, bind throws
 * a NullPointerException that names the first missing ID, and no binding is built.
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

public final class ItemGoodsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivProductName;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rlGoToGood;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final LinearLayout tvGoToShop;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvRestaurantName;

  private ItemGoodsListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCart,
      @NonNull ImageView ivProductName, @NonNull RelativeLayout rlGoToGood,
      @NonNull TextView tvDescription, @NonNull TextView tvEnter, @NonNull LinearLayout tvGoToShop,
      @NonNull TextView tvProductPrice, @NonNull TextView tvProductTitle,
      @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.ivCart = ivCart;
    this.ivProductName = ivProductName;
    this.rlGoToGood = rlGoToGood;
    this.tvDescription = tvDescription;
    this.tvEnter = tvEnter;
    this.tvGoToShop = tvGoToShop;
    this.tvProductPrice = tvProductPrice;
    this.tvProductTitle = tvProductTitle;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the layout's own root rather than the parent, and bind needs
    // that root. When attachToParent is true, parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsListBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by name.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID that was
    // not found. For example, if tv_enter is absent, iv_cart through tv_description resolve, the
    // tv_enter check breaks, and the message names tv_enter.
    missingId: {
      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_product_name;
      ImageView ivProductName = ViewBindings.findChildViewById(rootView, id);
      if (ivProductName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the two image
      // lookups have already succeeded.
      RelativeLayout rlGoToGood = (RelativeLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_go_to_shop;
      LinearLayout tvGoToShop = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToShop == null) {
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

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      return new ItemGoodsListBinding((RelativeLayout) rootView, ivCart, ivProductName, rlGoToGood,
          tvDescription, tvEnter, tvGoToShop, tvProductPrice, tvProductTitle, tvRestaurantName);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
