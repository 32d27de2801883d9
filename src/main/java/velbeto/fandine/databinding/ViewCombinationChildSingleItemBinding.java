/*
 * Binds view_combination_child_single_item, a LinearLayout holding a radio button and a price text
 * view, to typed fields. Both inflate overloads inflate the layout detached and then call bind,
 * which finds the two children by id and throws naming the first one missing, so a returned
 * binding has both set.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCombinationChildSingleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbCheck;

  @NonNull
  public final TextView tvPrice;

  private ViewCombinationChildSingleItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbCheck, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.rbCheck = rbCheck;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCombinationChildSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload passes a null parent and false; with a non-null parent, layout
   * params come from it even though the view is only added when attachToParent is true.
   */
  @NonNull
  public static ViewCombinationChildSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_combination_child_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCombinationChildSingleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order rb_check then tv_price; a break leaves id at the failed one, so a
    // missing rb_check is reported without tv_price ever being looked up.
    missingId: {
      id = R.id.rb_check;
      RadioButton rbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbCheck == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ViewCombinationChildSingleItemBinding((LinearLayout) rootView, rbCheck, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
