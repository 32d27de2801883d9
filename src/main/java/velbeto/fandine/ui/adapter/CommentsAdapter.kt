/*
 * Binds a list of meal comments, plus a null entry that stands for a loading spinner, into
 * RecyclerView rows. Each comment row shows author, rating, expandable text, optional meal and
 * restaurant info, like state and a grid of photo thumbnails. Row taps are handled by the holder,
 * which looks up the current item by adapter position when clicked. Likes are applied to the item
 * and the row at once, then corrected from the server's count or rolled back if the request fails.
 * The expandable text views of all rows share one status map owned by the adapter.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.Name
import velbeto.fandine.model.meal.Comment
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.ShareService
import velbeto.fandine.ui.activities.FriendCommentActivity
import velbeto.fandine.ui.activities.ImageGalleryActivity
import velbeto.fandine.ui.activities.LoginActivity
import velbeto.fandine.ui.activities.MarketDetailActivity
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils
import velbeto.fandine.view.MyExpandableTextView

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommentsAdapter(mRecyclerView: RecyclerView) : ListBaseAdapter<Comment>(mRecyclerView) {
    /**
     * View type for the spinner row; comment rows use 1 (see getItemViewType), so the two values
     * must stay distinct.
     */
    private var VIEW_PROGRESS = 0
    /**
     * Handed to every MyExpandableTextView in the ItemHolder init, and each view also gets its row
     * position in setText, so every row reads and writes this one map.
     */
    private val collapsedStatusMap = HashMap<Int, Int>()

    private val multiImageWidth = (FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(132f) - FanDineApplication.getPxFromDp(16f)) / 3

    /**
     * Side of the square cell used when a comment has exactly one photo. Example: at 1080px width
     * and density 3 this is 1080 - 576 = 504px.
     */
    private val singleImageWidth = FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(192f)

    /**
     * When false, the meal, restaurant and city block is hidden on every row.
     */
    var showMealInfo = true
    /**
     * Passed to FriendCommentActivity under COMING_FROM_MENU_DETAILS when an avatar is tapped.
     */
    var showBlockButtonForUser = true

    /**
     * The null entry is what makes getItemViewType return VIEW_PROGRESS for that position.
     */
    fun addProgress() {
        addItem(null)
    }

    /**
     * Removes the last row whatever it holds, so call this only after addProgress while the
     * spinner is still last.
     */
    fun removeProgress() {
        removeItem(itemCount - 1)
    }

    /**
     * Entries in the map belong to the old list, so they are dropped before the new data arrives.
     */
    override fun setData(data: List<Comment?>?) {
        collapsedStatusMap.clear()
        super.setData(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_PROGRESS) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_progress, parent, false)
            return ProgressHolder(view)
        } else {
            val itemView = mInflater.inflate(R.layout.item_comment_list, parent, false)
            return ItemHolder(itemView)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // Never null here, because a null item gets the spinner view type and so a
            // ProgressHolder.
            val item = getItem(position)

            Utils.loadAvatar(mContext, item.user?.avatar_path, holder.iv_avatar)
            holder.tv_name.text = item.user?.user_name
            holder.rb_rating.rating = item.rating.toFloat()

            holder.iv_high_quality.visibility = if (item.signs?.high_quality != null && item.signs?.high_quality!!) View.VISIBLE else View.GONE

            // An empty string is still set so a recycled row does not keep the previous comment's
            // text.
            if (!TextUtils.isEmpty(item.comment_content)) {
                holder.view_expand_text.setText(item.comment_content, position)
            } else {
                holder.view_expand_text.setText("", position)
            }

            if (showMealInfo) {
                holder.rl_meal.visibility = View.VISIBLE
                Utils.loadImage(mContext, item.menu_item?.menu_item_photo, holder.iv_meal, R.drawable.icon_placeholder)
                holder.tv_location.text = item.restaurant?.restaurant_name
                val location = item.restaurant?.addresses?.city
                // Every occurrence of the character "市" is removed from the city, and " | " is put
                // in front. A missing or empty city clears the field, so recycled rows show no
                // stale city.
                if(!TextUtils.isEmpty(location)) holder.tv_city.text =" | ${location?.replace("市", "", false)}" else holder.tv_city.text =""
                holder.tv_meal_name.text = item.menu_item?.menu_item_name

                // Requires restaurant to be non-null whenever showMealInfo is true. Both branches
                // set all three flags and all colours, because a recycled row may carry the other
                // state.
                if (!item.restaurant!!.liked) {
                    holder.rl_meal.isClickable = false
                    holder.rl_meal.isEnabled = false
                    holder.rl_meal.isFocusable = false
                    holder.tv_location.setTextColor(ContextCompat.getColor(mContext, R.color.textColorSecondaryLight))
                    holder.tv_city.setTextColor(ContextCompat.getColor(mContext, R.color.textColorSecondaryLight))
                    holder.tv_meal_name.setTextColor(ContextCompat.getColor(mContext, R.color.textColorSecondaryLight))
                } else {
                    holder.rl_meal.isClickable = true
                    holder.rl_meal.isEnabled = true
                    holder.rl_meal.isFocusable = true
                    holder.tv_location.setTextColor(ContextCompat.getColor(mContext, R.color.font_blue_dark))
                    holder.tv_city.setTextColor(ContextCompat.getColor(mContext, R.color.font_blue_dark))
                    holder.tv_meal_name.setTextColor(ContextCompat.getColor(mContext, R.color.textColorSecondary))
                }
            } else {
                holder.rl_meal.visibility = View.GONE
            }
            holder.tv_time.text = DateUtils.getShortShowTime(DateUtils.turnServerTimeToLocal(item.create_time))

            val icLike = if (item.is_up) R.drawable.icon_like_selected else R.drawable.icon_like
            holder.iv_fav.setImageResource(icLike)
            // INVISIBLE rather than GONE keeps the space the count takes, so the like icon does
            // not shift.
            if (item.thumb_up_amount > 0) {
                holder.tv_num.visibility = View.VISIBLE
                holder.tv_num.text = item.thumb_up_amount.toString()
            } else {
                holder.tv_num.visibility = View.INVISIBLE
            }

            if (item.comment_attachments != null && !item.comment_attachments.isNullOrEmpty()) {
                holder.gv_thumbs.visibility = View.VISIBLE
                // Thumbnails prefer the small image and fall back to large. An attachment with
                // neither is skipped, and the gallery list below skips exactly the same
                // attachments, so a tapped grid position matches the same photo in the gallery.
                val images: java.util.ArrayList<String> = ArrayList()
                for (i in item.comment_attachments!!) {
                    if (!TextUtils.isEmpty(i.small)) {
                        images.add(i.small)
                    } else if (!TextUtils.isEmpty(i.large)) {
                        images.add(i.large)
                    }
                }

                // A fresh grid adapter is made on every bind, so no photo state carries over
                // between rows.
                val adapter = NineGridAdapter(holder.gv_thumbs)
                val lp = holder.gv_thumbs.layoutParams
                // If every attachment lacks both URLs, images is empty and the else branch gives
                // (0 + 2) / 3 = 0 rows, so the grid is only its 16dp padding.
                if (images.size == 1) {
                    adapter.setItemWidth(singleImageWidth)
                    lp.height = singleImageWidth
                } else {
                    adapter.setItemWidth(multiImageWidth)
                    // Rows are (images.size + 2) / 3, plus 16dp of padding. Example: width 1080px at
                    // density 3 gives cells of (1080 - 396 - 48) / 3 = 212px, so 5 images give 212
                    // * 2 + 48 = 472px.
                    lp.height = multiImageWidth * ((images.size + 2) / 3) + FanDineApplication.getPxFromDp(16f)
                }
                adapter.setData(images)
                holder.gv_thumbs.adapter = adapter
                // The gallery gets the large images where present, starting at the tapped index.
                holder.gv_thumbs.setOnItemClickListener { _, _, position, _ ->
                    val uriList = java.util.ArrayList<String>()
                    for (uri in item.comment_attachments!!) {
                        if (!TextUtils.isEmpty(uri.large)) {
                            uriList.add(uri.large)
                        } else if (!TextUtils.isEmpty(uri.small)) {
                            uriList.add(uri.small)
                        }
                    }
                    ImageGalleryActivity.launch(mContext, uriList, position)
                }
            } else {
                holder.gv_thumbs.visibility = View.GONE
            }

        } else {
            (holder as ProgressHolder).progressBar.isIndeterminate = true
        }
    }

    /**
     * A null item means the loading row, and anything else is a comment.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == null) {
            VIEW_PROGRESS
        } else {
            1
        }
    }

    private inner class ProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var progressBar: ProgressBar = itemView.findViewById(R.id.pb_loading)
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val iv_meal: ImageView = itemView.findViewById(R.id.iv_meal)
        val iv_avatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val tv_name: TextView = itemView.findViewById(R.id.tv_name)
        val tv_meal_name: TextView = itemView.findViewById(R.id.tv_meal_name)
        val tv_time: TextView = itemView.findViewById(R.id.tv_time)
        val rb_rating: RatingBar = itemView.findViewById(R.id.rb_rating)
        val iv_high_quality: ImageView = itemView.findViewById(R.id.iv_high_quality)
        val view_expand_text: MyExpandableTextView = itemView.findViewById<View>(R.id.view_expand_text) as MyExpandableTextView
        val gv_thumbs: GridView = itemView.findViewById(R.id.gv_thumbs)
        val layout_location: View = itemView.findViewById(R.id.layout_loc)
        val tv_location: TextView = itemView.findViewById(R.id.tv_location)
        val tv_city: TextView = itemView.findViewById(R.id.tv_city)
        val iv_share: ImageView = itemView.findViewById(R.id.iv_share)
        val iv_fav: ImageView = itemView.findViewById(R.id.iv_fav)
        val tv_num: TextView = itemView.findViewById(R.id.tv_num)
        val rl_meal: View = itemView.findViewById(R.id.rl_meal)

        /**
         * Listeners are attached once per holder, not per bind. onClick therefore looks up the
         * item by adapterPosition at the time of the click.
         */
        init {
            iv_share.setOnClickListener(this)
            iv_fav.setOnClickListener(this)
            iv_avatar.setOnClickListener(this)
            rl_meal.setOnClickListener(this)

            // The text view is given its width in pixels (device width minus 92dp).
            view_expand_text.setTextViewWidthPx(FanDineApplication.getDeviceWidth().toFloat() - FanDineApplication.getPxFromDp(92f))
            view_expand_text.setCollapsedStatus(collapsedStatusMap)
        }

        override fun onClick(v: View) {
            // Resolved at click time, so the item is whatever the holder is showing now.
            val item = getItem(adapterPosition)
            when (v.id) {
                R.id.iv_share -> {
                    if (!AuthService.isUserLoggedIn()) {
                        LoginActivity.navigateToLoginScreen(mContext);
                        return
                    }
                    ShareService.shareFromComment(mContext, item)
                }
                R.id.iv_fav -> {

                    // The debounce check comes before the login check, so rapid taps are dropped
                    // even for logged-out users.
                    if (ViewUtils.isFastDoubleClick()) {
                        return
                    }
                    if (!AuthService.isUserLoggedIn()) {
                        LoginActivity.navigateToLoginScreen(mContext);
                        return
                    }
                    // The change shows at once. Example: is_up false with 3 likes becomes true
                    // with 4, and tapping again gives false with 3.
                    item.is_up = !item.is_up
                    item.thumb_up_amount += if (!item.is_up) -1 else 1
                    if (item.thumb_up_amount > 0) {
                        tv_num.visibility = View.VISIBLE
                        tv_num.text = item.thumb_up_amount.toString()
                    } else {
                        tv_num.visibility = View.INVISIBLE
                    }
                    iv_fav.setImageResource(if (item.is_up) R.drawable.icon_like_selected else R.drawable.icon_like)

                    // The same request is sent whether the user liked or unliked. The count in the
                    // reply is then stored on the item, but the icon is left as the optimistic
                    // toggle set it.
                    HttpClient.getInstance().commentsApiService.thumbUpComment(item._id, AuthService.getInstance().user.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                val result=it["thumb_up_amount"]!!
                                item.thumb_up_amount=result.toInt()

                                // The holder may have been recycled to another comment before the
                                // reply arrives. The view is only touched if it still shows this
                                // exact item object.
                                if (adapterPosition != RecyclerView.NO_POSITION && getItem(adapterPosition) === item) {
                                    if (item.thumb_up_amount > 0) {
                                        tv_num.visibility = View.VISIBLE
                                        tv_num.text = item.thumb_up_amount.toString()
                                    } else {
                                        tv_num.visibility = View.INVISIBLE
                                    }
                                }
                            }, {
                                Utils.showErrorHint(it)
                                // Reverses the optimistic change in the opposite order. Example:
                                // true with 4 likes becomes 3, then false. The row is then
                                // re-bound from the item.
                                item.thumb_up_amount -=  if (item.is_up) 1 else -1
                                item.is_up = !item.is_up
                                notifyItemChanged(adapterPosition)
                            })
                }
                R.id.iv_avatar ->{
                    val intent = Intent(mContext, FriendCommentActivity::class.java)
                    // put passed object fields to intent
                    intent.putExtra(FriendCommentActivity.USER_ID, item.user?.user_id)
                    intent.putExtra(FriendCommentActivity.USER_NAME, item.user?.user_name)
                    intent.putExtra(FriendCommentActivity.USER_AVATAR, item.user?.avatar_path)
                    intent.putExtra(FriendCommentActivity.COMING_FROM_MENU_DETAILS, showBlockButtonForUser)
                    // The tapped avatar is the shared element, and its transition name must be set
                    // or the !! throws.
                    val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(mContext, v, ViewCompat.getTransitionName(v)!!)
                    ActivityCompat.startActivity(mContext, intent, activityOptions.toBundle())
                }

                R.id.rl_meal -> {
                    // Only liked, the id and one name are copied into a bare Restaurant for the
                    // detail screen. Non-liked restaurants open nothing, which matches the row
                    // being disabled in onBindViewHolder.
                    val restaurant = Restaurant()
                    restaurant.liked = item.restaurant!!.liked
                    restaurant._id = item.restaurant!!.restaurant_id
                    val longNames = ArrayList<Name>()
                    val name = Name()
                    name.name = item.restaurant?.restaurant_name
                    longNames.add(name)
                    restaurant.longNames = longNames
                    if (restaurant.liked) {
                        mContext.startActivity(MarketDetailActivity.getIntent(mContext, restaurant))
                    }
                }
            }
        }
    }
}
