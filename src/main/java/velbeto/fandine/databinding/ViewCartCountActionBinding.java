/*
 * Gives typed access to a quantity stepper with a LinearLayout root: add and minus image buttons
 * around an editable count field. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up the three children by id in a fixed order and throws at the first one it
 * cannot find. The binding holds only view references, so whatever changes the count must use
 * these fields.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCartCountActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnMinus;

  /**
   * An EditText holds the count as text, so callers must parse it to a number and deal with empty
   * or non-numeric input themselves.
   */
  @NonNull
  public final EditText etCurrentCount;

  private ViewCartCountActionBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAdd,
      @NonNull ImageButton btnMinus, @NonNull EditText etCurrentCount) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnMinus = btnMinus;
    this.etCurrentCount = etCurrentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartCountActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartCountActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root is what gets bound. When attachToParent is
    // true the root is added to parent, which then must not be null.
    View root = inflater.inflate(R.layout.view_cart_count_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartCountActionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves the missing view's id
    // there. For example, if btn_add and btn_minus exist but et_current_count does not, id holds
    // R.id.et_current_count.
    missingId: {
      id = R.id.btn_add;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      ImageButton btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.et_current_count;
      EditText etCurrentCount = ViewBindings.findChildViewById(rootView, id);
      if (etCurrentCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new ViewCartCountActionBinding((LinearLayout) rootView, btnAdd, btnMinus,
          etCurrentCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
