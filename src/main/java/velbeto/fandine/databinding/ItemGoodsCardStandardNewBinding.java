/*
 * Binds the item_goods_card_standard_new layout, a CardView root that is also the goods card.
 * Besides the cart button, product image, price and title it has a second price, a price
 * placeholder and a VIP tag image. inflate creates the layout and passes the root to bind. bind
 * casts the root for the card, then resolves seven children in a fixed order and throws naming the
 * first one missing. cardGoods and getRoot() return the same CardView.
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

public final class ItemGoodsCardStandardNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same instance as rootView, taken by cast in bind, so it cannot be the id named in a
   * missing-view exception.
   */
  @NonNull
  public final CardView cardGoods;

  @NonNull
  public final ImageView ivCartAdd;

  @NonNull
  public final ImageView ivProductName;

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
   * Several parameters share the ImageView or TextView type, so only their position ties each
   * argument to its field; bind must keep this order.
   */
  private ItemGoodsCardStandardNewBinding(@NonNull CardView rootView, @NonNull CardView cardGoods,
      @NonNull ImageView ivCartAdd, @NonNull ImageView ivProductName, @NonNull TextView newPrice,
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCardStandardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsCardStandardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the card root itself; attaching follows
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_goods_card_standard_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCardStandardNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The cast comes before every lookup, so a root that is not a CardView fails at once,
      // whatever children it has.
      CardView cardGoods = (CardView) rootView;

      id = R.id.iv_cart_add;
      ImageView ivCartAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivCartAdd == null) {
        break missingId;
      }

      id = R.id.iv_product_name;
      ImageView ivProductName = ViewBindings.findChildViewById(rootView, id);
      if (ivProductName == null) {
        break missingId;
      }

      // The price fields are looked up after the product image. For example, if
      // new_price_placeholder and tv_product_title are both absent, the exception names
      // new_price_placeholder.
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
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as cardGoods, so both fields refer to one view.
      return new ItemGoodsCardStandardNewBinding((CardView) rootView, cardGoods, ivCartAdd,
          ivProductName, newPrice, newPricePlaceholder, tvProductPrice, tvProductTitle, vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
