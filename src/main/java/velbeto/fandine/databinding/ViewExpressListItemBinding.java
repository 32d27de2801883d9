/*
 * Binds view_express_list_item, a ConstraintLayout holding a FlexboxLayout, six text views and a
 * plain View, to typed fields. Callers inflate through one of the two overloads, which inflate
 * without attaching, optionally add the view to parent and call bind, or call bind on a view they
 * already have. bind looks up all eight children by id in a fixed order and builds the binding
 * only when every one is present; otherwise it throws a NullPointerException whose message names
 * the first missing id.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

public final class ViewExpressListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FlexboxLayout from the flexbox library, so this binding needs that library on the classpath.
   */
  @NonNull
  public final FlexboxLayout layoutItems;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvExpressInfo;

  @NonNull
  public final TextView tvExpressName;

  @NonNull
  public final TextView tvExpressNo;

  @NonNull
  public final TextView tvItemsCount;

  @NonNull
  public final TextView tvPackageCount;

  /**
   * Typed as plain View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View vDivider;

  private ViewExpressListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout layoutItems, @NonNull TextView tvCopy,
      @NonNull TextView tvExpressInfo, @NonNull TextView tvExpressName,
      @NonNull TextView tvExpressNo, @NonNull TextView tvItemsCount,
      @NonNull TextView tvPackageCount, @NonNull View vDivider) {
    this.rootView = rootView;
    this.layoutItems = layoutItems;
    this.tvCopy = tvCopy;
    this.tvExpressInfo = tvExpressInfo;
    this.tvExpressName = tvExpressName;
    this.tvExpressNo = tvExpressNo;
    this.tvItemsCount = tvItemsCount;
    this.tvPackageCount = tvPackageCount;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, LayoutInflater uses it to build the root's layout params even though
   * attachment is deferred to addView.
   */
  @NonNull
  public static ViewExpressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_express_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpressListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eight sequential lookups share one id variable; for example, if the first seven succeed and
    // v_divider is absent, id ends as R.id.v_divider and the message names it.
    missingId: {
      id = R.id.layout_items;
      FlexboxLayout layoutItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutItems == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_express_info;
      TextView tvExpressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressInfo == null) {
        break missingId;
      }

      id = R.id.tv_express_name;
      TextView tvExpressName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressName == null) {
        break missingId;
      }

      id = R.id.tv_express_no;
      TextView tvExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNo == null) {
        break missingId;
      }

      id = R.id.tv_items_count;
      TextView tvItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemsCount == null) {
        break missingId;
      }

      id = R.id.tv_package_count;
      TextView tvPackageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageCount == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewExpressListItemBinding((ConstraintLayout) rootView, layoutItems, tvCopy,
          tvExpressInfo, tvExpressName, tvExpressNo, tvItemsCount, tvPackageCount, vDivider);
    }
    // getResourceName converts the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
