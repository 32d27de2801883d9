/*
 * Small view helpers used across screens. They cache child views for list rows, show and hide the
 * keyboard, and guard against double clicks. They also measure the status bar and screen
 * positions, and open the app's web view screens with a resolved title. The click guard keeps its
 * last time in a static field, so all callers share one window.
 */
package velbeto.fandine.utils;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.model.FullActivity;
import velbeto.fandine.model.Promotion;
import velbeto.fandine.ui.activities.EventWebViewActivity;
import velbeto.fandine.ui.activities.PromotionWebViewActivity;
import velbeto.fandine.ui.activities.ReloadWalletH5Activity;
import velbeto.fandine.ui.activities.WebViewActivity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

public class ViewUtils {

    /**
     * A second click within this time of the last one counts as a double click.
     */
    private static final long FAST_CLICK_INTERVAL = 500;

    /**
     * Elapsed-realtime millis of the last accepted click, where 0 means none yet. Because it is
     * static, a click on one view can block a click on another within the interval.
     */
    private static long lastClickTime;

    /**
     * The child with the given id, looked up once per row view and then kept in the row's tag
     * (list adapters reuse a row only when it has a tag).
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, @IdRes int id) {
        // The row's tag is taken over as the cache, so the row cannot use its tag for anything
        // else; a tag of another type makes this cast throw.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // An id that is not found caches null, so it is searched for again on every call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    public static void hiddenKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still names the window whose
        // keyboard should close.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public static void showKeyBoard(View view) {
        // The view must hold focus for showSoftInput to act on it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * True when called again within FAST_CLICK_INTERVAL of the last call that returned false.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: if a click is accepted at 1000 ms, a call at 1400 returns true and leaves
        // lastClickTime at 1000, so a call at 1501 is accepted again. Elapsed realtime does not
        // jump when the wall clock is changed.
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int getSystemBarHeight() {
        Resources resources = FanDineApplication.getAppContext().getResources();
        // Looks up the framework's own dimension by name; the result is 0 when the platform has no
        // such resource.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The view's top on the screen, in pixels.
     */
    public static int getY(View view) {
        int[] location = new int[2];
        // The array is filled as x then y, in screen coordinates that include the status bar.
        view.getLocationOnScreen(location);
        return location[1];
    }

    public static void launchUrl(Activity activity, @StringRes int title, String url) {
        WebViewActivity.Companion.launch(activity, activity.getString(title), url);
    }

    public static void launchUrlWithExtraJs(Activity activity, @StringRes int title, String url, String js,
            FullActivity fullActivity) {
        EventWebViewActivity.Companion.launch(activity, activity.getString(title), url, js, fullActivity);
    }

    public static void launchPromotionWebview(Activity activity, @StringRes int title, Promotion promotion) {
        PromotionWebViewActivity.Companion.launch(activity, activity.getString(title), promotion);
    }

    public static void launchReloadMyWallet(Activity activity) {
        ReloadWalletH5Activity.Companion.launch(activity, true);
    }

    public static void loadUrl(WebView webView, String url) {
        // A null or empty url is ignored and the page is left as it was.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
