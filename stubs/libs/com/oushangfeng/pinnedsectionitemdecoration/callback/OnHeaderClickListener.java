// Stand-in for PinnedSectionItemDecoration 1.3 (com.oushangfeng:PinnedSectionItemDecoration),
// written from the app's calls. Told which clickable view (by id) of a pinned header was tapped,
// and the header's adapter position.
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

public interface OnHeaderClickListener {
    void onHeaderClick(View view, int id, int position);
}
