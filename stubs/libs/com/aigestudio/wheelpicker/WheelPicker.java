// Stand-in for WheelPicker 1.1 (cn.aigestudio.wheelpicker:WheelPicker, package com.aigestudio.wheelpicker), written from the app's calls.
// A vertical wheel of text items: the item in the middle band is the selected one. The user drags
// or flings it; when it comes to rest on an item, that item becomes current and
// OnWheelChangeListener.onWheelSelected reports its position (onWheelScrolled and
// onWheelScrollStateChanged report the movement). New data keeps the current position when it
// still exists, else goes back to the first item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private static final int VISIBLE_ITEMS = 5;

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private List data = new ArrayList();
    private int current;
    private float offset; // pixels the wheel is turned from item 0
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final OverScroller scroller;
    private VelocityTracker velocity;
    private float lastY;
    private int state = SCROLL_STATE_IDLE;
    private OnWheelChangeListener listener;

    /**
     * The library's wheel_ XML attributes in attrs, such as text size, colours and visible item
     * count, are not read here; text size and the five visible items stay fixed.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = Math.round(paint.getTextSize() * 2);
        scroller = new OverScroller(context);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (current >= this.data.size()) current = 0;
        scroller.forceFinished(true);
        offset = current * itemHeight;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public int getCurrentItemPosition() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = VISIBLE_ITEMS * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        int middle = Math.round(offset / itemHeight);
        for (int i = middle - VISIBLE_ITEMS / 2 - 1; i <= middle + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= data.size()) continue;
            float y = centerY + i * itemHeight - offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            paint.setColor(i == middle ? Color.rgb(0x21, 0x21, 0x21) : Color.argb((int) (160 * (1 - distance)) + 40, 0x75, 0x75, 0x75));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    private float maxOffset() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (listener != null) listener.onWheelScrollStateChanged(newState);
    }

    private void moveTo(float newOffset) {
        offset = Math.max(0, Math.min(maxOffset(), newOffset));
        if (listener != null) listener.onWheelScrolled((int) offset);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                setState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(offset + lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                int vy = (int) velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                scroller.fling(0, (int) offset, 0, -vy, 0, 0, 0, (int) maxOffset());
                int target = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                scroller.forceFinished(true);
                scroller.startScroll(0, (int) offset, 0, target - (int) offset, 300);
                setState(SCROLL_STATE_SCROLLING);
                postInvalidateOnAnimation();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (state != SCROLL_STATE_SCROLLING) return;
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        setState(SCROLL_STATE_IDLE);
        int position = Math.round(offset / itemHeight);
        offset = position * itemHeight;
        invalidate();
        current = position;
        if (listener != null) listener.onWheelSelected(position);
    }
}
