/*
 * Inflates or wraps the item_ninegrid layout, whose root is a lone ImageView. Because there are no
 * children to find, bind only casts the root, and ivThumb and getRoot return the same view.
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

public final class ItemNinegridBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView; there is no separate child view.
   */
  @NonNull
  public final ImageView ivThumb;

  private ItemNinegridBinding(@NonNull ImageView rootView, @NonNull ImageView ivThumb) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNinegridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNinegridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ImageView itself comes back to bind. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ninegrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNinegridBinding bind(@NonNull View rootView) {
    // No lookup dereferences rootView here, and casting null does not throw, so without this check
    // a null root would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails here with ClassCastException.
    ImageView ivThumb = (ImageView) rootView;

    return new ItemNinegridBinding((ImageView) rootView, ivThumb);
  }
}
