/*
 * Binds the view_highlight3 layout, whose root is a FrameLayout and which exposes no children by
 * ID. inflate builds the tree and hands it to bind, which rejects null and stores the cast root.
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

public final class ViewHighlight3Binding implements ViewBinding {
  /**
   * Same instance that bind received; getRoot returns it with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  private ViewHighlight3Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHighlight3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHighlight3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; it is required to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_highlight3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHighlight3Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a FrameLayout.
    return new ViewHighlight3Binding((FrameLayout) rootView);
  }
}
