/*
 * Loads, orders, deletes and picks the current user's delivery addresses and reports each step to
 * an IAddressListView. Each request runs on the io scheduler, delivers on the main thread and is
 * added to the presenter's disposable. Every request method calls the view's start callback first,
 * then either its success callback or its failure callback. The helpers format addresses as
 * multi-line strings. selectAddress returns the chosen address to the calling activity and
 * finishes it.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.order.DeliveryAddress
import velbeto.fandine.services.AuthService
import velbeto.fandine.ui.activities.AddressListActivity
import velbeto.fandine.ui.activities.EditAddressActivity
import velbeto.fandine.ui.view.IAddressListView
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.Collections
import java.util.Comparator
import java.util.Date

class AddressListPresenter constructor(iView: IAddressListView) : IPresenter<IAddressListView>(iView) {
    /**
     * Compared against AddressListActivity.MODE_NORMAL when an edit screen is launched.
     */
    var mode = 0
    var selectedAddressId: String? = null

    fun getAddressList() {
        iView.onGetAddressListStart()
        val userId = AuthService.getInstance().user.id
        val observable = HttpClient
                .getInstance()
                .orderApiService
                .getDeliveryAddresses(userId)
                .map { addressList ->
                    Collections.sort(addressList, CreateTimeComparator)
                    Collections.sort(addressList, DefaultAddressComparator)
                    return@map addressList
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposable.add(observable
                .subscribe(
                        { list -> iView.onGetAddressListSuccess(list) },
                        { e -> iView.onGetAddressListFailed(e) })
        )
    }

    /**
     * Builds lines in this order: number, then building if present. When a room is present it is
     * prefixed to the street, so room R and street S give "R - S". City comes next, then the
     * postal code only if present. An empty building, room or postal code adds nothing. A null
     * number, street or city appends the text "null".
     */
    fun getNAAddressBuilder(receiverNumber: String?, receiverPostalCode: String?, receiverStreetAddress: String?,
                            receiverCity: String?, building: String?, room: String?): String {
        val sb = StringBuilder()
        sb.append(receiverNumber).append("\n")
        if (!TextUtils.isEmpty(building)) {
            sb.append(building).append("\n")
        }
        if (!TextUtils.isEmpty(room)) {
            sb.append(room).append(" - ")
        }
        sb.append(receiverStreetAddress).append("\n")
        sb.append(receiverCity).append("\n")
        if (!TextUtils.isEmpty(receiverPostalCode)) {
            sb.append(receiverPostalCode)
        }
        return sb.toString()
    }

    /**
     * Always two lines, the number and then the street, with no checks for empty values.
     */
    fun getChinaAddressBuilder(receiverNumber: String?, receiverStreetAddress: String?): String {
        val sb = StringBuilder()
        sb.append(receiverNumber).append("\n")
        sb.append(receiverStreetAddress)
        return sb.toString()
    }

    fun editAddress(deliveryAddress: DeliveryAddress) {
        EditAddressActivity.launch(mContext, deliveryAddress, mode == AddressListActivity.MODE_NORMAL)
    }

    fun deleteAddress(deliveryAddress: DeliveryAddress) {
        iView.onDeleteAddressStart()
        val completable = HttpClient
                .getInstance()
                .orderApiService
                .deleteDeliveryAddress(deliveryAddress.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposable.add(completable.subscribe(
                { iView.onDeleteAddressSuccess() },
                { e -> iView.onDeleteAddressFailed(e) }))
    }

    fun selectAddress(deliveryAddress: DeliveryAddress) {
        val intent = Intent()
        // Returned under "DEFAULT_ADDRESS" with RESULT_OK, so the starting activity reads it from
        // its result intent.
        intent.putExtra("DEFAULT_ADDRESS", deliveryAddress as Serializable)
        mContext.setResult(Activity.RESULT_OK, intent)
        mContext.finish()
    }

    /**
     * Sorts newest first because the result of compareTo is negated. A missing create_time counts
     * as the current moment, so such entries sort as the newest.
     */
    object CreateTimeComparator : Comparator<DeliveryAddress> {

        override fun compare(address1: DeliveryAddress, address2: DeliveryAddress): Int {
            var d1: Date = Date()
            var d2: Date = Date()
            if (address1.create_time != null) {
                d1 = address1.create_time ?:  Date()
            }
            if (address2.create_time != null) {
                d2 = address2.create_time ?: Date()
            }
            return -d1.compareTo(d2)
        }
    }

    /**
     * Gives 1 when only address2 is a default, placing it first. Two defaults, or two
     * non-defaults, compare equal.
     */
    object DefaultAddressComparator : Comparator<DeliveryAddress> {

        override fun compare(address1: DeliveryAddress, address2: DeliveryAddress): Int {
            return (if (address2.is_default_address) 1 else 0) - (if (address1.is_default_address) 1 else 0)
        }
    }


}
