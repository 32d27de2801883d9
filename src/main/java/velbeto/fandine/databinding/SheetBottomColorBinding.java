/*
 * Gives typed access to a color sheet layout holding a CircleView and a RadioGroupEx, both from
 * the app's view package, inside a LinearLayout root. inflate builds sheet_bottom_color and calls
 * bind, which finds default_color and then radio_group and returns a binding only when both are
 * present.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.CircleView;
import velbeto.fandine.view.RadioGroupEx;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SheetBottomColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView defaultColor;

  @NonNull
  public final RadioGroupEx radioGroup;

  private SheetBottomColorBinding(@NonNull LinearLayout rootView,
      @NonNull CircleView defaultColor, @NonNull RadioGroupEx radioGroup) {
    this.rootView = rootView;
    this.defaultColor = defaultColor;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBottomColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBottomColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below attaches the root when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_bottom_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBottomColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored before its lookup, so if default_color is absent, the exception names
    // default_color and radio_group is not searched for.
    missingId: {
      id = R.id.default_color;
      // findChildViewById is generic, so the result is typed by this declaration; a view with this
      // ID of another class fails with ClassCastException here.
      CircleView defaultColor = ViewBindings.findChildViewById(rootView, id);
      if (defaultColor == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroupEx radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new SheetBottomColorBinding((LinearLayout) rootView, defaultColor, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
