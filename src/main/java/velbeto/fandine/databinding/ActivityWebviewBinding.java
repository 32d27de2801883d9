/*
 * Binds activity_webview, whose root view is itself a CustomWebView. No child lookups are needed:
 * the one object serves as both the root and the webview field.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.CustomWebView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    private final CustomWebView rootView;

    @NonNull
    public final CustomWebView webview;

    private ActivityWebviewBinding(@NonNull CustomWebView rootView,
            @NonNull CustomWebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public CustomWebView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        // A null root is checked explicitly here and reported as NullPointerException with message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a CustomWebView; webview and
        // rootView then refer to the same object.
        CustomWebView webview = (CustomWebView) rootView;

        return new ActivityWebviewBinding((CustomWebView) rootView, webview);
    }
}
