package velbeto.fandine.helpers;

import android.content.Context;

/**
 * The app's layout manager for lists, also those nested inside another list's rows: RecyclerView
 * measures it to its content (auto-measure), so a wrap_content list shows all of its rows.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
