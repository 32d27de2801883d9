/*
 * Gives typed access to a check-in confirmation panel with a LinearLayout root: cancel, scan-again
 * and seat-me buttons, plus restaurant name, table number, table-seated and title texts. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up the seven children
 * by id in a fixed order and throws with the name of the first one it cannot find. Callers need
 * every field, because the constructor takes all seven views and none of them may be null.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCheckInVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnScanAgain;

  @NonNull
  public final Button btnSeatMe;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvTableNo;

  @NonNull
  public final TextView tvTableSeated;

  @NonNull
  public final TextView tvTitle;

  private ViewCheckInVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnScanAgain, @NonNull Button btnSeatMe,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvTableNo,
      @NonNull TextView tvTableSeated, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnScanAgain = btnScanAgain;
    this.btnSeatMe = btnSeatMe;
    this.tvRestaurantName = tvRestaurantName;
    this.tvTableNo = tvTableNo;
    this.tvTableSeated = tvTableSeated;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckInVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckInVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so it is always what bind receives. With attachToParent
    // true it is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.view_check_in_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckInVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run buttons first, then texts, and each one stores its id before searching. For
    // example, if btn_cancel and btn_scan_again are found but btn_seat_me is not, id holds
    // R.id.btn_seat_me and none of the four text views are looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_scan_again;
      Button btnScanAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnScanAgain == null) {
        break missingId;
      }

      id = R.id.btn_seat_me;
      Button btnSeatMe = ViewBindings.findChildViewById(rootView, id);
      if (btnSeatMe == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_table_no;
      TextView tvTableNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableNo == null) {
        break missingId;
      }

      id = R.id.tv_table_seated;
      TextView tvTableSeated = ViewBindings.findChildViewById(rootView, id);
      if (tvTableSeated == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Once all seven lookups succeed, this cast requires a LinearLayout root; any other root
      // type throws ClassCastException.
      return new ViewCheckInVerifyBinding((LinearLayout) rootView, btnCancel, btnScanAgain,
          btnSeatMe, tvRestaurantName, tvTableNo, tvTableSeated, tvTitle);
    }
    // This line is reached only after a break. getResourceName gives the missing view's
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
