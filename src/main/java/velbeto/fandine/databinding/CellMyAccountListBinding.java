/*
 * Binds a RelativeLayout-rooted list-cell layout to two image views and two text views, plus a
 * relativeLayout field that is the root itself. bind looks up ivArrow, ivThumb, tvCount and
 * tvRestaurantName in that order and throws on the first one missing. The inflate overloads only
 * produce a root and pass it to bind.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellMyAccountListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than searching for
   * it.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRestaurantName;

  private CellMyAccountListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivThumb, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvCount, @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivThumb = ivThumb;
    this.relativeLayout = relativeLayout;
    this.tvCount = tvCount;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView below rather than by the inflater, so the returned binding always
   * wraps the inflated root; a null parent with attachToParent true fails there.
   */
  @NonNull
  public static CellMyAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_my_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyAccountListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // No null check is needed because this is the root cast, not a lookup; it cannot yield null
      // and throws ClassCastException only if the root is not a RelativeLayout.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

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

      // Passes the root twice, once as rootView and once as relativeLayout.
      return new CellMyAccountListBinding((RelativeLayout) rootView, ivArrow, ivThumb,
          relativeLayout, tvCount, tvRestaurantName);
    }
    // If ivThumb were the first missing view, id would hold iv_thumb's id here, and tv_count and
    // tv_restaurant_name would never have been checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
