/*
 * Shows an about screen with the app version, hotline number and website, and handles taps on its
 * agreement, privacy and phone rows. Agreement and privacy open their URLs through
 * ViewUtils.launchUrl. The phone row first shows a confirm dialog, whose listener requests the
 * CALL_PHONE permission and dials only once it is granted, while a denial ends the flow silently.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityAboutBinding
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission

class AboutActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityAboutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tvVersion.text = "v" + Utils.getPackageVersionName()
        // INVISIBLE hides the icon but keeps its layout space, unlike GONE.
        binding.ivUrl.visibility = View.INVISIBLE
        // append keeps the label text already in the view and adds the number after a space.
        binding.tvTel.append(" " + getString(R.string.tel_number))
        binding.tvWebsite.append(" www.restaurant-app.example")

        binding.tvTel.setOnClickListener(this)
        binding.llAgreement.setOnClickListener(this)
        binding.llPrivacy.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_agreement -> ViewUtils.launchUrl(
                this, R.string.fandine_terms_label,
                getString(R.string.fandine_protocol_url_cn)
            )
            R.id.ll_privacy -> ViewUtils.launchUrl(
                this, R.string.fandine_privacy_label,
                getString(R.string.fandine_privacy_url_cn)
            )
            R.id.tv_tel -> {
                val listener1 = DialogInterface.OnClickListener { dialogInterface, i ->
                    val activity = this
                    TedPermission.with(activity)
                        .setPermissions(Manifest.permission.CALL_PHONE)
                        .setPermissionListener(object : PermissionListener {
                            override fun onPermissionGranted() {
                                val intent =
                                    Intent(
                                        Intent.ACTION_CALL,
                                        Uri.parse("tel:" + activity.getString(R.string.tel_number))
                                    )
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                activity.startActivity(intent)
                            }

                            // Denial is ignored, so the dialog closes and no call or message
                            // follows.
                            override fun onPermissionDenied(deniedPermissions: List<String>) {}

                        }).check()
                }
                buildDialogConfirmCall(this, listener1).show()
            }

        }
    }

    private fun buildDialogConfirmCall(
        context: Context,
        listener1: DialogInterface.OnClickListener
    ): Dialog {
        // The message joins the hotline label and number with no separator; listener1 is handed to
        // Utils.buildDialogConfirm together with the call and cancel labels.
        return Utils.buildDialogConfirm(
            context, getString(R.string.hot_line) + getString(R.string.tel_number),
            getString(R.string.call), getString(R.string.cancel), listener1
        )
    }
}
