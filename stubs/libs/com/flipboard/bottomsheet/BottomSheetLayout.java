// Stand-in for Flipboard BottomSheet 1.5 (com.flipboard:bottomsheet-core), written from the app's
// calls. A FrameLayout around the screen's content that can show one sheet view at its bottom over
// a dimmed content; a tap on the dimmed part or dismissSheet() takes the sheet away.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private View dim;
    private View sheetView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public void showWithSheetView(View sheetView) {
        dismissSheet();
        dim = new View(getContext());
        dim.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        dim.setOnClickListener(v -> dismissSheet());
        addView(dim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.sheetView = sheetView;
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheetView == null) return;
        removeView(sheetView);
        removeView(dim);
        sheetView = null;
        dim = null;
    }
}
