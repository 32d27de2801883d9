/*
 * An error handler usable as a function: it hides the fragment's progress overlay, logs the
 * throwable and shows an error hint.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils

internal class DialogErrorHandler(private val fragment: ChinaPastOrderFragment) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        fragment.uiHelper.hideDarkProgress()

        L.e(e)
        Utils.showErrorHint(e)
    }

}
