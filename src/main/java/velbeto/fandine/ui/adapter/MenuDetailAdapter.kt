/*
 * Backs a RecyclerView for a dish detail screen with three kinds of row: a web-page header, a tab
 * section row, and one row per review comment. The init block registers a layout per row type,
 * works out the image-grid cell widths, and installs one child-click handler that serves the
 * avatar, like and share buttons of comment rows. convert sends each bind to a loader for its row
 * type, and these loaders read the presenter's meal, restaurant and chooseTab as they are at bind
 * time. All comment rows share one collapsed-state map. Section rows are made full-span through
 * FullSpanUtil.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.meal.Comment
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.ShareService
import velbeto.fandine.ui.activities.FriendCommentActivity
import velbeto.fandine.ui.activities.ImageGalleryActivity
import velbeto.fandine.ui.activities.LoginActivity
import velbeto.fandine.ui.presenter.MenuDetailPresenter
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils
import velbeto.fandine.view.MyExpandableTextView
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * Passes null as the initial data, so rows come only from later calls on the base adapter.
 */
class MenuDetailAdapter(private var menuPresenter: MenuDetailPresenter) :
        BaseMultiItemQuickAdapter<MenuDetailAdapter.MultiItem, BaseViewHolder>(null) {

    /**
     * The row model for every row type. getItemType returns type, so the base adapter inflates the
     * layout registered for it in init. Only REVIEWS rows read comment, and loadCommentData and
     * the fav handler require it to be non-null there.
     */
    class MultiItem(var type: Int, var comment: Comment?) : MultiItemEntity {
        companion object {
            const val HEADER = 0
            const val SECTION = 1
            const val REVIEWS = 2
        }

        override fun getItemType(): Int {
            return type
        }
    }



    /**
     * A single map instance is given to every comment row's MyExpandableTextView, together with
     * that row's adapter position, so all comment rows keep their status in one shared store.
     */
    private val collapsedStatusMap = HashMap<Int, Int>()

    private val multiImageWidth: Int
    private val singleImageWidth: Int

    init {
        // The section layout is picked once, here, from comment_amount, and stays the same for the
        // adapter's lifetime. Only the tab1 layout is bound with indicator_reviews in
        // loadSectionData.
        addItemType(MultiItem.SECTION,
                if (menuPresenter.meal.comment_amount > 0)
                    R.layout.view_restaurant_detail_tab1
                else
                    R.layout.view_restaurant_detail_tab2)
        addItemType(MultiItem.HEADER, R.layout.activity_webview)
        addItemType(MultiItem.REVIEWS, R.layout.item_comment_list)

        // Three grid cells share the width left after 132dp and 16dp are taken off. For example,
        // on a 1080 px screen where 132dp is 396 px and 16dp is 48 px, this gives (1080 − 396 −
        // 48) / 3 = 212 px, using integer division.
        multiImageWidth = (FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(132f) - FanDineApplication.getPxFromDp(16f)) / 3
        // On the same 1080 px screen, with 192dp as 576 px, a lone image is 504 px wide.
        singleImageWidth = FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(192f)

        // One listener serves every child view registered through addOnClickListener in
        // loadCommentData. For rows without a comment, comment is null.
        this.setOnItemChildClickListener { _, view, position ->
            val item = getItem(position)
            val comment = item?.comment
            when (view.id) {
                R.id.iv_avatar -> {
                    // Avatars do nothing for pre-launched restaurants, where loadCommentData also
                    // hides the like and share controls.
                    if (menuPresenter.restaurant.pre_launched) {
                        return@setOnItemChildClickListener
                    }
                    if (!AuthService.isUserLoggedIn()) {
                        LoginActivity.navigateToLoginScreen(ActivityManager.getInstance().currentActivity() as Activity)
                        return@setOnItemChildClickListener
                    }

                    val intent = Intent(mContext, FriendCommentActivity::class.java)
                    intent.putExtra(FriendCommentActivity.USER_ID, comment?.user?.user_id)
                    intent.putExtra(FriendCommentActivity.USER_NAME, comment?.user?.user_name)
                    intent.putExtra(FriendCommentActivity.USER_AVATAR, comment?.user?.avatar_path)
                    intent.putExtra(FriendCommentActivity.COMING_FROM_MENU_DETAILS, AuthService.isUserLoggedIn())
                    val activity = ActivityManager.getInstance().currentActivity() as Activity
                    // The shared-element transition uses the avatar's transition name, and the !!
                    // throws if the view has none.
                    val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, ViewCompat.getTransitionName(view)!!)
                    ActivityCompat.startActivity(mContext, intent, compat.toBundle())
                }
                R.id.iv_fav -> {
                    // Taps that ViewUtils.isFastDoubleClick reports are dropped before any state
                    // changes.
                    if (ViewUtils.isFastDoubleClick()) {
                        return@setOnItemChildClickListener
                    }
                    if (!AuthService.isUserLoggedIn()) {
                        LoginActivity.navigateToLoginScreen(ActivityManager.getInstance().currentActivity() as Activity)
                        return@setOnItemChildClickListener
                    }
                    // The like is applied before the request. For example, is_up false with 4
                    // likes becomes is_up true with 5. A tap on a liked comment with 5 likes
                    // becomes is_up false with 4.
                    comment!!.is_up = !comment.is_up
                    comment.thumb_up_amount = comment.thumb_up_amount + if (!comment.is_up) -1 else 1
                    // Updates the row's views in place instead of rebinding, so tv_num must be a
                    // sibling of iv_fav under the same parent.
                    val frameLayout: ViewGroup = view.parent as ViewGroup
                    val textView: TextView = frameLayout.findViewById<TextView>(R.id.tv_num)
                    val imageView: ImageView = frameLayout.findViewById<ImageView>(R.id.iv_fav)
                    if (comment.thumb_up_amount > 0) {
                        textView.visibility = View.VISIBLE
                        textView.text = "${comment.thumb_up_amount}"
                    } else {
                        // INVISIBLE keeps the count's space in the layout, which matches
                        // setVisible(false) in loadCommentData.
                        textView.visibility = View.INVISIBLE
                    }
                    imageView.setImageResource(if (comment.is_up) R.drawable.icon_like_selected else R.drawable.icon_like)

                    // The request goes out after the local change. A success result is ignored.
                    HttpClient.getInstance().commentsApiService.thumbUpComment(comment.`_id`, AuthService.getInstance().user.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ _ ->

                            }, { error ->
                                // Undo the optimistic like state when the request fails
                                Utils.showErrorHint(error)
                                // Reverses the change made above. For example, a failed like that
                                // set is_up true with 5 likes goes back to 4 likes with is_up
                                // false. Then notifyItemChanged rebinds the row at the position
                                // captured when it was tapped.
                                comment.thumb_up_amount = comment.thumb_up_amount - if (comment.is_up) 1 else -1
                                comment.is_up = !comment.is_up
                                notifyItemChanged(position)
                            })
                }
                R.id.iv_share -> {
                    if (!AuthService.isUserLoggedIn()) {
                        LoginActivity.navigateToLoginScreen(ActivityManager.getInstance().currentActivity() as Activity)
                        return@setOnItemChildClickListener
                    } else {
                        ShareService.shareFromComment(ActivityManager.getInstance().currentActivity() as Activity, comment)
                    }
                }
            }
        }
    }

    /**
     * Unknown view types bind nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItem?) {
        when (helper?.itemViewType) {
            MultiItem.HEADER -> loadHeaderData(helper!!, item)
            MultiItem.SECTION -> loadSectionData(helper!!, item)
            MultiItem.REVIEWS -> loadCommentData(helper!!, item)
        }
    }
    /**
     * Sets up the WebView on every bind but loads a page only while it has no URL, so a rebind
     * does not reload it. The load runs 500 ms later, and nothing loads if detail_h5_url is null.
     */
    private fun loadHeaderData(helper: BaseViewHolder, item: MultiItem?) {
        var webView = helper.getView<WebView>(R.id.webview)
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptEnabled = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false

        if (TextUtils.isEmpty(webView!!.url)) {
            webView.postDelayed({ menuPresenter.meal.detail_h5_url?.let { webView.loadUrl(it) } }, 500)
        }
    }
    private fun loadSectionData(helper: BaseViewHolder, item: MultiItem?) {
        helper.setText(R.id.tv_overview, R.string.dish_overview)
        // setGone shows the indicator when its argument is true, so only the indicator of the
        // chosen tab is visible.
        helper.setGone(R.id.indicator_overview, menuPresenter.chooseTab == 0)
        if (menuPresenter.meal.comment_amount > 0) {
            helper.setGone(R.id.indicator_reviews, menuPresenter.chooseTab == 1)
        }
    }

    /**
     * Registers the three buttons handled by the init listener, then fills the row. The comment!!
     * below throws if a REVIEWS item has no comment.
     */
    private fun loadCommentData(helper: BaseViewHolder, item: MultiItem?) {
        helper.addOnClickListener(R.id.iv_avatar)
        helper.addOnClickListener(R.id.iv_share)
        helper.addOnClickListener(R.id.iv_fav)

        val comment = item?.comment
        Utils.loadAvatar(mContext, comment?.user?.avatar_path, helper.getView<ImageView>(R.id.iv_avatar))

        helper.setText(R.id.tv_name, comment?.user?.user_name)
        helper.setRating(R.id.rb_rating, comment!!.rating.toFloat())
        helper.setGone(R.id.iv_high_quality, comment.signs?.high_quality ?: false)

        val tv: MyExpandableTextView = helper.getView<MyExpandableTextView>(R.id.view_expand_text)

        // The text view is told its width in pixels: device width minus 92dp.
        tv.setTextViewWidthPx(FanDineApplication.getDeviceWidth().toFloat() - FanDineApplication.getPxFromDp(92f))
        tv.setCollapsedStatus(collapsedStatusMap)
        if (!TextUtils.isEmpty(comment.comment_content)) {
            tv.setText(comment.comment_content, helper.adapterPosition)
        } else {
            tv.setText("", helper.adapterPosition)
        }

        // rl_meal is always hidden, though its child views are still filled in below.
        helper.setGone(R.id.rl_meal, false)
        val menu_item = comment.menu_item

        Utils.loadImage(mContext, menu_item?.menu_item_photo, helper.getView<ImageView>(R.id.iv_meal), R.drawable.icon_placeholder)

        val restaurant = comment.restaurant
        helper.setText(R.id.tv_location, restaurant?.restaurant_name)
        // The city shows only when the addresses and a non-empty city are present. Otherwise it is
        // cleared, so a recycled row never keeps an old city.
        if (comment.restaurant?.addresses != null) {
            if (!TextUtils.isEmpty(comment.restaurant?.addresses?.city)) {
                // Show the city without its "市" suffix
                helper.setText(R.id.tv_city, " | " + comment.restaurant?.addresses?.city?.replace("市", ""))
            } else {
                helper.setText(R.id.tv_city, "")
            }
        } else {
            helper.setText(R.id.tv_city, "")
        }
        helper.setText(R.id.tv_meal_name, menu_item?.menu_item_name)
        // The server time is converted to local time, then formatted in short form.
        helper.setText(R.id.tv_time, DateUtils.getShortShowTime(DateUtils.turnServerTimeToLocal(comment.create_time)))
        helper.setImageResource(R.id.iv_fav, if (comment.is_up) R.drawable.icon_like_selected else R.drawable.icon_like)

        // For pre-launched restaurants, the like, count and share controls are removed. Otherwise
        // the like icon shows, and the count appears only when it is above zero.
        if (menuPresenter.restaurant.pre_launched) {
            helper.setGone(R.id.iv_fav, false)
            helper.setGone(R.id.tv_num, false)
            helper.setGone(R.id.iv_share, false)
        } else {
            helper.setGone(R.id.iv_fav, true)
            if (comment.thumb_up_amount > 0) {
                helper.setVisible(R.id.tv_num, true)
                helper.setText(R.id.tv_num, "${comment.thumb_up_amount}")
            } else {
                helper.setVisible(R.id.tv_num, false)
            }
        }
        val attachments = comment.comment_attachments
        // A null or empty attachment list hides the grid completely.
        if (attachments == null || attachments.isEmpty()) {
            helper.setGone(R.id.gv_thumbs, false)
        } else {
            helper.setGone(R.id.gv_thumbs, true)

            val list = ArrayList<String>()

            // Each attachment gives its small URL, or else its large one. Attachments with neither
            // are skipped, so the list can be shorter than the attachments.
            for (image in attachments) {
                if (!TextUtils.isEmpty(image.small)) {
                    list.add(image.small!!)
                } else if (!TextUtils.isEmpty(image.large)) {
                    list.add(image.large!!)
                }
            }
            val grid = helper.getView<GridView>(R.id.gv_thumbs)

            val nineAdapter = NineGridAdapter(grid)

            val layoutParams: ViewGroup.LayoutParams = grid.layoutParams

            // A single image gets one large square cell. If every attachment was skipped, the list
            // is empty, and the height below is 0 rows plus 16dp.
            if (list.size == 1) {
                nineAdapter.setItemWidth(singleImageWidth)
                layoutParams.height = singleImageWidth
            } else {
                nineAdapter.setItemWidth(multiImageWidth)
                // Row count is (list.size + 2) / 3. For example, 3 images give 1 row and 5 images
                // give 2, each multiImageWidth tall, plus 16dp.
                layoutParams.height = ((list.size + 2) / 3) * multiImageWidth + FanDineApplication.getPxFromDp(16f)
            }

            nineAdapter.setData(list)
            grid.adapter = nineAdapter

            // The gallery list is rebuilt on each click from the current attachments. It prefers
            // large URLs, falls back to small ones, and opens at the tapped index.
            grid.setOnItemClickListener { _, _, itemPosition, _ ->
                val largeList = ArrayList<String>()
                for (image in comment.comment_attachments!!) {
                    if (!TextUtils.isEmpty(image.large)) {
                        largeList.add(image.large!!)
                    } else if (!TextUtils.isEmpty(image.small)) {
                        largeList.add(image.small!!)
                    }
                }

                ImageGalleryActivity.launch(mContext, largeList, itemPosition)
            }
        }
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Marks SECTION rows as full-span at the RecyclerView level when the adapter is attached.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, MultiItem.SECTION)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Applies the same full-span rule to each holder as its view is attached.
        FullSpanUtil.onViewAttachedToWindow(holder, this, MultiItem.SECTION)
    }
}
