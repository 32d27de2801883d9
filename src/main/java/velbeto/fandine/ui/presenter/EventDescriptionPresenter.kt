/*
 * Compresses a local photo, gets an upload signature from the comments API, uploads the photo with
 * that signature, and passes the resulting URL to the view on the main thread.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.api.HttpClient
import velbeto.fandine.services.PhotoService
import velbeto.fandine.ui.view.IEventDescriptionView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EventDescriptionPresenter(iView: IEventDescriptionView) : IPresenter<IEventDescriptionView>(iView) {
    fun uploadImg(localPhotoPath: String?) {
        // Runs synchronously on the calling thread before the upload chain starts, with the same
        // path as both the first and second argument.
        PhotoService.compressedBitmap(localPhotoPath, localPhotoPath, FanDineApplication.getDeviceWidth())
        disposable.add(
            HttpClient.getInstance().commentsApiService.sign
                .flatMap { uploadSign -> PhotoService.uploadImg(localPhotoPath, uploadSign) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s ->
                    val fullUrl = s?.replace("http://", "https://")
                    iView.onPictureTakenOrChoseFromGallery(fullUrl)
                }, { e -> e.printStackTrace() })
        )
    }
}
