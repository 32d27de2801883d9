/*
 * Frame layout that moves itself by translation when dragged. Both intercept and touch handling
 * feed handleTouch. On down it records the finger's raw screen position and the starting
 * translation, and it starts dragging only once the finger passes the system touch slop.
 * Intercepting then takes the gesture from the children, and an up without a drag becomes
 * performClick.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A view the user can drag around inside its parent. A touch that does not move is a click.
 */
public class MovedView extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public MovedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        handleTouch(event);
        // Children keep taps until a move passes the slop; from then on this view takes the
        // gesture.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    private void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift coordinates relative to the view.
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) dragging = true;
                if (dragging) moveTo(startTranslationX + dx, startTranslationY + dy);
                break;
            default:
                break;
        }
    }

    /**
     * Moves by translation, kept inside the parent.
     */
    private void moveTo(float translationX, float translationY) {
        View parent = (View) getParent();
        if (parent != null) {
            // Clamps the translation so the view stays inside the parent: with left 100 and right
            // 200 in a parent 500 wide, translationX stays between -100 and 300.
            translationX = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), translationX));
            translationY = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), translationY));
        }
        setTranslationX(translationX);
        setTranslationY(translationY);
    }
}
