/*
 * Binds the activity_cancel_order_history layout, whose one required child is the rv_history list.
 * inflate creates the views and bind checks for that list. bind returns a binding holding the
 * LinearLayout root and the list, or throws a NullPointerException with the list's resource name.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds activity_cancel_order_history: one RecyclerView of cancellation requests.
 */
public final class ActivityCancelOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  private ActivityCancelOrderHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root keeps no parent layout params and stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancel_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the exception below can only ever name rv_history.
      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityCancelOrderHistoryBinding((LinearLayout) rootView, rvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
