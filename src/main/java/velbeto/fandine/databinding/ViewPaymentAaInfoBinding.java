/*
 * Wraps the view_payment_aa_info layout, whose root is a CardView, in an object holding the close
 * ImageView and three TextViews as final fields. The inflate overloads create the view tree and
 * pass its root to bind, which looks up the four children once each in a fixed order. A missing
 * child stops binding with a NullPointerException that names its resource, and a complete set
 * yields an object that only returns references.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPaymentAaInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ViewPaymentAaInfoBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvMobile, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentAaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching; the caller places getRoot() in a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentAaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attach is false so the returned view is the
    // CardView root that bind expects.
    View root = inflater.inflate(R.layout.view_payment_aa_info, parent, false);
    // A true flag with a null parent throws NullPointerException at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentAaInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are searched as close, mobile, name, time; since id is set before each search, a
    // break leaves it on the first absent one.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException instead of the
      // missing-id exception.
      return new ViewPaymentAaInfoBinding((CardView) rootView, ivClose, tvMobile, tvName, tvTime);
    }
    // Example: with iv_close and tv_mobile present but tv_name absent, the message names the
    // tv_name resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
