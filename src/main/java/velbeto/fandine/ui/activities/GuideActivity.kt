/*
 * A full-screen guide screen that shows one local banner image with a six-second countdown on the
 * skip label, then moves to the main screen. Skipping, the timer running out, and any non-OK
 * activity result all go through openHome. An OK result instead opens the main screen with the
 * wallet page stacked above it. Every route ends in finish, which also cancels the timer.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityGuideBinding
import velbeto.fandine.helpers.statusbar.StatusBarCompat
import velbeto.fandine.utils.Utils
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageView
import cn.bingoogolapple.bgabanner.BGALocalImageSize

class GuideActivity : BaseActivity() {
    private lateinit var binding: ActivityGuideBinding
    private lateinit var counterDownTimer: CountDownTimer

    companion object {
        const val base_url = "https://guide.example/#/splash"
        const val the_date: String = "2019-03-08 23:59"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.translucentStatusBar(this, true)

        // The banner image is chosen by whether today is still before the_date, as
        // Utils.isTodayBeforeTheDate decides.
        binding.bannerGuideForeground.setData(
            BGALocalImageSize(1500, 2664, 320f, 640f),
            ImageView.ScaleType.FIT_XY,
            if (Utils.isTodayBeforeTheDate(the_date)) R.drawable.ad else R.drawable.ad_order_success
        )
        binding.tvSkip.setOnClickListener {
            openHome()
        }

        setupCountDownTimer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK opens the wallet stack; any other code, including a cancel, goes straight
        // home.
        if (resultCode == RESULT_OK) {
            openAdBasedOnMainActivity()
        } else {
            openHome()
        }
    }

    private fun openHome() {
        startActivity(MainActivity.getLoginIntent(this))
        finish()
    }

    private fun openAd(url: String) {
        openAdBasedOnMainActivity()
    }

    private fun openAdBasedOnMainActivity() {
        // MainActivity is started first and the wallet page second, so the wallet page ends up on
        // top and Back returns to the main screen.
        startActivities(
            arrayOf<Intent>(MainActivity.getLoginIntent(this), ReloadWalletH5Activity.getIntent(this, true))
        )
        finish()
    }

    private fun setupCountDownTimer() {
        // Runs for 6000 ms in total and ticks every 1000 ms.
        counterDownTimer = object : CountDownTimer(6000, 1000) {
            override fun onFinish() {
                openHome()
            }
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4800 ms remaining shows as 4.
                binding.tvSkip.text = getString(R.string.countdown_skip, millisUntilFinished / 1000)
            }
        }
        counterDownTimer.start()
    }

    /**
     * Cancelling here stops the timer whichever path closed the screen, so onFinish cannot start a
     * second main screen after the user taps Skip.
     */
    override fun finish() {
        super.finish()
        counterDownTimer.cancel()
    }
}
