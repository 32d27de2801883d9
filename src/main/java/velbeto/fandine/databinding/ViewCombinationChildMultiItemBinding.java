/*
 * Binds the view_combination_child_multi_item layout, whose root is a RelativeLayout, to typed
 * fields for two image buttons, a button container and three text views. Callers either inflate
 * the layout through one of the two inflate overloads, which both end in bind, or pass a view they
 * already have straight to bind. bind resolves every child by id before the private constructor
 * runs, so a returned binding holds all six views; if any is absent it throws instead.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCombinationChildMultiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnMinus;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final TextView tvCurrentCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Only reachable from bind, which has already checked that each argument was found.
   */
  private ViewCombinationChildMultiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAdd, @NonNull ImageButton btnMinus,
      @NonNull LinearLayout layoutButton, @NonNull TextView tvCurrentCount,
      @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnMinus = btnMinus;
    this.layoutButton = layoutButton;
    this.tvCurrentCount = tvCurrentCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCombinationChildMultiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching so that, when parent is non-null, LayoutInflater
   * still derives the root's layout params from parent; attaching is then done by hand with
   * addView. When attachToParent is true, parent must not be null or addView fails.
   */
  @NonNull
  public static ViewCombinationChildMultiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_combination_child_multi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCombinationChildMultiItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw with id still set to the view that was missing; for example, if btn_add is found but
    // btn_minus is not, the message names btn_minus.
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      ImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tv_current_count;
      TextView tvCurrentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound view is not a RelativeLayout.
      return new ViewCombinationChildMultiItemBinding((RelativeLayout) rootView, btnAdd, btnMinus,
          layoutButton, tvCurrentCount, tvName, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
