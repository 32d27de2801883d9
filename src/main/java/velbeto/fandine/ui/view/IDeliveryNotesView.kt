/*
 * Callbacks for a delivery order screen covering the default address lookup, a notice for
 * exceeding the maximum delivery distance, order submission and a final finished hook.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.order.DeliveryAddress

interface IDeliveryNotesView : IView {
    fun onGetDefaultAddressStart()

    /**
     * The address parameter is nullable, so an implementation must handle a success that carries
     * no address.
     */
    fun onGetDefaultAddressSuccess(defaultDeliveryAddressResponse: DeliveryAddress?)

    fun onGetDefaultAddressFailed(throwable: Throwable)

    fun onOutOfMaxDeliveryDistance()

    fun onSubmitOrderStart()

    fun onSubmitOrderSuccess()

    fun onSubmitOrderFailed(e: Throwable)

    fun onOrderFinished()
}
