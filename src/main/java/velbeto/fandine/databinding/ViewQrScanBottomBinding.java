/*
 * Wraps the view_qr_scan_bottom layout, a RelativeLayout root with one ImageView child, in an
 * object holding final references to both. Either inflate overload inflates the layout and passes
 * the root to bind, which finds the single child or throws a NullPointerException that names its
 * resource.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewQrScanBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView viewDiningImageviewQr;

  private ViewQrScanBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView viewDiningImageviewQr) {
    this.rootView = rootView;
    this.viewDiningImageviewQr = viewDiningImageviewQr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQrScanBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the root in a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQrScanBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the RelativeLayout root rather than the parent.
    View root = inflater.inflate(R.layout.view_qr_scan_bottom, parent, false);
    // Needs a non-null parent when true, or parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQrScanBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break can only mean view_dining_imageview_qr was not found under the
    // root.
    missingId: {
      id = R.id.view_dining_imageview_qr;
      ImageView viewDiningImageviewQr = ViewBindings.findChildViewById(rootView, id);
      if (viewDiningImageviewQr == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ViewQrScanBottomBinding((RelativeLayout) rootView, viewDiningImageviewQr);
    }
    // The message carries the full resource name of view_dining_imageview_qr, taken from the
    // root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
