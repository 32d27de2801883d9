// Stand-in for IndicatorSeekBar 2.1 (com.github.warkiz.widget:indicatorseekbar), written from the
// app's calls. What onSeeking reports: the seek bar and its progress, rounded to a whole number.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
