/*
 * Item decoration that reads the theme's android:listDivider drawable once. getItemOffsets leaves
 * the divider's thickness after every item. onDraw paints the divider across the RecyclerView's
 * padded width, or height, after every visible child but the last.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The theme's list divider between the rows of a list: below each row for a VERTICAL (1) list,
 * right of each for a HORIZONTAL (0) one. inset pixels are left free at the divider's start.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;
    private final int inset;

    public DividerItemDecoration(Context context, int orientation, int inset) {
        // The attribute array must be recycled after reading. A theme without a list divider
        // leaves divider null, so nothing is drawn and size gives 0 offset.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        this.inset = inset;
    }

    private int size() {
        if (divider == null) return 0;
        return Math.max(1, orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        int size = size();
        // Stops one short of the child count, so the last attached view is drawn without a line
        // after it.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // Starts past the child's bottom margin, so the line falls in the space
                // getItemOffsets adds there.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft() + inset, top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop() + inset, left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) outRect.set(0, 0, 0, size());
        else outRect.set(0, 0, size(), 0);
    }
}
