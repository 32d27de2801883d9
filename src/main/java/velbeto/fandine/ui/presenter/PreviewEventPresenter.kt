/*
 * Sends create, share-count and delete requests for events (activities), running each on the io
 * scheduler and reporting back to the view on the main thread. Each subscription is added to
 * disposable. createActivity reads the new id from the JSON reply and passes it back together with
 * the original activity object.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.FullActivity
import velbeto.fandine.services.AuthService
import velbeto.fandine.ui.view.IPreviewEventView
import velbeto.fandine.utils.L
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PreviewEventPresenter(iView: IPreviewEventView) : IPresenter<IPreviewEventView>(iView) {

    fun createActivity(activity: FullActivity) {
        val userId = AuthService.getInstance().user.id
        disposable.add(HttpClient.getInstance().orderApiService
                .createActivity(userId, activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { json ->
                            val asJsonObject = Gson().fromJson(json, JsonObject::class.java).asJsonObject
                            // A reply without "id" makes get return null so asString throws;
                            // RxJava's lambda observer routes that to the error callback, so
                            // onCreateActivityFailed runs.
                            val activityId = asJsonObject.get("id").asString
                            iView.onCreateActivitySuccess(activityId, activity)
                        },
                        { e ->
                            iView.onCreateActivityFailed(e)
                        }))
    }

    /**
     * The reply body is ignored, and failures are only logged, so the view hears nothing when the
     * count update fails.
     */
    fun increaseActivityForwardCount(activityId: String) {
        disposable.add(HttpClient.getInstance().orderApiService
                .increaseActivityForwardCount(activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { json -> iView.onShareSuccess() },
                        { e -> L.e(e) }
                ))
    }

    /**
     * Uses the signed-in user's id together with the activity id; the view is told on both success
     * and failure, and the reply body is unused.
     */
    fun deleteActivity(activityId: String) {
        val userId = AuthService.getInstance().user.id
        disposable.add(HttpClient.getInstance().orderApiService
                .deleteActivity(userId, activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            iView.deleteActivitySuccess()
                        },
                        { e ->
                            iView.deleteActivityFailed(e)
                        }))
    }
}
