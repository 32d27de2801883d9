/*
 * Callbacks for an event editing screen: text edits to description and topic, update and create
 * requests that yield a FullActivity, picture selection either from a Uri or by a recommended
 * index, and preview outcomes keyed by an activity id.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.FullActivity

import android.net.Uri

interface ICreateEventView : IView {

    fun onDescriptionEdited(description: String)

    fun onTopicEdited(topic: String)

    fun onUpdateActivityStart()

    fun onUpdateActivitySuccess(fullActivity: FullActivity)

    fun onUpdateActivityFailed(e: Throwable)

    fun onCreateActivityStart()

    fun onCreateActivitySuccess(code: String, fullActivity: FullActivity)

    fun onCreateActivityFailed(e: Throwable)

    fun onPictureTakenOrChoseFromGallery(uri: Uri)

    fun onPictureSelectedFromRecommend(index: Int)

    fun onPreviewShownSuccess(activityId: String)

    fun onPreviewShownFailed(e: Throwable)
}
