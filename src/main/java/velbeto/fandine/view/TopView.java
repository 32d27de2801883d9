package velbeto.fandine.view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A transparent layer over an activity's whole content, for views drawn above the page (it lets
 * touches through to the page).
 */
public class TopView extends FrameLayout {

    public TopView(Context context) {
        super(context);
    }

    public static TopView attach2Window(Activity activity) {
        TopView topView = new TopView(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(topView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return topView;
    }
}
