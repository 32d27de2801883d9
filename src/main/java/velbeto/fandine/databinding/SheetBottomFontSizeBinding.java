/*
 * Gives typed access to a font-size sheet with four rows, small, middle, large and super, each a
 * RelativeLayout, plus one ImageView per size. inflate builds sheet_bottom_font_size and hands the
 * root to bind, which finds all eight children by ID in a fixed order and builds the binding only
 * if every one exists. The binding pairs rows and images only by name; nothing in this code links
 * a row to its image.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SheetBottomFontSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four RelativeLayout fields are distinct views found by separate IDs, each searched for
   * among the root's children and their descendants.
   */
  @NonNull
  public final RelativeLayout fontSizeLarge;

  @NonNull
  public final RelativeLayout fontSizeMiddle;

  @NonNull
  public final RelativeLayout fontSizeSmall;

  @NonNull
  public final RelativeLayout fontSizeSuper;

  /**
   * Each ImageView is found by its own ID under the root; bind does not search within the matching
   * row view.
   */
  @NonNull
  public final ImageView ivLarge;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final ImageView ivSuper;

  private SheetBottomFontSizeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout fontSizeLarge, @NonNull RelativeLayout fontSizeMiddle,
      @NonNull RelativeLayout fontSizeSmall, @NonNull RelativeLayout fontSizeSuper,
      @NonNull ImageView ivLarge, @NonNull ImageView ivMiddle, @NonNull ImageView ivSmall,
      @NonNull ImageView ivSuper) {
    this.rootView = rootView;
    this.fontSizeLarge = fontSizeLarge;
    this.fontSizeMiddle = fontSizeMiddle;
    this.fontSizeSmall = fontSizeSmall;
    this.fontSizeSuper = fontSizeSuper;
    this.ivLarge = ivLarge;
    this.ivMiddle = ivMiddle;
    this.ivSmall = ivSmall;
    this.ivSuper = ivSuper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBottomFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBottomFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.sheet_bottom_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBottomFontSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run rows first (large, middle, small, super), then images in the same
    // order, and the first absent view ends the block with id set to it. For example, if iv_small
    // is missing, the six views before it are found and iv_super is never looked up.
    missingId: {
      id = R.id.font_size_large;
      RelativeLayout fontSizeLarge = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeLarge == null) {
        break missingId;
      }

      id = R.id.font_size_middle;
      RelativeLayout fontSizeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeMiddle == null) {
        break missingId;
      }

      id = R.id.font_size_small;
      RelativeLayout fontSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSmall == null) {
        break missingId;
      }

      id = R.id.font_size_super;
      RelativeLayout fontSizeSuper = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSuper == null) {
        break missingId;
      }

      id = R.id.iv_large;
      ImageView ivLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivLarge == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.iv_super;
      ImageView ivSuper = ViewBindings.findChildViewById(rootView, id);
      if (ivSuper == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all eight lookups
      // have succeeded.
      return new SheetBottomFontSizeBinding((LinearLayout) rootView, fontSizeLarge, fontSizeMiddle,
          fontSizeSmall, fontSizeSuper, ivLarge, ivMiddle, ivSmall, ivSuper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
