// Stand-in for AndroidSwipeLayout 1.2 (com.daimajia.swipe:library), written from the app's calls.
// A RecyclerView adapter whose rows hold a SwipeLayout (getSwipeLayoutResourceId); mItemManger
// keeps which rows are open across recycling and, in Single mode, lets only one be open.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.util.Attributes;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);

    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }
}
