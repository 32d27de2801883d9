// Stand-in for AndroidSwipeLayout 1.2 (com.daimajia.swipe:library), written from the app's calls.
// A FrameLayout whose last child (the surface) the user drags to the left to uncover the first
// child (the bottom view, e.g. a delete button) at the right edge; let go, it settles open or
// closed. In LayDown mode the bottom view lies still under the surface, in PullOut mode it is
// pulled in beside it. Swiping can be switched off; SwipeListener hears when it opens or closes.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {LayDown, PullOut}

    /**
     * This stub's listener has only onOpen and onClose; the library's SwipeListener also has
     * onStartOpen, onStartClose, onUpdate and onHandRelease.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private int surfaceLeft;
    private boolean open;
    private SwipeListener swipeListener;
    private final ViewDragHelper dragHelper;

    /**
     * The attributes are passed only to FrameLayout; the library reads its own layout attributes
     * here (such as drag_edge and show_mode), which this stub ignores, so the mode comes only from
     * setShowMode.
     */
    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return swipeEnabled && child == getSurfaceView() && getBottomView() != null;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Only a leftward drag of the surface is allowed, uncovering a bottom view at the
                // right edge; the library also supports dragging from the left, top and bottom
                // edges.
                return Math.max(-dragDistance(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return dragDistance();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                surfaceLeft = left;
                layoutBottom();
                if (left == 0 && open) setOpen(false);
                else if (left == -dragDistance() && !open) setOpen(true);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean toOpen = xvel < 0 || (xvel == 0 && surfaceLeft < -dragDistance() / 2);
                dragHelper.settleCapturedViewAt(toOpen ? -dragDistance() : 0, releasedChild.getTop());
                postInvalidateOnAnimation();
            }
        });
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        requestLayout();
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        if (!swipeEnabled) close(false);
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int dragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private void setOpen(boolean open) {
        this.open = open;
        if (swipeListener == null) return;
        if (open) swipeListener.onOpen(this);
        else swipeListener.onClose(this);
    }

    public void open(boolean smooth) {
        moveSurface(-dragDistance(), smooth);
    }

    public void close(boolean smooth) {
        moveSurface(0, smooth);
    }

    private void moveSurface(int left, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        if (smooth && dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            postInvalidateOnAnimation();
            return;
        }
        surfaceLeft = left;
        requestLayout();
        if (open != (left != 0)) setOpen(left != 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface != null) surface.offsetLeftAndRight(surfaceLeft - surface.getLeft());
        layoutBottom();
    }

    private void layoutBottom() {
        View bottom = getBottomView();
        if (bottom == null) return;
        int right = showMode == ShowMode.PullOut ? getWidth() + surfaceLeft + dragDistance() : getWidth();
        bottom.layout(right - bottom.getMeasuredWidth(), bottom.getTop(), right, bottom.getTop() + bottom.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() != null && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }
}
