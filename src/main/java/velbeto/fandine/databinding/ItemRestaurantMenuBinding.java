/*
 * Wraps the item_restaurant_menu layout, a CardView with an add button, a photo and four text
 * views, in an object whose fields give typed access to those views. bind walks the required ids
 * in a fixed order, stops at the first missing one and throws with its resource name; inflate only
 * creates the tree first. The card field and the root are the same CardView.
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

public final class ItemRestaurantMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnAdd;

  /**
   * Not looked up by id: bind sets it from the root cast, so it and getRoot return the same
   * CardView.
   */
  @NonNull
  public final CardView cardRestaurantMenu;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvMealName;

  @NonNull
  public final TextView tvMealPrice;

  @NonNull
  public final TextView tvMealStatus;

  @NonNull
  public final TextView tvQuota;

  private ItemRestaurantMenuBinding(@NonNull CardView rootView, @NonNull ImageButton btnAdd,
      @NonNull CardView cardRestaurantMenu, @NonNull ImageView ivPhoto,
      @NonNull TextView tvMealName, @NonNull TextView tvMealPrice, @NonNull TextView tvMealStatus,
      @NonNull TextView tvQuota) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.cardRestaurantMenu = cardRestaurantMenu;
    this.ivPhoto = ivPhoto;
    this.tvMealName = tvMealName;
    this.tvMealPrice = tvMealPrice;
    this.tvMealStatus = tvMealStatus;
    this.tvQuota = tvQuota;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ItemRestaurantMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRestaurantMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_restaurant_menu, parent, false);
    if (attachToParent) {
      // Manual attach after inflating with attachToParent false; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRestaurantMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, and the code after the block is only reached through a
    // break, so it always has the id of the view that was not found.
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // The root itself serves as the card view; if the root is not a CardView the cast throws
      // ClassCastException before any later lookup runs.
      CardView cardRestaurantMenu = (CardView) rootView;

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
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

      return new ItemRestaurantMenuBinding((CardView) rootView, btnAdd, cardRestaurantMenu, ivPhoto,
          tvMealName, tvMealPrice, tvMealStatus, tvQuota);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
