/*
 * Binds the item_goods_card_standard layout, whose root CardView is the goods card itself, holding
 * a cart button, a product image and price and title text views. inflate creates the layout and
 * passes the root to bind. bind takes the card by cast, looks up the four children in order, and
 * throws naming the first missing id. Unlike the small card, the product image here is a plain
 * ImageView, so any ImageView subtype under that id is accepted.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGoodsCardStandardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView; it is taken from the root cast and not from a child
   * lookup.
   */
  @NonNull
  public final CardView cardGoods;

  @NonNull
  public final ImageView ivCartAdd;

  @NonNull
  public final ImageView ivProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductTitle;

  private ItemGoodsCardStandardBinding(@NonNull CardView rootView, @NonNull CardView cardGoods,
      @NonNull ImageView ivCartAdd, @NonNull ImageView ivProductName,
      @NonNull TextView tvProductPrice, @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.cardGoods = cardGoods;
    this.ivCartAdd = ivCartAdd;
    this.ivProductName = ivProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCardStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsCardStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the card root, which bind casts to
    // CardView.
    View root = inflater.inflate(R.layout.item_goods_card_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCardStandardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // A root that is not a CardView fails here with ClassCastException, before any of the four
      // lookups.
      CardView cardGoods = (CardView) rootView;

      id = R.id.iv_cart_add;
      ImageView ivCartAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCartAdd == null) {
        break missingId;
      }

      // With the first lookup done, a missing iv_product_name is reported only when iv_cart_add
      // was found.
      id = R.id.iv_product_name;
      ImageView ivProductName = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemGoodsCardStandardBinding((CardView) rootView, cardGoods, ivCartAdd,
          ivProductName, tvProductPrice, tvProductTitle);
    }
    // id still holds the id whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
