// Stand-in for AndroidSwipeLayout 1.2 (com.daimajia.swipe:library), written from the app's calls.
// Keeps the open/closed state of a RecyclerSwipeAdapter's rows by position: bindView(row, position)
// puts a recycled row's SwipeLayout in its position's state and follows it; in Single mode a row
// that opens closes the others. closeAllItems() closes every row.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter adapter;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new HashSet<>();
    private final WeakHashMap<SwipeLayout, Integer> boundLayouts = new WeakHashMap<>();

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter adapter) {
        this.adapter = adapter;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        if (mode == Attributes.Mode.Single && openPositions.size() > 1) closeAllItems();
    }

    public void bindView(View view, int position) {
        SwipeLayout layout = view.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (layout == null) return;
        boundLayouts.put(layout, position);
        layout.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout opened) {
                Integer at = boundLayouts.get(opened);
                if (at == null) return;
                if (mode == Attributes.Mode.Single) {
                    openPositions.clear();
                    for (SwipeLayout other : boundLayouts.keySet()) {
                        if (other != opened) other.close(true);
                    }
                }
                openPositions.add(at);
            }

            @Override
            public void onClose(SwipeLayout closed) {
                openPositions.remove(boundLayouts.get(closed));
            }
        });
        if (openPositions.contains(position)) layout.open(false);
        else layout.close(false);
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : boundLayouts.keySet()) layout.close(true);
    }
}
