/*
 * Uploads the front and back photos of an ID card and then attaches both to a delivery address.
 * Each uploadPhoto call first fetches a signature from the comments API, uploads the local file
 * with it, and stores the returned URL in photoArray. updateDeliveryAddressById later sends
 * whatever photoArray holds. Results go to the view on the main thread.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.IdCard
import velbeto.fandine.services.PhotoService
import velbeto.fandine.ui.activities.UploadIdCardInfoActivity
import velbeto.fandine.ui.view.IUploadCardInfoView

import android.text.TextUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

class UploadCardInfoPresenter(iView: IUploadCardInfoView) : IPresenter<IUploadCardInfoView>(iView) {

    /**
     * Slot 0 holds the POSITIVE side and slot 1 holds every other type. A slot stays null until
     * its upload succeeds.
     */
    val photoArray = arrayOfNulls<String>(2)

    fun uploadPhoto(localPhotoPath: String?, idCardType: UploadIdCardInfoActivity.IdCardType) {
        var photoUrl = ""
        // The signature must arrive before the upload, because PhotoService.uploadImg receives it
        // as its second argument.
        disposable.add(HttpClient.getInstance().commentsApiService.sign
                .flatMap { PhotoService.uploadImg(localPhotoPath, it) }
                .flatMap {
                    photoUrl = it.replace("http://", "https://")
                    if (idCardType == UploadIdCardInfoActivity.IdCardType.POSITIVE) photoArray[0] = photoUrl
                    else photoArray[1] = photoUrl
                    Observable.fromArray(photoUrl)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Reports the captured photoUrl variable, which the flatMap above has already
                    // assigned.
                    iView.uploadSuccess(photoUrl)
                }, {
                    iView.uploadFailed(it)
                }))
    }

    fun updateDeliveryAddressById(addressId: String) {
        val uploadIdCard = IdCard()
        // Slots that were never uploaded are sent as null.
        uploadIdCard.front = photoArray[0]
        uploadIdCard.back = photoArray[1]
        val fields = HashMap<String, Any>()
        fields["id_card"] = uploadIdCard
        disposable.add(HttpClient.getInstance().orderApiService
                .uploadIdCardImage(addressId, fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action { iView.updateDeliveryAddressByIdSuccess() }, {
                    iView.updateDeliveryAddressByIdFailed(it)
                }))
    }

    fun getPhotoList(): ArrayList<String> {
        val list = ArrayList<String>()
        for (i in 0 until photoArray.size) {
            // Skips null and empty slots, so the list has zero to two entries, with the front
            // photo first.
            if (!TextUtils.isEmpty(photoArray[i])) {
                list.add(photoArray[i]!!)
            }
        }
        return list
    }

}
