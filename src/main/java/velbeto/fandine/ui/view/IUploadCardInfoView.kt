/*
 * Callbacks for a photo upload that returns its url and for updating a delivery address by id.
 */
package velbeto.fandine.ui.view

interface IUploadCardInfoView : IView {
    fun uploadSuccess(photoUrl: String)

    fun uploadFailed(e: Throwable)

    fun updateDeliveryAddressByIdSuccess()

    fun updateDeliveryAddressByIdFailed(e: Throwable)
}
