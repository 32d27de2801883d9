/*
 * Keeps each view tagged "sticky" in the scrolled content at the top of the visible area once
 * scrolled past it. After every layout the tagged views are collected again, and after every
 * layout or scroll, pin shifts each one down by how far the scroll has gone beyond its own top.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll view whose children tagged "sticky" (android:tag) stay pinned to its top once
 * scrolled up to it, and scroll on with the rest when scrolled back below.
 */
public class StickyScrollView extends NestedScrollView {
    public static final String STICKY_TAG = "sticky";
    private final List<View> stickyViews = new ArrayList<>();

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        stickyViews.clear();
        // Only the first child is searched, the single content child a NestedScrollView holds.
        if (getChildCount() > 0) findSticky(getChildAt(0));
        pin();
    }

    private void findSticky(View view) {
        // A tagged view's own children are not searched, so tags nested inside it are not pinned.
        if (STICKY_TAG.equals(view.getTag())) {
            stickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) findSticky(group.getChildAt(i));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        pin();
    }

    private void pin() {
        for (View view : stickyViews) {
            int top = 0;
            // Adds offsets up the parent chain, giving the view's top within the scrolled content.
            for (View v = view; v != this && v != null; v = (View) v.getParent()) top += v.getTop();
            // With top 300 and scrollY 450 the view moves down 150, level with the visible top; at
            // scrollY 200 it stays where laid out.
            view.setTranslationY(Math.max(0, getScrollY() - top));
            // Raised only while pinned, so it draws over the content passing beneath it.
            view.setTranslationZ(getScrollY() > top ? 1 : 0);
        }
    }
}
