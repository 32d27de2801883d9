/*
 * Shows the signed-in user's profile header, blue and gold dollar balances and a set of menu rows,
 * each opening another screen. In onCreate it registers an auth listener and an EventBus
 * subscriber, and onDestroy removes both and disposes pending requests. When the view is built,
 * initData and initExtraData fill it from the user cached in AuthService, and a login or logout
 * re-runs both on the UI thread. Becoming visible or a pull-to-refresh calls getUserInfo, which
 * fetches the user in the background but only updates the VIP badge and the refresh spinner. Every
 * click goes through one onClick switch on the view id.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.event.ScrollToTopEvent
import velbeto.fandine.helpers.ScrollToTopInterface
import velbeto.fandine.services.AuthService
import velbeto.fandine.ui.activities.AddressListActivity
import velbeto.fandine.ui.activities.CommentListBaseActivity
import velbeto.fandine.ui.activities.EditProfileActivity
import velbeto.fandine.ui.activities.GiftCardActivity
import velbeto.fandine.ui.activities.InviteFriendH5Activity
import velbeto.fandine.ui.activities.InviteRestaurantH5Activity
import velbeto.fandine.ui.activities.MemberActivity
import velbeto.fandine.ui.activities.MyDollarActivity
import velbeto.fandine.ui.activities.MyHangoutActivity
import velbeto.fandine.ui.activities.MyInviteCodeActivity
import velbeto.fandine.ui.activities.MyWalletActivity
import velbeto.fandine.ui.activities.SettingsActivity
import velbeto.fandine.utils.ImageUtils
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeFragment : BaseFragment(), View.OnClickListener, ScrollToTopInterface {
    //service
    private val disposable = CompositeDisposable()

    /**
     * Runs on every login or logout; the updates touch views, so they are posted to the UI thread
     * instead of running on whatever thread AuthService calls from.
     */
    private val authListener = AuthService.AuthListener {
        FanDineApplication.getAppContext().runOnUiThread {
            //show user info after login / logout
            initData()
            initExtraData()
        }
    }

    //view
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var iv_avatar: ImageView
    private lateinit var img_vip_tag: ImageView
    private lateinit var rl_avatar: RelativeLayout
    private lateinit var tv_my_blue_dollar: TextView
    private lateinit var tv_my_gold_dollar: TextView
    private lateinit var tv_nickname: TextView
    private lateinit var tv_title_hint: TextView
    private lateinit var tv_settings: View
    private lateinit var tv_my_delivery_address: View
    private lateinit var rl_invite_friend: View
    private lateinit var rl_invite_restaurant: View
    private lateinit var rl_invitation_code: View
    private lateinit var ll_payment_info: View
    private lateinit var ll_my_wallet: LinearLayout
    private lateinit var ll_my_dollar: LinearLayout
    private lateinit var tv_reviews: TextView
    private lateinit var tv_membership: TextView
    private lateinit var tv_hangout: TextView
    private lateinit var scrollView: NestedScrollView
    private lateinit var tv_gift_card: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate rather than with the view keeps the fragment listening for its
        // whole lifetime; each registration here is paired with a removal in onDestroy.
        with(AuthService.getInstance()) { addListener(authListener) }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        with(AuthService.getInstance()) { removeListener(authListener) }
        EventBus.getDefault().unregister(this)
        // Cancels in-flight fetches so their callbacks cannot reach the views after the fragment
        // is destroyed.
        disposable.dispose()
    }

    /**
     * Refetches each time the page becomes visible to the user, not just the first time.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            getUserInfo()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }

    override fun initView(savedInstanceState: Bundle?) {
        scrollView = mRootView.findViewById(R.id.scrollView)
        iv_avatar = mRootView.findViewById(R.id.iv_avatar)
        img_vip_tag = mRootView.findViewById(R.id.img_vip_tag)
        rl_avatar = mRootView.findViewById(R.id.rl_avatar)
        // Gives the header a 16:9 shape from the device width using integer math, e.g. a width of
        // 1080 gives 1080 * 9 / 16 = 607.
        rl_avatar.layoutParams.height = FanDineApplication.getDeviceWidth() * 9 / 16
        tv_title_hint = mRootView.findViewById(R.id.tv_title_hint)
        tv_nickname = mRootView.findViewById(R.id.tv_nickname)
        rl_invite_friend = mRootView.findViewById(R.id.rl_invite_friend)
        rl_invite_restaurant = mRootView.findViewById(R.id.rl_invite_restaurant)
        rl_invitation_code = mRootView.findViewById(R.id.rl_invitation_code)
        ll_my_wallet = mRootView.findViewById(R.id.ll_my_wallet)
        ll_my_dollar = mRootView.findViewById(R.id.ll_my_dollar)
        tv_settings = mRootView.findViewById(R.id.tv_settings)
        tv_my_delivery_address = mRootView.findViewById(R.id.tv_my_delivery_address)
        ll_payment_info = mRootView.findViewById(R.id.ll_payment_info)
        // The payment row starts hidden, though its click listener is still attached in
        // setListener.
        ll_payment_info.visibility = View.GONE
        tv_my_blue_dollar = mRootView.findViewById(R.id.tv_my_blue_dollar)
        tv_my_gold_dollar = mRootView.findViewById(R.id.tv_my_gold_dollar)
        tv_reviews = mRootView.findViewById(R.id.tv_reviews)
        tv_membership = mRootView.findViewById(R.id.tv_membership)
        tv_hangout = mRootView.findViewById(R.id.tv_hangout)
        tv_gift_card = mRootView.findViewById(R.id.tv_gift_card)
        tv_gift_card.visibility = View.VISIBLE
        swipeRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorAccentLight)
        // Pull-to-refresh uses the same fetch as becoming visible; the spinner is stopped in both
        // its success and error paths.
        swipeRefreshLayout.setOnRefreshListener { getUserInfo() }

        initData()
        initExtraData()
    }

    override fun setListener() {
        iv_avatar.setOnClickListener(this)
        rl_invite_friend.setOnClickListener(this)
        rl_invite_restaurant.setOnClickListener(this)
        rl_invitation_code.setOnClickListener(this)
        ll_my_wallet.setOnClickListener(this)
        ll_my_dollar.setOnClickListener(this)
        tv_settings.setOnClickListener(this)
        tv_my_delivery_address.setOnClickListener(this)
        ll_payment_info.setOnClickListener(this)
        tv_reviews.setOnClickListener(this)
        tv_membership.setOnClickListener(this)
        tv_hangout.setOnClickListener(this)
        tv_title_hint.setOnClickListener(this)
        tv_gift_card.setOnClickListener(this)
    }

    private fun initData() {
        val user = AuthService.getInstance().user

        tv_nickname.text = user.dispName

        // Picks the avatar URL. A logged-in Facebook user with no avatarPath gets the Graph
        // picture URL built from acctId. In every other case avatarPath is used when it is set.
        val url: String
        if (user.authType != null
                && user.authType == "FACEBOOK"
                && AuthService.isUserLoggedIn()) {
            url = if (user.avatarPath != null) user.avatarPath else
                "http://graph.facebook.com/" + user.acctId + "/picture?type=square"
        } else {
            url = if (user.avatarPath != null) user.avatarPath else ""
        }

        // Returning false from both callbacks lets Glide still apply the result or its error
        // handling to iv_avatar. Here we only tint the header, either with a palette colour taken
        // from the loaded bitmap or with light gray on failure.
        Utils.loadAvatar(this, url, iv_avatar, object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                rl_avatar.setBackgroundResource(R.color.bt_light_gray)
                return false
            }

            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                rl_avatar.setBackgroundColor(ImageUtils.getPaletteColor(resource))
                return false
            }
        })

        // The title hint is hidden whatever the user state, although it stays clickable in
        // onClick.
        tv_title_hint.visibility = View.GONE
    }

    private fun initExtraData() {
        val user = AuthService.getInstance().user
        // Formats to two decimals in the device locale, so 12.5 shows as "12.50", or "12,50" in
        // locales that use a decimal comma.
        tv_my_blue_dollar.text = String.format(Locale.getDefault(), "%.2f", user.blue_dollar)
        tv_my_gold_dollar.text = String.format(Locale.getDefault(), "%.2f", user.gold_dollar)
    }

    private fun getUserInfo() {
        // The request runs on the IO scheduler and results come back on the main thread, so the
        // callbacks may touch views directly.
        disposable.add(AuthService.getInstance().userInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    if (swipeRefreshLayout.isRefreshing)
                        // The spinner is cleared only if a pull started it, so a
                        // visibility-triggered fetch leaves it untouched.
                        swipeRefreshLayout.isRefreshing = false
                    val vipCard = user.vipCard
                    val status = vipCard?.status
                    // status is null when the user has no vipCard; Kotlin's nullable String.equals
                    // returns false for a null receiver compared with "ACTIVE", so the badge is
                    // hidden in that case.
                    img_vip_tag.visibility = if (status.equals("ACTIVE")) View.VISIBLE else View.GONE
                }) { e ->
                    L.e(e)
                    // On failure the error is logged and shown to the user, and the spinner is
                    // released so it does not keep spinning.
                    Utils.showErrorHint(e)
                    if (swipeRefreshLayout.isRefreshing)
                        swipeRefreshLayout.isRefreshing = false
                })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_reviews -> goToActivity(CommentListBaseActivity::class.java)
            // Tapping the avatar or the title hint opens the same profile editor, with iv_avatar
            // passed along to the launch call.
            R.id.iv_avatar, R.id.tv_title_hint ->
                EditProfileActivity.launch(activity!!, iv_avatar)
            R.id.rl_invite_friend -> goToActivity(InviteFriendH5Activity::class.java)
            R.id.rl_invite_restaurant -> goToActivity(InviteRestaurantH5Activity::class.java)
            R.id.rl_invitation_code -> goToActivity(MyInviteCodeActivity::class.java)
            R.id.ll_my_wallet -> goToActivity(MyWalletActivity::class.java)
            R.id.ll_my_dollar -> goToActivity(MyDollarActivity::class.java)
            R.id.tv_gift_card -> {
                goToActivity(GiftCardActivity::class.java)
            }
            R.id.tv_settings -> goToActivity(SettingsActivity::class.java)
            R.id.tv_my_delivery_address -> goToActivity(AddressListActivity::class.java)
            // The existing comment gives the reason for the lookup by name. If the class cannot be
            // found, the trace is printed and the tap does nothing.
            R.id.ll_payment_info -> try {
                // the payment screen may be absent from the build, so it is looked up by name
                val c = Class.forName("velbeto.fandine.ui.activities.PaymentInfoActivity")
                goToActivity(c)
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }

            // activity!! and context!! here throw if a click arrives while the fragment is
            // detached.
            R.id.tv_hangout -> MyHangoutActivity.launch(activity!!)
            R.id.tv_membership ->
                MemberActivity.launchMember(context!!)
        }
    }

    override fun scrollToTop() {
        // Jumps straight to the top without animation.
        scrollView.scrollTo(0, 0)
    }

    private fun goToActivity(activity_class: Class<*>) {
        // Builds the intent from the host activity; the parameter is named activity_class, which
        // keeps it apart from the fragment's activity property used here.
        val intent = Intent(activity, activity_class)
        startActivity(intent)
    }

    /**
     * Delivered on the main thread by EventBus, so scrollToTop may touch the scroll view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(scrollToTopEvent: ScrollToTopEvent) {
        // Only events whose position equals 4 scroll this page; events with any other position are
        // ignored.
        if (scrollToTopEvent.position == 4)
            scrollToTop()
    }
}
