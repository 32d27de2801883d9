/*
 * newInstance stores the url in the arguments, and initView, given the layout's root view, enables
 * JavaScript and DOM storage and loads it.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.R
import velbeto.fandine.utils.ViewUtils
import velbeto.fandine.view.ProgressWebView

import android.os.Bundle
import android.webkit.WebViewClient

/**
 * Shows one web page (links open in place), with the page's load progress on top.
 */
class WebViewFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_webview

    override fun initView(savedInstanceState: Bundle?) {
        // The layout's root is the ProgressWebView itself.
        val webView = mRootView as ProgressWebView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // With a plain WebViewClient, links load in this view instead of leaving the app for a
        // browser.
        webView.webViewClient = WebViewClient()
        ViewUtils.loadUrl(webView, arguments?.getString(URL))
    }

    override fun setListener() {}

    companion object {
        private const val URL = "url"

        fun newInstance(url: String?): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.arguments = Bundle().apply { putString(URL, url) }
            return fragment
        }
    }
}
