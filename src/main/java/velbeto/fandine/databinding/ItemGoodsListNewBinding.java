/*
 * Inflates or wraps the item_goods_list_new layout and exposes eleven views as final public
 * fields. Ten of them are children that bind finds by ID. The eleventh, rlGoToGood, is the
 * ConstraintLayout root itself. The inflate overloads build the tree and delegate to bind, which
 * resolves the children in a fixed order and passes them to the private constructor. The first
 * child that cannot be found stops binding with a NullPointerException naming its ID.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGoodsListNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivProductName;

  @NonNull
  public final TextView newPrice;

  /**
   * The root view itself, identical to what getRoot returns; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout rlGoToGood;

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

  /**
   * Resolved last in bind, so a missing vip_tag is reported only after every other child has been
   * found.
   */
  @NonNull
  public final ImageView vipTag;

  private ItemGoodsListNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCart,
      @NonNull ImageView ivProductName, @NonNull TextView newPrice,
      @NonNull ConstraintLayout rlGoToGood, @NonNull TextView tvDescription,
      @NonNull TextView tvEnter, @NonNull LinearLayout tvGoToShop, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductTitle, @NonNull TextView tvRestaurantName,
      @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.ivCart = ivCart;
    this.ivProductName = ivProductName;
    this.newPrice = newPrice;
    this.rlGoToGood = rlGoToGood;
    this.tvDescription = tvDescription;
    this.tvEnter = tvEnter;
    this.tvGoToShop = tvGoToShop;
    this.tvProductPrice = tvProductPrice;
    this.tvProductTitle = tvProductTitle;
    this.tvRestaurantName = tvRestaurantName;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind requires. The
    // parent, if given, only supplies layout params. Attaching happens on the next lines, and
    // addView on a null parent fails, so attachToParent true needs a parent.
    View root = inflater.inflate(R.layout.item_goods_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsListNewBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by name.
    int id;
    // id always holds the ID of the lookup in progress, so a break out of this labelled block
    // reports exactly that ID. For example, with new_price missing, iv_cart and iv_product_name
    // resolve, the third check breaks, and the error names new_price.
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

      id = R.id.new_price;
      // findChildViewById is generic, so a view with this ID but a different type fails with
      // ClassCastException at this assignment rather than being treated as missing.
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      // The cast comes after the first three lookups, so a root of the wrong type is detected only
      // once those children exist.
      ConstraintLayout rlGoToGood = (ConstraintLayout) rootView;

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

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new ItemGoodsListNewBinding((ConstraintLayout) rootView, ivCart, ivProductName,
          newPrice, rlGoToGood, tvDescription, tvEnter, tvGoToShop, tvProductPrice, tvProductTitle,
          tvRestaurantName, vipTag);
    }
    // Reached only through a break, so id here is the last ID attempted, turned into its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
