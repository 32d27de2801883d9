/*
 * attachToActivity registers the helper as a global-layout listener on the activity's content view
 * straight away. bind and offset then set the view to scroll and the gap, and every layout pass
 * returns early until bind is called. On each layout pass, such as the one when the keyboard
 * opens, it compares the focused field's bottom on screen with the bottom of the window's visible
 * area.
 */
package velbeto.fandine.helpers;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the focused field visible above the soft keyboard: when the keyboard covers it, the bound
 * scrolling view (a ScrollView or RecyclerView holding the field) scrolls it up, offset pixels
 * clear of the keyboard's top.
 */
public class InputManagerHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private final View content;
    private View scrollView;
    /**
     * The gap in pixels between the field's bottom and the keyboard; it is 0 until offset is
     * called.
     */
    private int offset;

    private InputManagerHelper(Activity activity) {
        this.activity = activity;
        this.content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static InputManagerHelper attachToActivity(Activity activity) {
        return new InputManagerHelper(activity);
    }

    public InputManagerHelper bind(View scrollView) {
        this.scrollView = scrollView;
        return this;
    }

    public InputManagerHelper offset(int offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        if (scrollView == null) return;
        View focused = activity.getCurrentFocus();
        if (focused == null || !isInside(focused, scrollView)) return;
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        focused.getLocationOnScreen(location);
        // For example, a field at screen y 1500 that is 100 tall, with offset 20 and a visible
        // bottom of 1400, gives an overlap of 220, so the view scrolls 220 pixels.
        int overlap = location[1] + focused.getHeight() + offset - visible.bottom;
        if (overlap > 0) scrollView.scrollBy(0, overlap);
    }

    private static boolean isInside(View view, View ancestor) {
        // Walks up the parent chain and stops at the first parent that is not a View, the root of
        // the hierarchy.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) return true;
        }
        return false;
    }
}
