/*
 * Callbacks for a commit request; success carries an exchangeMember string, failure a Throwable.
 */
package velbeto.fandine.ui.view

interface IGiftCardView : IView {
    fun onCommitStart()

    fun onCommitSuccess(exchangeMember: String)

    fun onCommitFailed(e: Throwable)
}
