/*
 * Binds the restaurant search-result row, giving typed access to its card, type strip, icon,
 * menu-type AlignTextView, three text fields and divider. inflate builds the tree from
 * R.layout.view_search_restaurant_item and passes it to bind, which searches for eight child ids
 * in a fixed order and stops at the first one that is absent. The root LinearLayout is held twice:
 * privately as rootView_ for getRoot(), and publicly as rootView. Both are set from the same
 * object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.codeboy.android.aligntextview.AlignTextView;

public final class ViewSearchRestaurantItemBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this field apart from the public rootView field. Both refer to
   * the root layout.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout flexType;

  @NonNull
  public final ImageView ivRestaurantIcon;

  /**
   * This is the same object that getRoot() returns, not a descendant; bind sets it from the cast
   * root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AlignTextView tvMenuType;

  @NonNull
  public final TextView tvOpeningHour;

  @NonNull
  public final TextView tvRestaurantInfo;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final View viewDivider;

  private ViewSearchRestaurantItemBinding(@NonNull LinearLayout rootView_,
      @NonNull CardView cardView, @NonNull LinearLayout flexType, @NonNull ImageView ivRestaurantIcon,
      @NonNull LinearLayout rootView, @NonNull AlignTextView tvMenuType,
      @NonNull TextView tvOpeningHour, @NonNull TextView tvRestaurantInfo,
      @NonNull TextView tvRestaurantName, @NonNull View viewDivider) {
    this.rootView_ = rootView_;
    this.cardView = cardView;
    this.flexType = flexType;
    this.ivRestaurantIcon = ivRestaurantIcon;
    this.rootView = rootView;
    this.tvMenuType = tvMenuType;
    this.tvOpeningHour = tvOpeningHour;
    this.tvRestaurantInfo = tvRestaurantInfo;
    this.tvRestaurantName = tvRestaurantName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewSearchRestaurantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchRestaurantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; attaching follows below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_search_restaurant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchRestaurantItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order: cardView, flex_type, iv_restaurant_icon, tv_menu_type,
      // tv_opening_hour, tv_restaurant_info, tv_restaurant_name, view_divider. The first null
      // leaves its id in id for the error message.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flex_type;
      LinearLayout flexType = ViewBindings.findChildViewById(rootView, id);
      if (flexType == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_icon;
      ImageView ivRestaurantIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantIcon == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first three children were found.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tv_menu_type;
      // The generic lookup takes its type from the assignment, so a tv_menu_type view that is not
      // an AlignTextView fails with ClassCastException rather than with the missing-view error.
      AlignTextView tvMenuType = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuType == null) {
        break missingId;
      }

      id = R.id.tv_opening_hour;
      TextView tvOpeningHour = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningHour == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_info;
      TextView tvRestaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantInfo == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The same cast root goes in twice, as rootView_ and as rootView2, so both fields share one
      // object.
      return new ViewSearchRestaurantItemBinding((LinearLayout) rootView, cardView, flexType,
          ivRestaurantIcon, rootView2, tvMenuType, tvOpeningHour, tvRestaurantInfo,
          tvRestaurantName, viewDivider);
    }
    // A layout lacking view_divider passes seven lookups, then throws with
    // velbeto.fandine:id/view_divider in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
