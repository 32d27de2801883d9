// Stand-in for IndicatorSeekBar 2.1 (com.github.warkiz.widget:indicatorseekbar), written from the
// app's calls. The vertical layout that holds an IndicatorSeekBar (the library keeps the seek bar's
// value indicator inside it); here it lays its children out like a LinearLayout.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IndicatorStayLayout extends LinearLayout {
    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
