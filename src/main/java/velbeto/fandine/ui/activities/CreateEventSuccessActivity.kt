/*
 * Shows a share screen for a newly created event. launch puts a FullActivity and a share URL into
 * the intent. onCreate builds the views, reads those extras and copies the URL onto the
 * FullActivity, then wires the click handlers. Tapping a share row hands that row's view id and
 * the FullActivity to ShareService, along with a listener that toasts the share result. The
 * Facebook and Messenger rows are hidden, so only the WeChat rows are visible.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityCreateEventSuccessBinding
import velbeto.fandine.model.FullActivity
import velbeto.fandine.services.ShareService
import velbeto.fandine.utils.Utils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import java.util.HashMap

class CreateEventSuccessActivity : BaseActivity(), View.OnClickListener {

   private lateinit var binding: ActivityCreateEventSuccessBinding

    //region Params
    private var fullActivity: FullActivity? = null
    private var shareUrl: String? = null
    private var platformActionListener: PlatformActionListener? = null
    //endregion

    //region Life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreateEventSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        initData()
        setListeners()
    }
    //endregion

    //region Initialization
    override fun initViews() {
        super.initViews()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.share_event)

        binding.llFacebook.setVisibility(View.GONE)
        binding.llMessenger.setVisibility(View.GONE)
        val llShare: LinearLayout = binding.llShare
        // Adds 56dp of padding on the left and right, converted to pixels for this screen's
        // density.
        llShare.setPadding(Utils.dp2px(this, 56f), 0, Utils.dp2px(this, 56f), 0)
    }

    override fun initData() {
        super.initData()

        // The non-null cast throws if the extra is missing, so this screen should only be started
        // through launch.
        fullActivity = intent.getSerializableExtra(FULL_ACTIVITY) as FullActivity
        shareUrl = intent.getStringExtra(SHARE_URL)
        // The share URL is stored on the FullActivity itself, so the object later passed to
        // ShareService carries it.
        fullActivity?.url = shareUrl
    }

    override fun setListeners() {
        super.setListeners()
        binding.llWechat.setOnClickListener(this)
        binding.llWechatFriend.setOnClickListener(this)
        binding.llFacebook.setOnClickListener(this)
        binding.llMessenger.setOnClickListener(this)
        // Each callback posts its toast through runOnUiThread, so the toast runs on the UI thread
        // whichever thread calls back.
        platformActionListener = object : PlatformActionListener {
            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                runOnUiThread { Utils.toast(R.string.share_completed) }
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                runOnUiThread { Utils.toast(R.string.share_failed) }
            }

            override fun onCancel(platform: Platform, i: Int) {
                runOnUiThread { Utils.toast(R.string.share_canceled) }
            }
        }
    }
    //endregion

    //region Interface
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_wechat, R.id.ll_wechat_friend, R.id.ll_facebook, R.id.ll_messenger -> {
                // The clicked view's id is passed on as the share target. Nothing happens while
                // fullActivity is null.
                fullActivity?.let { v.id?.let { it1 -> share(it1, it) } }
            }
        }
    }
    //endregion

    //region Methods
    private fun share(id: Int, activity: FullActivity) {
        // A null or empty introduction becomes the default description. Because this changes the
        // stored FullActivity, later shares keep the default.
        if (TextUtils.isEmpty(activity.introduction)) {
            activity.introduction = getString(R.string.default_detailed_description)
        }
        // onClick always passes fullActivity as activity, so this is the same object that was just
        // updated.
        ShareService.share(id, this, fullActivity, platformActionListener)
    }
    //endregion

    //region Inner Class
    companion object {
        //region Extras
        private const val FULL_ACTIVITY = "fullActivity"
        private const val SHARE_URL = "shareUrl"
        //endregion

        fun launch(context: Activity, fullActivity: FullActivity, shareUrl: String) {
            // The extras use the same private keys that initData reads.
            val intent = Intent(context, CreateEventSuccessActivity::class.java)
            intent.putExtra(FULL_ACTIVITY, fullActivity)
            intent.putExtra(SHARE_URL, shareUrl)
            context.startActivity(intent)
        }
    }

    //endregion
}
