/*
 * Holds typed references to fragment_nested_webview, whose SwipeRefreshLayout root wraps a
 * NestedScrollWebView. inflate produces the tree and hands its root to bind. bind casts the root
 * into both rootView and swipeRefreshLayout, then looks up the web view by id.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.NestedScrollWebView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentNestedWebviewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same instance as rootView; bind fills both fields from the root view and never searches for it
   * by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NestedScrollWebView webview;

  private FragmentNestedWebviewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull NestedScrollWebView webview) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestedWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNestedWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so that bind receives the layout root rather than the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_nested_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast happens before any lookup, so a root of the wrong type fails with ClassCastException
   * even when the web view exists.
   */
  @NonNull
  public static FragmentNestedWebviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

    int id;
    missingId: {
      // webview is the only id searched. If it is absent, the break skips the constructor and the
      // exception below names it.
      id = R.id.webview;
      NestedScrollWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentNestedWebviewBinding((SwipeRefreshLayout) rootView, swipeRefreshLayout,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
