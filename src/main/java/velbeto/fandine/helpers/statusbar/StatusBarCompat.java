package velbeto.fandine.helpers.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Status bar looks: a plain colour bar above the content, a bar the content draws under, or a
 * collapsing header that shows under the bar and colours it once collapsed.
 */
public class StatusBarCompat {

    /**
     * Half-transparent black laid over the content when the bar is not hidden.
     */
    private static final int TRANSLUCENT_COLOR = 0x33000000;

    private static final int LAYOUT_UNDER_STATUS_BAR =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    /**
     * The content starts below a status bar of the given colour.
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int statusColor) {
        Window window = prepare(activity);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~LAYOUT_UNDER_STATUS_BAR);
        window.setStatusBarColor(statusColor);
        setContentFitsSystemWindows(activity, true);
    }

    /**
     * The content is laid out under the status bar, which is fully transparent when
     * hideStatusBarBackground is true and half-transparent black otherwise.
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = prepare(activity);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | LAYOUT_UNDER_STATUS_BAR);
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : TRANSLUCENT_COLOR);
        setContentFitsSystemWindows(activity, false);
    }

    /**
     * The expanded header shows under a transparent status bar; as the toolbar collapses, the bar
     * takes the given colour. The toolbar keeps clear of the bar.
     */
    public static void setStatusBarColorForCollapsingToolbar(Activity activity, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, @ColorInt int statusColor) {
        translucentStatusBar(activity, true);
        ViewCompat.setFitsSystemWindows(appBarLayout, true);
        ViewCompat.setFitsSystemWindows(collapsingToolbarLayout, true);
        ViewCompat.setFitsSystemWindows(toolbar, true);
        collapsingToolbarLayout.setStatusBarScrimColor(statusColor);
        ViewCompat.requestApplyInsets(appBarLayout);
    }

    private static Window prepare(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }

    private static void setContentFitsSystemWindows(Activity activity, boolean fits) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View child = content == null ? null : content.getChildAt(0);
        if (child != null) {
            ViewCompat.setFitsSystemWindows(child, fits);
            ViewCompat.requestApplyInsets(child);
        }
    }
}
