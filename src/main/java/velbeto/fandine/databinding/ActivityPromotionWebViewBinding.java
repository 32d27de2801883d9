/*
 * Binds a layout whose root is a single RelativeLayout, exposed both through getRoot and as
 * container. The inflate overloads inflate the layout without attaching it, add it to the parent
 * on request and then call bind. bind casts the root and performs no lookups.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityPromotionWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  private ActivityPromotionWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promotion_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionWebViewBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, naming the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView end up referring to the same RelativeLayout; any view added to
    // container is therefore a direct child of the root.
    RelativeLayout container = (RelativeLayout) rootView;

    return new ActivityPromotionWebViewBinding((RelativeLayout) rootView, container);
  }
}
