/*
 * Declares the callbacks an address list screen implements for two requests, loading the list and
 * deleting an address, each with start, success and failure hooks.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.model.order.DeliveryAddress


interface IAddressListView : IView {
    /*
             * 地址列表接口回调
             */
    fun onGetAddressListStart()

    fun onGetAddressListSuccess(addressList: List<DeliveryAddress>)

    fun onGetAddressListFailed(e: Throwable)


    /*
     * 删除地址接口回调
     */
    fun onDeleteAddressStart()

    fun onDeleteAddressSuccess()

    fun onDeleteAddressFailed(e: Throwable)
}
