/*
 * Loading spinner dialog with no title bar, whose window background is transparent and which
 * leaves the screen behind undimmed. It keeps Dialog's default cancelling by back and outside
 * taps.
 */
package velbeto.fandine.view;

import velbeto.fandine.databinding.ViewProgressDialogBinding;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * A spinner over the screen, on a transparent window, while work runs.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Activity activity) {
        super(activity);
        // Window features must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewProgressDialogBinding.inflate(getLayoutInflater()).getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0f);
        }
    }
}
