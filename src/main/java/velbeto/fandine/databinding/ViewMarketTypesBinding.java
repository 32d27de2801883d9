/*
 * Binds view_market_types, a layout whose root is a FlexboxLayout from Google's flexbox library
 * and which exposes no children by ID. bind rejects null, then stores the same root both as
 * rootView and as layoutMarketTypes.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class ViewMarketTypesBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final FlexboxLayout layoutMarketTypes;

  private ViewMarketTypesBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout layoutMarketTypes) {
    this.rootView = rootView;
    this.layoutMarketTypes = layoutMarketTypes;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_market_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketTypesBinding bind(@NonNull View rootView) {
    // Guards against null explicitly, since the method has no lookups that would fail on their
    // own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FlexboxLayout.
    FlexboxLayout layoutMarketTypes = (FlexboxLayout) rootView;

    return new ViewMarketTypesBinding((FlexboxLayout) rootView, layoutMarketTypes);
  }
}
