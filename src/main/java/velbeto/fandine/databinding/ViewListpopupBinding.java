/*
 * Binds view_listpopup, a CardView root holding one required ListView whose ID is listview.
 * inflate creates the views and passes the root to bind, which finds the list under the root and
 * throws with its resource name if it is absent. Otherwise bind keeps both the root and the list
 * in final fields.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewListpopupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The child found by ID listview; bind never leaves it null.
   */
  @NonNull
  public final ListView listview;

  private ViewListpopupBinding(@NonNull CardView rootView, @NonNull ListView listview) {
    this.rootView = rootView;
    this.listview = listview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListpopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_listpopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListpopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // On success the block returns, so the lines after it are reached only by the break when the
    // list is missing.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The layout's root must be a CardView, or this cast throws ClassCastException.
      return new ViewListpopupBinding((CardView) rootView, listview);
    }
    // id still holds R.id.listview here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
