/*
 * Binds item_restaurant_menu_new, a CardView menu card with an add button, a photo, a VIP tag
 * image and five text views including a second price, to typed fields. inflate creates the views,
 * and bind resolves each required id in declaration order. A missing id aborts with a
 * NullPointerException naming it, and a root that is not a CardView aborts with a
 * ClassCastException. The root doubles as cardRestaurantMenu.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRestaurantMenuNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnAdd;

  /**
   * Same object as the root; bind fills it with the cast root rather than a lookup.
   */
  @NonNull
  public final CardView cardRestaurantMenu;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final TextView tvMealName;

  @NonNull
  public final TextView tvMealPrice;

  @NonNull
  public final TextView tvMealStatus;

  @NonNull
  public final TextView tvQuota;

  @NonNull
  public final ImageView vipTag;

  private ItemRestaurantMenuNewBinding(@NonNull CardView rootView, @NonNull ImageButton btnAdd,
      @NonNull CardView cardRestaurantMenu, @NonNull ImageView ivPhoto,
      @NonNull TextView newPrice, @NonNull TextView tvMealName, @NonNull TextView tvMealPrice,
      @NonNull TextView tvMealStatus, @NonNull TextView tvQuota, @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.cardRestaurantMenu = cardRestaurantMenu;
    this.ivPhoto = ivPhoto;
    this.newPrice = newPrice;
    this.tvMealName = tvMealName;
    this.tvMealPrice = tvMealPrice;
    this.tvMealStatus = tvMealStatus;
    this.tvQuota = tvQuota;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRestaurantMenuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestaurantMenuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater only borrows parent's layout params; the addView
    // below performs the attach and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_restaurant_menu_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestaurantMenuNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Eight lookups run in this order: btn_add, iv_photo, new_price, tv_meal_name, tv_meal_price,
    // tv_meal_status, tv_quota, vip_tag. If only vip_tag is absent, the seven earlier lookups
    // succeed and the message names vip_tag.
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // The cast happens between the btn_add and iv_photo lookups, so a non-CardView root fails
      // here only after btn_add was found.
      CardView cardRestaurantMenu = (CardView) rootView;

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.new_price;
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.tv_meal_name;
      TextView tvMealName = ViewBindings.findChildViewById(rootView, id);
      if (tvMealName == null) {
        break missingId;
      }

      id = R.id.tv_meal_price;
      TextView tvMealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMealPrice == null) {
        break missingId;
      }

      id = R.id.tv_meal_status;
      TextView tvMealStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMealStatus == null) {
        break missingId;
      }

      id = R.id.tv_quota;
      TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so none of the constructor's @NonNull arguments
      // can be null.
      return new ItemRestaurantMenuNewBinding((CardView) rootView, btnAdd, cardRestaurantMenu,
          ivPhoto, newPrice, tvMealName, tvMealPrice, tvMealStatus, tvQuota, vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
