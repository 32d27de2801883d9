/*
 * Shows a fans web page in a pull-to-refresh WebView, using a URL built from a configured base
 * plus the user id, city, stored token, locale and timestamp. initView sets up the WebView and
 * calls initData. initData takes the base URL from the cached app configuration or fetches it on
 * an io thread. initUrl then builds the full URL, and loadUrl loads it only when the city or user
 * has changed. After each page finishes, loadJs defines two JavaScript functions that forward to
 * the native interfaces, which open promotion or restaurant screens. EventBus city updates rerun
 * initData, and logout blanks the page.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.ConstantsNetwork
import velbeto.fandine.api.model.GetPromotionsResponse
import velbeto.fandine.event.CityUpdate
import velbeto.fandine.event.LogoutEvent
import velbeto.fandine.helpers.LocationHelper
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.ui.activities.FansDetailActivity
import velbeto.fandine.ui.model.impl.GlobalDataModelImpl
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FansFragment : BaseFragment() {

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var webView: WebView? = null
    /**
     * Full address built by initUrl; baseUrl stays empty until a configuration supplies it, and
     * refresh uses that emptiness to decide whether to retry.
     */
    private var url = ""
    private var baseUrl = ""
    /**
     * City and user id of the last loadUrl call; both start empty, so the first call sees a
     * difference from any real city or user.
     */
    private var region = ""
    private var userid = ""
    private val disposable = CompositeDisposable()


    override fun getLayoutId(): Int {
        return R.layout.fragment_nested_webview
    }

    override fun initView(savedInstanceState: Bundle?) {
        webView = mRootView.findViewById(R.id.webview)
        swipeRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout)

        mRootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).also {
            webView?.webViewClient = MyWebViewClient()
            webView?.webChromeClient = object : WebChromeClient() {}
            webView?.isVerticalScrollBarEnabled = false
            webView?.settings?.javaScriptEnabled = true
            webView?.settings?.domStorageEnabled = true
            // These registered names must match the object names used inside the TURN_TO_*
            // JavaScript strings, or the page's calls find nothing.
            webView?.addJavascriptInterface(TurnToDetailPageJsInterface(), "turnToDetailPageJsInterface")
            webView?.addJavascriptInterface(TurnToRestaurantDetailJsInterface(), "turnToRestaurantPageJsInterface")
            it.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight)
            it.setOnRefreshListener { refresh() }
        }
        initData()
    }

    override fun setListener() {
    }

    private fun refresh() {
        // An empty baseUrl means the configuration never arrived, so the fetch is retried.
        // Otherwise the current page reloads with its old timestamp.
        if (TextUtils.isEmpty(baseUrl)) {
            initData()
        } else {
            webView?.reload()
        }
    }

    private inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (swipeRefreshLayout?.isRefreshing!!) {
                swipeRefreshLayout?.isRefreshing = false
            }
            // Runs after every finished page, since a newly loaded page no longer has the
            // functions defined for the previous one.
            loadJs()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so city and logout events reach
        // the fragment for its whole life; dispose also cancels a pending configuration fetch.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
        EventBus.getDefault().unregister(this)
    }


    fun initData() {
        // The cached configuration is used directly when present; otherwise it is read on an io
        // thread and applied on the main thread, where the WebView can be touched.
        val fansUrl = GlobalDataService.getInstance().appConfigure?.fans_url
        if (fansUrl != null) {
            baseUrl = fansUrl
            initUrl()
            loadUrl()
        } else {
            disposable.add(Observable.fromCallable { GlobalDataModelImpl().appConfigure }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val configUrl = it.fans_url!!
                        baseUrl = configUrl
                        initUrl()
                        loadUrl()
                    }, {
                        // Stops the spinner; baseUrl stays empty, so the next pull retries the
                        // fetch.
                        L.e(it)
                        swipeRefreshLayout?.isRefreshing = false
                    })
            )
        }
    }

    fun initUrl() {
        url = String.format(baseUrl + "?userid=%s&region=%s&otoken=%s&locale=%s&timestamp=%s",
                AuthService.getInstance().getUser().id,
                LocationHelper.getInstance().currentLocation?.city,
                FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE).getString("prefs_token", ""),
                if (Utils.getRequestLocaleName() == "en_US") "NA" else "CN",
                Date().time.toString())
    }

    private fun loadUrl() {
        L.i("url:" + baseUrl)
        // Only reload the page when the city or the signed-in user has changed
        if (region != LocationHelper.getInstance().currentLocation?.city || userid != AuthService.getInstance().getUser().id) {
            L.i("loadUrl:" + baseUrl)
            webView?.loadUrl(url)
        }
        // Stored even when nothing loaded, so later calls with the same city and user skip loading
        // despite a fresh url.
        region = LocationHelper.getInstance().currentLocation?.city!!
        userid = AuthService.getInstance().getUser().id
    }

    fun goBack(): Boolean {

        // Returns true when the WebView consumed the back press, and false so the caller handles
        // it.
        if (webView != null && webView?.canGoBack()!!) {
            webView?.goBack()
            return true
        } else {
            return false
        }
    }

    /**
     * Defines a page-level turnToDetailPage that passes its argument to the native object
     * registered as turnToDetailPageJsInterface.
     */
    private val TURN_TO_DETAIL_PAGE_JS: String = "javascript:" +
            "function turnToDetailPage(promotion){     " +
            "turnToDetailPageJsInterface.turnToDetailPage(promotion) } "

    private val TURN_TO_RESTAURANT_DETAIL_PAGE_JS: String = "javascript: " +
            "function turnToRestaurantDetailPage(url,restaurantId,restaurantName,isLiked) { " +
            "   turnToRestaurantPageJsInterface.turnToRestaurantDetailPage(url,restaurantId,restaurantName,isLiked)  } "


    inner class TurnToDetailPageJsInterface {

        @JavascriptInterface
        fun turnToDetailPage(promotionString: String) {
            // Called from page JavaScript with a JSON string parsed as GetPromotionsResponse. An
            // empty page url does nothing. If the wallet URL constant starts with the page url,
            // the wallet screen opens. Otherwise a promotion web view opens.
            L.i("promotion:" + promotionString)
            val promotionPage = Gson().fromJson(promotionString, GetPromotionsResponse::class.java).promotion_page
            if (TextUtils.isEmpty(promotionPage.url)) {
                return
            }
            if (ConstantsNetwork.URL_H5_RELOAD_MY_WALLET.startsWith(promotionPage.url!!)) {
                ViewUtils.launchReloadMyWallet(activity)
                return
            }
            ViewUtils.launchPromotionWebview(activity, R.string.activity_details, promotionPage)
        }
    }

    inner class TurnToRestaurantDetailJsInterface {
        @JavascriptInterface
        fun turnToRestaurantDetailPage(url: String, restaurantId: String, restaurantName: String, isLiked:Boolean){

            // Forwards the four page-supplied values unchanged to the detail screen.
            FansDetailActivity.launch(activity!!, url, restaurantId, restaurantName, isLiked)
        }
    }

    // Defines the JS helpers the page calls to reach the native interfaces
    private fun loadJs() {
        webView?.loadUrl(TURN_TO_DETAIL_PAGE_JS)
        webView?.loadUrl(TURN_TO_RESTAURANT_DETAIL_PAGE_JS)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(cityUpdate: CityUpdate) {
        // A city change makes region differ, so the rebuilt URL is actually loaded.
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
        // Only clears the shown page; the next loadUrl loads again only if the city or user id
        // differs from the stored values.
        webView?.loadUrl("about:blank")
    }
}
