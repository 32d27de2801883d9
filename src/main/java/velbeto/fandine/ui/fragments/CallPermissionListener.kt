/*
 * Handles the result of a phone-call permission request for a past order. On grant it dials the
 * order's owner mobile; on denial it shows a toast.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.R
import velbeto.fandine.model.order.PastOrder
import velbeto.fandine.utils.Utils

import android.content.Intent
import android.net.Uri

import com.gun0912.tedpermission.PermissionListener

internal class CallPermissionListener(private val order: PastOrder, private val fragment: ChinaPastOrderFragment) : PermissionListener {

    override fun onPermissionGranted() {
        val uri = Uri.parse("tel:" + order.owner_mobile)
        // `ACTION_CALL` places the call directly instead of opening the dialer, which is why it
        // waits for the permission grant.
        val intent1 = Intent(Intent.ACTION_CALL, uri)
        intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        fragment.startActivity(intent1)
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {
        Utils.toast(R.string.call_phone_permission_denied)
    }
}
