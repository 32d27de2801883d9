/*
 * Binds the item_category layout's image and title text inside a LinearLayout root. Both inflate
 * variants delegate to bind. bind resolves iv_product_name and then tv_product_title, returning
 * the binding or throwing once the first missing id is known.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so in bind a view with this id of another class fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivProductName;

  @NonNull
  public final TextView tvProductTitle;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProductName,
      @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.ivProductName = ivProductName;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps the returned view as the layout root, so the binding
      // refers to the inflated tree rather than the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_product_name;
      ImageView ivProductName = ViewBindings.findChildViewById(rootView, id);
      if (ivProductName == null) {
        break missingId;
      }
      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }
      return new ItemCategoryBinding((LinearLayout) rootView, ivProductName, tvProductTitle);
    }
    // Reached only through a break, so id here is the first id whose lookup returned null, for
    // example R.id.tv_product_title if only the image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
