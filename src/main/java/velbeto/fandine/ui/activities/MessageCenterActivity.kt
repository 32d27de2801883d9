/*
 * Shows the message center screen. It inflates the layout, sets the toolbar as the action bar with
 * an up arrow and a title, and places a SystemMessageFragment in the container. It then marks
 * messages as read on the server and clears the launcher badge, both in preferences and on the
 * launcher icon.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.databinding.ActivityMessagecenterBinding
import velbeto.fandine.services.AuthService
import velbeto.fandine.sharedpreferences.DefaultSharedPreference
import velbeto.fandine.ui.fragments.SystemMessageFragment
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.leolin.shortcutbadger.ShortcutBadger

class MessageCenterActivity : BaseActivity() {
    private lateinit var binding: ActivityMessagecenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessagecenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.layoutToolBar.toolbar)
        supportActionBar?.let {
            it.run {
                setDisplayHomeAsUpEnabled(true)
                setTitle(R.string.message_center)
            }
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container, SystemMessageFragment())
        transaction.commit()

        // The read request is started without waiting for it, so the badge is reset locally even
        // if the request later fails.
        readMessage()
        DefaultSharedPreference().setLauncherBadgeCount(0)
        ShortcutBadger.removeCount(this)
    }

    private fun readMessage() {
        // The request runs on the IO scheduler, and its callbacks run on the main thread.
        HttpClient.getInstance().oauthApiService.readMessage(AuthService.getInstance().user.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, { e: Throwable ->
                    L.e(e)
                    // A successful result is ignored; only a failure is logged and shown to the
                    // user.
                    Utils.showErrorHint(e)
                })
    }
}
