/*
 * Binds the activity_full_page_webview layout, whose root is itself a WebView. For that reason
 * bind performs no child lookups, and webview and getRoot() are the same object.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityFullPageWebviewBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webview;

  private ActivityFullPageWebviewBinding(@NonNull WebView rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullPageWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullPageWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. The WebView is attached below only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_full_page_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullPageWebviewBinding bind(@NonNull View rootView) {
    // A null root would pass the cast and produce a binding with null fields, so this check makes
    // it fail at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than WebView throws ClassCastException here.
    WebView webview = (WebView) rootView;

    return new ActivityFullPageWebviewBinding((WebView) rootView, webview);
  }
}
