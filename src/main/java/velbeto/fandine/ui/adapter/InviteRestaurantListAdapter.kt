/*
 * Binds each restaurant invitation to a cell with photo, name, a coloured status label and the
 * invitation date. When the date is missing or too short, the cell shows a not-available text
 * instead.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.R
import velbeto.fandine.api.model.InviteRestaurant
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.Utils

import android.net.Uri
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class InviteRestaurantListAdapter : BaseQuickAdapter<InviteRestaurant, BaseViewHolder>(R.layout.cell_invitation_restaurant_list) {

    override fun convert(helper: BaseViewHolder, item: InviteRestaurant) {
        // A null photo path becomes Uri.EMPTY.
        Utils.loadImage(mContext, item.restaurant_photo?.let { Uri.parse(it) } ?: Uri.EMPTY, helper.getView(R.id.iv_avatar), R.drawable.icon_placeholder)
        helper.setText(R.id.tv_name, item.restaurant_name)
        // Status 0 shows as waiting in the accent colour, 1 as accepted in blue and 2 as invited
        // in the secondary text colour. Any other value sets neither text nor colour, so tv_status
        // keeps what the recycled row last showed.
        when (item.invitee_status) {
            0 -> {
                helper.setText(R.id.tv_status, R.string.wait_accept)
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.colorAccent))
            }
            1 -> {
                helper.setText(R.id.tv_status, R.string.accepted)
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.font_blue))
            }
            2 -> {
                helper.setText(R.id.tv_status, R.string.invited)
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.textColorSecondary))
            }
        }
        // Time strings of 10 characters or fewer, like null or empty ones, are treated as having
        // no date.
        if (!TextUtils.isEmpty(item.invite_time) && item.invite_time.length > 10) {
            helper.setText(R.id.tv_time, DateUtils.getShortShowTimeNoTime(DateUtils.turnServerTimeToLocal(item.invite_time)))
        } else {
            helper.setText(R.id.tv_time, R.string.not_available)
        }
    }


}
