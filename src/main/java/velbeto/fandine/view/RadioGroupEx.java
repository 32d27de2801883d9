/*
 * Linear layout that, once inflated, walks its view tree and gives every CircleView a click
 * listener. A click checks the tapped view, unchecks every other CircleView at any depth, then
 * calls the listener.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A group of CircleView swatches, possibly laid out in several rows: tapping one checks it,
 * unchecks the others and tells the listener.
 */
public class RadioGroupEx extends LinearLayout {

    public interface OnChildClickListener {
        void onChildClick(View child);
    }

    private OnChildClickListener onChildClickListener;

    public RadioGroupEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once, after inflation. CircleViews added later get no listener, but check still
        // unchecks them.
        attach(this);
    }

    private void attach(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Nested groups are searched too, so swatches can sit in row layouts inside this one.
            if (child instanceof CircleView) {
                child.setOnClickListener(v -> {
                    // Checking starts from this group rather than the nested one, so the choice
                    // holds across all rows.
                    check(this, (CircleView) v);
                    if (onChildClickListener != null) onChildClickListener.onChildClick(v);
                });
            } else if (child instanceof ViewGroup) {
                attach((ViewGroup) child);
            }
        }
    }

    private void check(ViewGroup group, CircleView checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CircleView) ((CircleView) child).setChecked(child == checked);
            else if (child instanceof ViewGroup) check((ViewGroup) child, checked);
        }
    }
}
