// Stand-in for SuperSLiM 0.4 (com.tonicartos:superslim), written from the app's calls.
// Layout params of a row in a sectioned list, with the column width of grid sections; from()
// copies a row's existing params into them.
package com.tonicartos.superslim;

import android.view.ViewGroup;

public class GridSLM {

    public static class LayoutParams extends LayoutManager.LayoutParams {
        private int columnWidth;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) columnWidth = ((LayoutParams) source).columnWidth;
        }

        public static LayoutParams from(ViewGroup.LayoutParams source) {
            return new LayoutParams(source);
        }

        public int getColumnWidth() {
            return columnWidth;
        }

        public void setColumnWidth(int columnWidth) {
            this.columnWidth = columnWidth;
        }
    }
}
