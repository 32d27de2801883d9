/*
 * Binds the view_highlight2 layout, a LinearLayout root with no children bound by ID. inflate
 * creates the views and passes the root to bind, which rejects null and casts the root into the
 * single field.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewHighlight2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewHighlight2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHighlight2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHighlight2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below rather than by the inflater, so both paths end in the
    // same bind call.
    View root = inflater.inflate(R.layout.view_highlight2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHighlight2Binding bind(@NonNull View rootView) {
    // Fails fast with a message naming the argument, even though the parameter is annotated
    // @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new ViewHighlight2Binding((LinearLayout) rootView);
  }
}
