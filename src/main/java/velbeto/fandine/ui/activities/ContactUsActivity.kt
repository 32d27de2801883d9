/*
 * Displays a contact number passed in through launch, and on a button press copies that number to
 * the clipboard and opens the launcher activity of the com.tencent.mm package. The number travels
 * only as an intent extra, which is read both when the screen is built and again on each click.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityContactUsBinding
import velbeto.fandine.utils.Utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

class ContactUsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityContactUsBinding

    companion object {
        private val WECHAT_NUMBER: String = "wechat_number"

        /**
         * Entry point for this screen. It stores the number under the private extra key that
         * initViews and onClick read back.
         */
        fun launch(context: Context, wechatNumber: String) {
            val intent = Intent(context, ContactUsActivity::class.java)
            intent.putExtra(WECHAT_NUMBER, wechatNumber)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        setListeners()
    }

    override fun initViews() {
        super.initViews()

        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }

        // If the activity was started without the extra, getStringExtra returns null and the
        // TextView shows nothing.
        binding.tvWechatNumber.setText(intent.getStringExtra(WECHAT_NUMBER))
    }

    override fun setListeners() {
        super.setListeners()

        binding.btnCopyWeChat.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_copy_we_chat -> {
                // Copy the number, then open the WeChat app
                Utils.copyToClipboard(intent.getStringExtra(WECHAT_NUMBER))

                // This local intent shadows the activity's intent, so the number must be copied
                // from the launching intent before this line.
                val intent = Intent()
                val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                // An explicit component combined with MAIN and LAUNCHER opens the target app's
                // main screen as a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = cmp
                startActivity(intent)
            }
        }
    }
}
