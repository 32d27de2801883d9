/*
 * Binds a RelativeLayout-rooted cell layout to its tvChange and tvTime text views. Either inflate
 * overload hands its new root to bind, which is the only caller of the constructor and throws if a
 * view is absent.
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

public final class CellMyDollarListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so a binding exists only once bind has found both views.
   */
  private CellMyDollarListBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvChange,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvChange = tvChange;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params are applied only when the caller adds the root to a
   * container.
   */
  @NonNull
  public static CellMyDollarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMyDollarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_my_dollar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyDollarListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    // tv_change is checked before tv_time, so the message names tv_change when both are absent.
    missingId: {
      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new CellMyDollarListBinding((RelativeLayout) rootView, tvChange, tvTime);
    }
    // Resolves the id left by the failed lookup to a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
