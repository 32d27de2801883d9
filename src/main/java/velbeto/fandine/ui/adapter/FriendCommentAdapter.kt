/*
 * Turns pages of friends' comments into a flat RecyclerView list laid out by the SuperSLim
 * library, where each run of comments sharing a day label comes after a header row. setData and
 * addOrders append comments and insert a LineItem header whenever the day label changes. Each row
 * records the adapter position of its section's header, and onBindViewHolder passes that position
 * to the layout manager through the row's layout params. A null entry at the end stands for the
 * load-more spinner, added by addProgress and removed by removeProgress. Comment rows open the
 * restaurant, toggle likes at once on screen and undo them if the request fails, and start
 * sharing.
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
import velbeto.fandine.ui.activities.ImageGalleryActivity
import velbeto.fandine.ui.activities.LoginActivity
import velbeto.fandine.ui.activities.MarketDetailActivity
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils
import velbeto.fandine.view.MyExpandableTextView

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tonicartos.superslim.GridSLM
import com.tonicartos.superslim.LinearSLM

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Takes an Activity because it starts activities and reads colors, strings and dimensions from it.
 */
class FriendCommentAdapter(private val mContext: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Number of header rows added so far across all batches; together with item_count it gives a
     * new header's position in mItems.
     */
    private var headerCount: Int = 0
    /**
     * Running total of comments added so far; it only grows, so stored section positions hold only
     * while mItems grows by appending.
     */
    private var item_count = 0
    /**
     * Position of the most recently added header; progress rows use it as their section start.
     */
    private var sectionFirstPosition: Int = 0
    private val mItems = ArrayList<LineItem?>()
    /**
     * Day label of the last header, kept between batches so that a page continuing the same day
     * adds no second header.
     */
    private var lastHeader: String = ""
    var isLoadingMore = false

    /**
     * Shared with every MyExpandableTextView so that expanded or collapsed state survives view
     * recycling; it is emptied on each setData call.
     */
    private val collapsedStatusMap = HashMap<Int, Int>()

    /**
     * Width of one cell in a three-column thumbnail grid: the screen width less 120dp and 16dp,
     * split three ways, computed once at construction.
     */
    private val multiImageWidth = (FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(120f) - FanDineApplication.getPxFromDp(16f)) / 3
    /**
     * Width, and also height, of a lone thumbnail.
     */
    private val singleImageWidth = FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(180f)

    fun setData(lastHeader: String, commentList: List<Comment>) {
        //clear collapse status map
        collapsedStatusMap.clear()

        // Starts from the caller's label; this.lastHeader changes only when a header is actually
        // added.
        var lastHeaderLocal = lastHeader

        for (i in 0 until commentList.size) {
            val comment = commentList[i]
            val headerTitle = getHeaderTitle(comment)
            if (lastHeaderLocal != headerTitle) {
                // The header goes at the current end of mItems, after i comments from this batch,
                // item_count comments from earlier batches and headerCount earlier headers.
                // Example: a first batch of 3 comments from one day puts the header at 0 and the
                // comments at 1 to 3; if the next batch starts a new day, its header lands at 0 +
                // 1 + 3 = 4. A progress row still at the end would shift this, so removeProgress
                // must run first.
                sectionFirstPosition = i + headerCount + item_count
                headerCount++
                mItems.add(LineItem(comment, headerTitle, true, sectionFirstPosition))
                this.lastHeader = headerTitle
                lastHeaderLocal = headerTitle
            }
            // Every comment row, including the one that just opened a section, stores that
            // section's header position.
            mItems.add(LineItem(comment, lastHeaderLocal, false, sectionFirstPosition))
        }
        item_count += commentList.size
        // Refreshes the whole list rather than only the appended range.
        notifyDataSetChanged()
    }

    fun addOrders(commentList: List<Comment>) {
        // Continues from the stored lastHeader, so a batch whose first comment has the previous
        // day's label joins the existing section.
        setData(lastHeader, commentList)
    }

    fun addProgress() {
        // A null entry marks the spinner row; getItemViewType maps it to VIEW_TYPE_PROGRESS and
        // getItem returns null for it.
        mItems.add(null)
        notifyItemInserted(mItems.size - 1)
        isLoadingMore = true
    }

    fun removeProgress() {
        // Assumes the last entry is the spinner added by addProgress.
        mItems.removeAt(mItems.size - 1)
        // After removal, size equals the index the spinner occupied.
        notifyItemRemoved(mItems.size)
        isLoadingMore = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.header_item, parent, false)
            HeaderHolder(view)
        } else if (viewType == VIEW_TYPE_PROGRESS) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_progress, parent, false)
            ProgressHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_friend_comment_list, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = mItems[position]

        //Convenience variable
        val itemView = holder.itemView

        // Wraps the row's current params as SuperSLim params so that section data can be set on
        // them below.
        val params = GridSLM.LayoutParams.from(itemView.layoutParams)

        if (holder is ItemViewHolder) {
            val item = getItem(position)

            // Requires a non-null rating on each comment.
            holder.rb_rating.rating = item!!.rating!!.toFloat()

            holder.iv_high_quality.visibility = if (item.signs != null && item.signs!!.high_quality) View.VISIBLE else View.GONE

            // An empty string is still set so that a recycled view does not keep the previous
            // comment's text; the position is passed along with the text.
            if (!TextUtils.isEmpty(item.comment_content)) {
                holder.view_expand_text.setText(item.comment_content, position)
            } else {
                holder.view_expand_text.setText("", position)
            }

            holder.rl_meal.visibility = View.VISIBLE

            // Rows for restaurants that are not liked get grey text and a disabled meal area;
            // onClick checks the same flag before opening the restaurant.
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

            Utils.loadImage(mContext, item.menu_item?.menu_item_photo, holder.iv_meal, R.drawable.icon_placeholder)

            holder.tv_location.text = item.restaurant?.restaurant_name

            if (item.restaurant?.addresses == null)
                holder.tv_city.text = ""
            else {
                if (!TextUtils.isEmpty(item.restaurant?.addresses?.city))
                    // A city value is shown as " | " followed by the city with that character
                    // removed; an empty or missing city leaves the text blank.
                    holder.tv_city.text = " | " + (item.restaurant?.addresses?.city?.replace("市", ""))
                else
                    holder.tv_city.text = ""
            }

            holder.tv_meal_name.text = item.menu_item?.menu_item_name

            // The server timestamp is converted to local time before short formatting.
            holder.tv_time.text = DateUtils.getShortShowTime(DateUtils.turnServerTimeToLocal(item.create_time))

            holder.iv_fav.setImageResource(if (item.is_up) R.drawable.icon_like_selected else R.drawable.icon_like)

            if (item.thumb_up_amount > 0) {
                holder.tv_num.visibility = View.VISIBLE
                holder.tv_num.text = item.thumb_up_amount.toString()
            } else {
                // INVISIBLE rather than GONE keeps the count's space in the layout.
                holder.tv_num.visibility = View.INVISIBLE
            }

            if (item.comment_attachments != null && !item.comment_attachments!!.isEmpty()) {
                holder.gv_thumbs.visibility = View.VISIBLE
                val images = ArrayList<String>()
                // Thumbnails prefer the small URL and fall back to the large one; attachments with
                // neither are skipped.
                item.comment_attachments!!.forEach {
                    if (!TextUtils.isEmpty(it.small))
                        images.add(it.small!!)
                    else if (!TextUtils.isEmpty(it.large))
                        images.add(it.large!!)
                }
                // A new NineGridAdapter is built on every bind and given its item width before its
                // data.
                val gvAdapter = NineGridAdapter(holder.gv_thumbs)
                val layoutParams = holder.gv_thumbs.layoutParams
                if (images.size == 1) {
                    gvAdapter.setItemWidth(singleImageWidth)
                    layoutParams.height = singleImageWidth
                } else {
                    gvAdapter.setItemWidth(multiImageWidth)
                    // Rows are counted as (size + 2) / 3. Example: 2 images give 1 row and 7 images
                    // give 3, plus 16dp of spacing.
                    layoutParams.height = ((images.size + 2) / 3) * multiImageWidth + FanDineApplication.getPxFromDp(16f)
                }
                gvAdapter.setData(images)
                holder.gv_thumbs.adapter = gvAdapter

                // The gallery list prefers large URLs but skips exactly the same attachments as
                // the thumbnail list, so the tapped grid position points to the same image.
                holder.gv_thumbs.setOnItemClickListener { parent, view, position, id ->
                    val images = ArrayList<String>()
                    item.comment_attachments!!.forEach {
                        if (!TextUtils.isEmpty(it.large))
                            images.add(it.large!!)
                        else if (!TextUtils.isEmpty(it.small))
                            images.add(it.small!!)
                    }
                    ImageGalleryActivity.launch(mContext, images, position)
                }
            } else {
                holder.gv_thumbs.visibility = View.GONE
            }

        } else if (holder is ProgressHolder) {
            // Progress rows take the section start of the last header added, which keeps the
            // spinner in the final section, and return early to skip the header settings below.
            holder.progressBar.isIndeterminate = true
            params.setSlm(LinearSLM.ID)
            params.columnWidth = mContext.resources.getDimensionPixelSize(R.dimen.grid_column_width)
            params.firstPosition = sectionFirstPosition
            itemView.layoutParams = params
            return
        } else {

            val holder = holder as HeaderHolder?
            val text = item!!.text
            // Labels built by getHeaderTitle have the form day-month and are split across the two
            // text views; a label without a dash fills only the day view and hides the month.
            if (text.contains("-")) {
                val ss = text.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                holder!!.day.text = ss[0]
                holder.month.text = ss[1]
                holder.month.visibility = View.VISIBLE
            } else {
                holder!!.day.text = item.text
                holder.month.visibility = View.GONE
            }
        }

        // Header rows get SuperSLim header settings and wrap their width; 16 is passed to
        // headerDisplay as is.
        if (item!!.isHeader) {
            params.headerDisplay = 16
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.headerEndMarginIsAuto = false
            params.headerStartMarginIsAuto = false
        }

        params.setSlm(LinearSLM.ID)
        params.columnWidth = mContext.resources.getDimensionPixelSize(R.dimen.grid_column_width)
        // Tells the layout manager which header this row belongs to.
        params.firstPosition = item.sectionFirstPosition

        itemView.layoutParams = params
    }

    /**
     * Returns null when the comment or its create_time is missing or empty.
     */
    private fun getOrderSubmitDate(comment: Comment?): Date? {
        return if (comment != null && !TextUtils.isEmpty(comment.create_time))
            DateUtils.parseStringToDate(comment.create_time)
        else null
    }

    private fun getHeaderTitle(comment: Comment?): String {
        // The non-null assertion makes a present, parseable create_time a precondition of setData.
        val orderSubmitDate = getOrderSubmitDate(comment)!!
        // Comments from today share the localized today label; others get the day and month joined
        // by a dash, which onBindViewHolder splits again.
        return if (android.text.format.DateUtils.isToday(orderSubmitDate.getTime()))
            mContext.getString(R.string.today)
        else
            DateUtils.getIntDay(orderSubmitDate) + "-" + DateUtils.getStringMonth(orderSubmitDate)
    }

    override fun getItemViewType(position: Int): Int {
        return if (mItems[position] == null)
            VIEW_TYPE_PROGRESS
        else if (mItems[position]!!.isHeader)
            VIEW_TYPE_HEADER
        else
            VIEW_TYPE_CONTENT
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * Returns the comment for content and header rows alike, and null for the progress row.
     */
    fun getItem(position: Int): Comment? {
        val item = mItems[position]
        return item?.comment
    }

    /**
     * Views of a section header: the day label and an optional month label.
     */
    private inner class HeaderHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var day: TextView
        internal var month: TextView

        init {
            day = itemView.findViewById<View>(R.id.text) as TextView
            month = itemView.findViewById<View>(R.id.tv_month) as TextView
        }
    }

    /**
     * Holds the views of one comment row and handles its three clickable areas through a single
     * listener.
     */
    inner class ItemViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val tv_meal_name: TextView
        val tv_time: TextView
        val rb_rating: RatingBar
        val iv_high_quality: ImageView
        val view_expand_text: MyExpandableTextView
        val gv_thumbs: GridView
        val tv_location: TextView
        val tv_city: TextView
        val iv_share: ImageView
        val iv_fav: ImageView
        val tv_num: TextView
        val rl_meal: View
        val iv_meal: ImageView

        init {
            this.tv_meal_name = itemView.findViewById<View>(R.id.tv_meal_name) as TextView
            this.tv_time = itemView.findViewById<View>(R.id.tv_time) as TextView
            this.rb_rating = itemView.findViewById<View>(R.id.rb_rating) as RatingBar
            this.iv_high_quality = itemView.findViewById<View>(R.id.iv_high_quality) as ImageView
            this.view_expand_text = itemView.findViewById<View>(R.id.view_expand_text) as MyExpandableTextView
            this.gv_thumbs = itemView.findViewById<View>(R.id.gv_thumbs) as GridView
            this.tv_location = itemView.findViewById<View>(R.id.tv_location) as TextView
            this.tv_city = itemView.findViewById<View>(R.id.tv_city) as TextView
            this.iv_share = itemView.findViewById<View>(R.id.iv_share) as ImageView
            this.iv_fav = itemView.findViewById<View>(R.id.iv_fav) as ImageView
            this.tv_num = itemView.findViewById<View>(R.id.tv_num) as TextView
            this.rl_meal = itemView.findViewById(R.id.rl_meal)
            this.iv_meal = itemView.findViewById<View>(R.id.iv_meal) as ImageView

            rl_meal.setOnClickListener(this)
            iv_share.setOnClickListener(this)
            iv_fav.setOnClickListener(this)

            // Text width is the screen width less 80dp, which the expandable view needs to measure
            // its lines.
            view_expand_text.setTextViewWidthPx(FanDineApplication.getDeviceWidth().toFloat() - FanDineApplication.getPxFromDp(80f))
            view_expand_text.setCollapsedStatus(collapsedStatusMap)
            // Rebinding the row after an expand or collapse lets the list recompute its height.
            view_expand_text.setExpandStatusChangedListener { isExpand -> notifyItemChanged(adapterPosition) }
        }

        override fun onClick(v: View) {
            // Looks up the comment by the holder's position at click time, not at bind time.
            val item = getItem(adapterPosition)
            when (v.id) {
                R.id.rl_meal -> {
                    // Builds a Restaurant holding only the id, the liked flag and one name for
                    // MarketDetailActivity.getIntent; the screen opens only for liked restaurants.
                    val restaurant = Restaurant()
                    restaurant._id = item!!.restaurant!!.restaurant_id
                    restaurant.liked = item.restaurant!!.liked
                    val names = ArrayList<Name>()
                    val name = Name()
                    name.name = item.restaurant?.restaurant_name
                    names.add(name)
                    restaurant.longNames = names
                    if (restaurant.liked) {
                        mContext.startActivity(MarketDetailActivity.getIntent(mContext, restaurant))
                    }
                }
                R.id.iv_fav -> {
                    // Double taps are dropped, and guests are sent to login without any change to
                    // the like.
                    if (ViewUtils.isFastDoubleClick())
                        return
                    if (!AuthService.isUserLoggedIn()) {
                        LoginActivity.navigateToLoginScreen(mContext)
                        return
                    }
                    // Changes the like locally and redraws the count and icon directly, before the
                    // request is sent.
                    item!!.is_up = !item.is_up
                    item.thumb_up_amount += if (item.is_up) 1 else -1

                    if (item.thumb_up_amount > 0) {
                        tv_num.visibility = View.VISIBLE
                        tv_num.text = item.thumb_up_amount.toString()
                    } else {
                        tv_num.visibility = View.INVISIBLE
                    }

                    iv_fav.setImageResource(if (item.is_up) R.drawable.icon_like_selected else R.drawable.icon_like)

                    val observable = HttpClient.getInstance().commentsApiService
                            .thumbUpComment(item._id, AuthService.getInstance().user.id)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                    // roll the optimistic like back when the request fails
                    observable.subscribe({ strStrMap -> }, { throwable ->
                        Utils.showErrorHint(throwable)
                        // is_up still holds the toggled value here, so the same expression undoes
                        // the count change. Example: 4 likes, not liked; the tap gives 5 and
                        // liked; a failure subtracts 1 back to 4 and then clears is_up. On success
                        // the local state stays as it is.
                        item.thumb_up_amount -= if (item.is_up) 1 else -1
                        item.is_up = !item.is_up
                        // Rebinds from the restored comment; the position is read when the failure
                        // arrives.
                        notifyItemChanged(adapterPosition)
                    })
                }
                R.id.iv_share -> {
                    // Sharing also requires a signed-in user.
                    if (!AuthService.isUserLoggedIn()) {
                        LoginActivity.navigateToLoginScreen(mContext)
                        return
                    }
                    ShareService.shareFromComment(mContext, item)
                }
            }
        }
    }

    private inner class ProgressHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var progressBar: ProgressBar

        init {
            progressBar = itemView.findViewById<View>(R.id.pb_loading) as ProgressBar
        }
    }

    /**
     * One list row; a header also carries the first comment of its section, with the day label in
     * text.
     */
    private inner class LineItem internal constructor(val comment: Comment, val text: String, val isHeader: Boolean, val sectionFirstPosition: Int)

    companion object {
        /**
         * View types returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private val VIEW_TYPE_CONTENT = 0
        private val VIEW_TYPE_HEADER = 1
        private val VIEW_TYPE_PROGRESS = 2
    }
}
