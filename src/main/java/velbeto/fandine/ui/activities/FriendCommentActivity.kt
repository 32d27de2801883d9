/*
 * Shows one user's comments in a paged list under a collapsing app bar with their avatar and name,
 * and lets the viewer block that user. onCreate reads the user's id, name, avatar and a
 * block-button flag from the launching intent, then runs initViews, setListeners and initData in
 * that order, and initData loads page 1. The scroll listener and requestComment share the page
 * counter: the listener advances it, and the request either replaces or appends the list, stopping
 * paging when a later page is empty and rolling back on failure. onOffsetChanged records whether
 * the bar is collapsed, and onCreateOptionsMenu reads that to choose the block icon.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.databinding.ActivityFriendCommentsBinding
import velbeto.fandine.helpers.EndlessRecyclerOnScrollListener
import velbeto.fandine.helpers.statusbar.StatusBarCompat
import velbeto.fandine.services.AuthService
import velbeto.fandine.ui.adapter.FriendCommentAdapter
import velbeto.fandine.utils.ImageUtils
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation

import androidx.core.content.ContextCompat

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.tonicartos.superslim.LayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FriendCommentActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {

    private lateinit var binding: ActivityFriendCommentsBinding

    private lateinit var commentsAdapter: FriendCommentAdapter
    /**
     * Holds EXPANDED or COLLAPSED, and starts at 0, which is EXPANDED.
     */
    private var appBarLayoutState: Int = 0
    private var user_id: String = ""
    private var user_name: String = ""
    private var user_avatar: String = ""
    /**
     * Defaults to true when the launching intent lacks the flag, so the block menu shows unless
     * the caller passes false.
     */
    private var showBlockButton: Boolean = true

    /**
     * One-based page index; onLoadMore increments it before a request, and requestComment
     * decrements it when a later page fails.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The three string extras are required, because a missing one makes getStringExtra return
        // null and the !! throws.
        user_id = intent.getStringExtra(USER_ID)!!
        user_name = intent.getStringExtra(USER_NAME)!!
        user_avatar = intent.getStringExtra(USER_AVATAR)!!
        showBlockButton = intent.getBooleanExtra(COMING_FROM_MENU_DETAILS, true)

        binding = ActivityFriendCommentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        setListeners()
        initData()
    }

    override fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_back_white)
        supportActionBar?.setTitle("")

        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, binding.appbar, binding.collapsingToolbar, binding.toolbar,
                ContextCompat.getColor(mContext, R.color.colorPrimaryDark))

        // The app bar gets a 16:9 height from the device width, with integer division: 1080 px
        // wide gives 1080 * 9 / 16 = 607 px.
        binding?.appbar?.layoutParams?.height = FanDineApplication.getDeviceWidth() * 9 / 16

        binding.tvTitle.text = user_name
        binding.tvToolbarTitle.text = user_name

        Utils.loadAvatar(this, user_avatar, binding.ivToolbarAvatar)

        // The bar is tinted with a palette colour taken from the loaded avatar, or light gray if
        // loading fails; returning false leaves Glide's own handling of the result in place.
        Utils.loadAvatar(this, user_avatar, binding.ivAvatar, object : RequestListener<Bitmap>{
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                binding.appbar.setBackgroundResource(R.color.bt_light_gray)
                return false
            }

            override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                binding.appbar.setBackgroundColor(ImageUtils.getPaletteColor(resource))
                return false
            }
        })

        commentsAdapter = FriendCommentAdapter(this)

        binding.layoutFriendProfile.recyclerView.adapter = commentsAdapter
        binding.layoutFriendProfile.recyclerView.layoutManager = LayoutManager(this)
    }

    override fun setListeners() {

        binding?.appbar?.addOnOffsetChangedListener(this)

        // Opens the gallery with a single-item list holding the avatar URL, starting at index 0.
        binding.ivAvatar.setOnClickListener({
            val url : ArrayList<String> = ArrayList()
            url.add(user_avatar!!)

            ImageGalleryActivity.launch(this, url, 0)
        })

        // The same listener instance is removed in requestComment once a later page comes back
        // empty, which ends paging.
        binding.layoutFriendProfile.recyclerView.addOnScrollListener(listener)
    }

    override fun initData() {
        requestComment()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Viewing your own profile, or arriving with the flag set to false, gives no block item;
        // the icon matches the bar state because onOffsetChanged calls invalidateOptionsMenu on
        // each transition.
        if (user_id != AuthService.getInstance().user.id && showBlockButton){
            menuInflater.inflate(R.menu.menu_friend_profile, menu)
            menu.findItem(R.id.action_block).setIcon(if (appBarLayoutState == COLLAPSED) R.drawable.icon_ban_black else R.drawable.icon_ban)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_block){
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.block_one)
            builder.setMessage(getString(R.string.add_to_black_list_confirm, user_name))
            // The block request is sent only after the user confirms; cancelling just closes the
            // dialog.
            builder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { di, i ->
                HttpClient.getInstance().newsfeedApiService.addToBlackList(AuthService.getInstance().user.id, user_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Action {
                            Utils.toast(FanDineApplication.getAppContext().getString(R.string.add_to_black_list_success, user_name))
                        }) { e: Throwable ->
                            L.e(e)
                            Utils.showErrorHint(e)
                        }
            })
            builder.setNegativeButton(R.string.cancel, null)
            builder.show()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun requestComment() {
        uiHelper.showProgress()
        // Page number and page size travel as strings; the progress indicator is shown for every
        // page, including load-more requests.
        HttpClient.getInstance().commentsApiService.getCommentsOfUser(user_id, AuthService.getInstance().user.id, page.toString(), PAGE_SIZE.toString(), Utils.getRequestLocaleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { comments ->
                    uiHelper.hideProgress()
                    // Drops the loading row that onLoadMore added before the new page is inserted.
                    if (commentsAdapter.isLoadingMore) {
                        commentsAdapter.removeProgress()
                    }
                    commentsAdapter.isLoadingMore = false

                    if (comments != null && !comments.isEmpty()) {
                        // Page 1 replaces the list, and later pages are appended to it.
                        if (page > 1) {
                            commentsAdapter.addOrders(comments)
                        } else {
                            commentsAdapter.setData("", comments)
                        }
                    } else {
                        // An empty later page is treated as the end of the data, while an empty or
                        // null first page clears the list.
                        if (page > 1){
                            binding?.layoutFriendProfile?.recyclerView?.removeOnScrollListener(listener)
                        } else {
                            commentsAdapter.setData("", ArrayList())
                        }
                    }
                }) { e ->
                    uiHelper.hideProgress()
                    // Rolls the counter back so the next scroll retries the same page: if page 3
                    // fails, page returns to 2 and onLoadMore raises it to 3 again.
                    if (page > 1) {
                        page--
                    }
                    if (commentsAdapter.isLoadingMore) {
                        commentsAdapter.removeProgress()
                    }
                    commentsAdapter.isLoadingMore = false

                    Utils.showErrorHint(e)
                }
    }

    private val listener = object: EndlessRecyclerOnScrollListener() {
        override fun onLoadMore() {
            // Skips the call while the adapter reports a load in progress.
            if (commentsAdapter.isLoadingMore)
                return

            // Adds a loading row and advances the page, then posts the request 100 ms later on the
            // application handler.
            commentsAdapter.addProgress()
            page++
            FanDineApplication.getAppContext().handler.postDelayed({ requestComment() }, 100)
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // With a 500 px scroll range and 56 dp = 147 px, the bar counts as collapsed from an
        // offset of 353 px.
        val absOffset : Int = Math.abs(verticalOffset)
        // Treat the bar as collapsed once less than a 56dp toolbar height of scroll range remains
        if (absOffset >= appBarLayout.totalScrollRange - FanDineApplication.getPxFromDp(56f)) {
            // The state changes only on a transition, so the menu rebuild, fade and icon swap run
            // once per crossing and not on every scroll event.
            if (appBarLayoutState != COLLAPSED) {
                appBarLayoutState = COLLAPSED
                invalidateOptionsMenu()
                // Collapsed: the title fades in and the back arrow turns black to match the
                // lighter toolbar; expanding below reverses both.
                startAlphaAnimation(binding.layoutTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE)
                supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_back_black)
            }
        } else {
            if (appBarLayoutState != EXPANDED) {
                appBarLayoutState = EXPANDED
                invalidateOptionsMenu()
                startAlphaAnimation(binding.layoutTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE)
                supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_back_white)
            }
        }
    }

    companion object {
        private val EXPANDED = 0
        private val COLLAPSED = 1

        /**
         * Intent extra keys; callers must supply the first three, and the last one is optional.
         */
        val USER_ID = "user_id"
        val USER_NAME = "user_name"
        val USER_AVATAR = "user_avatar"
        val COMING_FROM_MENU_DETAILS = "menu_details"

        private val ALPHA_ANIMATIONS_DURATION = 300L
        /**
         * Number of comments asked for per request.
         */
        private val PAGE_SIZE = 10


        /**
         * Fades in from alpha 0 to 1 for VISIBLE, and fades out from 1 to 0 for any other value; a
         * null view is ignored.
         */
        fun startAlphaAnimation(v: View?, duration: Long, visibility: Int) {
            val alphaAnimation = if (visibility == View.VISIBLE)
                AlphaAnimation(0f, 1f)
            else
                AlphaAnimation(1f, 0f)

            alphaAnimation.duration = duration
            // Keeps the final alpha after the animation ends, because the view's visibility
            // property itself is never changed.
            alphaAnimation.fillAfter = true
            v?.startAnimation(alphaAnimation)
        }
    }
}
