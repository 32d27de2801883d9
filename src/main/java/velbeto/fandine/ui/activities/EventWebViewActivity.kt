/*
 * Shows an event web page in a WebView and links it with native screens both ways. The launch
 * extras choose a mode. A non-empty js payload is preview mode: the page gets that event data
 * after every load and the share button is left alone. Otherwise the URL gets the stored app token
 * and user id appended before loading. Page script calls JsInterface methods through the
 * "JSBridge" object, and native code calls page functions through "javascript:JavaScriptBridge..."
 * URLs. PreviewEventPresenter reports create and delete results back through the IPreviewEventView
 * methods, and EventBus events reload the page or count a forward. The url field is overwritten on
 * each finished page, so sharing, paying and forward counting all act on the last page loaded.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.ConstantsNetwork
import velbeto.fandine.databinding.ActivityFullPageWebviewBinding
import velbeto.fandine.event.EventCreated
import velbeto.fandine.event.EventDeleted
import velbeto.fandine.event.EventShareSuccess
import velbeto.fandine.event.EventUpdate
import velbeto.fandine.event.ParticipateActivitySuccessEvent
import velbeto.fandine.helpers.LocationHelper
import velbeto.fandine.model.FullActivity
import velbeto.fandine.model.Location
import velbeto.fandine.model.LocationNavigation
import velbeto.fandine.model.Name
import velbeto.fandine.model.order.Order
import velbeto.fandine.model.restaurant.Address
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.services.PhotoService
import velbeto.fandine.services.ShareService
import velbeto.fandine.services.payment.PaymentService
import velbeto.fandine.services.payment.PaymentStrategy
import velbeto.fandine.ui.presenter.PreviewEventPresenter
import velbeto.fandine.ui.view.IPreviewEventView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.google.gson.Gson

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements IPreviewEventView so PreviewEventPresenter can report its create and delete outcomes
 * back to this screen.
 */
class EventWebViewActivity : BaseActivity(), IPreviewEventView {
    private lateinit var binding: ActivityFullPageWebviewBinding
    var title: String? = ""
    var url: String? = ""
    /**
     * JSON of a FullActivity used for preview; a non-empty value puts the screen in preview mode
     * for its whole life.
     */
    private var js: String? = null
    var fullActivity: FullActivity? = null
    private var platformListener: PlatformActionListener? = null
    private lateinit var previewEventPresenter: PreviewEventPresenter
    /**
     * Pending file-chooser callback from the WebView; it is answered in onActivityResult or with
     * null when a newer chooser replaces it, and then cleared.
     */
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set to true only once, on the first finished page when fullActivity is present and there is
     * no preview js.
     */
    var sharedOnInit = false


    override fun onCreateActivityStart() {
        uiHelper.showDarkProgress()
    }

    /**
     * Posts EventCreated and builds the event page URL from the configured base plus "event/" and
     * the id, e.g. base "B/" and id "42" give "B/event/42". It then opens that page and the
     * success screen and finishes this preview.
     */
    override fun onCreateActivitySuccess(id: String, fullActivity: FullActivity) {
        uiHelper.hideDarkProgress()
        EventBus.getDefault().post(EventCreated())
        val resultUrl = String.format(GlobalDataService.getInstance().appConfigure.new_yueba_url + "event/%s", id)
        ViewUtils.launchUrlWithExtraJs(this@EventWebViewActivity, R.string.hangout_title, resultUrl, null, fullActivity)
        CreateEventSuccessActivity.launch(this@EventWebViewActivity, fullActivity, resultUrl)
        finish()
    }

