/*
 * Shows the invite-friend web page for the signed-in user and bridges two page actions back to
 * native code. getUrl builds the page address from the user's invited count, invitation code and a
 * region flag. After each page load, loadJs injects a global invite function and a click handler
 * on the invitePersonCount element. Those scripts call the invite_friend_listener and
 * invite_friend_history_listener objects registered in addJavascriptInterface, which start sharing
 * or open the history screen.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.api.ConstantsNetwork
import velbeto.fandine.databinding.ActivityInviteFriendH5Binding
import velbeto.fandine.model.InviteFriendModel
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.ShareService
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * 邀请好友页面
 */
class InviteFriendH5Activity : H5WebviewActivity<ActivityInviteFriendH5Binding>() {
    private val INVITE_BUTTON_JS = "javascript:function invite(title,content){     " +
            "invite_friend_listener.invite(title,content) } "


    private val INVITE_HISTORY_JS = "javascript:(function () {\n" +
            "    var invitePersonCount = document.getElementById(\"invitePersonCount\");\n" +
            "    invitePersonCount.onclick = function () {\n" +
            "         invite_friend_history_listener.history();\n" +
            "    }\n" +
            "})()\n"


    override fun getUrl(): String {
        val user = AuthService.getInstance().getUser()
        // The region is NA only when the request locale name is exactly en_US; every other locale
        // gets CN.
        val url = String.format(
            ConstantsNetwork.URL_H5_INVITE_FRIEND
            , user.invited_user_count.toString(), user.invitationCode, if (Utils.getRequestLocaleName() == "en_US") "NA" else "CN"
        )
        L.i("url:" + url)
        return url
    }


    override fun layoutId(): ActivityInviteFriendH5Binding {
        return ActivityInviteFriendH5Binding.inflate(layoutInflater)
    }


    override fun loadJs() {
        loadUrl(INVITE_BUTTON_JS)
        loadUrl(INVITE_HISTORY_JS)
    }


    override fun addJavascriptInterface(webView: WebView) {
        webView.addJavascriptInterface(InviteFriendJsInterface(), "invite_friend_listener")
        webView.addJavascriptInterface(InviteFriendHistoryJsInterface(), "invite_friend_history_listener")
    }

    override fun title(): String {
        return getString(R.string.invite_friends)
    }

    /**
     * add js listener
     */
    inner class InviteFriendJsInterface {

        /**
         * Bridge calls arrive off the UI thread, so sharing is posted with runOnUiThread.
         */
        @JavascriptInterface
        fun invite(title: String, content: String) {
            runOnUiThread { ShareService.shareInviteFriend(this@InviteFriendH5Activity, InviteFriendModel(title, content)) }
        }
    }

    inner class InviteFriendHistoryJsInterface {

        @JavascriptInterface
        fun history() {
            // Opens the friend tab of the history screen only when the user has invited someone;
            // otherwise the click does nothing.
            if (AuthService.getInstance().getUser().invited_user_count > 0) {
                InvitationHistoryActivity.launch(this@InviteFriendH5Activity, 0)
            }
        }
    }
}
