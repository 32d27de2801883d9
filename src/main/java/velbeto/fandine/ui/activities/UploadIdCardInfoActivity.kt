/*
 * Lets the user attach front and back photos of an ID card and then save them to a delivery
 * address. On start it fills each side from the IdCard passed in the intent. Tapping an empty side
 * records which side is active in idCardType and opens the photo chooser; onActivityResult turns
 * the chosen image into a file path for the presenter's upload, and uploadSuccess shows it. Save
 * sends the address update only once both slots in the presenter's photoArray are non-empty;
 * success posts UpdateIdCardEvent and closes the screen. After an upload, back asks for
 * confirmation until a save succeeds.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityUploadIdCardInfoBinding
import velbeto.fandine.event.UpdateIdCardEvent
import velbeto.fandine.model.IdCard
import velbeto.fandine.services.PhotoService
import velbeto.fandine.ui.presenter.UploadCardInfoPresenter
import velbeto.fandine.ui.view.IUploadCardInfoView
import velbeto.fandine.utils.Utils
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus

class UploadIdCardInfoActivity : BaseActivity(), View.OnClickListener, IUploadCardInfoView {

    private lateinit var binding: ActivityUploadIdCardInfoBinding

    /**
     * Local URI of the image being uploaded. uploadSuccess shows this local image, not the
     * returned URL, so it must still hold the chosen image when the upload completes.
     */
    private var photoUri: Uri? = null

    private lateinit var uploadCardInfoPresenter: UploadCardInfoPresenter

    /**
     * Which side the current pick, upload or delete applies to. uploadPhoto and uploadSuccess read
     * it later, so it must be set before the chooser opens.
     */
    private var idCardType = IdCardType.POSITIVE

    /**
     * Set to true by a successful upload and back to false by a successful save; while it is true,
     * back shows a confirm dialog.
     */
    private var isBackNeedToWarn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadIdCardInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        uploadCardInfoPresenter = UploadCardInfoPresenter(this)
        initViews()
        setListeners()
        initData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_save) {
            // Slot 0 holds the front and slot 1 the back; both must be non-empty, or a single tip
            // is shown. If the ADDRESS_ID extra is missing, nothing is sent.
            if (!TextUtils.isEmpty(uploadCardInfoPresenter.photoArray[0])) {
                if (!TextUtils.isEmpty(uploadCardInfoPresenter.photoArray[1])) {
                    val addressId: String? = intent.getStringExtra(ADDRESS_ID)
                    addressId?.let { updateDeliveryAddressById(it) }
                } else {
                    Toast.makeText(mContext, getString(R.string.both_upload_tip), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(mContext, getString(R.string.both_upload_tip), Toast.LENGTH_SHORT).show()
            }
        }
        // Reached for every item, including save, so the base class still handles home/up.
        return super.onOptionsItemSelected(item)
    }

    override fun initViews() {
        super.initViews()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun setListeners() {
        super.setListeners()
        binding.llUploadPositive.setOnClickListener(this)
        binding.llUploadNegative.setOnClickListener(this)
        binding.imgDeletePositive.setOnClickListener(this)
        binding.imgDeleteNegative.setOnClickListener(this)
        binding.imageCardNegative.setOnClickListener(this)
        binding.imageCardPositive.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // Prefills the slots for a card that is already stored, so the user can save again without
        // uploading that side. An empty front or back leaves that side showing its upload button.
        val idCard = intent.getSerializableExtra(ID_CARD)
       idCard?.let {
           it as IdCard
           if (!TextUtils.isEmpty(it.front)) {
               binding.rlUploadPositive.visibility = VISIBLE
               binding.llUploadPositive.visibility = GONE
               Glide.with(mContext)
                   .load(it.front)
                   .into(binding.imageCardPositive)
               uploadCardInfoPresenter.photoArray[0] = it.front
           }
           if (!TextUtils.isEmpty(it.back)) {
               binding.rlUploadNegative.visibility = VISIBLE
               binding.llUploadNegative.visibility = GONE
               Glide.with(mContext)
                   .load(it.back)
                   .into(binding.imageCardNegative)
               uploadCardInfoPresenter.photoArray[1] = it.back
           }
       }
    }

    /**
     * Clicking the empty placeholder (ll_*) starts a pick, the delete icon clears that side, and
     * clicking a shown image opens the gallery.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_upload_positive -> {
                idCardType = IdCardType.POSITIVE
                PhotoService.getInstance().showPhotoChooserSheet(this, null, binding.bottomsheet)
            }

            R.id.ll_upload_negative -> {
                idCardType = IdCardType.NEGATIVE
                PhotoService.getInstance().showPhotoChooserSheet(this, null, binding.bottomsheet)
            }

            R.id.img_delete_positive -> {
                idCardType = IdCardType.POSITIVE
                deleteCard(idCardType)
            }

            R.id.img_delete_negative -> {
                idCardType = IdCardType.NEGATIVE
                deleteCard(idCardType)
            }

            R.id.image_card_positive -> {
                ImageGalleryActivity.launch(mContext, uploadCardInfoPresenter.getPhotoList(), 0)
            }

            R.id.image_card_negative -> {
                val size: Int = uploadCardInfoPresenter.getPhotoList().size
                // A one-entry photo list has only index 0, so the back image opens at 0 then; with
                // two entries it opens at 1.
                val positon = if (size == 1) 0 else 1
                ImageGalleryActivity.launch(mContext, uploadCardInfoPresenter.getPhotoList(), positon)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // photo taken with the camera
                1 -> {
                    photoUri = PhotoService.getInstance().lastPhotoUri
                    revokeUriPermission(
                        photoUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }
                // photo picked from the gallery
                2 -> photoUri = data?.data
            }
            // Any RESULT_OK reaches here, and photoUri keeps its last value for other request
            // codes. A null path from getPath skips the upload.
            PhotoService.getInstance().getPath(photoUri)?.let { uploadPhoto(it) }
        }
    }

    /**
     * Clearing photoUri stops a later RESULT_OK with another request code from uploading the
     * removed image again, since onActivityResult reuses the last URI. Nulling the slot makes save
     * refuse until this side is uploaded again.
     */
    private fun deleteCard(cardType: IdCardType) {
        photoUri = null
        when (cardType) {
            IdCardType.POSITIVE -> {
                binding.rlUploadPositive.visibility = GONE
                binding.llUploadPositive.visibility = VISIBLE
                uploadCardInfoPresenter.photoArray[0] = null
            }
            IdCardType.NEGATIVE -> {
                binding.rlUploadNegative.visibility = GONE
                binding.llUploadNegative.visibility = VISIBLE
                uploadCardInfoPresenter.photoArray[1] = null
            }
        }
    }

    /**
     * Shows the progress overlay; exactly one of uploadSuccess or uploadFailed is expected to hide
     * it.
     */
    private fun uploadPhoto(photoPath: String) {
        uiHelper.showDarkProgress()
        uploadCardInfoPresenter.uploadPhoto(photoPath, idCardType)
    }

    /**
     * Swaps the side named by idCardType from its placeholder to the image view.
     */
    override fun uploadSuccess(photoUrl: String) {
        uiHelper.hideDarkProgress()
        isBackNeedToWarn = true
        when (idCardType) {
            IdCardType.POSITIVE -> {
                binding.rlUploadPositive.visibility = VISIBLE
                binding.llUploadPositive.visibility = GONE
                Glide.with(mContext)
                    .load(photoUri)
                    .into(binding.imageCardPositive)
            }
            IdCardType.NEGATIVE -> {
                binding.rlUploadNegative.visibility = VISIBLE
                binding.llUploadNegative.visibility = GONE
                Glide.with(mContext)
                    .load(photoUri)
                    .into(binding.imageCardNegative)
            }
        }
    }

    override fun uploadFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        Utils.showErrorHint(e)
    }

    private fun updateDeliveryAddressById(addressId: String) {
        uiHelper.showDarkProgress()
        uploadCardInfoPresenter.updateDeliveryAddressById(addressId)
    }

    override fun updateDeliveryAddressByIdSuccess() {
        // The flag is cleared before finish so the back warning cannot fire for data that is
        // already saved.
        Utils.toast(R.string.uoload_success)
        uiHelper.hideDarkProgress()
        EventBus.getDefault().post(UpdateIdCardEvent())
        isBackNeedToWarn = false
        finish()
    }

    override fun updateDeliveryAddressByIdFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        Utils.showErrorHint(e)
    }

    override fun onBackPressed() {
        if (isBackNeedToWarn) {
            // Confirming calls the base back handling, which leaves the screen; cancelling keeps
            // the user here with the unsaved upload.
            Utils.buildDialogConfirm(mContext, getString(R.string.not_save_id_card_tip), getString(R.string.confirm),
                    getString(R.string.cancel),
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int -> super.onBackPressed() })
                    .show()
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        private const val ADDRESS_ID = "addressId"
        private const val ID_CARD = "id_card"

        /**
         * The id card extra may be null, and initData then leaves both sides empty.
         */
        fun launch(context: Context, addressId: String, idCard: IdCard?) {
            val intent = Intent(context, UploadIdCardInfoActivity::class.java)
            intent.putExtra(ADDRESS_ID, addressId)
            intent.putExtra(ID_CARD, idCard)
            context.startActivity(intent)
        }
    }

    enum class IdCardType {
        POSITIVE,
        NEGATIVE
    }
}
