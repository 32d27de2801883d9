/*
 * Bottom sheet dialog that, each time it starts, sets its behaviour to fully expanded and to skip
 * the collapsed state.
 */
package velbeto.fandine.view;

import android.content.Context;

import androidx.annotation.StyleRes;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet that opens fully expanded rather than peeking.
 */
public class ExpandedBottomSheetDialog extends BottomSheetDialog {

    public ExpandedBottomSheetDialog(Context context, @StyleRes int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BottomSheetBehavior<?> behavior = getBehavior();
        // Without skipping, dragging down would stop at the peek height before the sheet hides.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
