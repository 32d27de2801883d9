/*
 * A number wheel from 0 to 59, read and set as the current minute.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A wheel of the minutes of an hour, 00 to 59, one by one.
 */
public class WheelMinutePicker extends NumberPicker {

    public WheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        setMaxValue(59);
        // Two digits with a leading zero, so 5 shows as 05.
        setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public int getCurrentMinute() {
        return getValue();
    }

    public void setCurrentMinute(int minute) {
        setValue(minute);
    }
}
