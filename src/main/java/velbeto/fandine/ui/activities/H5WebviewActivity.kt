/*
 * Hosts an HTML page in a ProgressWebView and lets a subclass supply the binding, title, start
 * URL, JavaScript bridge objects and scripts to inject. onCreate inflates the subclass binding,
 * configures the WebView, loads getUrl() and then registers the bridges. After every finished
 * page, the client calls loadJs. The inner client sends weixin and tel links to other apps and
 * re-requests wx.tenpay.com pages with a Referer header. When needClearHistory is set, it also
 * wipes the cache and history on each navigation. Back presses walk the WebView history before
 * closing the activity.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.api.ConstantsNetwork
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.view.ProgressWebView
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding

/**
 * H5 Webview
 */
abstract class H5WebviewActivity<T: ViewBinding>  : BaseActivity() {
    /**
     * Holds the binding returned by layoutId(). It is set in onCreate, so reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    private lateinit var webView: ProgressWebView
    /**
     * When true, every visited-history update clears the cache and the back stack, so
     * onBackPressed finds no earlier page and closes the activity instead.
     */
    private var needClearHistory = false

    protected fun setNeedClearHistory(needClearHistory: Boolean) {
        this.needClearHistory = needClearHistory
    }

    /**
     * @return page view binding
     */
    internal abstract fun layoutId(): T

    /**
     * @return page title
     */
    internal abstract fun title(): String

    /**
     * @return url
     */
    internal abstract fun getUrl(): String

    /**
     * @param webView WebView
     */
    internal abstract fun addJavascriptInterface(webView: WebView)

    /**
     * just load js
     */
    internal abstract fun loadJs()

    /**
     * Turns on WebView content debugging, a process-wide setting, only when the app is built
     * debuggable, then loads url; a javascript: URL runs its script in the current page.
     */
    internal fun loadUrl(url: String) {
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        webView.loadUrl(url)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = layoutId()
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(title())

        // The layout returned by layoutId() must contain a ProgressWebView with id webview, or
        // this cast fails.
        webView = findViewById<View>(R.id.webview) as ProgressWebView
        webView.isVerticalScrollBarEnabled = false
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.settings.useWideViewPort = true
        webView.webViewClient = MyWebViewClient()
        // Starts loading the subclass URL. clearCache(false) below drops cached data but keeps
        // disk files, and the bridges are registered only after this call.
        webView.loadUrl(getUrl())
        //清除缓存
        webView.clearCache(false)
        addJavascriptInterface(webView)

    }

    /**
     * Back navigates within the WebView history while there is an earlier page, and finishes the
     * activity only once that history is empty.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private inner class MyWebViewClient : WebViewClient() {

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)

            if (needClearHistory) {
                // clearCache(true) also deletes disk cache files, and clearHistory leaves only the
                // current page in the back list.
                webView.clearCache(true)
                webView.clearHistory()
            }
        }

        /**
         * String-based callback used on older API levels; returning true stops the WebView from
         * loading the URL itself. For example, tel:12345 has tel: removed, and 12345 goes to
         * Utils.dial.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url!!.startsWith("weixin")) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                startActivity(intent)
                return true
            }
            //穿透跳到手机拨打电话界面
            if (url.startsWith("tel")) {
                Utils.dial(mContext, url.replace("tel:", ""))
                return true
            }
            return false
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            L.i("====================  request.url:${request.url}  =======================")
            //https://wx.tenpay.com/
            val url = request.url.toString()
            if (url.contains("wx.tenpay.com")) {
                val header = HashMap<String, String>()
                header["Referer"] = "https://h5${ConstantsNetwork.BASE_URL}"
                webView.loadUrl(request.url.toString(), header)
                return true
            }
            if ("weixin" == request.url.scheme) {
                //1.获取手机应用的schemes
                val schemes = request.url.scheme
                println(schemes)
                //3.通过Intent方式来实现schemes的复用
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = request.url
                startActivity(intent)
                return true
            }
            if ("tel" == request.url.scheme) {
                //5.封装唤起电话拨号功能
                Utils.dial(mContext, request.url.toString().replace("tel:", ""))
                return true
            }
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Injects the subclass scripts after every finished page, so the injected code is applied
         * again to each newly loaded document.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            loadJs()
        }

        /**
         * The base implementation cancels the request; the error is then only logged.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            L.e(error.toString())
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            L.e(error.toString())
        }
    }
}
