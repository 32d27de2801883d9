/*
 * Lets the signed-in user edit their display name, email and avatar, and see or enter an inviter.
 * onCreate inflates the binding, creates the presenter and calls initView, which fills the form
 * from AuthService's current user. Taps open a photo chooser, the terms URL or an invitation-code
 * dialog, and their results come back through onActivityResult. The chosen image URI is held in
 * photoUri, previewed after ImageUtils.rotateImageIfRequired runs on the computation scheduler,
 * kept across recreation, and sent with the form on Save. The presenter reports through the
 * IProfileView callbacks, which show or hide the progress overlay and then finish, show an error,
 * or redraw the user.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.FragmentEditProfileBinding
import velbeto.fandine.helpers.MaxLengthWatcher
import velbeto.fandine.helpers.Validators
import velbeto.fandine.model.User
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.PhotoService
import velbeto.fandine.ui.presenter.ProfilePresenter
import velbeto.fandine.ui.view.IProfileView
import velbeto.fandine.utils.ImageUtils
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditProfileActivity : BaseActivity(), View.OnClickListener, IProfileView {

    private lateinit var binding: FragmentEditProfileBinding
    /**
     * Stays null until a photo is taken or picked. On Save it is passed to PhotoService.getPath
     * even when it is still null.
     */
    private var photoUri: Uri? = null
    private lateinit var profilePresenter: ProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentEditProfileBinding.inflate(layoutInflater)
        profilePresenter = ProfilePresenter(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.edit_my_profile)
        // The content view must be set before the findViewById lookup below, or that lookup finds
        // no avatar view.
        setContentView(binding.root)

        // This name must equal the one launch passes to makeSceneTransitionAnimation, so the
        // caller's view animates into this avatar.
        ViewCompat.setTransitionName(findViewById<View>(R.id.iv_avatar), TRANSITION_NAME)

        initView()
    }

    private fun initView() {
        binding.etDisplayName.addTextChangedListener(MaxLengthWatcher(20, binding.etDisplayName))
        binding.ivAvatar.setOnClickListener(this)
        initUser(AuthService.getInstance().user)

        val termsSpan = getString(R.string.fandine_terms_label)
        val spannableString = SpannableString(termsSpan)

        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.textColorPrimary))
        val sizeSpan = AbsoluteSizeSpan(13, true)
        // Both spans cover the whole label, from index 0 to its length. The size is 13 in
        // density-independent units because the second argument is true.
        spannableString.setSpan(colorSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(sizeSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // append keeps any text tvProtocol already holds in front of the styled label.
        binding.tvProtocol.append(spannableString)
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        binding.tvProtocol.setOnClickListener(this)
    }

    /**
     * Runs at start and again after a refresh. A null user leaves the form unchanged. The avatar
     * loads only for a non-empty path, so an existing image is not cleared.
     */
    private fun initUser(user: User?) {
        if (user == null) return
        if (!TextUtils.isEmpty(user.avatarPath)) {
            Utils.loadAvatar(this, user.avatarPath, binding.ivAvatar)
        }
        binding.etEmail.setText(user.email)
        binding.etDisplayName.setText(user.dispName)

        // With no inviter the card is clickable and shows a prompt and an arrow icon. Once an
        // inviter exists, the listener is removed and the icon cleared, so a refreshed user
        // disables further entry.
        if (user.inviter == null) {
            binding.cardInviter.setOnClickListener(this)
            binding.tvMyInviter.setText(R.string.no_input_invitation_code)
            binding.tvMyInviter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_shift, 0)
        } else {
            binding.cardInviter.setOnClickListener(null)
            binding.tvMyInviter.text = user.inviter.dispName
            binding.tvMyInviter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_avatar -> {
                // The keyboard is hidden before the chooser sheet opens in binding.bottomsheet.
                ViewUtils.hiddenKeyBoard(this)
                PhotoService.getInstance().showPhotoChooserSheet(this, getString(R.string.edit_avatar), binding.bottomsheet)
            }
            R.id.tv_protocol -> ViewUtils.launchUrl(this, R.string.fandine_terms_label, getString(R.string.fandine_protocol_url_cn))
            R.id.card_inviter -> InputInvitationCodeDialogActivity.launch(this, "")
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result, including a cancel, is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // photo taken with the camera
            1 -> {
                // The camera case reads the URI from PhotoService instead of the result Intent. It
                // then revokes the read and write grants on that URI before the preview is loaded.
                photoUri = PhotoService.getInstance().lastPhotoUri
                revokeUriPermission(photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                showAvatar()
            }

            // image picked from the gallery
            2 -> {
                // The gallery URI comes from the returned Intent and is null if the Intent is
                // null.
                photoUri = data?.data

                showAvatar()
            }

            // invitation code dialog
            InputInvitationCodeDialogActivity.REQUEST_INPUT_INVITATIONCODE -> profilePresenter.refreshUserInfo()
        }
    }

    private fun showAvatar() {
        // The image work runs off the main thread, and the loading into ivAvatar happens back on
        // the main thread. A failure is only logged, and the previous avatar stays visible.
        Observable
                .fromCallable { ImageUtils.rotateImageIfRequired(
                        FanDineApplication.getAppContext(),
                        photoUri) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ Utils.loadAvatar(this@EditProfileActivity, it, binding.ivAvatar) }) { L.e(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                if (!TextUtils.isEmpty(binding.etEmail.text.toString()) &&
                        !Validators.isValidEmail(binding.etEmail.text.toString().trim { it <= ' ' })) {
                    Utils.toast(R.string.email_error_hint)
                    // On an invalid email a toast is shown and the presenter is not called.
                    return super.onOptionsItemSelected(item)
                }
                val user = AuthService.getInstance().user
                profilePresenter.updateProfile(
                        user.id,
                        binding.etDisplayName.text.toString(),
                        PhotoService.getInstance().getPath(photoUri),
                        binding.etEmail.text.toString().trim { it <= ' ' }
                )
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (photoUri != null) {
            // The key is written only when a URI exists, and onRestoreInstanceState reads the same
            // key.
            outState.putString("PHOTO_URL", photoUri?.toString())
        }
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Restore fills photoUri only if it is still null. It loads the preview directly, without
        // the background step that showAvatar uses.
        if (photoUri == null) {
            val photoUrl = savedInstanceState.getString("PHOTO_URL")
            if (!TextUtils.isEmpty(photoUrl)) {
                photoUri = Uri.parse(photoUrl)
                Utils.loadAvatar(this, photoUri, binding.ivAvatar)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        profilePresenter.onDestroy()
    }

    override fun onUpdateProfileStarted() {
        uiHelper.showDarkProgress()
    }

    /**
     * On a successful save the overlay is hidden, "saved" is toasted and the screen closes.
     */
    override fun onUpdateProfileSuccess(user: User) {
        uiHelper.hideDarkProgress()
        Utils.toast(R.string.saved)
        finish()
    }

    override fun onUpdateProfileFailed(throwable: Throwable) {
        uiHelper.hideDarkProgress()
        Utils.showErrorHint(throwable)
    }

    override fun onRefreshUserInfoStarted() {
        uiHelper.showDarkProgress()
    }

    /**
     * The refreshed user is applied to the form through the same initUser path used at start.
     */
    override fun onRefreshUserInfoSuccess(user: User) {
        uiHelper.hideDarkProgress()
        initUser(user)
    }

    override fun onRefreshUserInfoFailed(e: Throwable) {
        Utils.showErrorHint(e)
        uiHelper.hideDarkProgress()
    }

    companion object {

        private const val TRANSITION_NAME = "avatar"

        /**
         * Launches [EditProfileActivity].
         *
         * @param activity any Activity
         */
        fun launch(activity: Activity, view: View) {
            val intent = Intent(activity, EditProfileActivity::class.java)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, view, TRANSITION_NAME)
            ActivityCompat.startActivity(activity, intent, options.toBundle())
        }
    }
}
