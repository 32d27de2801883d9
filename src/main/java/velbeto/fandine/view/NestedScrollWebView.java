package velbeto.fandine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view inside pull-to-refresh: it takes part in nested scrolling, and isCanRefresh tells
 * whether the page is at its top, where a pull down means refresh.
 */
public class NestedScrollWebView extends WebView {

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public boolean isCanRefresh() {
        return getScrollY() <= 0;
    }
}
