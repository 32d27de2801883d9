/*
 * Binds the item_goods_card_small layout, in which the root ConstraintLayout is itself the goods
 * card, with a cart button, an oval product image and price and title text views inside. inflate
 * creates the layout and passes its root to bind. bind takes the card by casting the root, then
 * looks up the four children in order and throws naming the first one missing. Because the card is
 * the root, cardGoods and getRoot() return the same object.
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

public final class ItemGoodsCardSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; it is filled from the root cast in bind, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout cardGoods;

  @NonNull
  public final ImageView ivCartAdd;

  /**
   * Typed as the app's OvalImageView, so the layout must declare that type under iv_product_name
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final OvalImageView ivProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductTitle;

  private ItemGoodsCardSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardGoods, @NonNull ImageView ivCartAdd,
      @NonNull OvalImageView ivProductName, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.cardGoods = cardGoods;
    this.ivCartAdd = ivCartAdd;
    this.ivProductName = ivProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCardSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind always receives the card root and not
    // the parent.
    View root = inflater.inflate(R.layout.item_goods_card_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCardSmallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The card is the root, so it is cast rather than looked up and can never be the missing id.
      // If the root is not a ConstraintLayout, this cast throws before any lookup runs.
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

      return new ItemGoodsCardSmallBinding((ConstraintLayout) rootView, cardGoods, ivCartAdd,
          ivProductName, tvProductPrice, tvProductTitle);
    }
    // Reached only through a break, so id holds the last id tried, which is the first one that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
