// Stand-in for SuperSLiM 0.4 (com.tonicartos:superslim), written from the app's calls.
// The layout manager for a list in sections, each a header row followed by its items (the rows
// carry GridSLM/LinearSLM layout params naming their section). Here every section is laid out
// linearly, header then items, one under the other in a vertical list.
package com.tonicartos.superslim;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LayoutManager extends LinearLayoutManager {

    public LayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    /** Layout params of a row: which layout its section uses and where the section begins. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public int headerDisplay;
        public boolean headerStartMarginIsAuto = true;
        public boolean headerEndMarginIsAuto = true;
        private int firstPosition;
        private int slm;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                LayoutParams s = (LayoutParams) source;
                headerDisplay = s.headerDisplay;
                headerStartMarginIsAuto = s.headerStartMarginIsAuto;
                headerEndMarginIsAuto = s.headerEndMarginIsAuto;
                firstPosition = s.firstPosition;
                slm = s.slm;
            }
        }

        public void setSlm(int id) {
            slm = id;
        }

        public int getFirstPosition() {
            return firstPosition;
        }

        public void setFirstPosition(int firstPosition) {
            this.firstPosition = firstPosition;
        }
    }
}
