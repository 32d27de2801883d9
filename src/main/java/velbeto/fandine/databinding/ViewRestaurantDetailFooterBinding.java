/*
 * Wraps a layout whose entire content is a single ImageView, so the binding holds nothing but that
 * root. inflate creates the view and passes it to bind, which does no id lookups and only checks
 * for null and casts.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewRestaurantDetailFooterBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ViewRestaurantDetailFooterBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRestaurantDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRestaurantDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_restaurant_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRestaurantDetailFooterBinding bind(@NonNull View rootView) {
    // An explicit guard despite the @NonNull annotation, so a null argument fails here with the
    // parameter's name rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    return new ViewRestaurantDetailFooterBinding((ImageView) rootView);
  }
}
