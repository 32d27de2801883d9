// Stand-in for SingleDateAndTimePicker 2.x (com.github.florent37:singledateandtimepicker), written
// from the app's calls (it only inflates this view). A wheel of the days from today on (a year),
// turning as the WheelPicker stand-in does.
package com.github.florent37.singledateandtimepicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDayPicker extends WheelPicker {
    public WheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        SimpleDateFormat format = new SimpleDateFormat("EEE d MMM");
        Calendar day = Calendar.getInstance();
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 365; i++) {
            days.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        setData(days);
    }
}
