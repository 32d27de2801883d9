/*
 * Binds the time-picker layout, exposing two WheelPicker widgets under a LinearLayout root.
 * inflate builds the tree from R.layout.view_time_picker and passes it to bind, which resolves
 * wheel_date and then wheel_time, throwing with the first id that is absent.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;

public final class ViewTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelPicker wheelDate;

  @NonNull
  public final WheelPicker wheelTime;

  private ViewTimePickerBinding(@NonNull LinearLayout rootView, @NonNull WheelPicker wheelDate,
      @NonNull WheelPicker wheelTime) {
    this.rootView = rootView;
    this.wheelDate = wheelDate;
    this.wheelTime = wheelTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.view_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.wheel_date;
      // The lookup takes its result type from the assignment, so a view with this id that is not a
      // WheelPicker throws ClassCastException instead of the missing-view error.
      WheelPicker wheelDate = ViewBindings.findChildViewById(rootView, id);
      if (wheelDate == null) {
        break missingId;
      }

      id = R.id.wheel_time;
      WheelPicker wheelTime = ViewBindings.findChildViewById(rootView, id);
      if (wheelTime == null) {
        break missingId;
      }

      // The root is cast only after both wheels were found; a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ViewTimePickerBinding((LinearLayout) rootView, wheelDate, wheelTime);
    }
    // The resource name, for example velbeto.fandine:id/wheel_time, tells which id the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
