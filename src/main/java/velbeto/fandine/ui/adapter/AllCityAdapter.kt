/*
 * Binds AllCity items to rows built from the given layout, showing only each item's city in
 * ic_city_name.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.AllCity
import velbeto.fandine.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AllCityAdapter(layoutResId: Int, data: ArrayList<AllCity>) : BaseQuickAdapter<AllCity, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: AllCity) {
        helper.setText(R.id.ic_city_name,item.city)
    }
}
