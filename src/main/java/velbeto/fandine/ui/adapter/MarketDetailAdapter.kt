/*
 * Binds the market detail screen as one RecyclerView list of four row kinds: a header
 * (description, delivery, link, phone, opening hours, map, pickup addresses), a tab strip, a
 * rating summary, and one row per review. Header, tab and rating rows read the presenter's
 * restaurant and chooseTab, while review rows read the Comment carried by their MultiItem. convert
 * sends each bound holder to one load method by item type. The click listener set up in init
 * handles the avatar, share and like taps that review rows register. A like is applied to the
 * comment and the visible row at once, then sent to the server and rolled back if the call fails.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.helpers.MapHelper
import velbeto.fandine.model.meal.Comment
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.ShareService
import velbeto.fandine.ui.activities.FriendCommentActivity
import velbeto.fandine.ui.activities.ImageGalleryActivity
import velbeto.fandine.ui.activities.LoginActivity
import velbeto.fandine.ui.activities.MarketMapActivity
import velbeto.fandine.ui.activities.WebViewActivity
import velbeto.fandine.ui.presenter.MarketDetailPresenter
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils
import velbeto.fandine.view.MyExpandableTextView

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The base adapter is given null as initial data, so the list starts empty and rows appear only
 * once data is handed to the base adapter.
 */
