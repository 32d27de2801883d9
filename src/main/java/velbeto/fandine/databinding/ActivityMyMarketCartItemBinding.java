/*
 * Binds the activity_my_market_cart_item layout, a LinearLayout whose nine descendant views become
 * typed final fields. They include a category card, a restaurant checkbox, name and count texts,
 * an arrow, header containers and a split view. inflate produces the tree and passes it to bind.
 * bind resolves the ids in declaration order and throws a NullPointerException naming the first
 * one it cannot find; otherwise it constructs the binding from the views it found.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyMarketCartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardCategory;

  @NonNull
  public final CheckBox cbRestaurantName;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout layoutHeaderContent;

  @NonNull
  public final RelativeLayout rlRestaurantName;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRestaurantName;

  /**
   * Declared as plain View, so any widget class carrying this id satisfies the lookup, and callers
   * get only View methods.
   */
  @NonNull
  public final View viewItemSplit;

  /**
   * Private and assignment-only; the non-null guarantee for every field comes from the checks in
   * bind.
   */
  private ActivityMyMarketCartItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCategory, @NonNull CheckBox cbRestaurantName,
      @NonNull ImageView ivArrow, @NonNull RelativeLayout layoutHeaderContent,
      @NonNull RelativeLayout rlRestaurantName, @NonNull TextView tvCategory,
      @NonNull TextView tvCount, @NonNull TextView tvRestaurantName, @NonNull View viewItemSplit) {
    this.rootView = rootView;
    this.cardCategory = cardCategory;
    this.cbRestaurantName = cbRestaurantName;
    this.ivArrow = ivArrow;
    this.layoutHeaderContent = layoutHeaderContent;
    this.rlRestaurantName = rlRestaurantName;
    this.tvCategory = tvCategory;
    this.tvCount = tvCount;
    this.tvRestaurantName = tvRestaurantName;
    this.viewItemSplit = viewItemSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMarketCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so it is never attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMarketCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; attaching is done
    // by the explicit addView below, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.activity_my_market_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMarketCartItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it naming the view that was absent; for
    // example, a missing tv_count means the later tv_restaurant_name and view_item_split lookups
    // are skipped.
    missingId: {
      id = R.id.card_category;
      CardView cardCategory = ViewBindings.findChildViewById(rootView, id);
      if (cardCategory == null) {
        break missingId;
      }

      id = R.id.cb_restaurant_name;
      CheckBox cbRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (cbRestaurantName == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_header_content;
      RelativeLayout layoutHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderContent == null) {
        break missingId;
      }

      id = R.id.rl_restaurant_name;
      RelativeLayout rlRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (rlRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.view_item_split;
      // Because the target type is View, no ClassCastException is possible for this lookup; only
      // an absent id fails.
      View viewItemSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewItemSplit == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after
      // every child lookup has already succeeded.
      return new ActivityMyMarketCartItemBinding((LinearLayout) rootView, cardCategory,
          cbRestaurantName, ivArrow, layoutHeaderContent, rlRestaurantName, tvCategory, tvCount,
          tvRestaurantName, viewItemSplit);
    }
    // Runs only after a break; getResourceName turns the failing numeric id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
