/*
 * Opens a promotion in the inherited WebViewActivity, adding the user id, stored token and a
 * locale code to the URL when the promotion needs authorization. launch builds that URL before
 * starting. onCreate starts login for a result if no user is logged in. After a successful login,
 * onActivityResult rebuilds the authorized URL, starts a copy of this activity with the new URL
 * and finishes the current one. A cancelled login, or a successful result with no logged-in user,
 * closes the screen.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.Promotion
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.ShareService
import velbeto.fandine.utils.Utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

class PromotionWebViewActivity : WebViewActivity() {

    companion object {
        const val REQUEST_LOGIN = 123
        private const val PROMOTION = "promotion"

        fun launch(activity: Activity, title: String, promotion: Promotion) {
            var url = promotion.url

            // For example, url "/p" with user id 42, stored token "abc" and a request locale other
            // than en_US becomes "/p?userid=42&otoken=abc&locale=CN"; a null url throws through
            // the non-null assertion.
            if (promotion.need_authorized) {
                url = String.format(
                    url!! + "?userid=%s&otoken=%s&locale=%s", AuthService.getInstance().user.id,
                    FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE).getString("prefs_token", ""),
                    if (Utils.getRequestLocaleName() == "en_US") "NA" else "CN")
            }
            val intent = Intent(activity, PromotionWebViewActivity::class.java)
                .putExtra(PROMOTION, promotion)
                .putExtra(TITLE, title)
                .putExtra(URL, url)
            activity.startActivity(intent)
        }
    }


    private var promotion: Promotion? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Starting login does not stop creation; this activity finishes setting up and waits for
        // the REQUEST_LOGIN result.
        if (!AuthService.isUserLoggedIn()) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("DIRECT_LOGIN", true)
            startActivityForResult(intent, REQUEST_LOGIN)
        }
        super.onCreate(savedInstanceState)
        // The promotion is read from the intent every time, so it relies on the launching intent
        // surviving recreation.
        promotion = intent.getSerializableExtra(PROMOTION) as Promotion
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        menu.findItem(R.id.action_share).isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_share -> {
                ShareService.sharePromotion(this, promotion)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // After a successful login, only promotions needing authorization get a rebuilt URL
            // and a relaunch; others keep the page already loaded.
            RESULT_OK -> when (requestCode) {
                REQUEST_LOGIN -> if (AuthService.isUserLoggedIn()) {
                    var url = promotion?.url
                    if (promotion?.need_authorized!!) {
                        url = String.format(
                            url!! + "?userid=%s&otoken=%s&locale=%s", AuthService.getInstance().user.id,
                            FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE).getString("prefs_token", ""),
                            if (Utils.getRequestLocaleName() == "en_US") "NA" else "CN"
                        )
                        // Copying the current intent keeps the promotion and title extras and
                        // replaces only URL with one carrying the freshly stored token.
                        startActivity(Intent(intent).putExtra(URL, url))
                        finish()
                    }
                } else {
                    // A successful result while still logged out leaves nothing to show, so the
                    // screen closes.
                    finish()
                }
            }
            // Only a cancelled login with still no user closes the screen; cancellations for other
            // request codes are ignored.
            Activity.RESULT_CANCELED -> if (requestCode == REQUEST_LOGIN && !AuthService.isUserLoggedIn()) {
                finish()
                return
            }

            else -> {}
        }

    }
}
