/*
 * Gives typed access to the two text buttons of activity_market_order_pay_success. The layout is
 * inflated, then bind looks up both ids under the root and builds the binding only when both are
 * present, so callers can use the fields without null checks.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds activity_market_order_pay_success: the check-order and finish buttons.
 */
public final class ActivityMarketOrderPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCheckOrder;

  @NonNull
  public final TextView tvFinish;

  private ActivityMarketOrderPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCheckOrder, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.tvCheckOrder = tvCheckOrder;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketOrderPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent supplies layout params; adding it separately keeps the
    // tree root as the value passed to bind.
    View root = inflater.inflate(R.layout.activity_market_order_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketOrderPaySuccessBinding bind(@NonNull View rootView) {
    // If tv_check_order is absent, the break leaves id at that value, so the exception names it
    // even when tv_finish is absent too.
    int id;
    missingId: {
      id = R.id.tv_check_order;
      TextView tvCheckOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOrder == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMarketOrderPaySuccessBinding((LinearLayout) rootView, tvCheckOrder,
          tvFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