    override fun onCreateActivityFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        Utils.showErrorHint(e)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        // Share visibility is only adjusted outside preview mode; before the WebView has a URL,
        // the item keeps its inflated state.
        if (TextUtils.isEmpty(js)) {
            // 1. 如果webview进来带js, 表示在预览模式, 不显示分享按钮
            // 2. 部分页面不需要分享
            if (null != binding.webview.url) {
                // Hidden when the current URL contains any of the four fragments, e.g.
                // ".../comment/code?x=1" hides it while ".../event/42" keeps it.
                menu.findItem(R.id.action_share)?.isVisible = !binding.webview.url!!.contains("comment/post/") &&
                        !binding.webview.url!!.contains("/bonus/") &&
                        !binding.webview.url!!.contains("comment/code") &&
                        !binding.webview.url!!.contains("comment/express")
            }
        }
        // onPageFinished calls invalidateOptionsMenu, so this check runs again for every new page.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            // Only calls the page's own shareEvent function; native sharing starts only if page
            // script then calls JSBridge.shareEvent with the event data.
            binding.webview.loadUrl("javascript:JavaScriptBridge.shareEvent()")
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When not logged in, login is started for a result and setup continues anyway; the
        // REQUEST_LOGIN branch of onActivityResult later loads the page or finishes.
        if (!AuthService.isUserLoggedIn()) {
            val intent = Intent(this@EventWebViewActivity, LoginActivity::class.java)
            intent.putExtra("DIRECT_LOGIN", true)
            startActivityForResult(intent, REQUEST_LOGIN)
        }
        binding = ActivityFullPageWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Must be registered for the @Subscribe methods below to get events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        js = intent.getStringExtra(JS)
        title = intent.getStringExtra(WebViewActivity.TITLE)
        url = intent.getStringExtra(WebViewActivity.URL)
        // Event passed by launch; when non-null, the page is loaded with credentials.
        fullActivity = intent.getSerializableExtra(FULL_ACTIVITY) as FullActivity?

        previewEventPresenter = PreviewEventPresenter(this)