class MarketDetailAdapter(private var marketPresenter: MarketDetailPresenter) :
        BaseMultiItemQuickAdapter<MarketDetailAdapter.MultiItem, BaseViewHolder>(null) {

    /**
     * One list row; type selects the layout registered in init, and comment is read only for
     * REVIEWS rows, so the other row kinds can carry null.
     */
    class MultiItem(var type: Int, var comment: Comment?) : MultiItemEntity {

        companion object {
            /**
             * These values are the view type keys passed to addItemType and compared in convert,
             * so each must stay distinct.
             */
            const val HEADER = 0
            const val SECTION = 1
            const val RATING = 2
            const val REVIEWS = 3
        }

        override fun getItemType() = type
    }

    private var isOpeningHoursExpanding = false

    /**
     * A single map shared by every review row's expandable text view; each row's text is set
     * together with its adapter position.
     */
    private val collapsedStatusMap = HashMap<Int, Int>()

    /**
     * Built and initialised once per adapter and reused on every header bind to draw the
     * restaurant's map.
     */
    private var mapHelper: MapHelper = MapHelper().apply {
        init()
    }

    /**
     * Width of each thumbnail when a review has two or more images, fixed at construction from the
     * device width.
     */
    private val multiImageWidth: Int

    /**
     * Square size used when a review has exactly one image. Example: a 1080px screen at density 3
     * gives 1080 - 576 = 504px.
     */
    private val singleImageWidth: Int

    init {
        // The tab layout is picked once, from reviews_count at construction, so a later change to
        // the count does not swap it.
        addItemType(MultiItem.SECTION,
                if (marketPresenter.restaurant.reviews_count > 0) R.layout.view_restaurant_detail_tab1
                else R.layout.view_restaurant_detail_tab2)
        addItemType(MultiItem.HEADER, R.layout.view_restaurant_detail)
        addItemType(MultiItem.RATING, R.layout.view_restaurant_rating)
        addItemType(MultiItem.REVIEWS, R.layout.item_comment_list)
        // Screen width minus 132dp of margins and 16dp of item spacing, split into three columns.
        // Example: 1080px at density 3 gives (1080 - 396 - 48) / 3 = 212px.
        multiImageWidth = (FanDineApplication.getDeviceWidth()
                - FanDineApplication.getPxFromDp((56 + 56 + 20).toFloat())
                - FanDineApplication.getPxFromDp((8 * 2).toFloat())) / 3
        singleImageWidth = FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp((32 + 160).toFloat())

        // Receives clicks only from the child views that loadCommentData registers with
        // addOnClickListener; position is the adapter position used to fetch the row's MultiItem.
        onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            val bean = getItem(position)
            val comment = bean?.comment
            when (view.id) {
                R.id.iv_avatar -> {

                    // Avatars of a pre-launched restaurant open nothing, matching the hidden like
                    // and share controls in loadCommentData.
                    if (marketPresenter.restaurant.pre_launched) return@OnItemChildClickListener

                    // Each action checks login first and sends a logged-out user to the login
                    // screen instead.
                    if (!AuthService.isUserLoggedIn()) {
                        LoginActivity.navigateToLoginScreen(ActivityManager.getInstance()
                                .currentActivity() as Activity)
                        return@OnItemChildClickListener
                    }
                    val i = Intent(mContext, FriendCommentActivity::class.java)
                    i.putExtra(FriendCommentActivity.USER_ID, comment?.user?.user_id)
                    i.putExtra(FriendCommentActivity.USER_NAME, comment?.user?.user_name)
                    i.putExtra(FriendCommentActivity.USER_AVATAR, comment?.user?.avatar_path)
                    i.putExtra(FriendCommentActivity.COMING_FROM_MENU_DETAILS, AuthService.isUserLoggedIn())
                    val activity = ActivityManager.getInstance().currentActivity() as Activity
                    // The shared element transition uses the avatar's transition name, which must
                    // be set on the view or the !! throws.
                    val option = ActivityOptionsCompat
                            .makeSceneTransitionAnimation(activity, view, ViewCompat.getTransitionName(view)!!)
                    ActivityCompat.startActivity(mContext, i, option.toBundle())
                }
                R.id.iv_share -> {
                    if (!AuthService.isUserLoggedIn()) {
                        LoginActivity.navigateToLoginScreen(ActivityManager.getInstance()
                                .currentActivity() as Activity)
                        return@OnItemChildClickListener
                    }
                    ShareService.shareFromComment(
                            ActivityManager.getInstance().currentActivity() as Activity, comment)
                }
                R.id.iv_fav -> {

                    // Rapid repeat taps are ignored so one tap cannot toggle the like twice before
                    // the request is sent.
                    if (ViewUtils.isFastDoubleClick()) return@OnItemChildClickListener

                    if (!AuthService.isUserLoggedIn()) {
                        LoginActivity.navigateToLoginScreen(ActivityManager.getInstance()
                                .currentActivity() as Activity)
                        return@OnItemChildClickListener
                    }
                    // Optimistic update: flip is_up and move the count by one in the same
                    // direction. Example: is_up false with 4 likes becomes is_up true with 5.
                    comment?.is_up = !comment.is_up

                    comment!!.thumb_up_amount = comment.thumb_up_amount + if (!comment.is_up) -1 else 1

                    // The count and icon are updated in the tapped view's parent directly, so the
                    // row changes at once without a rebind.
                    view.parent.let {
                        val vg = view.parent as ViewGroup
                        val tv = vg.findViewById<TextView>(R.id.tv_num)
                        val img = vg.findViewById<ImageView>(R.id.iv_fav)
                        if (comment.thumb_up_amount > 0) {
                            tv.visibility = View.VISIBLE
                            tv.text = comment.thumb_up_amount.toString()
                        } else {
                            tv.visibility = View.INVISIBLE
                        }
                        img.setImageResource(if (comment.is_up) R.drawable.icon_like_selected else R.drawable.icon_like)
                    }

                    // The server call runs on the io scheduler and reports back on the main
                    // thread, where a failure can safely touch the views.
                    HttpClient.getInstance().commentsApiService
                            .thumbUpComment(comment.`_id`, AuthService.getInstance().user.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ _ ->
                            }, { throwable ->
                                Utils.showErrorHint(throwable)
                                // Reverses the optimistic step: 5 likes with is_up true go back to
                                // 4 and is_up false, and notifyItemChanged redraws the row from
                                // the restored comment.
                                comment.thumb_up_amount = comment.thumb_up_amount - if (comment.is_up) 1 else -1
                                comment.is_up = !comment.is_up
                                notifyItemChanged(position)
                            })

                }
            }
        }
    }

    /**
     * A null holder matches no branch, so nothing is bound.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItem?) {
        when (helper?.itemViewType) {
            MultiItem.HEADER -> loadHeaderData(helper, item)
            MultiItem.SECTION -> loadSectionData(helper, item)
            MultiItem.RATING -> loadRatingData(helper, item)
            MultiItem.REVIEWS -> loadCommentData(helper, item)
        }
    }

    /**
     * @param helper row 0
     */
    private fun loadHeaderData(helper: BaseViewHolder?, item: MultiItem?) {

        // The header reads only the presenter's restaurant; item is not used.
        val restaurant = marketPresenter.restaurant

        helper!!.getView<View>(R.id.card_description).apply {
            // The description card is hidden when the restaurant has no description text and shown
            // with the full-width expandable text otherwise.
            if (TextUtils.isEmpty(Utils.getName(restaurant.description))) {
                visibility = View.GONE
            } else {
                helper.getView<MyExpandableTextView>(R.id.view_expand_text).apply {
                    setTextViewWidthPx(FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(16f * 2).toFloat())
                    text = Utils.getName(restaurant.description)
                }
                visibility = View.VISIBLE
            }
        }

        // The delivery card is only considered when restaurant.liked is true; otherwise it is
        // hidden outright.
        helper.getView<View>(R.id.card_delivery_desc).apply {
            if (restaurant.liked) {
                val freeTv = helper.getView<TextView>(R.id.tv_market_delivery_free)
                val strategyTv = helper.getView<TextView>(R.id.tv_market_strategy)
                val extraTv = helper.getView<TextView>(R.id.tv_delivery_extra_info)

                // A delivery fee of zero or below shows the free-delivery label.
                freeTv.visibility = if (restaurant.delivery_info.delivery_fee <= 0) View.VISIBLE else View.GONE

                // Each known ship_range code picks its own string resource; any other value hides
                // the strategy text.
                when (restaurant.delivery_info.ship_range) {
                    "0"  -> strategyTv.setText(R.string.ship_country)
                    "1" -> strategyTv.setText(R.string.ship_province)
                    "2" -> strategyTv.setText(R.string.ship_city)
                    else -> strategyTv.visibility = View.GONE
                }
                extraTv.visibility = if (restaurant.delivery_desc.isEmpty()) View.GONE else View.VISIBLE

                // Each line gets a newline and bullet prefix, and substring(1) drops the first
                // newline. Example: ["A", "B"] gives "•  A\n•  B".
                val sb = StringBuilder()
                restaurant.delivery_desc.forEach {
                    sb.append("\n•  ").append(it)
                }

                extraTv.text = if (sb.isNotEmpty()) sb.substring(1, sb.length) else ""

                // The card is hidden when all three of its lines are hidden, so an empty card
                // never shows.
                if (freeTv.visibility == View.GONE && strategyTv.visibility == View.GONE && extraTv.visibility == View.GONE) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
            } else {
                visibility = View.GONE
            }
        }

        // link
        val linkLayout = helper.getView<View>(R.id.ll_link)
        val linkSeparate = helper.getView<View>(R.id.view_link)
        // The link row and its separator are shown or hidden together, based on whether a website
        // exists.
        if (TextUtils.isEmpty(restaurant.website)) {
            linkLayout.visibility = View.GONE
            linkSeparate.visibility = View.GONE
        } else {
            linkLayout.visibility = View.VISIBLE
            linkSeparate.visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_link).text = restaurant.website
            // Opens the website in the in-app web view, passing the restaurant's name and the
            // address.
            linkLayout.setOnClickListener{
                WebViewActivity.launch(mContext, Utils.getName(restaurant.longNames), restaurant.website)
            }
        }

        // call
        val phoneLayout = helper.getView<View>(R.id.ll_phone)
        val phoneSeparate = helper.getView<View>(R.id.view_phone_separator)
        // Same rule as the link row: no official phone hides the row and separator, and a tap is
        // left to the presenter's dialPhone.
        if (TextUtils.isEmpty(restaurant.officialPhone)) {
            phoneLayout.visibility = View.GONE
            phoneSeparate.visibility = View.GONE
        } else {
            helper.getView<TextView>(R.id.tv_phone).text = restaurant.officialPhone
            phoneLayout.visibility = View.VISIBLE
            phoneSeparate.visibility = View.VISIBLE
            phoneLayout.setOnClickListener { marketPresenter.dialPhone() }
        }

        // open time
        val openTimeTv = helper.getView<TextView>(R.id.tv_opening_hour)
        val arrowTv = helper.getView<ImageView>(R.id.iv_openhouring_arrow)
        val detailLayout = helper.getView<ViewGroup>(R.id.ll_openinghour_detail)
        val openingDividerV = helper.getView<View>(R.id.view_openinghours_separator)
        val openingHourLayout = helper.getView<View>(R.id.ll_openinghours)
        val openingHourTitleLayout = helper.getView<View>(R.id.ll_openinghour_title)
        // Opening hours are hidden when there are none or when restaurant.liked is true, so they
        // never appear together with the delivery card.
        if (restaurant.regular_hours == null || restaurant.regular_hours.isEmpty() || restaurant.liked) {
            openingHourTitleLayout.visibility = View.GONE
            openingHourLayout.visibility = View.GONE
            openingDividerV.visibility = View.GONE
        } else {
            // Only the first regular_hours entry is shown.
            openTimeTv.text = restaurant.regular_hours[0]
            // When pre-ordering is on and needs at least a day's notice, a hint naming the
            // interval is appended on a new line in 12dp text with the secondary text colour.
            if (restaurant.pre_order_days_interval > 0 && restaurant.pre_order_status && !restaurant.liked) {
                openTimeTv.append("\n")
                val spannableString = SpannableString(mContext.getString(R.string.yueba_pre_order_advance_hint, restaurant.pre_order_days_interval))
                spannableString.setSpan(AbsoluteSizeSpan(FanDineApplication.getPxFromDp(12f)), 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textColorSecondary)), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                openTimeTv.append(spannableString)
            }
            // The expand arrow is always hidden, so only the first line of hours is offered.
            arrowTv.visibility = View.GONE
        }

        // map
        val mapLayout = helper.getView<ViewGroup>(R.id.fl_map)
        // The map is drawn only when the address has a location; tapping its marker opens the full
        // map screen for this restaurant.
        if (restaurant.addresses?.location != null) {
            mapLayout.visibility = View.VISIBLE
            mapHelper.loadMapView(mapLayout, restaurant.addresses?.location!!.lat, restaurant.addresses?.location!!.lon,
                    Utils.getName(restaurant.longNames),
                    restaurant.addresses!!.address1,
                    object : MapHelper.OnMarkClickListener {
                        override fun onClick() {
                            MarketMapActivity.launch(mContext, restaurant)
                        }
                    })
        } else {
            mapLayout.visibility = View.GONE
        }

        // address
        if (restaurant.pickup_places.size > 0) {
            val takeoutAddressLayout = helper.getView<LinearLayout>(R.id.ll_takeout_address)
            takeoutAddressLayout.visibility = View.VISIBLE
            helper.getView<View>(R.id.view_takeout_address).visibility = View.VISIBLE
            // The first child is the list's title; the addresses of an earlier bind follow it.
            takeoutAddressLayout.removeViews(1, takeoutAddressLayout.childCount - 1)
            // A new address row is inflated for each pickup place on every bind.
            restaurant.pickup_places.forEach {
                val addressView = View.inflate(mContext, R.layout.item_takeout_address, null)
                addressView.findViewById<TextView>(R.id.tv_address).text = it.address
                takeoutAddressLayout.addView(addressView)
            }
        }
    }

    /**
     * @param helper row 1
     */
    private fun loadSectionData(helper: BaseViewHolder?, item: MultiItem?) {
        // chooseTab picks which underline is shown: 0 for overview, 1 for reviews.
        val selectItem = marketPresenter.chooseTab

        // setGone shows the view when the condition is true and hides it otherwise.
        helper!!.setGone(R.id.indicator_overview, selectItem == 0)
        try {
            // Any exception while setting the reviews indicator is logged instead of thrown, so
            // the overview indicator stays set.
            helper.setGone(R.id.indicator_reviews, marketPresenter.chooseTab == 1)
        } catch (e: Exception) {
            L.e(e)
        }
    }

    /**
     * @param helper row 2
     */
    private fun loadRatingData(helper: BaseViewHolder?, item: MultiItem?) {

        // The rating summary block is always shown.
        helper!!.setGone(R.id.ll_ratings, true)

        helper.setText(R.id.tv_rating, marketPresenter.restaurant.rating.toString())
        // Each star bar is fixed at its star count, ratingbar5 showing one star up to ratingbar1
        // showing five.
        helper.setRating(R.id.ratingbar5, 1f)
        helper.setRating(R.id.ratingbar4, 2f)
        helper.setRating(R.id.ratingbar3, 3f)
        helper.setRating(R.id.ratingbar2, 4f)
        helper.setRating(R.id.ratingbar1, 5f)

        // ratings must be present and hold all five keys; a missing key throws through the !!
        // operators.
        val ratings = marketPresenter.restaurant.ratings!!
        val ratingsCount5 = ratings["FIVE"]!!
        val ratingsCount4 = ratings["FOUR"]!!
        val ratingsCount3 = ratings["THREE"]!!
        val ratingsCount2 = ratings["TWO"]!!
        val ratingsCount1 = ratings["ONE"]!!
        // allCount is the divisor for every progress bar below.
        val allCount = ratingsCount5 + ratingsCount4 + ratingsCount3 + ratingsCount2 + ratingsCount1

        // progress bars run from the one-star row (5) to the five-star row (1)
        helper.setText(R.id.tv_rating_count, mContext.getString(R.string.reviews_count, marketPresenter.restaurant.reviews_count.toString()))
        // Each bar is a truncated percentage. Example: counts of 6, 2, 1, 1 and 0 from five stars
        // down to one give 60, 20, 10, 10 and 0.
        helper.setProgress(R.id.progressBar5, ratingsCount1 * 100 / allCount)
        helper.setProgress(R.id.progressBar4, ratingsCount2 * 100 / allCount)
        helper.setProgress(R.id.progressBar3, ratingsCount3 * 100 / allCount)
        helper.setProgress(R.id.progressBar2, ratingsCount4 * 100 / allCount)
        helper.setProgress(R.id.progressBar1, ratingsCount5 * 100 / allCount)
    }

    /**
     * @param helper row 3
     * @param item comments data
     */
    private fun loadCommentData(helper: BaseViewHolder?, item: MultiItem?) {

        // Registering these children routes their taps to the listener set up in init.
        helper?.addOnClickListener(R.id.iv_avatar)
        helper?.addOnClickListener(R.id.iv_share)
        helper?.addOnClickListener(R.id.iv_fav)

        val comment = item?.comment
        Utils.loadAvatar(mContext, comment?.user?.avatar_path, helper!!.getView(R.id.iv_avatar))
        helper.setText(R.id.tv_name, comment?.user?.user_name)
        // Every REVIEWS item must carry a comment, or the !! throws.
        helper.setRating(R.id.rb_rating, comment!!.rating.toFloat())

        // The high-quality badge shows only when signs exist and mark the review as high quality.
        val showSign = comment.signs?.high_quality ?: false
        helper.setGone(R.id.iv_high_quality, showSign)

        val contentTv = helper.getView<MyExpandableTextView>(R.id.view_expand_text)
        // The text width is the screen width minus 92dp of avatar and margin space.
        contentTv.setTextViewWidthPx(FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp((12 + 32 + 48).toFloat()).toFloat())
        // Every review row points at the same shared map before its text is set with the adapter
        // position.
        contentTv.setCollapsedStatus(collapsedStatusMap)

        if (!TextUtils.isEmpty(comment.comment_content)) {
            contentTv.setText(comment.comment_content, helper.adapterPosition)
        } else {
            contentTv.setText("", helper.adapterPosition)
        }

        // The meal block is always hidden, though its image and name are still bound below.
        helper.setGone(R.id.rl_meal, false)
        val menuItem = comment.menu_item
        Utils.loadImage(mContext, menuItem?.menu_item_photo,
                helper.getView(R.id.iv_meal), R.drawable.icon_placeholder)

        val restaurant = comment.restaurant
        helper.setText(R.id.tv_location, restaurant?.restaurant_name)
        if (restaurant?.addresses != null) {
            if (!TextUtils.isEmpty(restaurant.addresses?.city)) {
                // A city is shown after a " | " divider with one character removed; a missing
                // address or city clears the field.
                helper.setText(R.id.tv_city, " | " + restaurant.addresses?.city?.replace("市", ""))
            } else {
                helper.setText(R.id.tv_city, "")
            }
        } else {
            helper.setText(R.id.tv_city, "")
        }
        helper.setText(R.id.tv_meal_name, menuItem?.menu_item_name)

        helper.setText(R.id.tv_time, DateUtils.getShortShowTime(DateUtils.turnServerTimeToLocal(comment.create_time)))
        // The icon follows is_up, so a row rebound after a failed like shows the restored state.
        helper.setImageResource(R.id.iv_fav, if (comment.is_up) R.drawable.icon_like_selected else R.drawable.icon_like)


        // if current pre-launched state,not show fav,num,share.
        if (marketPresenter.restaurant.pre_launched) {
            // Pre-launched restaurants hide the like icon, count and share button.
            helper.setGone(R.id.iv_fav, false)
            helper.setGone(R.id.tv_num, false)
            helper.setGone(R.id.iv_share, false)
        } else {
            helper.setGone(R.id.iv_fav, true)
            if (comment.thumb_up_amount > 0) {
                // The count uses setVisible, so a zero count leaves its space reserved rather than
                // collapsing the row.
                helper.setVisible(R.id.tv_num, true)
                helper.setText(R.id.tv_num, comment.thumb_up_amount.toString())
            } else {
                helper.setVisible(R.id.tv_num, false)
            }
        }

        // With no attachments the thumbnail grid is hidden and binding stops here.
        if (comment.comment_attachments == null || comment.comment_attachments!!.isEmpty()) {
            helper.setGone(R.id.gv_thumbs, false)
            return
        }

        helper.setGone(R.id.gv_thumbs, true)
        val thumbsList = ArrayList<String>()
        for (imageBean in comment.comment_attachments!!) {
            // Thumbnails prefer the small image and fall back to the large one; entries with
            // neither are skipped.
            if (!TextUtils.isEmpty(imageBean.small)) thumbsList.add(imageBean.small) else if (!TextUtils.isEmpty(imageBean.large)) thumbsList.add(imageBean.large)
        }
        val gridView = helper.getView<GridView>(R.id.gv_thumbs)
        val nineGridAdapter = NineGridAdapter(gridView)
        val gridLp = gridView.layoutParams
        // A single image is shown as one square of singleImageWidth.
        if (thumbsList.size == 1) {
            nineGridAdapter.setItemWidth(singleImageWidth)
            gridLp.height = singleImageWidth
        } else {
            nineGridAdapter.setItemWidth(multiImageWidth)
            // Grid height is (size + 2) / 3 rows of multiImageWidth, plus 16dp. Example: 5 images
            // give 2 rows, so 2 * 212 + 48 = 472px at density 3.
            gridLp.height = (thumbsList.size + 2).div(3) * multiImageWidth + FanDineApplication.getPxFromDp(16f)
        }
        // A new grid adapter is built on each bind, so recycled rows never keep an earlier
        // review's images.
        nineGridAdapter.setData(thumbsList)
        gridView.adapter = nineGridAdapter
        gridView.setOnItemClickListener { _, _, position, _ ->
            val imgs = ArrayList<String>()
            // The gallery prefers the large image and falls back to the small one, the reverse of
            // the thumbnails.
            comment.comment_attachments!!.forEach { imgBean ->
                if (!TextUtils.isEmpty(imgBean.large)) {
                    imgs.add(imgBean.large)
                } else if (!TextUtils.isEmpty(imgBean.small)) {
                    imgs.add(imgBean.small)
                }
            }
            // Opens the gallery on the tapped grid position.
            ImageGalleryActivity.launch(mContext, imgs, position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Passes the recycler view to the pinned-section library's FullSpanUtil with the SECTION
        // type, so the tab row can take the full span.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, MultiItem.SECTION)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Repeats the full-span setup for each holder as it attaches, since per-item span settings
        // belong to each holder.
        FullSpanUtil.onViewAttachedToWindow(holder, this, MultiItem.SECTION)
    }
}
