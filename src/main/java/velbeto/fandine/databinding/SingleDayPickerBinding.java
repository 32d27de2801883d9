/*
 * Gives typed access to a day-and-time picker built from wheel widgets inside a FrameLayout root:
 * AM/PM, day and hour wheels from the singledateandtimepicker library, a minute wheel from the
 * app's own WheelMinutePicker, and a plain View with ID dtSelector. inflate builds
 * single_day_picker and calls bind, which finds the five children by ID and throws if any is
 * missing.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.WheelMinutePicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.singledateandtimepicker.widget.WheelAmPmPicker;
import com.github.florent37.singledateandtimepicker.widget.WheelDayPicker;
import com.github.florent37.singledateandtimepicker.widget.WheelHourPicker;

public final class SingleDayPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WheelAmPmPicker amPmPicker;

  @NonNull
  public final WheelDayPicker daysPicker;

  /**
   * Typed only as View, so bind accepts any view class with this ID.
   */
  @NonNull
  public final View dtSelector;

  @NonNull
  public final WheelHourPicker hoursPicker;

  @NonNull
  public final WheelMinutePicker minutesPicker;

  private SingleDayPickerBinding(@NonNull FrameLayout rootView,
      @NonNull WheelAmPmPicker amPmPicker, @NonNull WheelDayPicker daysPicker,
      @NonNull View dtSelector, @NonNull WheelHourPicker hoursPicker,
      @NonNull WheelMinutePicker minutesPicker) {
    this.rootView = rootView;
    this.amPmPicker = amPmPicker;
    this.daysPicker = daysPicker;
    this.dtSelector = dtSelector;
    this.hoursPicker = hoursPicker;
    this.minutesPicker = minutesPicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.single_day_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleDayPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order amPmPicker, daysPicker, dtSelector, hoursPicker, minutesPicker, and
    // id holds the one being checked, so the message names the first absent view; for example, a
    // missing hoursPicker is reported even if minutesPicker is missing too.
    missingId: {
      id = R.id.amPmPicker;
      // The generic lookup takes its type from this declaration, so a view with this ID of another
      // class throws ClassCastException rather than breaking out.
      WheelAmPmPicker amPmPicker = ViewBindings.findChildViewById(rootView, id);
      if (amPmPicker == null) {
        break missingId;
      }

      id = R.id.daysPicker;
      WheelDayPicker daysPicker = ViewBindings.findChildViewById(rootView, id);
      if (daysPicker == null) {
        break missingId;
      }

      id = R.id.dtSelector;
      View dtSelector = ViewBindings.findChildViewById(rootView, id);
      if (dtSelector == null) {
        break missingId;
      }

      id = R.id.hoursPicker;
      WheelHourPicker hoursPicker = ViewBindings.findChildViewById(rootView, id);
      if (hoursPicker == null) {
        break missingId;
      }

      id = R.id.minutesPicker;
      WheelMinutePicker minutesPicker = ViewBindings.findChildViewById(rootView, id);
      if (minutesPicker == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new SingleDayPickerBinding((FrameLayout) rootView, amPmPicker, daysPicker, dtSelector,
          hoursPicker, minutesPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
