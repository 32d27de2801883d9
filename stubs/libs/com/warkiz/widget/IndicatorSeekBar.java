// Stand-in for IndicatorSeekBar 2.1 (com.github.warkiz.widget:indicatorseekbar), written from the
// app's calls. A horizontal seek bar from 0 to max (100 by default): it draws the track, the part
// up to the progress, the thumb and, above the thumb, the progress as a number. Dragging it (when
// enabled) moves the progress in whole steps and reports to the OnSeekChangeListener; every change
// of progress, by drag or by setProgress, is reported through onSeeking.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {

    private float max = 100f;
    private float progress;
    private OnSeekChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    /**
     * Reads none of the isb_ attributes from attrs, unlike the library, which sets up its min,
     * max, progress, colours and indicator from them. Here max starts at 100 and progress at 0,
     * and the colours and sizes stay fixed, whatever the layout gives.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = Math.max(0f, max);
        if (progress > this.max) setProgress(this.max);
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float progress) {
        float value = Math.max(0f, Math.min(max, progress));
        if (value == this.progress) return;
        this.progress = value;
        invalidate();
        if (listener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            listener.onSeeking(params);
        }
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius() - trackLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 1.5f + thumbRadius() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() - getPaddingBottom() - thumbRadius();
        float x = trackLeft() + (max == 0 ? 0 : progress / max) * trackWidth();
        int accent = isEnabled() ? Color.rgb(0xF0, 0x6A, 0x35) : Color.rgb(0xBD, 0xBD, 0xBD);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, paint);
        paint.setColor(accent);
        canvas.drawLine(trackLeft(), cy, x, cy, paint);
        canvas.drawCircle(x, cy, thumbRadius(), paint);
        paint.setColor(Color.rgb(0x33, 0x33, 0x33));
        canvas.drawText(String.valueOf(getProgress()), x, cy - thumbRadius() - paint.getTextSize() * 0.4f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / trackWidth()));
        setProgress((float) Math.round(fraction * max));
    }
}
