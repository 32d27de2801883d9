// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's calls.
// A touch listener added to a RecyclerView (addOnItemTouchListener) whose adapter is a
// BaseQuickAdapter: a tap on a child view registered with BaseViewHolder.addOnClickListener calls
// onItemChildClick, a tap elsewhere on a data row calls onSimpleItemClick, both with the data
// position (header row excluded).
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            // Only single taps are handled in this stub. The library's listener also reports long
            // presses on rows and child views and shows pressed feedback on the touched view.
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return dispatchTap(event);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean dispatchTap(MotionEvent e) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return false;
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(row);
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int position = vh.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (!(vh instanceof BaseViewHolder) || position < 0 || position >= adapter.getData().size()) return false;
        Rect rect = new Rect();
        for (int id : ((BaseViewHolder) vh).getChildClickViewIds()) {
            View child = row.findViewById(id);
            if (child == null || !child.isShown()) continue;
            child.getDrawingRect(rect);
            recyclerView.offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) {
                onItemChildClick(adapter, child, position);
                return true;
            }
        }
        onSimpleItemClick(adapter, row, position);
        return true;
    }
}
