// Stand-in for SingleDateAndTimePicker 2.x (com.github.florent37:singledateandtimepicker), written
// from the app's calls (it only inflates this view). A wheel of the locale's AM and PM words,
// turning as the WheelPicker stand-in does.
package com.github.florent37.singledateandtimepicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class WheelAmPmPicker extends WheelPicker {
    public WheelAmPmPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setData(Arrays.asList(new DateFormatSymbols().getAmPmStrings()));
    }
}
