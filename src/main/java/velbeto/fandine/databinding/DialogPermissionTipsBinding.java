/*
 * Binds the dialog_permission_tips layout: its ConstraintLayout root plus eight views whose ids
 * come in pairs, with and without a _1 suffix. Each pair is made of an icon container, an image, a
 * content text and a tip text. Both inflate overloads go through bind, which resolves all eight
 * ids in turn and fails fast with the name of the first one that is missing.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPermissionTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIcon;

  @NonNull
  public final ConstraintLayout clIcon1;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivIcon1;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvContent1;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTip1;

  /**
   * Only bind calls this, after confirming that none of the eight views is null.
   */
  private DialogPermissionTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIcon, @NonNull ConstraintLayout clIcon1,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivIcon1,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvContent1,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTip1) {
    this.rootView = rootView;
    this.clIcon = clIcon;
    this.clIcon1 = clIcon1;
    this.ivIcon = ivIcon;
    this.ivIcon1 = ivIcon1;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
  }

  /**
   * Returns the root view given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the result is detached and its root's layout
   * parameters are not resolved against any parent.
   */
  @NonNull
  public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the parent is used here only for LayoutParams, and
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_permission_tips, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionTipsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Lookups run from cl_icon to tv_tip_1, and the first absent id stops the sequence.
      id = R.id.cl_icon;
      ConstraintLayout clIcon = ViewBindings.findChildViewById(rootView, id);
      if (clIcon == null) {
        break missingId;
      }

      // Each _1 id is a separate resource from its unsuffixed partner, so both halves must exist
      // in the layout for bind to succeed.
      id = R.id.cl_icon_1;
      ConstraintLayout clIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (clIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_1;
      AppCompatImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      AppCompatTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      AppCompatTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new DialogPermissionTipsBinding((ConstraintLayout) rootView, clIcon, clIcon1, ivIcon,
          ivIcon1, tvContent, tvContent1, tvTip, tvTip1);
    }
    // Converts the failing id to its full resource name; for example, a missing tv_tip yields a
    // message ending in :id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
