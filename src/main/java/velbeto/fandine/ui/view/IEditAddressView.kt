/*
 * Callbacks for an address editor: a current-location lookup producing an Address, delete and save
 * requests with start, success and failure hooks, and onGetAddressFailed, which takes no error.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.restaurant.Address

interface IEditAddressView : IView {
    fun onGetCurrentLocationSuccess(localAddress: Address)

    fun onGetCurrentLocationFailed(e: Throwable)

    fun onGetAddressFailed()

    /*
     * 删除地址回调
     */
    fun onDeleteAddressStart()

    fun onDeleteAddressSuccess()

    fun onDeleteAddressFailed(e: Throwable)

    /*
     * 保存地址回调
     */
    fun onSubmitAddressStart()

    fun onSaveAddressSuccess()

    fun onSaveAddressFailed(e: Throwable)
}
