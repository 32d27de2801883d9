package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.api.ConstantsNetwork
import velbeto.fandine.databinding.ActivityInviteFriendH5Binding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

/**
 * The wallet top-up page (H5). Opened from outside the wallet (home, ads, a bill short of funds)
 * it clears its history, so back leaves it at once; opened from the wallet it does not.
 */
class ReloadWalletH5Activity : H5WebviewActivity<ActivityInviteFriendH5Binding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setNeedClearHistory(intent.getBooleanExtra(NEED_CLEAR_HISTORY, false))
        super.onCreate(savedInstanceState)
    }

    override fun layoutId(): ActivityInviteFriendH5Binding {
        return ActivityInviteFriendH5Binding.inflate(layoutInflater)
    }

    override fun title(): String {
        return getString(R.string.reload_wallet)
    }

    override fun getUrl(): String {
        return ConstantsNetwork.URL_H5_RELOAD_MY_WALLET
    }

    override fun addJavascriptInterface(webView: WebView) {}

    override fun loadJs() {}

    companion object {
        private const val NEED_CLEAR_HISTORY = "NEED_CLEAR_HISTORY"

        fun getIntent(context: Context, needClearHistory: Boolean): Intent {
            val intent = Intent(context, ReloadWalletH5Activity::class.java)
            intent.putExtra(NEED_CLEAR_HISTORY, needClearHistory)
            return intent
        }

        fun launch(context: Context, needClearHistory: Boolean) {
            context.startActivity(getIntent(context, needClearHistory))
        }
    }
}
