/*
 * Binds each Shop row: a round shop photo, its title and up to three product cards filled from the
 * first three menus. During convert, bindGoodShopCard fills each card and wires its cart button,
 * and convert also registers taps on the shop name and the three cards. Those taps arrive at the
 * listener set in init, which opens the shop detail or a menu detail. The card-to-menu index used
 * in that listener must match the order in which convert binds the cards.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.model.v2.Menu
import velbeto.fandine.model.v2.Shop
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.activities.MarketDetailActivity
import velbeto.fandine.ui.activities.MarketMenuDetailActivity
import velbeto.fandine.utils.PhotoUtils
import velbeto.fandine.utils.Utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GoodShopAdapter(layoutResId: Int, data: List<Shop>?): BaseQuickAdapter<Shop, BaseViewHolder>(layoutResId, data) {
    init {
        // card_item1 to card_item3 map to menus indices 0 to 2, the same order convert uses to
        // bind them.
        setOnItemChildClickListener { adapter, view, position ->
            val data = getItem(position)
            when (view?.id) {
                R.id.layout_merchant_name -> {
                    // The detail screen gets a Restaurant that carries only the shop id.
                    val restaurant = Restaurant()
                    restaurant._id = data?._id!!
                    MarketDetailActivity.launch(mContext, restaurant)
                }
                R.id.card_item1 -> MarketMenuDetailActivity.launch(mContext!!, data!!.menus!![0]._id!!, 4)
                R.id.card_item2 -> MarketMenuDetailActivity.launch(mContext!!, data!!.menus!![1]._id!!, 4)
                R.id.card_item3 -> MarketMenuDetailActivity.launch(mContext!!, data!!.menus!![2]._id!!, 4)
            }
        }

    }

    override fun convert(helper: BaseViewHolder, item: Shop) {
        val iv_market = helper.itemView.findViewById<ImageView>(R.id.iv_market)

        val picPath = PhotoUtils.getRestaurantPhoto(item.photos)
        Utils.loadCircleImage(mContext, picPath?.path, iv_market, R.drawable.bg_placeholder)
        helper.setText(R.id.tv_shop_name, item.title)

        val item1 = helper.itemView.findViewById<ViewGroup>(R.id.card_item1)
        val item2 = helper.itemView.findViewById<ViewGroup>(R.id.card_item2)
        val item3 = helper.itemView.findViewById<ViewGroup>(R.id.card_item3)

        // All three cards are reset first because a recycled row may still show cards from an
        // earlier shop. INVISIBLE rather than GONE keeps their space in the layout.
        item1.visibility = View.INVISIBLE
        item2.visibility = View.INVISIBLE
        item3.visibility = View.INVISIBLE
        // A null menus list leaves all cards hidden. Menus past the third get the shop id and title but are
        // not shown.
        item.menus?.withIndex()?.forEach { (idx, good) ->
            good.restaurant_id = item._id
            good.restaurant_name = item.title
            when(idx) {
                0 -> bindGoodShopCard(item1!!, good)
                1 -> bindGoodShopCard(item2!!, good)
                2 -> bindGoodShopCard(item3!!, good)
            }
        }

        // Registering child clicks here is what lets the init listener receive them together with
        // the row position.
        helper.addOnClickListener(R.id.layout_merchant_name)
        helper.addOnClickListener(R.id.card_item1)
        helper.addOnClickListener(R.id.card_item2)
        helper.addOnClickListener(R.id.card_item3)

    }

    /**
     * Makes the card visible and fills it from one menu. Which price views show depends on
     * useMemberPriceFlg, and a null flag counts as not a member-price item.
     */
    fun bindGoodShopCard(cardView: ViewGroup, menu: Menu) {
        cardView.visibility = View.VISIBLE
        val pic = cardView.findViewById<ImageView>(R.id.iv_product_name)
        val title = cardView.findViewById<TextView>(R.id.tv_product_title)
        val orginalPrice = cardView.findViewById<TextView>(R.id.tv_product_price)
        val newPrice = cardView.findViewById<TextView>(R.id.new_price)
        val placeholderPrice = cardView.findViewById<TextView>(R.id.new_price_placeholder)
        val vip_tag = cardView.findViewById<ImageView>(R.id.vip_tag)
        title.text = Utils.getName(menu.longNames)
        // The listener is set straight on the view, so each bind replaces the previous menu's
        // listener on a recycled card.
        cardView.findViewById<ImageView>(R.id.iv_cart_add).setOnClickListener {
            OrderService.getInstance().addMeal(menu)
        }

        fun isVipMenu() = menu.useMemberPriceFlg == true

        vip_tag.visibility = if (isVipMenu()) View.VISIBLE else View.GONE

        // A member-price menu shows the tag, the base price with the original-price label, and the
        // member price in new_price. Any other menu shows only new_price_placeholder, which holds
        // the base price.
        orginalPrice.text = FanDineApplication.getResourceString(R.string.formatted_price, menu.basePrice) + mContext.getString(R.string.original_price)
        orginalPrice.visibility = if (isVipMenu()) View.VISIBLE else View.INVISIBLE
        newPrice.visibility = if (isVipMenu()) View.VISIBLE else View.INVISIBLE
        placeholderPrice.visibility = if (isVipMenu()) View.INVISIBLE else View.VISIBLE
        val spannableBasePrice = SpannableString(FanDineApplication.getResourceString(R.string.formatted_price, if (isVipMenu()) menu.memberPrice else menu.basePrice))
        //Set the price display style
        val smallIntegerSpan = AbsoluteSizeSpan(mContext.resources.getDimensionPixelOffset(R.dimen.font10), false)
        val largeDecimalSpan = AbsoluteSizeSpan(mContext.resources.getDimensionPixelOffset(R.dimen.font12), false)
        // The first character is drawn at font10, and everything from '.' to the end at font12.
        // For example, "$12.50" styles "$" and ".50". If the price has no '.', only the first
        // character is styled.
        spannableBasePrice.setSpan(smallIntegerSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val dotIndex = spannableBasePrice.indexOf(".")
        if (dotIndex >= 0) spannableBasePrice.setSpan(largeDecimalSpan, dotIndex, spannableBasePrice.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        newPrice.text = spannableBasePrice
        placeholderPrice.text = spannableBasePrice


        val picPath = PhotoUtils.getRestaurantPhoto(menu.photos)
        Utils.loadImage(mContext, picPath?.path, pic, R.drawable.bg_placeholder)
    }

}
