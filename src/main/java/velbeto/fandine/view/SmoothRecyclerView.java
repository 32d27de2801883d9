/*
 * Narrows when this RecyclerView takes a touch gesture from its children, so a small or mostly
 * off-axis drag stays with the child. It stores the start point of one pointer on down and
 * pointer-down events. On a move made while not already dragging, it lets the base class intercept
 * only when the offset passes touchSlop along an axis the layout manager can scroll and, for a
 * single-axis list, that axis dominates. Every other action goes straight to the base class.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothRecyclerView extends RecyclerView {

    private int INVALID_POINTER = -1;

    private Context mContext;
    /**
     * Starts as the edge slop; setScrollingTouchSlop replaces it with the default or paging slop
     * for those two constants and leaves it unchanged for any other.
     */
    private int touchSlop;

    private int initialTouchX;
    private int initialTouchY;

    /**
     * Id of the pointer whose start coordinates are stored.
     */
    private int scrollPointerId = INVALID_POINTER;

    public SmoothRecyclerView(Context context) {
        this(context, null);
    }

    public SmoothRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
        mContext = context;
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(mContext);
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev == null) return false;
        boolean result;
        final int action = MotionEventCompat.getActionMasked(ev);
        final int actionIndex = MotionEventCompat.getActionIndex(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scrollPointerId = MotionEventCompat.getPointerId(ev, 0);
                // Adding 0.5 before rounding is done the same way for move coordinates, so dx and
                // dy compare like values.
                initialTouchX = Math.round(ev.getX() + 0.5f);
                initialTouchY = Math.round(ev.getY() + 0.5f);
                result = super.onInterceptTouchEvent(ev);
                break;

            // The newest pointer becomes the tracked one, and offsets restart from its position.
            case MotionEventCompat.ACTION_POINTER_DOWN:
                scrollPointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                initialTouchX = Math.round(MotionEventCompat.getX(ev, actionIndex) + 0.5f);
                initialTouchY = Math.round(MotionEventCompat.getY(ev, actionIndex) + 0.5f);
                result = super.onInterceptTouchEvent(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                final int index = ev.findPointerIndex(scrollPointerId);
                // If the tracked pointer is no longer in the event, the move is not intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = Math.round(MotionEventCompat.getX(ev, index) + 0.5f);
                final int y = Math.round(MotionEventCompat.getY(ev, index) + 0.5f);
                // Needs a layout manager to be set. Example for a vertical-only list with slop 16,
                // dx 40 and dy 30: the horizontal test fails, and the vertical one needs |dy| >
                // |dx|, which 30 vs 40 fails, so the child keeps the drag. When both axes scroll,
                // passing the slop on either one is enough.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - initialTouchX;
                    final int dy = y - initialTouchY;
                    boolean startScroll = false;
                    if (getLayoutManager().canScrollHorizontally() && Math.abs(dx) > touchSlop && (getLayoutManager().canScrollVertically() || (Math.abs(dx) > Math.abs(dy)))) {
                        startScroll = true;
                    }
                    if (getLayoutManager().canScrollVertically() && Math.abs(dy) > touchSlop && (getLayoutManager().canScrollHorizontally() || (Math.abs(dy) > Math.abs(dx)))) {
                        startScroll = true;
                    }
                    // When startScroll is false the base class is not called, so it does not see
                    // this move.
                    result = startScroll && super.onInterceptTouchEvent(ev);
                } else {
                    result = super.onInterceptTouchEvent(ev);
                }

                break;
            default:
                result = super.onInterceptTouchEvent(ev);
        }
        return result;
    }

}
