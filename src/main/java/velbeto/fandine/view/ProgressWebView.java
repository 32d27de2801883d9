package velbeto.fandine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A web view with a thin load-progress bar along its top. By default the bar follows the page
 * load; a page that sets its own WebChromeClient drives it through setProgress and
 * setProgressVisible.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = Math.round(3 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                setProgressVisible(newProgress < 100);
                setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public boolean isProgressVisible() {
        return progressBar.getVisibility() == VISIBLE;
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // keeps the bar at the top of the visible page
        progressBar.setTranslationY(t);
    }
}
