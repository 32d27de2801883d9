/*
 * Shows the restaurant-invite web page in a WebView and connects two of the page's elements to
 * native screens. getUrl fills the invite URL template with the user's invited-restaurant count
 * and a region code. loadJs injects scripts that attach click handlers calling the two bridge
 * objects that addJavascriptInterface registers. Tapping the invite button opens
 * InviteRestaurantActivity with request code 1. A successful result increments the stored count
 * and reloads the page, so the displayed count stays current.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.api.ConstantsNetwork
import velbeto.fandine.databinding.FragmentWebviewBinding
import velbeto.fandine.services.AuthService
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView

class InviteRestaurantH5Activity : H5WebviewActivity<FragmentWebviewBinding>() {

    /**
     * Both scripts bind an onclick handler to an element looked up by id. The handler calls a
     * method on a global whose name must equal the name used in addJavascriptInterface.
     */
    private val INVITE_BUTTON_JS = "javascript:(function invite_restaurant() {\n" +
            "    var inviteRestaurantBtn = document.getElementById(\"inviteRestaurantBtn\");\n" +
            "    inviteRestaurantBtn.onclick = function () {\n" +
            "         invite_restaurant_listener.invite();\n" +
            "    }\n" +
            "})()\n"

    private val INVITE_HISTORY_JS = "javascript:(function invite_restaurant_history() {\n" +
            "    var inviteRestaurantCount = document.getElementById(\"inviteRestaurantCount\");\n" +
            "    inviteRestaurantCount.onclick = function () {\n" +
            "         invite_restaurant_history_listener.history();\n" +
            "    }\n" +
            "})()\n"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedClearHistory(true)
    }

    /**
     * The region code is "NA" only for the "en_US" request locale and "CN" for every other locale.
     * For example, count 3 under en_US gives String.format(H5URL, "3", "NA").
     */
    override fun getUrl(): String {
        val userContextModal = AuthService.getInstance().user
        val H5URL = ConstantsNetwork.URL_H5_INVITE_MERCHANT
        val localString = if ("en_US" == Utils.getRequestLocaleName()) "NA" else "CN"

        val realUrl = String.format(H5URL,
                userContextModal.invited_restaurant_count.toString(), localString)
        L.i("url:$realUrl")
        return realUrl
    }

    override fun layoutId(): FragmentWebviewBinding {
        return FragmentWebviewBinding.inflate(layoutInflater)
    }

    override fun loadJs() {
        loadUrl(INVITE_BUTTON_JS)
        loadUrl(INVITE_HISTORY_JS)
    }

    /**
     * The names "invite_restaurant_listener" and "invite_restaurant_history_listener" are the
     * globals that the injected scripts call, so renaming either one breaks the matching click
     * handler.
     */
    override fun addJavascriptInterface(webView: WebView) {
        webView.addJavascriptInterface(InviteRestaurantJsInterface(), "invite_restaurant_listener")
        webView.addJavascriptInterface(InviteRestaurantHistoryJsInterface(), "invite_restaurant_history_listener")
    }

    override fun title(): String {
        return getString(R.string.invite_restaurant)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 is the value passed in invite(). The count is bumped locally rather than
        // re-fetched, and the URL is then rebuilt the same way as in getUrl so the page shows the
        // new number.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val user = AuthService.getInstance().user
                user.invited_restaurant_count += 1

                val userContextModal = AuthService.getInstance().user
                val H5URL = ConstantsNetwork.URL_H5_INVITE_MERCHANT
                val localString = if ("en_US" == Utils.getRequestLocaleName()) "NA" else "CN"

                val realUrl = String.format(H5URL,
                        userContextModal.invited_restaurant_count.toString(), localString)
                loadUrl(realUrl)
            }
        }
    }

    inner class InviteRestaurantJsInterface {
        @JavascriptInterface
        fun invite() {
            val intent = Intent(this@InviteRestaurantH5Activity, InviteRestaurantActivity::class.java)
            startActivityForResult(intent, 1)
        }
    }

    inner class InviteRestaurantHistoryJsInterface {
        @JavascriptInterface
        fun history() {
            val authService = AuthService.getInstance()
            // With zero invitations, tapping the count does nothing.
            if (authService.user.invited_restaurant_count > 0) {
                InvitationHistoryActivity.launch(this@InviteRestaurantH5Activity, 1)
            }
        }
    }
}
