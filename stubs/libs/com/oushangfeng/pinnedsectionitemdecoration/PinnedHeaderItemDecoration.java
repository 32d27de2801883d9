// Stand-in for PinnedSectionItemDecoration 1.3 (com.oushangfeng:PinnedSectionItemDecoration),
// written from the app's calls. Keeps the last row of the pinned view type that has scrolled above
// the top of a vertical list drawn at the top (pushed up by the next such row as it arrives), as a
// copy the adapter binds for that position. Taps on the views named by setClickIds, in the pinned
// copy or in the row itself, go to the OnHeaderClickListener with the view, its id and the row's
// adapter position.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This Builder takes only the header type, click ids and listener; the library's Builder also
     * offers divider and header-click options such as enableDivider and disableHeaderClick, which
     * this stub lacks.
     */
    public static class Builder {
        private final int pinnedHeaderType;
        private int[] clickIds = new int[0];
        private OnHeaderClickListener listener;

        public Builder(int pinnedHeaderType) {
            this.pinnedHeaderType = pinnedHeaderType;
        }

        public Builder setClickIds(int... clickIds) {
            this.clickIds = clickIds;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }

    private final Builder builder;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder pinned;
    private int pinnedPosition = RecyclerView.NO_POSITION;
    private final Rect pinnedRect = new Rect();

    private PinnedHeaderItemDecoration(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder.getItemViewType() != builder.pinnedHeaderType) return;
        for (int id : builder.clickIds) {
            View child = view.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> click(v, id, holder.getAdapterPosition()));
            }
        }
    }

    private void click(View view, int id, int position) {
        if (builder.listener != null && position != RecyclerView.NO_POSITION) {
            builder.listener.onHeaderClick(view, id, position);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        pinnedRect.setEmpty();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        if (firstPosition == RecyclerView.NO_POSITION) return;
        int position = firstPosition;
        while (position >= 0 && adapter.getItemViewType(position) != builder.pinnedHeaderType) position--;
        if (position < 0 || (position == firstPosition && first.getTop() >= parent.getPaddingTop())) return;

        if (pinned == null) pinned = adapter.createViewHolder(parent, builder.pinnedHeaderType);
        adapter.bindViewHolder(pinned, position);
        pinnedPosition = position;
        View header = pinned.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        int top = parent.getPaddingTop();
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition > position && nextPosition != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(nextPosition) == builder.pinnedHeaderType) {
                top = Math.min(top, next.getTop() - header.getHeight());
                break;
            }
        }
        pinnedRect.set(parent.getPaddingLeft(), top, parent.getPaddingLeft() + header.getWidth(), top + header.getHeight());
        c.save();
        c.translate(pinnedRect.left, pinnedRect.top);
        header.draw(c);
        c.restore();
    }

    /** Taps on the pinned copy go to its click views, not to the rows under it. */
    private void attach(RecyclerView parent) {
        if (recyclerView == parent) return;
        recyclerView = parent;
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return e.getActionMasked() == MotionEvent.ACTION_DOWN
                        && pinnedRect.contains((int) e.getX(), (int) e.getY());
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() != MotionEvent.ACTION_UP || pinned == null) return;
                int x = (int) e.getX() - pinnedRect.left;
                int y = (int) e.getY() - pinnedRect.top;
                Rect rect = new Rect();
                for (int id : builder.clickIds) {
                    View child = pinned.itemView.findViewById(id);
                    if (child == null || child.getVisibility() != View.VISIBLE) continue;
                    child.getDrawingRect(rect);
                    ((ViewGroup) pinned.itemView).offsetDescendantRectToMyCoords(child, rect);
                    if (rect.contains(x, y)) {
                        click(child, id, pinnedPosition);
                        return;
                    }
                }
            }
        });
    }
}
