/*
 * Binds the item_cancel_order_history layout, whose ConstraintLayout root contains a nested
 * ConstraintLayout and four AppCompatTextView fields. Callers either inflate the layout or pass an
 * existing root to bind. Both paths check five ids in declaration order and build the binding only
 * when all five are found. The first absent id ends the search and is reported through a
 * NullPointerException carrying its resource name.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references so callers avoid repeated findViewById walks each time these views are
 * updated.
 */
public final class ItemCancelOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container is a child ConstraintLayout distinct from the root; the lookup searches only below
   * rootView, so the root itself cannot match this id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvApplyTime;

  @NonNull
  public final AppCompatTextView tvCancelOrderStatus;

  @NonNull
  public final AppCompatTextView tvReason;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemCancelOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView tvApplyTime,
      @NonNull AppCompatTextView tvCancelOrderStatus, @NonNull AppCompatTextView tvReason,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.tvApplyTime = tvApplyTime;
    this.tvCancelOrderStatus = tvCancelOrderStatus;
    this.tvReason = tvReason;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent so the root's layout params come from it, while attach
    // stays false so the returned view is the root that bind expects.
    View root = inflater.inflate(R.layout.item_cancel_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelOrderHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // failed; success takes all five searches.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.tv_apply_time;
      AppCompatTextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }
      id = R.id.tv_cancel_order_status;
      AppCompatTextView tvCancelOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrderStatus == null) {
        break missingId;
      }
      id = R.id.tv_reason;
      AppCompatTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }
      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      return new ItemCancelOrderHistoryBinding((ConstraintLayout) rootView, container, tvApplyTime,
          tvCancelOrderStatus, tvReason, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
