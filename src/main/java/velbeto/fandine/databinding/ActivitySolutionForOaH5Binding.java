/*
 * Binds the solution_for_oa_h5 layout. Its root is a BottomSheetLayout from
 * com.flipboard.bottomsheet that contains a ProgressWebView. bind treats the root itself as the
 * bottomsheet view and finds only the webview by id. getRoot and the bottomsheet field therefore
 * point to the same object.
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
import androidx.viewbinding.ViewBindings;

import com.flipboard.bottomsheet.BottomSheetLayout;

public final class ActivitySolutionForOaH5Binding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it equals getRoot().
   */
  @NonNull
  public final BottomSheetLayout bottomsheet;

  @NonNull
  public final ProgressWebView webview;

  private ActivitySolutionForOaH5Binding(@NonNull BottomSheetLayout rootView,
      @NonNull BottomSheetLayout bottomsheet, @NonNull ProgressWebView webview) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.webview = webview;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySolutionForOaH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySolutionForOaH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_solution_for_oa_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySolutionForOaH5Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a BottomSheetLayout throws
      // ClassCastException before webview is checked; a failing cast skips the missing-id path
      // entirely.
      BottomSheetLayout bottomsheet = (BottomSheetLayout) rootView;

      id = R.id.webview;
      ProgressWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is passed twice, once for the private root field and once as bottomsheet.
      return new ActivitySolutionForOaH5Binding((BottomSheetLayout) rootView, bottomsheet, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
