/*
 * Binds each invitation record to the invitation cell with the invitee's avatar, name and
 * invitation date.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.R
import velbeto.fandine.api.model.InviteFriendResponse
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.Utils

import android.net.Uri
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class InviteFriendListAdapter : BaseQuickAdapter<InviteFriendResponse, BaseViewHolder>(R.layout.cell_invitation_list) {

    override fun convert(helper: BaseViewHolder, item: InviteFriendResponse) {
        Utils.loadAvatar(mContext, item.invitee_user_avatar_path?.let { Uri.parse(it) } ?: Uri.EMPTY, helper.getView(R.id.iv_avatar))
        helper.setText(R.id.tv_name, item.invitee_user_name)
        // Only a time string longer than 10 characters is converted from server time to local time
        // and shortened to a date. Null, empty or shorter values show an empty field.
        if (!TextUtils.isEmpty(item.invitee_time) && item.invitee_time.length > 10) {
            helper.setText(R.id.tv_time, DateUtils.getShortShowTimeNoTime(DateUtils.turnServerTimeToLocal(item.invitee_time)))
        } else {
            helper.setText(R.id.tv_time, "")
        }
    }
}
