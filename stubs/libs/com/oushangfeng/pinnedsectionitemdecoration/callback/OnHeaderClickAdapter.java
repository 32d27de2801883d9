// Stand-in for PinnedSectionItemDecoration 1.3 (com.oushangfeng:PinnedSectionItemDecoration),
// written from the app's calls. An OnHeaderClickListener that does nothing, to override.
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public class OnHeaderClickAdapter implements OnHeaderClickListener {
    @Override
    public void onHeaderClick(View view, int id, int position) {
    }
}
