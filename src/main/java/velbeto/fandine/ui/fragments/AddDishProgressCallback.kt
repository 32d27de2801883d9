/*
 * Shows the fragment's dark progress overlay while a reorder add-dish operation runs, and hides it
 * when that operation finishes.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.services.order.ReOrderAddDishStrategy

internal class AddDishProgressCallback(private val fragment: ChinaPastOrderFragment) : ReOrderAddDishStrategy.AddDishCallBack {

    override fun onStarted() {
        fragment.uiHelper.showDarkProgress()

    }

    override fun onFinished() {
        fragment.uiHelper.hideDarkProgress()
    }
}
