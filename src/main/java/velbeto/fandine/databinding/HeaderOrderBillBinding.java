/*
 * Binds the header_order_bill layout, whose single required child is wrapped in a nested
 * ViewOrderBillTitleBinding. inflate builds the tree and passes the root to bind. bind locates
 * layout_title, hands that view to the nested binding's bind and casts the root to LinearLayout. A
 * missing child ends in a NullPointerException naming its resource id.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderOrderBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewOrderBillTitleBinding layoutTitle;

  private HeaderOrderBillBinding(@NonNull LinearLayout rootView,
      @NonNull ViewOrderBillTitleBinding layoutTitle) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOrderBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOrderBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_order_bill, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOrderBillBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The child is found as a plain View and only then bound as the nested layout, so typed
      // access to its contents comes through ViewOrderBillTitleBinding.
      ViewOrderBillTitleBinding binding_layoutTitle = ViewOrderBillTitleBinding.bind(layoutTitle);
      return new HeaderOrderBillBinding((LinearLayout) rootView, binding_layoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
