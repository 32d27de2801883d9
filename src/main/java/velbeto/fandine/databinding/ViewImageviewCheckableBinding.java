/*
 * Binds view_imageview_checkable, a RelativeLayout root with two required ImageViews, iv_photo and
 * iv_pick. bind looks them up in that order, stops at the first absent one and throws with its
 * resource name. When both are found it builds the binding, which also exposes the root a second
 * time as viewBackground.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewImageviewCheckableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPick;

  /**
   * Refers to the same RelativeLayout as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout viewBackground;

  private ViewImageviewCheckableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivPick,
      @NonNull RelativeLayout viewBackground) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.ivPick = ivPick;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageviewCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageviewCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_imageview_checkable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageviewCheckableBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both images are absent, only iv_photo
      // appears in the message.
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_pick;
      ImageView ivPick = ViewBindings.findChildViewById(rootView, id);
      if (ivPick == null) {
        break missingId;
      }

      // No lookup here: the root itself is reused, so this step cannot raise a missing-ID error,
      // only ClassCastException if the root is not a RelativeLayout.
      RelativeLayout viewBackground = (RelativeLayout) rootView;

      return new ViewImageviewCheckableBinding((RelativeLayout) rootView, ivPhoto, ivPick,
          viewBackground);
    }
    // id still holds the ID whose lookup returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
