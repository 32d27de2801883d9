/*
 * Binds a cart item cell with a FrameLayout root, exposing its cost and title text, its image, a
 * divider and a nested add/remove counter. The counter region is not returned as a raw view: bind
 * finds it and wraps it with ViewCartCountActionBinding.bind, so callers reach its contents
 * through a second binding object. inflate defers to bind, which constructs the instance only
 * after every required child is found.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellCartItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cellMyCartCost;

  @NonNull
  public final ImageView cellMyCartImage;

  @NonNull
  public final TextView cellMyCartTitle;

  /**
   * Binding of an included sub-layout, created in bind from the view found under
   * layout_add_remove.
   */
  @NonNull
  public final ViewCartCountActionBinding layoutAddRemove;

  @NonNull
  public final View viewDivider;

  private CellCartItemBinding(@NonNull FrameLayout rootView, @NonNull TextView cellMyCartCost,
      @NonNull ImageView cellMyCartImage, @NonNull TextView cellMyCartTitle,
      @NonNull ViewCartCountActionBinding layoutAddRemove, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cellMyCartCost = cellMyCartCost;
    this.cellMyCartImage = cellMyCartImage;
    this.cellMyCartTitle = cellMyCartTitle;
    this.layoutAddRemove = layoutAddRemove;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the view is added manually, so parent must
    // not be null.
    View root = inflater.inflate(R.layout.cell_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCartItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cell_my_cart_cost;
      TextView cellMyCartCost = ViewBindings.findChildViewById(rootView, id);
      if (cellMyCartCost == null) {
        break missingId;
      }

      id = R.id.cell_my_cart_image;
      ImageView cellMyCartImage = ViewBindings.findChildViewById(rootView, id);
      if (cellMyCartImage == null) {
        break missingId;
      }

      id = R.id.cell_my_cart_title;
      TextView cellMyCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellMyCartTitle == null) {
        break missingId;
      }

      id = R.id.layout_add_remove;
      // Looked up as a plain View because only its presence is checked here. Typed access comes
      // from the nested binding built right after.
      View layoutAddRemove = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddRemove == null) {
        break missingId;
      }
      // The wrapping happens before the divider lookup, so the nested bind runs even when
      // view_divider later turns out to be missing.
      ViewCartCountActionBinding binding_layoutAddRemove = ViewCartCountActionBinding.bind(layoutAddRemove);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new CellCartItemBinding((FrameLayout) rootView, cellMyCartCost, cellMyCartImage,
          cellMyCartTitle, binding_layoutAddRemove, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
