/*
 * Wraps the view_payment_aa_consumer layout, a RelativeLayout root holding an ImageView and a
 * TextView, in an object with a final field for each. Either inflate overload inflates the layout,
 * adds it to the parent only on request, and hands the root to bind. bind resolves both children
 * once and throws naming the first one it cannot find.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPaymentAaConsumerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvInitiatorFlag;

  private ViewPaymentAaConsumerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvInitiatorFlag) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvInitiatorFlag = tvInitiatorFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentAaConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container LayoutParams are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentAaConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout root; attaching, if asked for, is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.view_payment_aa_consumer, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentAaConsumerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, avatar first, then the flag text, so after a break it
    // holds the id that was not found.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_initiator_flag;
      TextView tvInitiatorFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvInitiatorFlag == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ViewPaymentAaConsumerBinding((RelativeLayout) rootView, ivAvatar,
          tvInitiatorFlag);
    }
    // For example, if iv_avatar is missing, id is still R.id.iv_avatar and tv_initiator_flag is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
