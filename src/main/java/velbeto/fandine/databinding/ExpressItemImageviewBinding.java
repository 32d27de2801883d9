/*
 * Binds express_item_imageview, a FrameLayout root with a TextView item_text and an ImageView
 * item_view. Both inflate overloads end in bind. bind checks both ids in that order and either
 * builds the binding or throws, naming the missing one.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpressItemImageviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView itemView;

  /**
   * Private; callers get instances only from bind, after both children are confirmed present.
   */
  private ExpressItemImageviewBinding(@NonNull FrameLayout rootView, @NonNull TextView itemText,
      @NonNull ImageView itemView) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressItemImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressItemImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below if asked, which requires
    // the parent to be non-null.
    View root = inflater.inflate(R.layout.express_item_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressItemImageviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // item_text is checked first, so if both children are absent the message names item_text.
      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.item_view;
      ImageView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or ClassCastException is thrown after both
      // lookups succeeded.
      return new ExpressItemImageviewBinding((FrameLayout) rootView, itemText, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
