package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivitySolutionForOaH5Binding
import android.webkit.WebView

/**
 * The H5 page behind a scanned code: MainActivity hands it the code's url, with the device type
 * appended, and for a page on the app's own hosts the access token and the user id, as the "url"
 * extra.
 */
class Solution4OaH5Activity : H5WebviewActivity<ActivitySolutionForOaH5Binding>() {

    override fun layoutId(): ActivitySolutionForOaH5Binding {
        return ActivitySolutionForOaH5Binding.inflate(layoutInflater)
    }

    override fun title(): String {
        return getString(R.string.app_name)
    }

    override fun getUrl(): String {
        return intent.getStringExtra("url") ?: ""
    }

    override fun addJavascriptInterface(webView: WebView) {}

    override fun loadJs() {}
}
