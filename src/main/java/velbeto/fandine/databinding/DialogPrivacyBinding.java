/*
 * Binds the dialog_privacy layout: its ConstraintLayout root, five TextViews and a nested
 * SeparatorGrayHorizontalBinding for the view with id vLine. bind looks up each id in order and
 * wraps vLine in its own binding as soon as it is found. If any id is missing, bind throws, naming
 * the first one absent.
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

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vAgree;

  @NonNull
  public final TextView vCancel;

  /**
   * Holds the wrapper built from the vLine view rather than the raw view, so callers go through
   * SeparatorGrayHorizontalBinding to reach it.
   */
  @NonNull
  public final SeparatorGrayHorizontalBinding vLine;

  @NonNull
  public final TextView vLineH;

  @NonNull
  public final TextView vMessage;

  @NonNull
  public final TextView vTitle;

  /**
   * Private; bind supplies every argument only after its null checks pass.
   */
  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vAgree,
      @NonNull TextView vCancel, @NonNull SeparatorGrayHorizontalBinding vLine,
      @NonNull TextView vLineH, @NonNull TextView vMessage, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.vAgree = vAgree;
    this.vCancel = vCancel;
    this.vLine = vLine;
    this.vLineH = vLineH;
    this.vMessage = vMessage;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams here; attaching happens through addView when requested,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.vAgree;
      TextView vAgree = ViewBindings.findChildViewById(rootView, id);
      if (vAgree == null) {
        break missingId;
      }

      id = R.id.vCancel;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      // Fetched as a plain View because it is handed to another binding class instead of being
      // stored directly.
      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so SeparatorGrayHorizontalBinding.bind has already been
      // invoked even if a later view such as vTitle turns out to be missing and this method then
      // throws.
      SeparatorGrayHorizontalBinding binding_vLine = SeparatorGrayHorizontalBinding.bind(vLine);

      id = R.id.vLineH;
      TextView vLineH = ViewBindings.findChildViewById(rootView, id);
      if (vLineH == null) {
        break missingId;
      }

      id = R.id.vMessage;
      TextView vMessage = ViewBindings.findChildViewById(rootView, id);
      if (vMessage == null) {
        break missingId;
      }

      id = R.id.vTitle;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Passes the wrapper binding_vLine, not the raw vLine view, into the vLine field.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, vAgree, vCancel, binding_vLine,
          vLineH, vMessage, vTitle);
    }
    // For example, an absent vMessage gives a message ending in :id/vMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
