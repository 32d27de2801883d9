/*
 * Binds the activity_openinghours layout, whose ScrollView root contains one required LinearLayout
 * that bind finds by id. If that view is absent, bind throws a NullPointerException naming it;
 * otherwise it wraps the root and the LinearLayout in a new binding.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOpeninghoursBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llOpeninghourDetail;

  private ActivityOpeninghoursBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llOpeninghourDetail) {
    this.rootView = rootView;
    this.llOpeninghourDetail = llOpeninghourDetail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpeninghoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpeninghoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the optional addView below decides attachment; parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_openinghours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpeninghoursBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id this block can report as missing is ll_openinghour_detail.
    missingId: {
      id = R.id.ll_openinghour_detail;
      LinearLayout llOpeninghourDetail = ViewBindings.findChildViewById(rootView, id);
      if (llOpeninghourDetail == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after the lookup succeeds; a root of any other type
      // throws ClassCastException.
      return new ActivityOpeninghoursBinding((ScrollView) rootView, llOpeninghourDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
