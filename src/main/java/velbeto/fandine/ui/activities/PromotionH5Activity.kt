/*
 * Hosts a promotion's HTML page in a WebView and bridges two page-side functions to native
 * screens. The Promotion comes from the launch extra or from saved state, initViews configures the
 * WebView and registers two JavascriptInterface objects, and initData loads the promotion URL.
 * After every page finishes loading, two JavaScript snippets are injected that define global
 * functions forwarding to those objects. The page can then open a nested promotion page or a
 * restaurant detail screen. The action bar title and the progress bar follow the page, back walks
 * the web history first, and the share item shares the promotion.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.api.model.GetPromotionsResponse
import velbeto.fandine.databinding.ActivityPromotionH5Binding
import velbeto.fandine.model.Promotion
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.ShareService
import velbeto.fandine.utils.L
import velbeto.fandine.utils.ViewUtils
import velbeto.fandine.view.ProgressWebView

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson

class PromotionH5Activity : BaseActivity() {

    companion object {
        private const val PROMOTION = "PROMOTION"

        fun launch(context: Context, promotion: Promotion) {
            val intent = Intent(context, PromotionH5Activity::class.java)
            intent.putExtra(PROMOTION, promotion)
            context.startActivity(intent)
        }
    }


    private lateinit var binding: ActivityPromotionH5Binding

    private var promotion: Promotion? = null
    /**
     * Each snippet defines a global page function whose arguments are passed straight to the
     * Kotlin interface method of the same name.
     */
    private val TURN_TO_DETAIL_PAGE_JS = "javascript:function turnToDetailPage(promotion){     turnToDetailPageJsInterface.turnToDetailPage(promotion) } "
    private val TURN_TO_RESTAURANT_DETAIL_PAGE_JS = "javascript: function turnToRestaurantDetailPage(url,restaurantId,restaurantName,isLiked) {    turnToRestaurantPageJsInterface.turnToRestaurantDetailPage(url,restaurantId,restaurantName,isLiked)  } "

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置为返回按钮
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding = ActivityPromotionH5Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // The non-null cast throws if the extra or saved value is missing, so launch must always
        // be used to start this screen.
        promotion = if (savedInstanceState == null) {
            intent.getSerializableExtra(PROMOTION) as Promotion
        } else {
            savedInstanceState.getSerializable(PROMOTION) as Promotion
        }

        initViews()
        setListeners()
        initData()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the promotion lets recreation restore it without depending on the launching
        // intent.
        outState.putSerializable(PROMOTION, promotion)
        super.onSaveInstanceState(outState)
    }

    override fun initViews() {
        binding.webview.webViewClient = MyWebViewClient()
        binding.webview.webChromeClient = object : WebChromeClient() {
            // For a logged-out user every page alert is confirmed and suppressed, since returning
            // true tells the WebView the alert was handled; logged-in users get the default
            // dialog.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                return if (!AuthService.isUserLoggedIn()) {
                    result?.confirm()
                    true
                } else {
                    super.onJsAlert(view, url, message, result)
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // 设置标题
                supportActionBar?.title = title
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Only a ProgressWebView has a bar to update; it stays visible until progress
                // reaches 100.
                if (view is ProgressWebView) {
                    view.isProgressVisible = newProgress < 100
                    view.progress = newProgress
                }

                super.onProgressChanged(view, newProgress)
            }
        }
        //去掉滚动条
        binding.webview.isVerticalScrollBarEnabled = false
        val webSettings = binding.webview.settings
        webSettings?.domStorageEnabled = true
        // These names must match the objects the injected functions call,
        // turnToDetailPageJsInterface and turnToRestaurantPageJsInterface, or the page calls fail
        // silently in JavaScript.
        binding.webview.addJavascriptInterface(TurnToDetailPageJsInterface(), "turnToDetailPageJsInterface")
        binding.webview.addJavascriptInterface(TurnToRestaurantDetailJsInterface(), "turnToRestaurantPageJsInterface")

    }

    override fun setListeners() {

    }

    override fun initData() {
        loadUrl()
    }

    private fun loadUrl() {
        L.i("url:" + this.promotion?.url)
        // Only the first call, while the WebView has no URL, loads the promotion URL; later calls
        // reload whatever page is currently shown.
        if (TextUtils.isEmpty(binding.webview.url)) {
            ViewUtils.loadUrl(binding.webview, this.promotion?.url)
        } else {
            binding.webview.reload()
        }
    }

    private inner class MyWebViewClient : WebViewClient() {
        /**
         * Injection repeats after each finished page because a new page load discards functions
         * defined by the previous page.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            loadJs()
        }
    }

    override fun onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun loadJs() {
        binding.webview.loadUrl(TURN_TO_DETAIL_PAGE_JS)
        binding.webview.loadUrl(TURN_TO_RESTAURANT_DETAIL_PAGE_JS)
    }

    inner class TurnToDetailPageJsInterface {
        @JavascriptInterface
        fun turnToDetailPage(promotionString: String) {
            L.i("promotion:$promotionString")
            val gson = Gson()
            // Gson maps the JSON onto GetPromotionsResponse; the nested promotion_page opens only
            // when its url is non-empty, and malformed JSON makes fromJson throw.
            val promotion = gson.fromJson(promotionString, GetPromotionsResponse::class.java)
            if (!TextUtils.isEmpty(promotion.promotion_page.url)) {
                ViewUtils.launchPromotionWebview(mContext, R.string.activity_details, promotion.promotion_page)
            }
        }
    }

    inner class TurnToRestaurantDetailJsInterface {
        @JavascriptInterface
        fun turnToRestaurantDetailPage(url: String, restaurantId: String, restaurantName: String, isLiked: Boolean) {
            FansDetailActivity.launch(mContext, url, restaurantId, restaurantName, isLiked)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        // The share item is forced visible whatever its default in menu_share.
        menu.findItem(R.id.action_share).isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                ShareService.sharePromotion(this, promotion)
            }
        }
        // Every item, share included, still reaches the superclass, so items such as home/up keep
        // their default handling.
        return super.onOptionsItemSelected(item)
    }
}
