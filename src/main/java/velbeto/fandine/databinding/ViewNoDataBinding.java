/*
 * Binds view_no_data, a RelativeLayout root holding one required TextView, tv_nodata_message. The
 * root is also exposed as llNodata, so both fields refer to the same RelativeLayout. bind throws
 * an exception naming tv_nodata_message when that view is missing.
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

public final class ViewNoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout llNodata;

  @NonNull
  public final TextView tvNodataMessage;

  private ViewNoDataBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llNodata,
      @NonNull TextView tvNodataMessage) {
    this.rootView = rootView;
    this.llNodata = llNodata;
    this.tvNodataMessage = tvNodataMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException before the TextView is searched for.
    RelativeLayout llNodata = (RelativeLayout) rootView;

    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_nodata_message;
      // Yields null when no descendant has this ID, which leads to the break below.
      TextView tvNodataMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNodataMessage == null) {
        break missingId;
      }

      return new ViewNoDataBinding((RelativeLayout) rootView, llNodata, tvNodataMessage);
    }
    // Only one lookup exists, so this message always names tv_nodata_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
