/*
 * Wraps the view_order_bill_title layout, a LinearLayout root with three TextView children, in an
 * object that keeps a final reference to each child and to the root. Inflating goes through bind,
 * which looks each child up once under the root and throws if one is missing. After that the
 * fields are only read.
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

public final class ViewOrderBillTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvTitle;

  private ViewOrderBillTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddr,
      @NonNull TextView tvTel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAddr = tvAddr;
    this.tvTel = tvTel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderBillTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderBillTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent, before bind
    // runs.
    View root = inflater.inflate(R.layout.view_order_bill_title, parent, false);
    // A true flag with a null parent fails at parent.addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderBillTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order addr, tel, title, and id is set before each one, so on a break it
    // names the first child not found.
    missingId: {
      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ViewOrderBillTitleBinding((LinearLayout) rootView, tvAddr, tvTel, tvTitle);
    }
    // The message carries the full resource name of the missing id, for example the tv_tel entry
    // when only tv_addr was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
