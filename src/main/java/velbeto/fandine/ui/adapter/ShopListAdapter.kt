/*
 * Binds a list of Shop items into cards in a BaseQuickAdapter list: each card shows the title, a
 * colour-coded rating badge, the shop photo and, when delivery info exists, a free-delivery tag
 * and a shipping-range label. convert runs for each bound row and registers the card and the enter
 * button as child-click targets. The listener set once in init turns a click on either target into
 * a launch of MarketDetailActivity for that row's shop. The image height is computed once in init
 * and applied to every row.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.model.v2.Shop
import velbeto.fandine.ui.activities.MarketDetailActivity
import velbeto.fandine.utils.PhotoUtils
import velbeto.fandine.utils.Utils
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShopListAdapter(layoutResId: Int, data: List<Shop>?) : BaseQuickAdapter<Shop, BaseViewHolder>(layoutResId, data) {

    private val cardHeight: Int

    init {
        // Only views registered through addOnClickListener in convert reach this listener. getItem
        // gives null for an out-of-range position, and the !! below then throws.
        super.setOnItemChildClickListener (BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val shop = getItem(position)
            if (view?.id == R.id.cardView || view?.id == R.id.tv_enter) {
                goToRestaurantDetailPage(shop!!)
            }
        })


        // The image takes 7/16 of the screen width less 32dp. For example, a screen 1080 px wide
        // at 3x density gives (1080 - 96) * 7 / 16 = 430, since integer division truncates 430.5.
        cardHeight = (FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(32f)) * 7 / 16
    }

    override fun convert(holder: BaseViewHolder, shop: Shop) {

        holder.setText(R.id.tv_restaurant_name, shop.title)

        setRatingScore(holder.getView(R.id.card_rating_score), holder.getView<TextView>(R.id.tv_rating_score), shop)

        setRestaurantPicture(shop, holder.getView<ImageView>(R.id.iv_restaurant_icon))

        if (shop.deliveryInfo != null) {

            // In this library's BaseViewHolder, setGone(id, true) shows the view and false hides
            // it, so the market block appears only when delivery info exists.
            holder.setGone(R.id.ll_market_info, true)

            // 设置免费标签
            if (shop.deliveryInfo!!.delivery_fee <= 0) {
                // A fee of zero or below shows the free tag, and a positive fee hides it.
                holder.setGone(R.id.tv_market_delivery_free, true)
            } else {
                holder.setGone(R.id.tv_market_delivery_free,  false)
            }

            // 设置策略
            if (!TextUtils.isEmpty(shop.deliveryInfo!!.ship_range)) {
                holder.setGone(R.id.tv_market_strategy, true);

                // The codes "0", "1" and "2" pick the country, province and city strings. Any
                // other non-empty code keeps the label visible but blank.
                when (shop.deliveryInfo!!.ship_range) {
                    "0" -> holder.setText(R.id.tv_market_strategy, R.string.ship_country)
                    "1" -> holder.setText(R.id.tv_market_strategy, R.string.ship_province)
                    "2" -> holder.setText(R.id.tv_market_strategy, R.string.ship_city)
                    else -> holder.setText(R.id.tv_market_strategy, "")
                }
            } else {
                holder.setGone(R.id.tv_market_strategy, false);
            }
        } else {
            holder.setGone(R.id.ll_market_info, false)
        }

        // size image height from card width
        holder.getView<ImageView>(R.id.iv_restaurant_icon).layoutParams.height = cardHeight

        // These ids are registered on every bind so that the init listener fires for them.
        holder.addOnClickListener(R.id.cardView)
        holder.addOnClickListener(R.id.tv_enter)
    }

    /**
     * A rating below 1 hides the badge. Otherwise the colour follows the whole-number band, and
     * only an exact 5.0 gets rating_5: for example, 4.5 takes rating_4 and displays "4.5".
     */
    private fun setRatingScore(cardView: CardView, tv_rating_score: TextView, shop: Shop) {
        val restaurantRating = shop.rating
        if (restaurantRating < 1) {
            cardView.visibility = View.GONE
        } else {
            cardView.visibility = View.VISIBLE
            when {
                restaurantRating == 5.0 -> cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.rating_5))
                restaurantRating >= 4.0 -> cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.rating_4))
                restaurantRating >= 3.0 -> cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.rating_3))
                restaurantRating >= 2.0 -> cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.rating_2))
                restaurantRating >= 1.0 -> cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.rating_1))
                else -> {
                }
            }
            tv_rating_score.text = restaurantRating.toString()
        }
    }

    private fun setRestaurantPicture(shop: Shop, iv_restaurant_icon: ImageView) {
        var imageUri: Uri
        // A missing photo becomes Uri.EMPTY rather than null, so loadImage always receives a
        // non-null Uri together with the bg_placeholder resource.
        val photo = PhotoUtils.getRestaurantPhoto(shop.photos)
        if (photo != null) {
            imageUri = Uri.parse(photo.path)
        } else {
            imageUri = Uri.EMPTY
        }
        Utils.loadImage(mContext, imageUri, iv_restaurant_icon, R.drawable.bg_placeholder)
    }

    private fun goToRestaurantDetailPage(shop: Shop) {
        val restaurant = Restaurant()

        // Only the id is copied into a fresh Restaurant, and a shop with a null _id throws here.
        restaurant._id = shop._id!!

        MarketDetailActivity.launch(mContext, restaurant)
    }

}
