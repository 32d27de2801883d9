/*
 * Binds each Menu as a product card with photo, name and price. Taps on the card and on its cart
 * button go through the item-child listener registered in init. Prices follow the same
 * member-price rules as the shop cards, but any exception while building the styled price falls
 * back to a plain base price.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.v2.Menu
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.activities.MarketMenuDetailActivity
import velbeto.fandine.utils.PhotoUtils
import velbeto.fandine.utils.Utils

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GoodsCardAdapter(layoutResId: Int, data: List<Menu>?)
    : BaseQuickAdapter<Menu, BaseViewHolder>(layoutResId, data) {

    init {
        setOnItemChildClickListener { adapter, view, position ->
            val menu = getItem(position)
            when (view?.id) {
                // A card tap opens the menu detail with the menu's id. A cart tap adds the same
                // list entry to the order through OrderService.
                R.id.card_goods -> MarketMenuDetailActivity.launch(mContext!!, menu!!._id!!, 4)
                R.id.iv_cart_add -> {
                    val data = this.data[position] as Menu
                    OrderService.getInstance().addMeal(data)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: Menu) {
        val pic = helper.itemView.findViewById<ImageView>(R.id.iv_product_name)

        val photo = PhotoUtils.getRestaurantPhoto(item.photos)
        // A null photo becomes Uri.EMPTY rather than a null Uri.
        val uri = if (photo != null) Uri.parse(photo.path) else Uri.EMPTY
        Utils.loadImage(mContext, uri, pic, R.drawable.bg_placeholder)
        helper.setText(R.id.tv_product_title, Utils.getName(item.longNames))
        try {
            fun isVipMenu() = item.useMemberPriceFlg == true
            // setGone shows vip_tag for member-price menus and removes it from the layout for all
            // others.
            helper.setGone(R.id.vip_tag, isVipMenu())
            helper.setText(R.id.tv_product_price,
                    FanDineApplication.getResourceString(R.string.formatted_price, item.basePrice) + mContext.getString(R.string.original_price))
            helper.setVisible(R.id.tv_product_price,  isVipMenu())
            helper.setVisible(R.id.new_price, isVipMenu())
            helper.setVisible(R.id.new_price_placeholder, !isVipMenu())

            val spannableBasePrice = SpannableString(FanDineApplication.getResourceString(R.string.formatted_price, if (isVipMenu()) item.memberPrice else item.basePrice))

            //Set the price display style
            val smallIntegerSpan = AbsoluteSizeSpan(mContext.resources.getDimensionPixelOffset(R.dimen.font10), false)
            val largeDecimalSpan = AbsoluteSizeSpan(mContext.resources.getDimensionPixelOffset(R.dimen.font12), false)
            spannableBasePrice.setSpan(smallIntegerSpan,0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // For "$12.50" this span covers indices 3 to 6, the ".50". If the formatted price has
            // no '.', indexOf returns -1 and setSpan throws, which sends control to the catch
            // branch. An empty price string already throws at the 0..1 span above.
            spannableBasePrice.setSpan(largeDecimalSpan, spannableBasePrice.indexOf("."), spannableBasePrice.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            helper.setText(R.id.new_price, spannableBasePrice)
            helper.setText(R.id.new_price_placeholder, spannableBasePrice)
        } catch (e: Exception) {
            // Only tv_product_price is shown here. The new_price views are hidden so that no
            // earlier price stays on the card.
            helper.setText(R.id.tv_product_price,  FanDineApplication.getResourceString(R.string.formatted_price, item.basePrice))
            helper.setVisible(R.id.tv_product_price, true)
            helper.setVisible(R.id.new_price, false)
            helper.setVisible(R.id.new_price_placeholder, false)
        }
        helper.addOnClickListener(R.id.card_goods)
        helper.addOnClickListener(R.id.iv_cart_add)
    }
}
