/*
 * Modal loading spinner: the constructor removes the title bar and blocks both back and outside
 * taps, and onCreate puts the spinner layout on a transparent window, so whoever shows it must
 * also dismiss it.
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
 * A spinner over a darkened screen that taps and back cannot close; the caller dismisses it.
 */
public class DarkProgressDialog extends Dialog {

    public DarkProgressDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewProgressDialogBinding.inflate(getLayoutInflater()).getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dims the screen behind by 0.6 on the scale from 0 (none) to 1 (black).
            getWindow().setDimAmount(0.6f);
        }
    }
}
