/*
 * Shows menu search results with BaseQuickAdapter. convert fills each row's photo, title, summary,
 * restaurant name and prices, and it registers three child views for clicks. The single listener
 * set in init then handles those clicks: it adds the item to the cart, opens the menu detail, or
 * opens the restaurant. When the member-price flag is set, the row shows the member price in red
 * with a VIP tag and the struck base price; otherwise it shows the base price alone.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.v2.Menu
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.activities.MarketDetailActivity
import velbeto.fandine.ui.activities.MarketMenuDetailActivity
import velbeto.fandine.utils.PhotoUtils
import velbeto.fandine.utils.Utils

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SearchMenuListAdapter(layoutResId: Int, data: MutableList<Menu> = ArrayList()) : BaseQuickAdapter<Menu, BaseViewHolder>(layoutResId, data) {

    init {
        // Only child ids registered through addOnClickListener in convert reach this listener.
        // position is the clicked row's adapter position.
        setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.iv_cart -> {
                    val item = getItem(position)
                    OrderService.getInstance().addMeal(item)
                }
                R.id.rl_go_to_good -> {
                    val item = getItem(position)
                    MarketMenuDetailActivity.launch(mContext!!, item!!._id!!,4)
                }
                R.id.tv_go_to_shop -> {
                    // A Restaurant carrying only _id is enough for MarketDetailActivity.launch
                    // here.
                    val restaurant = Restaurant()
                    val item = getItem(position)
                    restaurant._id = item?.restaurant_id!!
                    MarketDetailActivity.launch(mContext, restaurant)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: Menu?) {
        helper?.addOnClickListener(R.id.iv_cart)
        helper?.addOnClickListener(R.id.tv_go_to_shop)
        helper?.addOnClickListener(R.id.rl_go_to_good)
        val restaurantPhoto = PhotoUtils.getRestaurantPhoto(item!!.photos)
        // When getRestaurantPhoto returns null, Uri.EMPTY is passed, along with bg_placeholder as
        // the placeholder.
        val parse = if (restaurantPhoto!=null) Uri.parse(restaurantPhoto.path) else Uri.EMPTY
        Utils.loadImage(mContext, parse, helper!!.itemView.findViewById<ImageView>(R.id.iv_product_name), R.drawable.bg_placeholder)
        helper.setText(R.id.tv_product_title, Utils.getName(item.longNames))
        // Takes the first summary line only when the list is non-empty. Otherwise it yields null,
        // which TextUtils.isEmpty treats as empty, as it does "", so no_description is shown
        // instead.
        val summary = if (item.details?.summary != null && item.details!!.summary!!.size > 0 && item.details != null && item.details!!.summary != null) item.details!!.summary!!.get(0) else null
        helper.setText(R.id.tv_description,if (TextUtils.isEmpty(summary)) FanDineApplication.getResourceString(R.string.no_description) else summary)
        helper.setText(R.id.tv_restaurant_name, item.restaurant_name)

        // `== true` makes a null flag count as false.
        val useMemberPrice = item.useMemberPriceFlg == true

        // BaseViewHolder.setGone shows the view when the flag is true and hides it (GONE)
        // otherwise. So the original-price line and vip_tag appear only when the member price is
        // used.
        helper.setGone(R.id.tv_product_price, useMemberPrice)
        helper.setText(R.id.tv_product_price, FanDineApplication.getResourceString(R.string.formatted_price, item.basePrice)+mContext.getString(R.string.original_price))
        helper.setGone(R.id.vip_tag, useMemberPrice)
        helper.setTextColor(R.id.new_price, mContext.resources.getColor(if (useMemberPrice) R.color.red_specific else R.color.textColorPrimary))
        // For example, if memberPrice is 8 and basePrice is 10 with the flag set, this formats 8,
        // and tv_product_price shows 10 followed by the original_price text.
        val string = FanDineApplication.getResourceString(R.string.formatted_price,
                if (useMemberPrice) item.memberPrice else item.basePrice)
        val amountSpannable = SpannableString(string)
        // Passing false means the size is in pixels, which matches getDimensionPixelOffset.
        val absoluteSizeSpanSmall = AbsoluteSizeSpan(mContext.resources.getDimensionPixelOffset(R.dimen.font10), false)
        val absoluteSizeSpanBig = AbsoluteSizeSpan(mContext.resources.getDimensionPixelOffset(R.dimen.font12), false)
        // The first character is set at font10 and the part from '.' to the end at font12. The
        // digits between keep the view's own size. Without a '.' (a locale with a decimal comma)
        // the second span is left out.
        amountSpannable.setSpan(absoluteSizeSpanSmall, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val dotIndex = amountSpannable.indexOf(".")
        if (dotIndex >= 0) amountSpannable.setSpan(absoluteSizeSpanBig, dotIndex, amountSpannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.new_price, amountSpannable)
    }
}
