/*
 * Builds toasts pinned to the top of the screen with a custom layout that spans the display width,
 * placed y pixels below the top. Each overload resolves its text or offset and ends in
 * makeToast(CharSequence, int), which returns a plain Toast on the application context that the
 * caller still has to show.
 */
package velbeto.fandine.view;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class TopTipToast extends Toast {

    public TopTipToast(Context context) {
        super(context);
    }

    public static Toast makeToast(CharSequence text,int y){
        Context context = FanDineApplication.getAppContext();
        DisplayMetrics frame_size = context.getResources().getDisplayMetrics();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View toastLayout = inflater.inflate(R.layout.toast_toptip, null);

        // Minimum width equals the display width, so the bar spans the screen even for short text.
        toastLayout.setMinimumWidth(frame_size.widthPixels);

        TextView message = (TextView) toastLayout.findViewById(R.id.tv_content);
        // Two leading spaces pad the text from the edge.
        message.setText("  "+text);


        Toast toast = new Toast(context);
        toast.setView(toastLayout);
        toast.setGravity(Gravity.TOP, 0, y);

        return toast;
    }

    public static Toast makeToast(int text,int y){
        Context context = FanDineApplication.getAppContext();
        return makeToast(context.getString(text),y);
    }

    public static Toast makeToast(CharSequence text){
        // Default offset is 48 dp below the top.
        return makeToast(text, FanDineApplication.getPxFromDp(48));
    }

    public static Toast makeToast(int text){
        return makeToast(FanDineApplication.getAppContext().getString(text));
    }
}
