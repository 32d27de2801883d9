/*
 * Row type for the market adapter: getItemType returns the constructor type, which is TITLE,
 * CATEGORY, FEATURED or PRODUCT_LIST, and callers fill title or the list that matches it.
 */
package velbeto.fandine.model.v2

import com.chad.library.adapter.base.entity.MultiItemEntity

class MarketMultipleItem(
    private val type: Int
) : MultiItemEntity {

    override fun getItemType(): Int {
        return type
    }

    var title: String? = null
    lateinit var categoryItems: List<CategoryData>
    lateinit var featuredItems: List<FeaturedData>
    /**
     * Holds BestSaleMultipleItem rows, so one product-list row carries its own mix of
     * advertisement and menu items.
     */
    lateinit var marketItems: MutableList<BestSaleMultipleItem>

    companion object {
        val TITLE = 4
        val CATEGORY = 1
        val FEATURED = 2
        val PRODUCT_LIST = 3
    }

}
