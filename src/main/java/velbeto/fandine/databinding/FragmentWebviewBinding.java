/*
 * Wraps the fragment_webview layout, whose root is itself a ProgressWebView, so there are no
 * children to look up. bind casts the root and stores it as both rootView and webview.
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

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ProgressWebView rootView;

  /**
   * Same instance as rootView, not a child view.
   */
  @NonNull
  public final ProgressWebView webview;

  private FragmentWebviewBinding(@NonNull ProgressWebView rootView,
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
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the cast below
    // and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProgressWebView fails here with ClassCastException.
    ProgressWebView webview = (ProgressWebView) rootView;

    return new FragmentWebviewBinding((ProgressWebView) rootView, webview);
  }
}
