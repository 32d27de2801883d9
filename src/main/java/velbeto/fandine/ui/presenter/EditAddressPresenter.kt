/*
 * Edits a delivery address by turning the device's last GPS fix into an address for the view,
 * saving an address through the order API, and deleting the address held in deliveryAddress. Each
 * request runs on the io scheduler and reports back on the Android main thread through
 * IEditAddressView callbacks. Every subscription is added to the inherited disposable container.
 * submitAddress goes through submitChinaAddress, which sets the location to a fresh Location
 * before saving. deleteAddress needs the deliveryAddress field set first.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.helpers.GeocodingHelper
import velbeto.fandine.helpers.LocationHelper
import velbeto.fandine.model.LatLngModel
import velbeto.fandine.model.Location
import velbeto.fandine.model.order.DeliveryAddress
import velbeto.fandine.ui.view.IEditAddressView
import velbeto.fandine.utils.ViewUtils
import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditAddressPresenter(iView: IEditAddressView) : IPresenter<IEditAddressView>(iView) {
    var deliveryAddress: DeliveryAddress? = null

    fun getCurrentLocation() {
        // With no GPS fix the method returns before any request, so the view gets neither a
        // success nor a failure callback.
        val gpsLocation = LocationHelper.getInstance().gpsLocation ?: return
        disposable.add(GeocodingHelper.getAddressFromLatLng(LatLngModel(gpsLocation.lat, gpsLocation.lon))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ address -> iView.onGetCurrentLocationSuccess(address) }) { throwable -> iView.onGetCurrentLocationFailed(throwable) })
    }

    fun submitAddress(deliveryAddress: DeliveryAddress) {
        submitChinaAddress(deliveryAddress)
    }

    private fun submitChinaAddress(deliveryAddress: DeliveryAddress) {
        iView.onSubmitAddressStart()
        // Only an address with a non-null address part gets a fresh Location; otherwise the object
        // is saved as given.
        if (deliveryAddress.address != null) {
            deliveryAddress.address!!.location = Location()
        }
        createOrUpdateAddress(deliveryAddress)
    }

    private fun submitNAAddress(deliveryAddress: DeliveryAddress) {
        iView.onSubmitAddressStart()
        // Looks up coordinates from street_address and city. A null result and an error both end
        // in onGetAddressFailed, and only a resolved coordinate is copied into address.location
        // before saving.
        disposable.add(GeocodingHelper.getLatlngFromAddress(deliveryAddress.address?.street_address, deliveryAddress.address?.city)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ latLngModel ->
                if (latLngModel == null) {
                    iView.onGetAddressFailed()
                } else {
                    var residentLocation = Location()
                    residentLocation.lat = (latLngModel.lat)
                    residentLocation.lon = (latLngModel.lon)
                    deliveryAddress.address?.location = residentLocation
                    createOrUpdateAddress(deliveryAddress)
                }
            }) { iView.onGetAddressFailed() })
    }

    fun deleteAddress() {
        // Drops the call when ViewUtils.isFastDoubleClick returns true, so a quick second tap does
        // not start a second delete request.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        iView.onDeleteAddressStart()
        // The !! throws a NullPointerException if the deliveryAddress field was never set.
        disposable.add(HttpClient.getInstance().orderApiService.deleteDeliveryAddress(deliveryAddress!!.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ iView.onDeleteAddressSuccess() }) { throwable -> iView.onDeleteAddressFailed(throwable) })
    }

    private fun createOrUpdateAddress(deliveryAddress: DeliveryAddress) {
        // TextUtils.isEmpty treats both null and "" as empty, so either sends the address to
        // createAddress; any other id sends it to updateAddress.
        if (TextUtils.isEmpty(deliveryAddress.id)) {
            createAddress(deliveryAddress)
        } else {
            updateAddress(deliveryAddress)
        }
    }

    private fun updateAddress(deliveryAddress: DeliveryAddress) {
        // The id in the request comes from the presenter's deliveryAddress field, while the body
        // is the argument; if that field is null, the id passed is null.
        disposable.add(HttpClient.getInstance().orderApiService.updateDeliveryAddresses(this.deliveryAddress?.id, deliveryAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ iView.onSaveAddressSuccess() }) { throwable -> iView.onSaveAddressFailed(throwable) })
    }

    private fun createAddress(deliveryAddress: DeliveryAddress) {
        disposable.add(HttpClient.getInstance().orderApiService.createDeliveryAddresses(deliveryAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ iView.onSaveAddressSuccess() }) { throwable -> iView.onSaveAddressFailed(throwable) })
    }
}
