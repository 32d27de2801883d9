/*
 * Shows categories as square image cards, two to a row, each with a localized name under it.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.Category
import velbeto.fandine.utils.Utils

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CategoryAdapter : BaseQuickAdapter<Category, BaseViewHolder>(R.layout.view_search_category_item) {
    /**
     * Screen width minus three 16dp gaps, halved. At 1080px wide and 3x density, (1080 - 3*48) / 2
     * = 468px.
     */
    private val cardWidth = (FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(16F) * 3) / 2

    override fun convert(helper: BaseViewHolder, category: Category) {
        val ivImage = helper.getView<View>(R.id.iv_image) as ImageView
        // Height equals width, so every image is square.
        ivImage.layoutParams.width = cardWidth
        ivImage.layoutParams.height = cardWidth
        Utils.loadImage(mContext, category.photo_path, ivImage, R.drawable.bg_placeholder)
        helper.setText(R.id.tv_text, Utils.getName(category.names))
    }
}
