/*
 * Shows the user's invitation code page in an H5 web view and lets the page start a native share.
 * getUrl formats the user's invitation code into the page URL. addJavascriptInterface exposes
 * ShareInvitationCodeJsInterface to page scripts. loadJs injects a shareInvitationCode function
 * that calls that interface's invite method.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.api.ConstantsNetwork
import velbeto.fandine.databinding.ActivityInviteFriendH5Binding
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.ShareService
import velbeto.fandine.utils.L
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.flipboard.bottomsheet.BottomSheetLayout

class MyInviteCodeActivity : H5WebviewActivity<ActivityInviteFriendH5Binding>() {
    // Defines a page function that forwards to the native share interface
    private val SHARE_INVITATION_CODE_JS = "javascript:function shareInvitationCode(){ " +
            "    shareInvitationCodeJsInterface.invite()" +
            "} "

    private lateinit var bottomsheet: BottomSheetLayout

    override fun getUrl(): String {
        val user = AuthService.getInstance().user
        val url = String.format(ConstantsNetwork.URL_H5_MY_INVITATION_CODE, user.invitationCode)
        L.i("url:$url")
        return url
    }

    override fun loadJs() {
        loadUrl(SHARE_INVITATION_CODE_JS)

    }

    override fun title(): String {
        return getString(R.string.get_invitation_code)
    }

    override fun addJavascriptInterface(webView: WebView) {
        // This name must match the object that SHARE_INVITATION_CODE_JS calls, or the injected
        // function cannot reach invite.
        webView.addJavascriptInterface(ShareInvitationCodeJsInterface(), "shareInvitationCodeJsInterface")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bottomsheet = findViewById<View>(R.id.bottomsheet) as BottomSheetLayout
    }

    override fun layoutId(): ActivityInviteFriendH5Binding {
        return ActivityInviteFriendH5Binding.inflate(layoutInflater)
    }

    inner class ShareInvitationCodeJsInterface {

        @JavascriptInterface
        fun invite() {
            // The web view calls JavascriptInterface methods on its own background thread, so the
            // share is posted to the UI thread.
            runOnUiThread { ShareService.shareInviteCode(mContext, AuthService.getInstance().user) }
        }
    }
}
