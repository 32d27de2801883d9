/*
 * Inflates or wraps the item_member layout, whose ConstraintLayout root also serves as cardGoods.
 * bind first casts the root, then looks up seven children by ID in a fixed order, and passes them
 * all to the private constructor. The inflate overloads create the tree and delegate to bind. The
 * first missing child stops binding with a NullPointerException naming its ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot; bind takes it by casting, not by searching.
   */
  @NonNull
  public final ConstraintLayout cardGoods;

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

  private ItemMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cardGoods,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root rather than the parent.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails at once with
      // ClassCastException. id is not yet assigned, but nothing breaks out of the block before the
      // first lookup sets it.
      ConstraintLayout cardGoods = (ConstraintLayout) rootView;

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

      id = R.id.new_price;
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      // Looked up as a separate TextView from new_price; both must be present for the binding to
      // succeed.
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

      // Checked last, so a missing vip_tag is reported only after the six other children have been
      // found.
      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field and is the same object as cardGoods.
      return new ItemMemberBinding((ConstraintLayout) rootView, cardGoods, ivCartAdd, ivProductName,
          newPrice, newPricePlaceholder, tvProductPrice, tvProductTitle, vipTag);
    }
    // id still holds the ID whose lookup returned null, for example new_price_placeholder if only
    // that one is missing, and it is shown as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
