/*
 * Inflates or wraps the item_market_type layout: a LinearLayout root holding an image and a text
 * view. bind finds the image and the text by ID, casts the root as llItem, and passes all three to
 * the private constructor. The first missing child raises a NullPointerException that names its
 * ID.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMarketTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Same object as rootView and getRoot, taken by casting the root.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvText;

  private ItemMarketTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llItem, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llItem = llItem;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root that bind casts. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_market_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketTypeBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by name.
    int id;
    // id is set before each lookup, so a break reports the one that failed; for example, a missing
    // tv_text is named after iv_image and the root cast have passed.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after iv_image has been
      // found.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemMarketTypeBinding((LinearLayout) rootView, ivImage, llItem, tvText);
    }
    // getResourceName gives the failed ID in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
