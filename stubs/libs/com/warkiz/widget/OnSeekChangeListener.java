// Stand-in for IndicatorSeekBar 2.1 (com.github.warkiz.widget:indicatorseekbar), written from the
// app's calls. Told when the user starts dragging, while the progress moves, and when they let go.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
