/*
 * Shows a promotion image in a dialog-style screen and sends a tap on it either to login or to the
 * promotion web page. launch passes the image's pixel width and height as extras. onCreate reads
 * them, or the saved bundle after recreation, and sizes the image view to the screen width minus
 * 64dp while keeping the aspect ratio. It then loads the current promotion's image from
 * PromotionService with Glide. onSaveInstanceState writes the same two values under the same keys.
 * Tapping either the close button or the image finishes this screen.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ViewPromotionHomeBinding
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.PromotionService
import velbeto.fandine.utils.ViewUtils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.Glide

class PromotionDialogActivity : BaseActivity(), View.OnClickListener {
    companion object {
        private const val IMAGE_HEIGHT = "IMAGE_HEIGHT"
        private const val IMAGE_WIDTH = "IMAGE_WIDTH"

        /**
         * The caller supplies the promotion image's pixel dimensions; the width must be nonzero
         * because onCreate divides by it.
         */
        fun launch(context: Context, width: Int, height: Int) {
            val intent = Intent(context, PromotionDialogActivity::class.java)
            intent.putExtra(IMAGE_HEIGHT, height)
            intent.putExtra(IMAGE_WIDTH, width)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ViewPromotionHomeBinding
    private var bitmapHeight = 0

    private var bitmapWidth = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewPromotionHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras are read only on a fresh start; after recreation the bundle written by
        // onSaveInstanceState supplies the values, and getInt yields 0 for a missing key.
        if (savedInstanceState == null) {
            bitmapHeight = intent.getIntExtra(IMAGE_HEIGHT,0)
            bitmapWidth = intent.getIntExtra(IMAGE_WIDTH,0)
        } else {
            bitmapHeight = savedInstanceState.getInt(IMAGE_HEIGHT)
            bitmapWidth = savedInstanceState.getInt(IMAGE_WIDTH)
        }

        val width = FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(64F)
        // Height is scaled by the same factor as width: a 600x300 image on a 1080px screen where
        // 64dp is 168px gives width 912 and height 300*912/600 = 456, truncated by integer
        // division.
        val height = bitmapHeight * width / bitmapWidth
        // The cast requires the image view's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        val params: LinearLayout.LayoutParams = binding.ivPromotion.layoutParams as LinearLayout.LayoutParams
        params.height = height
        params.width = width
        binding.ivPromotion.layoutParams = params
        val currentPromotion = PromotionService.getInstance().currentPromotion
        Glide.with(mContext).load(currentPromotion?.image).into(binding.ivPromotion)
        binding.ivPromotion.setOnClickListener(this)
        binding.btnPromotionClose.setOnClickListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(IMAGE_HEIGHT, bitmapHeight)
        outState.putInt(IMAGE_WIDTH, bitmapWidth)
        super.onSaveInstanceState(outState)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_promotion_close -> finish()
            R.id.iv_promotion -> {
                // Login is started from ActivityManager's current activity with MainActivity's
                // request code, so that activity, not this closing one, receives the login result.
                if (PromotionService.getInstance().currentPromotion.need_authorized && !AuthService.isUserLoggedIn()) {
                    val intent = Intent(ActivityManager.getInstance().currentActivity(), LoginActivity::class.java)
                    intent.putExtra("DIRECT_LOGIN", true)
                    ActivityManager.getInstance().currentActivity().startActivityForResult(intent, MainActivity.REQUEST_DIRECT_LOGIN_PROMOTION)
                } else {
                    ViewUtils.launchPromotionWebview(ActivityManager.getInstance().currentActivity(), R.string.activity_details, PromotionService.getInstance().currentPromotion)
                }
                // This screen closes in both branches, right after handing off to login or the web
                // page.
                finish()
            }
        }
    }


}
