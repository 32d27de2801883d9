/*
 * Row type for a mixed-type adapter: getItemType returns the constructor type, ADVERTISEMENT or
 * BESTSALE, and callers set the matching menu or advertisement.
 */
package velbeto.fandine.model.v2

import com.chad.library.adapter.base.entity.MultiItemEntity

class BestSaleMultipleItem(
        private val type: Int
) : MultiItemEntity {

    override fun getItemType(): Int {
        return type
    }

    /**
     * Reading whichever lateinit property was never set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menu: Menu
    lateinit var advertisement: AdvertisementData

    companion object {
        val ADVERTISEMENT = 1
        val BESTSALE = 2
    }

}
