/*
 * Callbacks for an event preview: share success, activity creation with start, success and
 * failure, and deletion outcomes.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.FullActivity

interface IPreviewEventView : IView {
    fun onShareSuccess()

    fun onCreateActivityStart()

    /**
     * Creation success passes a code string with the FullActivity, the same shape as
     * ICreateEventView.
     */
    fun onCreateActivitySuccess(code: String, fullActivity: FullActivity)

    fun onCreateActivityFailed(e: Throwable)

    fun deleteActivitySuccess()

    fun deleteActivityFailed(e: Throwable)
}
