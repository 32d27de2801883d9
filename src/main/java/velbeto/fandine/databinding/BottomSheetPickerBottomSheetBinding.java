/*
 * Wraps an inflated bottom_sheet_picker_bottom_sheet view tree in an object whose final fields
 * point at its root and at four views inside it. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each child id in a fixed order. It either builds the object
 * through the private constructor or throws, naming the first id it could not find. Every field is
 * final, so each keeps pointing at the same view for the binding's lifetime.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.SingleDateAndTimePicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not found by a lookup: bind casts the root itself to FrameLayout and stores it here, so this
   * field and getRoot return the same object.
   */
  @NonNull
  public final FrameLayout bottomSheetBackground;

  @NonNull
  public final TextView buttonOk;

  @NonNull
  public final SingleDateAndTimePicker picker;

  @NonNull
  public final LinearLayout sheetContentLayout;

  @NonNull
  public final TextView sheetTitle;

  /**
   * Only bind calls this, after all four lookups have succeeded, so no field is ever set to null.
   */
  private BottomSheetPickerBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetBackground, @NonNull TextView buttonOk,
      @NonNull SingleDateAndTimePicker picker, @NonNull LinearLayout sheetContentLayout,
      @NonNull TextView sheetTitle) {
    this.rootView = rootView;
    this.bottomSheetBackground = bottomSheetBackground;
    this.buttonOk = buttonOk;
    this.picker = picker;
    this.sheetContentLayout = sheetContentLayout;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false uses parent only for layout parameters. The add below
    // happens only when asked, and passing true with a null parent fails with a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.bottom_sheet_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPickerBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a FrameLayout throws ClassCastException before
      // any child is checked.
      FrameLayout bottomSheetBackground = (FrameLayout) rootView;

      id = R.id.buttonOk;
      TextView buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // Worked case: if both picker and sheetTitle are absent, the exception names picker, because
      // the checks stop at the first null and id still holds that value.
      id = R.id.picker;
      SingleDateAndTimePicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.sheetContentLayout;
      LinearLayout sheetContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetContentLayout == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      return new BottomSheetPickerBottomSheetBinding((FrameLayout) rootView,
          bottomSheetBackground, buttonOk, picker, sheetContentLayout, sheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
