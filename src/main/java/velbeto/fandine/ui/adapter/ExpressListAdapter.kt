/*
 * Renders one card per shipment: carrier name, tracking number, a "package N" label, thumbnails of
 * the menu items inside, and their total quantity. The tracking-info and copy views are registered
 * as child-click targets, so the owner's item-child click listener handles them. The thumbnail
 * strip is a FlexboxLayout that is cleared and refilled on every bind. A quantity badge appears
 * only for items with more than one unit.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.R
import velbeto.fandine.model.order.Expresses
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout

class ExpressListAdapter(layoutResId: Int, data: List<Expresses>? = ArrayList()) :
    BaseQuickAdapter<Expresses, BaseViewHolder>(layoutResId, data) {


    override fun convert(helper: BaseViewHolder?, item: Expresses?) {
        helper?.addOnClickListener(R.id.tv_express_info)?.addOnClickListener(R.id.tv_copy)
        var itemsCount = 0
        // A null company or tracking number shows "Unknown". The package number is adapterPosition
        // + 1, so the third card reads 3.
        helper?.setText(R.id.tv_express_name, item?.company_name ?: "Unknown")
            ?.setText(R.id.tv_express_no, item?.order_no ?: "Unknown")
            ?.setText(
                R.id.tv_package_count,
                String.format(mContext.getString(R.string.package_count), helper.adapterPosition + 1)
            )
        val menus = item?.menus
        // The holder may be recycled, so old thumbnails are removed first; without this, each
        // rebind would add to the previous set.
        helper?.getView<FlexboxLayout>(R.id.layout_items)?.removeAllViews()
        if (menus != null)
            for (center in menus) {
                // The total sums quantities rather than counting entries: menus with quantities 2,
                // 1 and 3 give 6, while only three thumbnails appear.
                itemsCount += center.quantity
                val layoutItems = helper?.getView<FlexboxLayout>(R.id.layout_items)
                val imageViewLayout = LayoutInflater.from(mContext).inflate(R.layout.express_item_imageview, layoutItems, false)
                val imageView = imageViewLayout.findViewById<ImageView>(R.id.item_view)
                val itemTextView = imageViewLayout.findViewById<TextView>(R.id.item_text)
                // The path is the first photo's path, or "" when photos is null or empty or that
                // path is null; Glide is always given icon_placeholder as its placeholder.
                val photoPath = if (center.photos.isNullOrEmpty()) "" else center.photos?.get(0)?.path ?: ""
                Glide.with(mContext)
                    .load(Uri.parse(photoPath))
                    .apply(RequestOptions().placeholder(R.drawable.icon_placeholder))
                    .into(imageView)
                layoutItems?.addView(imageViewLayout)
                // A quantity of 3 shows the badge filled with 3; a quantity of 1 or less hides the
                // badge with GONE.
                if (center.quantity > 1) {
                    itemTextView.visibility = View.VISIBLE
                    itemTextView.text =
                        String.format(mContext.getString(R.string.express_item_count), center.quantity)
                } else itemTextView.visibility = View.GONE
            }
        helper?.setText(
            R.id.tv_items_count,
            String.format(mContext.getString(R.string.express_items_count), itemsCount)
        )
        // In this library, setGone's flag means "visible": the tracking-info view shows only when
        // order_no is non-empty and is GONE otherwise.
        helper?.setGone(R.id.tv_express_info, !item?.order_no.isNullOrEmpty())
    }
}
