/*
 * Binds the activity_gift_card_success layout, a LinearLayout root with one TextView for the card
 * amount, into an object with a final reference to it. The inflate overloads build the tree and
 * defer to bind, which fails if the amount view is absent.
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

public final class ActivityGiftCardSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCardAmount;

  private ActivityGiftCardSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCardAmount) {
    this.rootView = rootView;
    this.tvCardAmount = tvCardAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params here. Attaching happens below on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gift_card_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftCardSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // With only one required child, a missing tv_card_amount is the only way to reach the error
      // path.
      id = R.id.tv_card_amount;
      TextView tvCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAmount == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new ActivityGiftCardSuccessBinding((LinearLayout) rootView, tvCardAmount);
    }
    // When the amount view is missing, the message reads "Missing required view with ID:
    // velbeto.fandine:id/tv_card_amount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
