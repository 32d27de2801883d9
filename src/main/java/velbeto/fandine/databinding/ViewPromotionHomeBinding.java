/*
 * Wraps the view_promotion_home layout, a LinearLayout root holding an ImageButton and an
 * ImageView, in an object with a final field for each. Either inflate overload creates the tree,
 * attaches it only when asked, and calls bind. bind finds both children once, in a fixed order,
 * and throws naming the first one absent, so a returned object always has both fields set.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPromotionHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnPromotionClose;

  @NonNull
  public final ImageView ivPromotion;

  private ViewPromotionHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnPromotionClose, @NonNull ImageView ivPromotion) {
    this.rootView = rootView;
    this.btnPromotionClose = btnPromotionClose;
    this.ivPromotion = ivPromotion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotionHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; whoever uses the root must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromotionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attach is false so bind receives the
    // LinearLayout root, not the parent.
    View root = inflater.inflate(R.layout.view_promotion_home, parent, false);
    // Needs a non-null parent when true, or parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotionHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The close button is searched before the image, and id is set before each search, so a break
    // leaves id on the missing one.
    missingId: {
      id = R.id.btn_promotion_close;
      ImageButton btnPromotionClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPromotionClose == null) {
        break missingId;
      }

      id = R.id.iv_promotion;
      ImageView ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new ViewPromotionHomeBinding((LinearLayout) rootView, btnPromotionClose, ivPromotion);
    }
    // Example: if btn_promotion_close is missing, iv_promotion is never searched and the message
    // names the button's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
