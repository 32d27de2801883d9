/*
 * Binds activity_invite_friend_h5, whose root is itself the bottom sheet container, and finds the
 * ProgressWebView below it by id. Both inflate overloads produce the tree and pass it to bind.
 * bind is the sole way to reach the private constructor and either returns both views or throws
 * naming the missing id.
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

/**
 * The root and the public bottomsheet field are the same BottomSheetLayout instance; it holds the
 * page's ProgressWebView.
 */
public final class ActivityInviteFriendH5Binding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomsheet;

  @NonNull
  public final ProgressWebView webview;

  private ActivityInviteFriendH5Binding(@NonNull BottomSheetLayout rootView,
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
  public static ActivityInviteFriendH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; the explicit addView keeps
    // the tree root, which bind casts, as the value passed on.
    View root = inflater.inflate(R.layout.activity_invite_friend_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root carries the bottomsheet id, so it is cast rather than searched for.
      BottomSheetLayout bottomsheet = (BottomSheetLayout) rootView;

      // The webview is the only view searched for, so the one break in this block always reports
      // the webview id.
      id = R.id.webview;
      ProgressWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a BottomSheetLayout.
      return new ActivityInviteFriendH5Binding((BottomSheetLayout) rootView, bottomsheet, webview);
    }
    // getResourceName turns the integer id into its package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
