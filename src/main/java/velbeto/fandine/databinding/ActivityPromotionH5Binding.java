/*
 * Binds a layout whose entire tree is one ProgressWebView, so the root and the web view are the
 * same object. The inflate overloads inflate the layout and call bind. bind does no child lookups
 * and only casts the root.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.ProgressWebView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityPromotionH5Binding implements ViewBinding {
  @NonNull
  private final ProgressWebView rootView;

  @NonNull
  public final ProgressWebView webview;

  private ActivityPromotionH5Binding(@NonNull ProgressWebView rootView,
      @NonNull ProgressWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ProgressWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promotion_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionH5Binding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter, not later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed because the web view is the root itself; a root of any other type
    // throws ClassCastException here.
    ProgressWebView webview = (ProgressWebView) rootView;

    return new ActivityPromotionH5Binding((ProgressWebView) rootView, webview);
  }
}
