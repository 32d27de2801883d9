/*
 * Binds view_empty, a FrameLayout root with one FrameLayout child view1. bind has a single lookup,
 * so it checks it inline with no labelled block, and inflate inflates detached before calling
 * bind.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout view1;

  private ViewEmptyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout view1) {
    this.rootView = rootView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // A null result means the layout has no view1 below the root; the message then names
    // R.id.view1 directly since no other id could have failed.
    FrameLayout view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
    if (view1 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.view1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ClassCastException if the root is not a FrameLayout.
    return new ViewEmptyBinding((FrameLayout) rootView, view1);
  }
}
