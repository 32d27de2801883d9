/*
 * Binds the checked-in warning layout, exposing four TextViews under a LinearLayout root. inflate
 * builds the tree from R.layout.warning_checked_in and passes it to bind. bind checks
 * clear_check_in, just_cancel, return_to and view_warning_checked_in in that order, and either
 * returns a binding holding all four or throws, naming the first absent id.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WarningCheckedInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearCheckIn;

  @NonNull
  public final TextView justCancel;

  @NonNull
  public final TextView returnTo;

  /**
   * This field is found by id as a child of the root, not the root itself, and must be a TextView.
   */
  @NonNull
  public final TextView viewWarningCheckedIn;

  private WarningCheckedInBinding(@NonNull LinearLayout rootView, @NonNull TextView clearCheckIn,
      @NonNull TextView justCancel, @NonNull TextView returnTo,
      @NonNull TextView viewWarningCheckedIn) {
    this.rootView = rootView;
    this.clearCheckIn = clearCheckIn;
    this.justCancel = justCancel;
    this.returnTo = returnTo;
    this.viewWarningCheckedIn = viewWarningCheckedIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningCheckedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningCheckedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; attaching follows and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.warning_checked_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningCheckedInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order of lookups decides the reported id: with just_cancel and return_to both missing,
      // only just_cancel is named, and return_to is never searched.
      id = R.id.clear_check_in;
      TextView clearCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (clearCheckIn == null) {
        break missingId;
      }

      id = R.id.just_cancel;
      TextView justCancel = ViewBindings.findChildViewById(rootView, id);
      if (justCancel == null) {
        break missingId;
      }

      id = R.id.return_to;
      TextView returnTo = ViewBindings.findChildViewById(rootView, id);
      if (returnTo == null) {
        break missingId;
      }

      id = R.id.view_warning_checked_in;
      // A view with this id that is not a TextView throws ClassCastException instead of the
      // missing-view error.
      TextView viewWarningCheckedIn = ViewBindings.findChildViewById(rootView, id);
      if (viewWarningCheckedIn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is reached only after all four children were
      // found.
      return new WarningCheckedInBinding((LinearLayout) rootView, clearCheckIn, justCancel, returnTo,
          viewWarningCheckedIn);
    }
    // getResourceName gives a name such as velbeto.fandine:id/return_to, so the exception
    // identifies the missing child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