        binding.webview.webChromeClient = ChromeClient()
        binding.webview.isVerticalScrollBarEnabled = false
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        val jsInterface = JsInterface()
        // Page script reaches JsInterface under the name "JSBridge", so the name must match what
        // the page calls.
        binding.webview.addJavascriptInterface(jsInterface, "JSBridge")
        binding.webview.webViewClient = MyWebViewClient()
        // Preview mode loads the URL exactly as passed, with no credentials; loadJs pushes the
        // data once the page finishes.
        if (!TextUtils.isEmpty(js)) {
            loadUrl()
        } else if (fullActivity != null) {
            // Appends credentials as a query, e.g. url "P", token "t" and user id 7 give
            // "P?apptoken=t&userid=7".
            url = String.format(url + "?apptoken=%s&userid=%s", FanDineApplication.getAppContext()
                    .getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE)
                    .getString("prefs_token", ""), AuthService.getInstance().user.id)
            loadUrl()// 增加登录
        } else if (AuthService.isUserLoggedIn()) {
            url = String.format(url + "?apptoken=%s&userid=%s", FanDineApplication.getAppContext()
                    .getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE)
                    .getString("prefs_token", ""), AuthService.getInstance().user.id)
            loadUrl()// 增加登录
        }

        // The share callbacks can arrive off the main thread, so each toast is shown through
        // runOnUiThread; a completed share to the platform named "QQ" shows no toast.
        platformListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                runOnUiThread {
                    if (platform.name != "QQ")
                        Toast.makeText(FanDineApplication.getAppContext(), R.string.share_completed, Toast.LENGTH_LONG).show()
                }
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                throwable.printStackTrace()
                this@EventWebViewActivity.runOnUiThread { Toast.makeText(FanDineApplication.getAppContext(), R.string.share_failed, Toast.LENGTH_LONG).show() }
            }

            override fun onCancel(platform: Platform, i: Int) {
                val toast = Toast.makeText(FanDineApplication.getAppContext(), R.string.share_canceled, Toast.LENGTH_LONG)
                runOnUiThread { toast.show() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // Back first walks the WebView history and leaves the screen only when there is no page to
        // go back to.
        if (!goBack()) {
            super.onBackPressed()
        }
    }

    /**
     * Handles two request codes: the photo chooser result for the WebView's file input, and the
     * login result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var results: Array<Uri>? = null

        //Check if response is positive
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INPUT_FILE_REQUEST_CODE) {
                // With no returned data, or with neither a single URI nor clip data, the result is
                // taken as a camera capture. PhotoService's last photo URI is returned as the only
                // file after its URI grants are revoked.
                if (data == null || (data.data == null && data.clipData == null)) {
                    //Capture Photo if no image available
                    val imageUri = PhotoService.getInstance().lastPhotoUri
                    revokeUriPermission(imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    results = arrayOf(imageUri!!)
                } else {
                    val clipData = data.clipData
                    // Multi-select comes back as clip data, e.g. three picks give an array of
                    // three URIs; a single pick comes back in data.data.
                    if (clipData != null) {
                        val numSelectedFiles = clipData.itemCount
                        results = Array(numSelectedFiles) { i -> clipData.getItemAt(i).uri }
                    } else {
                        results = arrayOf(data.data!!)
                    }
                }
            } else if (requestCode == REQUEST_LOGIN) {
                // After a successful login the credentials are appended and the page loads; if
                // still logged out, the screen closes.
                if (AuthService.isUserLoggedIn()) {
                    url = String.format(url + "?apptoken=%s&userid=%s", FanDineApplication.getAppContext()
                            .getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE)
                            .getString("prefs_token", ""), AuthService.getInstance().user.id)
                    loadUrl()// 增加登录
                } else {
                    finish()
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == REQUEST_LOGIN) {
            if (!AuthService.isUserLoggedIn()) {
                finish()
                return
            } else {
                binding.webview.reload()
            }
        }
        // The pending chooser gets the results, or null for a cancel or a login result, so the
        // WebView can accept a later chooser; it is cleared so it is answered only once.
        if (mFilePathCallback != null) {
            mFilePathCallback!!.onReceiveValue(results)
            mFilePathCallback = null
        }
    }

    /**
     * Every page load in this screen goes through here with the current url field.
     */
    private fun loadUrl() {
        // 日志中不输出带登录凭证的参数
        L.i("url:${url?.let { getUrlWithoutParam(it) }}")
        ViewUtils.loadUrl(binding.webview, url)
    }

    override fun deleteActivitySuccess() {
        EventBus.getDefault().post(EventDeleted())
        Utils.toast(getString(R.string.successfully_deleted))
        finish()
    }

    override fun deleteActivityFailed(e: Throwable) {
        Utils.showErrorHint(e)
    }

    private fun loadJs() {
        // Re-serialises the preview event with user.user_id cleared; the JSON is inserted as an
        // object literal argument to JavaScriptBridge.previewEventData.
        val fullActivity = Gson().fromJson(js, FullActivity::class.java)
        fullActivity.user?.user_id = null
        val previewJson = Gson().toJson(fullActivity)
        binding.webview.loadUrl("javascript:JavaScriptBridge.previewEventData(" + previewJson + ")")
    }

    private fun share(activity: FullActivity) {
        //去参数进行分享
        activity.url = getUrlWithoutParam(url!!)
        // An empty introduction is replaced by the default description before sharing.
        if (TextUtils.isEmpty(activity.introduction)) {
            activity.introduction = getString(R.string.default_detailed_description)
        }
        ShareService.shareFromEvent(this@EventWebViewActivity, activity)
    }

    private fun goBack(): Boolean {
        val webView = binding.webview
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    /**
     * Returns the part before the first "?", e.g. "a/b?x=1" gives "a/b"; a URL without "?" is
     * returned unchanged and empty input gives "".
     */
    private fun getUrlWithoutParam(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        return if (!url.contains("?")) {
            url
        } else url.substring(0, url.indexOf("?"))
    }

    /**
     * Takes the last path segment after dropping the query, e.g. ".../event/42?apptoken=t" gives
     * "42"; with no "/" the whole string is returned.
     */
    private fun getActivityId(url: String): String {
        val urlWithoutParam = getUrlWithoutParam(url)
        return urlWithoutParam.substring(urlWithoutParam.lastIndexOf("/") + 1, urlWithoutParam.length)
    }

    override fun onShareSuccess() {
        // Reloads the page after a 3000 ms delay posted on the application's handler.
        FanDineApplication.getAppContext().handler.postDelayed({ binding.webview.reload() }, 3000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventShareSuccess(event: EventShareSuccess) {
        // Counts a forward for the id taken from the last loaded page URL.
        previewEventPresenter.increaseActivityForwardCount(getActivityId(url!!))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateSuccess(event: EventUpdate) {
        binding.webview.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnEventParticipateSuccess(event: ParticipateActivitySuccessEvent) {
        // Reloads only when the event carries a non-empty message.
        if (!TextUtils.isEmpty(event.message)) {
            Utils.toast(getString(R.string.attend_the_event_successfully))
            binding.webview.reload()
        }
    }

    inner class JsInterface {
        @JavascriptInterface
        fun createEvent(data: String) {
            CreateEventActivity.launch(this@EventWebViewActivity)
        }

        @JavascriptInterface
        fun editEvent(data: String) {
            // Malformed event JSON is caught and only logged.
            try {
                val activity = Gson().fromJson(data, FullActivity::class.java)
                CreateEventActivity.launch(this@EventWebViewActivity, activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        @JavascriptInterface
        fun openExpress(data: String) {
            // JSONObject throws if the data is not JSON or has no "url" key.
            val rsp = JSONObject(data)
            val content_url = rsp.getString("url")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(content_url))
            startActivity(intent)
        }

        @JavascriptInterface
        fun shareEvent(data: String) {
            val activity = Gson().fromJson(data, FullActivity::class.java)
            // share reads the url field and builds UI, so it runs on the main thread.
            runOnUiThread { share(activity) }
        }

        @JavascriptInterface
        fun checkEvent(data: String) {
            val activity = Gson().fromJson(data, FullActivity::class.java)
            CheckTicketActivity.launch(this@EventWebViewActivity, activity)
        }

        @JavascriptInterface
        fun deleteEvent(data: String) {
            runOnUiThread {
                // On confirm, the raw data string goes to the presenter; the result comes back
                // through deleteActivitySuccess or deleteActivityFailed.
                Utils.buildDialogConfirm(this@EventWebViewActivity, getString(R.string.delete_event),
                        getString(R.string.delete_event_tip), getString(R.string.confirm), getString(R.string.cancel)) { dialog, which -> previewEventPresenter.deleteActivity(data) }.show()
            }
        }

        @JavascriptInterface
        fun publishEvent(data: String) {
            runOnUiThread {
            Utils.buildDialogConfirm(this@EventWebViewActivity, getString(R.string.publish_event),
                    getString(R.string.confirm_publish), getString(R.string.confirm), getString(R.string.cancel)) { dialog, which ->
                if (ViewUtils.isFastDoubleClick()) {
                    return@buildDialogConfirm
                }
                // Publishes the preview payload from the js extra, not the page's data; the result
                // comes back through the onCreateActivity callbacks.
                previewEventPresenter.createActivity(Gson().fromJson(js, FullActivity::class.java))
            }.show()
            }
        }

        @JavascriptInterface
        fun openMap(data: String) {
            // The destination coordinates and name go into the restaurant's address, and its
            // location holds the device's current position when known.
            val navigation = Gson().fromJson(data, LocationNavigation::class.java)
            val restaurant = Restaurant()
            val name = Name()
            name.name = navigation.address
            restaurant.longNames.add(name)

            val currentLocation = LocationHelper.getInstance().currentLocation
            if (currentLocation != null) {
                restaurant.location.lat = currentLocation.lat
                restaurant.location.lon = currentLocation.lon
            }

            val addresses = Address()
            val location = Location()
            location.lat = navigation.latitude
            location.lon = navigation.longitude
            addresses.location = location
            addresses.address1 = navigation.name
            restaurant.addresses = addresses
            MarketMapActivity.launch(mContext, restaurant)
        }

        @JavascriptInterface
        fun payEvent(data: String) {
            // Reads outTradeNo, type and goldDollar from the page JSON; any missing key makes
            // JSONObject throw.
            val rsp = JSONObject(data)
            val out_trade_no = rsp.getString("outTradeNo")
            val type = rsp.getString("type")
            val goldDollar = rsp.getDouble("goldDollar")
            val builder = PaymentStrategy.Builder()
            // Type match ignores case: "alipay" becomes 0, "WECHATPAY" becomes 1, and any other
            // value becomes 3.
            if (type.equals("ALIPAY", ignoreCase = true)) {
                builder.type(0)
            } else if (type.equals("WECHATPAY", ignoreCase = true)) {
                builder.type(1)
            } else {
                builder.type(3)
            }
            builder.goldDollar(goldDollar.toFloat())
            builder.out_trade_no(out_trade_no)
            //参加活动的支付状态
            builder.product_type("ACTIVITY")
            val order = Order()
            // The order id is the activity id taken from the last loaded page URL.
            order.order_id = getActivityId(url!!)
            builder.order(order)
            PaymentService.getInstance().pay(builder.build())

        }

        @JavascriptInterface
        fun onJoinEventSuccess(data: String) {
            // Posts the event that OnEventParticipateSuccess handles on the main thread.
            EventBus.getDefault().post(ParticipateActivitySuccessEvent())
        }
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, receivedTitle: String?) {
            super.onReceivedTitle(view, receivedTitle)
            // The toolbar title follows each page's HTML title.
            setTitle(receivedTitle)
        }

        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            // Only one chooser can be pending, so an earlier callback is answered with null before
            // it is replaced.
            if (mFilePathCallback != null) {
                mFilePathCallback!!.onReceiveValue(null)
            }
            mFilePathCallback = filePathCallback
            PhotoService.getInstance().showMultiPhotoChooser(this@EventWebViewActivity)
            // Returning true tells the WebView the app handles the chooser; onActivityResult
            // answers it under INPUT_FILE_REQUEST_CODE.
            return true
        }
    }


    companion object {
        const val INPUT_FILE_REQUEST_CODE = 1
        val JS = "js"
        private val TAG = "EventWebViewActivity"
        val FULL_ACTIVITY = "fullactivity"
        const val REQUEST_LOGIN = 123

        /**
         * onCreate reads these extras; a null or empty js means the page is loaded with
         * credentials instead of as a preview.
         */
        fun launch(context: Context, title: String, url: String, js: String?, fullActivity: FullActivity?) {
            val intent = Intent(context, EventWebViewActivity::class.java)
            intent.putExtra(WebViewActivity.TITLE, title)
            intent.putExtra(WebViewActivity.URL, url)
            intent.putExtra(JS, js)
            intent.putExtra(FULL_ACTIVITY, fullActivity)
            context.startActivity(intent)
        }
    }

    private inner class MyWebViewClient : WebViewClient() {
        /**
         * Links starting with "fd:" open as a view intent, "tel:" links dial the number with the
         * prefix removed (e.g. "tel:123" dials "123"), and network URLs that
         * ConstantsNetwork.isOwnHost rejects open outside the WebView. All other URLs load in
         * place.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("fd:")) {
                val fdIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(fdIntent)
                return true
            } else if (url.startsWith("tel:")) {
                Utils.dial(mContext, url.replace("tel:", ""))
                return true
            } else if (URLUtil.isNetworkUrl(url) && !ConstantsNetwork.isOwnHost(url)) {
                // another site's page opens in the browser, away from the bridge
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Keeps the url field on the latest page, so later sharing, paying and forward
            // counting use it.
            this@EventWebViewActivity.url = url
            // In preview mode the event data is pushed again after every finished page.
            if (!TextUtils.isEmpty(js)) {// 如果有js,将预览内容发给页面
                loadJs()
            } else if (fullActivity != null && !sharedOnInit) {
                sharedOnInit = true
            }
            // Rebuilds the menu so share visibility is checked against the new page URL.
            invalidateOptionsMenu()
        }
    }
}
