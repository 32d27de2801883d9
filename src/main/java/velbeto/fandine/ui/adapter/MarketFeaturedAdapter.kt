/*
 * Renders each featured section as a banner image above a horizontal strip of goods cards. convert
 * sizes and loads the banner, hides it when the item has no image, and builds a GoodsCardAdapter
 * over the item's menus. A tap on the banner reaches the child click listener set in init, which
 * reports a click statistic and then opens the featured detail screen.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.v2.FeaturedData
import velbeto.fandine.ui.activities.BannerAdDetailActivity
import velbeto.fandine.ui.presenter.v2.ClickStatisticsPresenter
import velbeto.fandine.utils.Utils
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MarketFeaturedAdapter(layoutResId: Int,data : List<FeaturedData>)
    : BaseQuickAdapter<FeaturedData, BaseViewHolder>(layoutResId,data) {
  /**
   * While this is null, banner taps skip the statistics call but still open the detail screen.
   */
  var clickStatisticsPresenter: ClickStatisticsPresenter?=null
  override fun convert(helper: BaseViewHolder, item: FeaturedData) {
   val imageView = helper.itemView.findViewById<ImageView>(R.id.iv_image)
    val recyclerView = helper.itemView.findViewById<RecyclerView>(R.id.recyclerView)
    // The banner height is 110/375 of the screen width using integer division. For example, a
    // width of 1080 px gives 118800 / 375 = 316 px.
    imageView!!.layoutParams.height =  FanDineApplication.getDeviceWidth() * 110 / 375
    if(TextUtils.isEmpty(item.image)){
      imageView.visibility= View.GONE
    }else{
      imageView.visibility= View.VISIBLE
      Utils.loadImage(mContext, item.image, imageView, R.drawable.bg_placeholder)
    }
    // A new layout manager and adapter are set on every bind, so a recycled row shows only the
    // current item's menus.
    recyclerView.layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
    recyclerView.isNestedScrollingEnabled=false
    recyclerView.adapter= GoodsCardAdapter(R.layout.item_goods_card_small_new,item.menus)

    helper.addOnClickListener(R.id.iv_image)
  }
  init {
    this.setOnItemChildClickListener { adapter, view, position ->
      val item = getItem(position)
      when(view?.id){
        R.id.iv_image ->{
          val hashMap = HashMap<String, Any>()
          hashMap["typeId"] = item?._id.orEmpty()
          hashMap["type"] = "homeList"
          clickStatisticsPresenter?.clickStatistics(hashMap)
          BannerAdDetailActivity.launchFromFeatured(mContext, item!!)
        }

      }
    }
  }


}
