/*
 * Builds the market home screen from a list of typed rows. Each row type maps to a layout, and the
 * list types also get a nested RecyclerView with its own adapter. Category rows open either the
 * local-specialty screen or the category detail, and they report each click through
 * clickStatisticsPresenter. Featured rows hand that presenter to their child adapter, and
 * product-list rows store their child adapter in marketItemAdapter. Both fields are assigned from
 * outside, so whatever they hold at bind or click time is what gets used.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.R
import velbeto.fandine.model.v2.MarketMultipleItem
import velbeto.fandine.ui.activities.LocalSpecialtyActivity
import velbeto.fandine.ui.activities.MarketCategoryDetailActivity
import velbeto.fandine.ui.presenter.v2.ClickStatisticsPresenter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList
import java.util.HashMap

class MarketAdapter(data: List<MarketMultipleItem>) : BaseMultiItemQuickAdapter<MarketMultipleItem, BaseViewHolder>(data) {

    /**
     * Replaced on every bind of a PRODUCT_LIST row, so it holds the adapter of the most recently
     * bound product list.
     */
    var marketItemAdapter: MarketItemAdapter? = null
    /**
     * The category click handler reads this field when the click happens, while featured rows copy
     * it when they are bound. Assigning it after a featured row is bound does not reach that row.
     */
    var clickStatisticsPresenter :ClickStatisticsPresenter? = null

    init {
        // CATEGORY and FEATURED share one layout. They differ only in the orientation and the
        // child adapter that convert sets.
        addItemType(MarketMultipleItem.CATEGORY, R.layout.market_home_recyclerview)
        addItemType(MarketMultipleItem.FEATURED, R.layout.market_home_recyclerview)
        addItemType(MarketMultipleItem.PRODUCT_LIST, R.layout.market_home_product_list)
        addItemType(MarketMultipleItem.TITLE, R.layout.market_home_title)
    }

    override fun convert(helper: BaseViewHolder, item: MarketMultipleItem) {
        // Every convert builds a new layout manager and child adapter, so rebinding a recycled row
        // rebuilds its inner list.
        val recyclerView = helper.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        when (helper.itemViewType) {
            MarketMultipleItem.CATEGORY -> {
                recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.isNestedScrollingEnabled = false

                val categoryAdapter = MarketCategoryAdapter(R.layout.item_category, item.categoryItems)
                recyclerView.adapter = categoryAdapter
                // position indexes item.categoryItems, the same list that was given to
                // categoryAdapter.
                categoryAdapter.setOnItemClickListener { adapter, view, position ->
                    val mCategoryItem = item.categoryItems[position]
                    val categoryName = mCategoryItem.name

                    // has_good_shops selects the local-specialty screen, which also receives the
                    // category id. Otherwise the category detail receives the category's items, or
                    // an empty list when they are null.
                    if (mCategoryItem.has_good_shops) {
                        // 本地特产 Market Food
                        LocalSpecialtyActivity.launch(mContext, categoryName!!, mCategoryItem.items, mCategoryItem._id!!)
                    } else {
                        MarketCategoryDetailActivity.launch(mContext, categoryName!!, mCategoryItem.items ?: ArrayList())
                    }

                    //Record click statistics
                    val params = HashMap<String, Any>()
                    // A null category id is sent as an empty string.
                    params["typeId"] = mCategoryItem._id.orEmpty()
                    params["type"] = "category"
                    clickStatisticsPresenter?.clickStatistics(params)
                }
            }
            MarketMultipleItem.TITLE -> setTitle(helper, item)
            MarketMultipleItem.FEATURED -> {
                recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                recyclerView.isNestedScrollingEnabled = false
                var marketFeaturedAdapter = MarketFeaturedAdapter(R.layout.market_home_featured_list, item.featuredItems)
                marketFeaturedAdapter.clickStatisticsPresenter = clickStatisticsPresenter
                recyclerView.adapter = marketFeaturedAdapter
            }
            MarketMultipleItem.PRODUCT_LIST -> {
                val recyclerView = helper.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                marketItemAdapter = MarketItemAdapter(item.marketItems)
                recyclerView.adapter = marketItemAdapter
            }
        }
    }

    /**
     * Reports whether the list is scrolled to its end, meaning extent plus offset reaches the
     * range. For range 2000, extent 800 and offset 1200, 800 + 1200 >= 2000 gives true. A null
     * view gives false.
     */
    fun isSlideToBottom(recyclerView: RecyclerView?): Boolean {
        if (null == recyclerView) return false
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true
        return false
    }

    private fun setTitle(helper: BaseViewHolder, item: MarketMultipleItem) {
        // A null or empty title removes the view with GONE, so the row takes no space for a title.
        if (TextUtils.isEmpty(item.title)) {
            helper.itemView.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            helper.setText(R.id.tv_title, item.title)
        }
    }

}
