/*
 * Gives typed access to the activity_my_cart_item layout, a LinearLayout root holding an
 * ImageView, a RelativeLayout and two TextViews. inflate builds the tree and passes its root to
 * bind. bind looks up iv_arrow, layout_header_content, tv_count and tv_restaurant_name in that
 * order and builds the binding only if all four are found. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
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

public final class ActivityMyCartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout layoutHeaderContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRestaurantName;

  private ActivityMyCartItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout layoutHeaderContent, @NonNull TextView tvCount,
      @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutHeaderContent = layoutHeaderContent;
    this.tvCount = tvCount;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root, not parent.
    // Attaching is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCartItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // id is assigned before each lookup, so a break leaves it naming the view not found. With
      // iv_arrow present but layout_header_content absent, the message names layout_header_content
      // and the later two are never searched.
      id = R.id.layout_header_content;
      RelativeLayout layoutHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderContent == null) {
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

      // The root cast comes last. A root that is not a LinearLayout throws ClassCastException only
      // after all four children are found.
      return new ActivityMyCartItemBinding((LinearLayout) rootView, ivArrow, layoutHeaderContent,
          tvCount, tvRestaurantName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
