/*
 * Holds typed references to the parts of a cart combination item cell whose root is a FrameLayout:
 * title, description, cost, image, an arrow icon, copy and remove text views, and a divider.
 * Construction always goes through bind, reached directly or via inflate. bind checks the eight
 * children in declaration order and builds the object only once all are present. The root is not
 * exposed as a separate field, only through getRoot.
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

public final class CellCartCombinationItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cellMyCartCost;

  @NonNull
  public final TextView cellMyCartDescription;

  @NonNull
  public final ImageView cellMyCartImage;

  @NonNull
  public final TextView cellMyCartTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvRemove;

  /**
   * Bound as a generic View, so the layout may use any view type under this ID.
   */
  @NonNull
  public final View viewDivider;

  private CellCartCombinationItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cellMyCartCost, @NonNull TextView cellMyCartDescription,
      @NonNull ImageView cellMyCartImage, @NonNull TextView cellMyCartTitle,
      @NonNull ImageView ivArrow, @NonNull TextView tvCopy, @NonNull TextView tvRemove,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.cellMyCartCost = cellMyCartCost;
    this.cellMyCartDescription = cellMyCartDescription;
    this.cellMyCartImage = cellMyCartImage;
    this.cellMyCartTitle = cellMyCartTitle;
    this.ivArrow = ivArrow;
    this.tvCopy = tvCopy;
    this.tvRemove = tvRemove;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCartCombinationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCartCombinationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; the explicit addView below then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_cart_combination_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCartCombinationItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // id is declared outside the labelled block so its last value survives a break. For example,
    // if cell_my_cart_image is missing, cost and description have already been found and id still
    // holds cell_my_cart_image when control reaches the error path.
    missingId: {
      id = R.id.cell_my_cart_cost;
      TextView cellMyCartCost = ViewBindings.findChildViewById(rootView, id);
      if (cellMyCartCost == null) {
        break missingId;
      }

      id = R.id.cell_my_cart_description;
      TextView cellMyCartDescription = ViewBindings.findChildViewById(rootView, id);
      if (cellMyCartDescription == null) {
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

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only here, after all lookups succeed. A root of another
      // type therefore fails with ClassCastException rather than with the missing-view error.
      return new CellCartCombinationItemBinding((FrameLayout) rootView, cellMyCartCost,
          cellMyCartDescription, cellMyCartImage, cellMyCartTitle, ivArrow, tvCopy, tvRemove,
          viewDivider);
    }
    // Reached only via break. The resource name is resolved from the view's own Resources, so the
    // message shows the symbolic ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
