/*
 * Shows a mixed list of advertisement banners and best-selling products, with one layout per item
 * type registered in init. convert fills each row according to its view type and marks which child
 * views are clickable. A single child click listener then reads the item at the tapped position
 * and does one of four things: opens a product page, opens a shop page, adds the product to the
 * order, or routes an advertisement. goToActivityFromAdvertisement picks the ad's target by
 * matching its type against MarketFragment's AdvertisementType values.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.model.v2.AdvertisementData
import velbeto.fandine.model.v2.BestSaleMultipleItem
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.activities.BannerAdDetailActivity
import velbeto.fandine.ui.activities.MarketDetailActivity
import velbeto.fandine.ui.activities.MarketMenuDetailActivity
import velbeto.fandine.ui.activities.MemberActivity
import velbeto.fandine.ui.activities.ReloadWalletH5Activity
import velbeto.fandine.ui.activities.WebViewActivity
import velbeto.fandine.ui.fragments.MarketFragment
import velbeto.fandine.utils.PhotoUtils
import velbeto.fandine.utils.Utils
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MarketItemAdapter(data: MutableList<BestSaleMultipleItem>?) :
    BaseMultiItemQuickAdapter<BestSaleMultipleItem, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder?, item: BestSaleMultipleItem?) {
        // The view type selects both the layout registered in init and the branch that fills it. A
        // row of any other type is left unbound.
        when (helper?.itemViewType) {
            BestSaleMultipleItem.ADVERTISEMENT -> {
                val imageView = helper?.itemView?.findViewById<ImageView>(R.id.iv_image)
                // The ad height is 90/375 of the screen width using integer division. For example,
                // 1080 px gives 97200 / 375 = 259 px.
                imageView!!.layoutParams.height = FanDineApplication.getDeviceWidth()  * 90 / 375
                helper?.addOnClickListener(R.id.iv_image)
                val image = item?.advertisement?.image
                Utils.loadImage(mContext, image, imageView, R.drawable.bg_placeholder)
            }
            BestSaleMultipleItem.BESTSALE -> {
                // Product rows require a non-null menu.
                val menu = item?.menu!!
                helper?.setText(R.id.tv_product_title, Utils.getName(menu.longNames))
                helper?.setText(R.id.tv_restaurant_name, menu.restaurant_name)
                val iv_product_name = helper?.itemView?.findViewById<ImageView>(R.id.iv_product_name)
                val restaurantPhoto = PhotoUtils.getRestaurantPhoto(menu?.photos)
                Utils.loadImage(mContext, restaurantPhoto?.path, iv_product_name, R.drawable.bg_placeholder)
                // The first summary line becomes the description. If the summary is missing or
                // empty, or its first line is empty, the no_description text is shown instead.
                val description = if (menu.details?.summary!=null&&menu.details!!.summary?.size!! > 0) menu.details?.summary?.get(0) else null
                helper?.setText(R.id.tv_description, if (TextUtils.isEmpty(description)) FanDineApplication.getResourceString(R.string.no_description) else description)
                // Only an explicit true turns on member pricing; null counts as false.
                val isShowVipPrice = menu.useMemberPriceFlg == true
                // setGone shows the view when the flag is true and hides it otherwise. So the base
                // price, marked as the original price, and the vip tag both appear only in member
                // mode.
                helper?.setGone(R.id.tv_product_price, isShowVipPrice)
                helper?.setText(R.id.tv_product_price, FanDineApplication.getResourceString(R.string.formatted_price, menu.basePrice)+mContext.getString(R.string.original_price))
                helper?.setGone(R.id.vip_tag, isShowVipPrice)
                helper?.setTextColor(R.id.new_price,mContext.resources.getColor(if (isShowVipPrice) R.color.red_specific else R.color.textColorPrimary))
                // new_price holds the member price in member mode and the base price otherwise.
                // Its colour is red_specific or textColorPrimary to match.
                val priceSpan = SpannableString(FanDineApplication.getResourceString(R.string.formatted_price,  if (isShowVipPrice) menu.memberPrice else menu.basePrice))
                val n = AbsoluteSizeSpan(mContext.resources.getDimensionPixelOffset(R.dimen.font10),false)
                val p = AbsoluteSizeSpan(mContext.resources.getDimensionPixelOffset(R.dimen.font12),false)
                // The first character is drawn at font10, for example the "X" in "X12.50". The
                // digits before the dot keep the view's own size.
                priceSpan.setSpan(n,0,1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // Everything from the first "." to the end is drawn at font12. For "X12.50", that
                // is ".50". Without a "." (a locale with a decimal comma) this span is left out.
                val dotIndex = priceSpan.indexOf(".")
                if (dotIndex >= 0) priceSpan.setSpan(p,dotIndex,priceSpan.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                helper?.setText(R.id.new_price,priceSpan)


                helper?.addOnClickListener(R.id.rl_go_to_good)
                helper?.addOnClickListener(R.id.tv_go_to_shop)
                helper?.addOnClickListener(R.id.iv_cart)

            }

        }

    }

    init {
        addItemType(BestSaleMultipleItem.ADVERTISEMENT, R.layout.item_goods_list_ad)
        addItemType(BestSaleMultipleItem.BESTSALE, R.layout.item_goods_list_new)
        // Each branch reads the item at the clicked position, so the action applies to the item
        // bound there now.
        this.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                R.id.rl_go_to_good -> {
                    val item = getItem(position) as BestSaleMultipleItem
                    run {
                        val menu = item.menu
                        // The menu must have an _id. The value 4 is passed unchanged to
                        // MarketMenuDetailActivity.
                        MarketMenuDetailActivity.launch(mContext, menu._id!!, 4)
                    }
                }
                R.id.iv_image -> {
                    val item = getItem(position) as BestSaleMultipleItem
                    goToActivityFromAdvertisement(item.advertisement)
                }
                R.id.tv_go_to_shop -> {
                    val item = getItem(position) as BestSaleMultipleItem
                    val menu = item.menu
                    // The Restaurant handed to the detail screen has only its _id filled in, taken
                    // from the menu's restaurant_id.
                    val restaurant=Restaurant()
                    restaurant._id = menu.restaurant_id!!
                    MarketDetailActivity.launch(mContext, restaurant)

                }
                R.id.iv_cart -> {
                    val item = getItem(position) as BestSaleMultipleItem
                    val menu = item.menu
                    // Adds the product to the order held by the OrderService singleton without
                    // opening any screen.
                    OrderService.getInstance().addMeal(menu)
                }
            }
        }

    }

    /**
     * GOODS opens the first menu id, and MARKET opens the first shop id. GOODS_LIST and
     * MARKET_LIST open the banner detail list. ARTICLE opens data.url in a web view titled with
     * the ad title. RECHARGE opens wallet reload, and VIP opens the member page. Any other type
     * does nothing. GOODS, ARTICLE and MARKET need non-null data, and GOODS and MARKET also need a
     * non-empty id list.
     */
    private fun goToActivityFromAdvertisement(advertisement: AdvertisementData) {
        val advertisementType = advertisement.type

        if (advertisementType == MarketFragment.Companion.AdvertisementType.GOODS.value) {
            MarketMenuDetailActivity.launch(mContext, advertisement.data!!.menu_ids!![0], 4)
        } else if (advertisementType == MarketFragment.Companion.AdvertisementType.GOODS_LIST.value ||
            advertisementType == MarketFragment.Companion.AdvertisementType.MARKET_LIST.value) {
            BannerAdDetailActivity.launchFromBestSelling(mContext, advertisement)
        } else if (advertisementType ==MarketFragment.Companion.AdvertisementType.ARTICLE.value) {
            WebViewActivity.launch(mContext, advertisement.title!!,advertisement.data!!.url)
        } else if (advertisementType == MarketFragment.Companion.AdvertisementType.MARKET.value) {
            val restaurant=Restaurant()
            restaurant._id =advertisement.data!!.shop_ids!![0]
            MarketDetailActivity.launch(mContext, restaurant)
        } else if (advertisementType == MarketFragment.Companion.AdvertisementType.RECHARGE.value) {
            ReloadWalletH5Activity.launch(mContext!!, true)
        } else if (advertisementType == MarketFragment.Companion.AdvertisementType.VIP.value) {
            MemberActivity.launchMember(mContext)
        }
    }


}
