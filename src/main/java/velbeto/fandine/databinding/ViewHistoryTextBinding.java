/*
 * Binds view_history_text, a RelativeLayout root holding one required TextView, tv_history.
 * inflate creates the views and passes the root to bind, which looks the TextView up by ID and
 * either builds the binding or throws an exception naming the missing resource.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHistoryTextBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHistory;

  private ViewHistoryTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_history_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryTextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The labeled block returns on success, so the lines after it run only through break, with id
    // still holding the ID being searched for.
    missingId: {
      id = R.id.tv_history;
      // Yields null when no descendant has this ID; a view of another type would fail the
      // assignment with ClassCastException.
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      return new ViewHistoryTextBinding((RelativeLayout) rootView, tvHistory);
    }
    // For example, with tv_history absent, getResourceName turns its numeric ID into the full
    // resource name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
