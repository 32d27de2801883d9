// Stand-in for SingleDateAndTimePicker 2.x (com.github.florent37:singledateandtimepicker), written
// from the app's calls (it only inflates this view). A wheel of the hours 00 to 23, turning as the
// WheelPicker stand-in does.
package com.github.florent37.singledateandtimepicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelHourPicker extends WheelPicker {
    public WheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> hours = new ArrayList<>();
        for (int h = 0; h < 24; h++) hours.add(String.format("%02d", h));
        setData(hours);
    }
}
