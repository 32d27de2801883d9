/*
 * Presenter for a create-or-edit event screen: it steps numeric EditText fields up and down,
 * prepares a picked photo, and sends the event to the server. Photo work and network calls run off
 * the main thread and report back to the ICreateEventView on the main thread. Each subscription is
 * kept in the inherited disposable. When a local photo path is given, the photo is uploaded first
 * and its URL is written into the FullActivity's photo field before that object is serialized or
 * sent.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.FullActivity
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.PhotoService
import velbeto.fandine.ui.view.ICreateEventView
import velbeto.fandine.utils.ImageUtils
import velbeto.fandine.utils.L

import android.net.Uri
import android.text.TextUtils
import android.widget.EditText

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CreateEventPresenter(iView: ICreateEventView) : IPresenter<ICreateEventView>(iView) {

    /**
     * Lower bounds for the decrement buttons. An empty field is reset to these values.
     */
    companion object {
        const val MIN_GUESTS = 1
        const val MIN_LOTTERY = 1.0
    }

    /**
     * Decrements the integer in the field but never goes below MIN_GUESTS. For example, "3"
     * becomes 2 and "1" is left alone. Text that is not an integer makes parseInt throw.
     */
    fun minusInt(editText: EditText) {
        if (TextUtils.isEmpty(editText.text.toString())) {
            setEditTextContent(editText, MIN_GUESTS)
            return
        }
        var guests = Integer.parseInt(editText.text.toString())

        if (guests <= MIN_GUESTS) return

        setEditTextContent(editText, --guests)
    }

    /**
     * Increments with no upper bound: "3" becomes "4". An empty field becomes MIN_GUESTS rather
     * than MIN_GUESTS + 1.
     */
    fun plusInt(editText: EditText) {
        if (TextUtils.isEmpty(editText.text.toString())) {
            setEditTextContent(editText, MIN_GUESTS)
            return
        }
        var guests = Integer.parseInt(editText.text.toString())

        setEditTextContent(editText, (++guests).toString())
    }

    /**
     * The check is made on the value before it is decremented, so only values above MIN_LOTTERY
     * change. For example, "3.50" becomes 2.50.
     */
    fun minusDouble(editText: EditText) {
        if (TextUtils.isEmpty(editText.text.toString())) {
            setEditTextContent(editText, MIN_LOTTERY)
            return
        }
        var price = editText.text.toString().toDouble()

        if (price <= MIN_LOTTERY) return

        setEditTextContent(editText, --price)
    }

    /**
     * Adds 1.0 to the parsed value, so "2.25" becomes "3.25".
     */
    fun plusDouble(editText: EditText) {
        if (TextUtils.isEmpty(editText.text.toString())) {
            setEditTextContent(editText, MIN_LOTTERY)
            return
        }
        var price = editText.text.toString().toDouble()

        setEditTextContent(editText, ++price)
    }

    /**
     * Formats Double values to two decimals, so 2.5 is shown as "2.50". Int and String values go
     * through toString.
     */
    private fun setEditTextContent(lotteryPriceEditText: EditText, lotteryPrice: Any) {
        // Fixed locale so the text can be parsed back with toDouble()
        val text = when (lotteryPrice) {
            is Double -> String.format(Locale.US, "%.2f", lotteryPrice)
            else -> lotteryPrice.toString()
        }

        // Clears the field first and then appends, so the new text fully replaces the old.
        lotteryPriceEditText.setText("")
        lotteryPriceEditText.append(text)
    }

    fun loadLocalPhoto(photoUri: Uri) {
        // Corrects the image orientation on the computation scheduler. Failures are only logged
        // and the view gets no callback.
        disposable.add(Observable.fromCallable { ImageUtils.rotateImageIfRequired(FanDineApplication.getAppContext(), photoUri) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView.onPictureTakenOrChoseFromGallery(it) },
                        { L.e(it) }))
    }

    /**
     * Shows the view the event as JSON without creating it. This reuses onCreateActivityStart as
     * its progress signal.
     */
    fun showPreview(activity: FullActivity, localPhotoPath: String?) {
        iView.onCreateActivityStart()
        val userId = AuthService.getInstance().user.id
        if (localPhotoPath != null) {
            val file = File(localPhotoPath)
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // Sends the file as the multipart form field "file", with the JPEG media type.
            builder.addFormDataPart("file", file.name,
                    file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            disposable.add(HttpClient.getInstance().commentsApiService.uploadPhoto1("MENU_ITEM", userId, builder.build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // Takes the "url" entry from the upload response map. The activity
                                // is changed in place, so later calls see the uploaded photo.
                                activity.photo = it["url"]
                                iView.onPreviewShownSuccess(Gson().toJson(activity))
                            },
                            { iView.onPreviewShownFailed(it) }
                    )
            )
        } else {
            iView.onPreviewShownSuccess(Gson().toJson(activity))
        }
    }

    fun createActivity(activity: FullActivity, localPhotoPath: String?) {
        iView.onCreateActivityStart()
        val userId = AuthService.getInstance().user.id
        if (localPhotoPath != null) {
            // Runs as a chain: first fetch a signature, then upload the file with it, then create
            // the event with the returned URL. A failure at any step goes to
            // onCreateActivityFailed.
            disposable.add(HttpClient.getInstance().commentsApiService.getSign()
                    .flatMap {
                        return@flatMap PhotoService.uploadImg(localPhotoPath, it)
                    }
                    .flatMap {
                        // Uploaded photo URL is stored with the https scheme
                        activity.photo = it.replace("http://", "https://")
                        return@flatMap HttpClient.getInstance().orderApiService.createActivity(userId, activity)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // Reads the server reply as a JSON object and takes its "id" as a
                                // string. A missing "id" throws here instead of reaching the error
                                // callback.
                                val activityId = Gson().fromJson(it, JsonObject::class.java).asJsonObject.get("id").asString
                                iView.onCreateActivitySuccess(activityId, activity)
                            },
                            { iView.onCreateActivityFailed(it) }
                    )
            )
        } else {
            disposable.add(HttpClient.getInstance().orderApiService.createActivity(userId, activity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                val activityId = Gson().fromJson(it, JsonObject::class.java).asJsonObject.get("id").asString
                                iView.onCreateActivitySuccess(activityId, activity)
                            },
                            { iView.onCreateActivityFailed(it) }
                    )
            )
        }
    }

    /**
     * Same chain as createActivity, but it ends in a Completable. Success therefore has no
     * payload, and the view gets back the same activity object with its photo updated.
     */
    fun upDateActivity(activity: FullActivity, localPhotoPath: String?) {
        iView.onUpdateActivityStart()
        val userId = AuthService.getInstance().user.id
        if (localPhotoPath != null) {
            disposable.add(HttpClient.getInstance().commentsApiService.getSign()
                    .flatMap {
                        return@flatMap PhotoService.uploadImg(localPhotoPath, it)
                    }
                    .flatMapCompletable {
                        // Uploaded photo URL is stored with the https scheme
                        activity.photo = it.replace("http://", "https://")
                        // Uses activity._id to identify which event is updated.
                        HttpClient.getInstance().orderApiService.updateActivity(userId, activity._id, activity)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { iView.onUpdateActivitySuccess(activity) },
                            { iView.onUpdateActivityFailed(it) }
                    )
            )
        } else {
            disposable.add(HttpClient.getInstance().orderApiService.updateActivity(userId, activity._id, activity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { iView.onUpdateActivitySuccess(activity) },
                            { iView.onUpdateActivityFailed(it) }
                    )
            )
        }
    }

}
