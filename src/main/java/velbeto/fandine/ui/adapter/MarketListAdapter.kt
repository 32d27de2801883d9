/*
 * Binds restaurant cards in a list. Each card shows the name, a colour-banded rating badge, a
 * photo chosen by PhotoUtils at a height derived from the screen width, delivery notes and an
 * optional enter button. init fills the priority-type table, computes cardHeight and installs one
 * child click listener. convert marks cardView and tv_enter as clickable, so a tap on either opens
 * the restaurant's MarketDetailActivity. The adapter starts with no data, and rows are supplied
 * later.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.helpers.UIHelper
import velbeto.fandine.model.PriorityType
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.services.order.OrderService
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

class MarketListAdapter(private val uiHelper: UIHelper) : BaseQuickAdapter<Restaurant, BaseViewHolder>(R.layout.cell_restaurant_list, null) {

  /**
   * Maps a priority_type string to a button label and an order type. Types missing from this map
   * hide the enter button unless the restaurant is liked.
   */
  private val priorityTypeMap = HashMap<String, PriorityType>(4)
  private val cardHeight: Int

  init {

    priorityTypeMap["TAKEOUT"] = PriorityType(R.string.restaurant_take_out, OrderService.ORDER_TYPE_TAKE_OUT)
    priorityTypeMap["PREORDER"] = PriorityType(R.string.eat_together, OrderService.ORDER_TYPE_YUEBA)
    // The second value is the order type. Only DELIVERY switches the button label to
    // enter_the_store.
    priorityTypeMap["DELIVERY"] = PriorityType(R.string.menu_delivery, OrderService.ORDER_TYPE_DELIVERY)
    this.setOnItemChildClickListener { adapter, view, position ->
      val restaurant = getItem(position)
      when(view?.id){
        // The card and the enter button both start the same detail intent.
        R.id.cardView->{
          goToRestaurantDetailPage(restaurant!!)
        }
        R.id.tv_enter->{
          mContext.startActivity(MarketDetailActivity.getIntent(mContext, restaurant!!))

        }

      }
    }

    // The image height is 7/16 of the screen width minus 20 dp. For example, 1080 px at 3x density
    // gives (1080 - 60) * 7 / 16 = 446 px after integer division.
    cardHeight = (FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(20f)) * 7 / 16
  }

  override fun convert(helper: BaseViewHolder, restaurant: Restaurant) {
    helper.addOnClickListener(R.id.cardView)
    helper.addOnClickListener(R.id.tv_enter)
    val name = Utils.getName(restaurant.longNames)
    helper.setText(R.id.tv_restaurant_name, name)

    val cardViewRatingScore = helper.getView<androidx.cardview.widget.CardView>(R.id.card_rating_score)
    val tvRatingScore = helper.getView<android.widget.TextView>(R.id.tv_rating_score)
    setRatingScore(cardViewRatingScore, tvRatingScore, restaurant)

    val ivRestaurantIcon = helper.getView<android.widget.ImageView>(R.id.iv_restaurant_icon)
    setRestaurantPicture(restaurant, ivRestaurantIcon)

    val tvUserEnter = helper.getView<android.widget.TextView>(R.id.tv_enter)
    setPriorityType(tvUserEnter, restaurant)

    //营业信息
    helper.setGone(R.id.ll_market_info,true)

    //免运费
    helper.setGone(R.id.tv_market_delivery_free, restaurant.delivery_info.delivery_fee<=0)
    if (!TextUtils.isEmpty(restaurant.delivery_info.ship_range)){
      helper.setGone(R.id.tv_market_strategy,true)

      // "0", "1" and "2" select the country, province and city texts. Any other non-empty value
      // keeps the label visible with empty text, and an empty ship_range hides it.
      when(restaurant.delivery_info.ship_range){
        "0"->{
          helper.setText(R.id.tv_market_strategy,R.string.ship_country)
        }
        "1"->{
          helper.setText(R.id.tv_market_strategy,R.string.ship_province)
        }
        "2"->{
          helper.setText(R.id.tv_market_strategy,R.string.ship_city)
        }
        else->{
          helper.setText(R.id.tv_market_strategy,"")
        }
      }
    }else{
      helper.setGone(R.id.tv_market_strategy,false)
    }
    // This is set on every bind, so each recycled row gets the computed height.
    helper.getView<ImageView>(R.id.iv_restaurant_icon).layoutParams.height= cardHeight

  }

  /**
   * Ratings below 1.0 hide the badge. Otherwise the colour comes from the highest band reached:
   * 4.7 gets rating_4, and only exactly 5.0 gets rating_5. The badge shows the value's toString,
   * for example "4.7".
   */
  private fun setRatingScore(cardViewRatingScore: androidx.cardview.widget.CardView, tvRatingScore: android.widget.TextView, restaurant: Restaurant) {
    val rating = restaurant.rating

    if (rating < 1.0) {
      cardViewRatingScore.visibility = View.GONE
    } else {
      cardViewRatingScore.visibility = View.VISIBLE
      if (rating == 5.0) {
        cardViewRatingScore.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.rating_5))
      } else if (rating >= 4.0) {
        cardViewRatingScore.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.rating_4))
      } else if (rating >= 3.0) {
        cardViewRatingScore.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.rating_3))
      } else if (rating >= 2.0) {
        cardViewRatingScore.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.rating_2))
      } else if (rating >= 1.0) {
        cardViewRatingScore.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.rating_1))
      }
      tvRatingScore.text = rating.toString()
    }
  }

  private fun setRestaurantPicture(restaurant: Restaurant, ivRestaurantIcon: android.widget.ImageView) {
    val restaurantPhoto = PhotoUtils.getRestaurantPhoto(restaurant.photos)
    // With no photo, Uri.EMPTY is passed to the loader along with the placeholder drawable.
    val uri = if (restaurantPhoto != null) Uri.parse(restaurantPhoto.path) else Uri.EMPTY
    Utils.loadImage(mContext, uri, ivRestaurantIcon, R.drawable.bg_placeholder)

  }

  private fun setPriorityType(tvUserEnter: android.widget.TextView, restaurant: Restaurant) {
    if (!TextUtils.isEmpty(restaurant.priority_type) && priorityTypeMap.containsKey(restaurant.priority_type)) {
      tvUserEnter.visibility = View.VISIBLE
      val priorityType = this.priorityTypeMap[restaurant.priority_type]
      if ( priorityType?.order_type==OrderService.ORDER_TYPE_DELIVERY) tvUserEnter.setText(R.string.enter_the_store)
      else tvUserEnter.setText(priorityType!!.text)
    } else
      tvUserEnter.visibility = View.GONE

    // A liked restaurant always shows the button with enter_the_store, overriding the result above
    // even when its type was unknown or empty.
    if (restaurant.liked) {
      tvUserEnter.visibility = View.VISIBLE
      tvUserEnter.setText(R.string.enter_the_store)

    }
  }

  private fun goToRestaurantDetailPage(restaurant: Restaurant) {
    mContext.startActivity(MarketDetailActivity.getIntent(mContext, restaurant))
  }

}
