/*
 * Binds a LinearLayout-rooted cell layout to its two text views, tvAllDollar and tvCurrentDollar,
 * so callers can set them directly. Instances come only from bind, which is reached directly or
 * through either inflate overload, and bind throws if either view is missing.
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

public final class CellMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllDollar;

  @NonNull
  public final TextView tvCurrentDollar;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private CellMyAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAllDollar,
      @NonNull TextView tvCurrentDollar) {
    this.rootView = rootView;
    this.tvAllDollar = tvAllDollar;
    this.tvCurrentDollar = tvCurrentDollar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when asked; attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static CellMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMyAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    // Lookups run tvAllDollar first, so when both views are missing the error names tv_all_dollar.
    missingId: {
      id = R.id.tv_all_dollar;
      TextView tvAllDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDollar == null) {
        break missingId;
      }

      id = R.id.tv_current_dollar;
      TextView tvCurrentDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDollar == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a LinearLayout.
      return new CellMyAccountBinding((LinearLayout) rootView, tvAllDollar, tvCurrentDollar);
    }
    // getResourceName turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
