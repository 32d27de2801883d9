/*
 * Shows a web page inside a pull-to-refresh layout, taking the page's base address from cached app
 * configuration or, when that is absent, from a background fetch. initView sets up the web view
 * and refresh layout and then calls initData. initData sets baseUrl, then initUrl builds the full
 * address and loadUrl loads it, so baseUrl must be set before initUrl runs. Page script calls back
 * through a JavaScript bridge to open an event detail page, and EventBus events about events
 * reload the page. The bus subscription lasts from onCreate to onDestroy, which also cancels any
 * pending configuration fetch.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.event.EventCreated
import velbeto.fandine.event.EventDeleted
import velbeto.fandine.event.EventUpdate
import velbeto.fandine.event.LogoutEvent
import velbeto.fandine.event.ParticipateActivitySuccessEvent
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.ui.model.impl.GlobalDataModelImpl
import velbeto.fandine.utils.L
import velbeto.fandine.utils.ViewUtils
import velbeto.fandine.view.NestedScrollWebView

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HangoutFragment : BaseFragment() {

    private var webView: WebView? = null
    private var baseUrl: String = ""
    private var url: String = ""

    private val mDisposable = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.fragment_nested_webview
    }

    override fun initView(savedInstanceState: Bundle?) {
        webView = mRootView.findViewById(R.id.webview)
        val layout = mRootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        webView?.let { webView ->
            webView.webChromeClient = object : WebChromeClient() {}
            webView.isVerticalScrollBarEnabled = false
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            // Page script reaches this object under the name "JSBridge"; only its
            // @JavascriptInterface methods are callable.
            webView.addJavascriptInterface(TurnToDetailPageJsInterface(), "JSBridge")
            webView.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Stops the spinner once any load finishes, whether it was started by a swipe
                    // or by a reload.
                    if (layout.isRefreshing) layout.isRefreshing = false
                }
            }
        }

        layout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight)
        layout.setOnRefreshListener {
            refresh()
        }

        // Pull-to-refresh is only allowed when the nested web view reports it can refresh
        layout.setOnChildScrollUpCallback { _, child -> !(child as NestedScrollWebView).isCanRefresh }

        initData()
    }

    private fun refresh() {
        // An empty baseUrl means setup never finished, for example after a failed fetch, so the
        // whole setup is retried instead of reloading a page that was never loaded.
        if (TextUtils.isEmpty(baseUrl)) {
            initData()
        } else {
            webView?.reload()
        }
    }

    override fun setListener() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels an in-flight configuration fetch so its callback cannot touch views
        // after destruction.
        mDisposable.dispose()
        EventBus.getDefault().unregister(this)
    }

    inner class TurnToDetailPageJsInterface {
        @JavascriptInterface
        fun navigateToEventDetail(eventID: String) {
            // The argument is a JSON string, so {"eventId":"42"} yields id "42" and opens
            // "${baseUrl}event/42".
            val json = Gson().fromJson(eventID, JsonObject::class.java)
            val id = json.asJsonObject["eventId"].asString
            if (TextUtils.isEmpty(id)) return
            val url = String.format("${baseUrl}event/%s", id)
            ViewUtils.launchUrlWithExtraJs(activity, R.string.hangout_title, url, null, null)
        }
    }

    fun initData() {
        // Cached configuration is used first; otherwise it is fetched on an IO thread and handled
        // on the main thread.
        if (GlobalDataService.getInstance().appConfigure != null
                && GlobalDataService.getInstance().appConfigure!!.new_yueba_url != null) {
            baseUrl = GlobalDataService.getInstance().appConfigure!!.new_yueba_url!!
        } else {
            mDisposable.add(Observable
                    .fromCallable { GlobalDataModelImpl().appConfigure }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { appConfigure ->
                                baseUrl = appConfigure!!.new_yueba_url!!
                                // On the async path the address is built and loaded here, which is
                                // why the method returns early below.
                                initUrl()
                                loadUrl()
                            },
                            { throwable ->
                                L.e(throwable)
                                // On failure baseUrl stays empty, so the next pull-to-refresh
                                // retries initData.
                                mRootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                            }
                    )
            )
            return
        }
        initUrl()
        loadUrl()
    }

    private fun initUrl() {
        // Defaults to the public view when the extra is absent; the !! throws if the fragment has
        // no activity.
        val isPublic = activity?.intent?.getBooleanExtra("is_hangout_public", true)!!
        if (isPublic) {
            url = "$baseUrl?type=public&from=app"
        } else {
            val token = FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE).getString("prefs_token", "")
            // The private view adds the stored token (empty if none was saved) and the current
            // user's id.
            url = String.format(baseUrl + "?type=me&from=app&apptoken=%s&userid=%s", token, AuthService.getInstance().user.id)
        }
        // With type "ACTIVITY" a public address becomes
        // baseUrl?type=public&from=app&category=ACTIVITY; a missing argument appends
        // "category=null".
        url += "&category=${arguments?.getString(TYPE)}"
    }

    private fun loadUrl() {
        // The token value is masked so it never reaches the log.
        L.i("url:${url.replace(Regex("apptoken=[^&]*"), "apptoken=***")}")
        // Skips loading when the web view already shows this exact address, so repeated setup does
        // not restart the page.
        if (url == webView?.url) return
        webView?.loadUrl(url)
    }

    /**
     * Returns true when the web view handled the back press through its own history; false leaves
     * it to the caller.
     */
    fun goBack(): Boolean {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCreated(event: EventCreated) {
        // Reloads so the page reflects the created event; the handlers below do the same for
        // deletion, update and participation.
        webView?.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDeleted(event: EventDeleted) {
        webView?.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateSuccess(event: EventUpdate) {
        webView?.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnEventParticipateSuccess(event: ParticipateActivitySuccessEvent) {
        webView?.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(event: LogoutEvent) {
    }

    companion object {
        const val TYPE = "type"
        const val TYPE_EVENT = "ACTIVITY"
        const val TYPE_GROUPON = "GROUPON"

        /**
         * The type is read back in initUrl as the category query value.
         */
        fun newInstance(type: String): HangoutFragment {
            val fragment = HangoutFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
