/*
 * Wraps a layout whose root is itself a Banner, so binding needs no child lookup. bind casts the
 * given view and stores that one object as both the root and the banner field. Both inflate
 * overloads inflate the layout and pass its root to bind.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

public final class ViewBannerBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner banner;

  private ViewBannerBinding(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching it and is added to the parent only when asked. That
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBinding bind(@NonNull View rootView) {
    // This gives a null argument a NullPointerException with the message rootView, before the cast
    // runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a Banner throws ClassCastException here.
    Banner banner = (Banner) rootView;

    return new ViewBannerBinding((Banner) rootView, banner);
  }
}
