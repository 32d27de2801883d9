// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from the app's calls.
// The row a BaseQuickAdapter shows below its data while load-more is on: subclasses name a layout
// and the child views for the loading, failed and ended states; convert() shows the one for the
// current state and hides the others.
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** Builds the row; by default it inflates getLayoutId(). */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public void convert(BaseViewHolder holder) {
        int shown = loadMoreStatus == STATUS_LOADING ? getLoadingViewId()
                : loadMoreStatus == STATUS_FAIL ? getLoadFailViewId()
                : loadMoreStatus == STATUS_END ? getLoadEndViewId() : 0;
        int[] ids = {getLoadingViewId(), getLoadFailViewId(), getLoadEndViewId()};
        for (int id : ids) {
            View v = holder.itemView.findViewById(id);
            if (v != null) v.setVisibility(View.GONE);
        }
        View v = shown == 0 ? null : holder.itemView.findViewById(shown);
        if (v != null) v.setVisibility(View.VISIBLE);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
