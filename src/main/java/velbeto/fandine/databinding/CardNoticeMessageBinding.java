/*
 * Wraps an inflated card_notice_message view tree. The CardView root is exposed privately as
 * rootView and publicly as cardNoticeMessage, alongside the one child tvOrderStatusMessage. The
 * inflate overloads pass the root to bind, which casts it, looks up the single child, and either
 * builds the binding or throws naming the missing id.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardNoticeMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardNoticeMessage;

  @NonNull
  public final TextView tvOrderStatusMessage;

  private CardNoticeMessageBinding(@NonNull CardView rootView,
      @NonNull CardView cardNoticeMessage, @NonNull TextView tvOrderStatusMessage) {
    this.rootView = rootView;
    this.cardNoticeMessage = cardNoticeMessage;
    this.tvOrderStatusMessage = tvOrderStatusMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardNoticeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardNoticeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. The view is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.card_notice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNoticeMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Casting before the lookup means a root of another type fails with ClassCastException even
      // if tv_order_status_message is present.
      CardView cardNoticeMessage = (CardView) rootView;

      id = R.id.tv_order_status_message;
      TextView tvOrderStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusMessage == null) {
        break missingId;
      }

      return new CardNoticeMessageBinding((CardView) rootView, cardNoticeMessage,
          tvOrderStatusMessage);
    }
    // Only reachable through the one break, so id here is always tv_order_status_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
