/*
 * Item decoration for a RecyclerView that leaves room for, and draws, one divider drawable after
 * each cell that has a neighbour in the chosen direction. getItemOffsets and onDraw both ask
 * hasLineAfter. It uses the item count and the span count of a GridLayoutManager, or 1 for any
 * other layout manager, so space is left only where a line is drawn.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of a drawable between the cells of a grid (or list): VERTICAL (1) draws them between
 * rows, HORIZONTAL (0) between the columns of a row. inset pixels are left free at each line's
 * start. Add one of each for a full grid.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;
    private final int inset;

    public DividerGridItemDecoration(Context context, int orientation, @DrawableRes int drawable, int inset) {
        this.divider = ContextCompat.getDrawable(context, drawable);
        this.orientation = orientation;
        this.inset = inset;
    }

    /**
     * Takes the line's thickness from the drawable's intrinsic height or width, with at least 1
     * pixel so a drawable without a size (intrinsic -1) still shows. It is 0 when the resource
     * gave no drawable.
     */
    private int size() {
        if (divider == null) return 0;
        return Math.max(1, orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth());
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    /**
     * Whether a line follows the item: rows but the last for VERTICAL, columns but the last for
     * HORIZONTAL.
     */
    private boolean hasLineAfter(int position, int itemCount, int spanCount) {
        if (orientation == VERTICAL) {
            // Index of the first item in the last row. With 10 items and 3 spans, (10-1)%3 = 0, so
            // 10-0-1 = 9. With 9 items, 8%3 = 2, which gives 6.
            int lastRowStart = itemCount - ((itemCount - 1) % spanCount) - 1;
            return position < lastRowStart;
        }
        // True for a cell that is not at the end of its row and is not the last item; with 3
        // spans, positions 2, 5 and 8 get no line.
        return (position + 1) % spanCount != 0 && position < itemCount - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        outRect.set(0, 0, 0, 0);
        // Views being removed report NO_POSITION and get no line.
        if (position == RecyclerView.NO_POSITION || !hasLineAfter(position, itemCount, spanCount(parent))) return;
        if (orientation == VERTICAL) outRect.bottom = size();
        else outRect.right = size();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        int spanCount = spanCount(parent);
        int itemCount = state.getItemCount();
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasLineAfter(position, itemCount, spanCount)) continue;
            if (orientation == VERTICAL) {
                // The line runs from inset past the cell's left edge to size beyond its right
                // edge, so it also covers the crossing with a vertical line.
                divider.setBounds(child.getLeft() + inset, child.getBottom(), child.getRight() + size, child.getBottom() + size);
            } else {
                divider.setBounds(child.getRight(), child.getTop() + inset, child.getRight() + size, child.getBottom());
            }
            divider.draw(c);
        }
    }
}
