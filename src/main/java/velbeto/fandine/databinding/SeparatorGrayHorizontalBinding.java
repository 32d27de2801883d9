/*
 * Wraps separator_gray_horizontal, a layout whose binding exposes no child views, so it holds only
 * its root View. inflate builds it and passes it to bind, which rejects null and otherwise accepts
 * any View type.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SeparatorGrayHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SeparatorGrayHorizontalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatorGrayHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparatorGrayHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.separator_gray_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparatorGrayHorizontalBinding bind(@NonNull View rootView) {
    // This is bind's only check; with no cast or lookup, any non-null View is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SeparatorGrayHorizontalBinding(rootView);
  }
}
