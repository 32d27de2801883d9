/*
 * Drives a delivery-order screen: it loads the order's restaurant and the user's delivery
 * addresses, picks one address, formats receiver addresses as text and submits delivery orders.
 * getDefaultAddress_2 fills defaultAddress and restaurantLatLng, which both place methods then
 * read, so it has to succeed before an order is placed. Network work is subscribed on the io
 * scheduler, results reach the view on the main thread, and each subscription goes into
 * disposable. Between onCreate and onDestroy the presenter also forwards order-finished events
 * from OrderService to the view.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.helpers.GeocodingHelper
import velbeto.fandine.model.LatLngModel
import velbeto.fandine.model.order.DeliveryAddress
import velbeto.fandine.model.order.Invoice
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.sharedpreferences.DefaultSharedPreference
import velbeto.fandine.ui.view.IDeliveryNotesView

import android.text.TextUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeliveryNotePresenter(iView: IDeliveryNotesView) : IPresenter<IDeliveryNotesView>(iView) {

    /**
     * Null until getDefaultAddress_2 succeeds, and still null if the user has no addresses.
     */
    var defaultAddress: DeliveryAddress? = null
    var restaurantLatLng: LatLngModel? = null

    /**
     * Any action string is treated the same way: the view is only told the order finished.
     */
    private val orderEvent: OrderEvent = object : OrderEvent() {
        override fun onOrderFinished(action: String) {
            iView.onOrderFinished()
        }
    }

    override fun onCreate() {
        super.onCreate()
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops the OrderService singleton from holding this listener, and
        // through it the view, after the screen is destroyed.
        OrderService.getInstance().removeOrderEventListener(orderEvent)
    }

    fun getDefaultAddress_2() {
        iView.onGetDefaultAddressStart()
        val restaurantObservable = HttpClient.getInstance().restaurantApiService
                .getRestaurant(getRestaurantId(), false)
        val deliveryAddresses = HttpClient.getInstance().orderApiService.getDeliveryAddresses(AuthService.getInstance().user.id)

        // The address request is what flatMap returns, so its result comes after the restaurant
        // has been stored in OrderService and its coordinates saved.
        disposable.add(restaurantObservable.flatMap({ restaurant ->
            OrderService.getInstance().setRestaurant(restaurant)
            // If the restaurant has no addresses, the NullPointerException from !! is passed to
            // onGetDefaultAddressFailed.
            restaurantLatLng = LatLngModel(restaurant.addresses!!.location.lat,
                    restaurant.addresses!!.location.lon)
            deliveryAddresses
        }).map({ deliveryAddressList ->
            defaultAddress = findDefaultAddress(deliveryAddressList)
            return@map defaultAddress
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ address -> iView.onGetDefaultAddressSuccess(address) },
                        { t -> iView.onGetDefaultAddressFailed(t!!) }))
    }

    // Falls back to the first address when none is marked as default
    private fun findDefaultAddress(addresses: List<DeliveryAddress>) : DeliveryAddress? {
        // For [A(not default), B(default)] this returns B, for [A, C] with neither marked it
        // returns A, and for an empty list it returns null.
        for (address in addresses) {
            if (address.is_default_address)
                return address
        }
        return if (addresses.isNotEmpty()) addresses[0] else null
    }

    /**
     * The first order in myOrderList decides the restaurant, and an empty string comes back when
     * there are no orders.
     */
    fun getRestaurantId(): String =
        if (OrderService.getInstance().myOrderList == null || OrderService.getInstance().myOrderList.isEmpty())
            ""
        else
            OrderService.getInstance().myOrderList[0].restaurantId

    /**
     * For example, name "Li", building "Tower", room "5", street "1 Main", city "X", empty postal
     * code and number "123" give "Li\nTower\n5 - 1 Main\nX\n123". A null name, street, city or
     * number is appended as the text "null".
     */
    fun getNAAddress(receiverName: String?, receiverNumber: String?, receiverPostalCode: String?,
                     receiverStreetAddress: String?, receiverCity: String?, building: String?, room: String?): String {
        val receiverAddressBuilder = StringBuilder()
        receiverAddressBuilder.append(receiverName).append("\n")

        if (!TextUtils.isEmpty(building))
            receiverAddressBuilder.append(building).append("\n")

        if (!TextUtils.isEmpty(room))
            receiverAddressBuilder.append(room).append(" - ")

        receiverAddressBuilder.append(receiverStreetAddress).append("\n")
        receiverAddressBuilder.append(receiverCity).append("\n")

        if (!TextUtils.isEmpty(receiverPostalCode))
            receiverAddressBuilder.append(receiverPostalCode).append("\n")

        receiverAddressBuilder.append(receiverNumber)

        return receiverAddressBuilder.toString()
    }

    /**
     * Gives exactly three lines, name, number and street, with no newline at the end.
     */
    fun getChinaAddress(receiverName: String?, receiverNumber: String?, receiverStreetAddress: String?): String {
        val receiverAddressBuilder = StringBuilder()
        receiverAddressBuilder.append(receiverName).append("\n")
        receiverAddressBuilder.append(receiverNumber).append("\n")
        receiverAddressBuilder.append(receiverStreetAddress)

        return receiverAddressBuilder.toString()
    }

    fun placeRestaurantOrder(remark: String, invoice: Invoice?) {
        iView.onSubmitOrderStart()

        // Runs on the main thread so that onOutOfMaxDeliveryDistance can touch the view. The
        // exception then ends the chain before the drive time is computed or the order is created.
        disposable.add(HttpClient.getInstance().orderApiService
                .getDeliveryFee(getRestaurantId(), defaultAddress?.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { distance ->
                    if (distance.delivery_distance > OrderService.getInstance().restaurant.delivery_config.max_distance) {
                        iView.onOutOfMaxDeliveryDistance()
                        throw IllegalStateException("Out of max delivery distance")
                    }
                }
                .observeOn(Schedulers.io())
                .flatMap {
                    val destination = with (defaultAddress!!.address!!.location) {
                        LatLngModel(lat, lon) }
                    // restaurantLatLng is set only by getDefaultAddress_2, so that call must have
                    // succeeded first.
                    GeocodingHelper.calculateDriveTime(restaurantLatLng, destination)
                }
                .flatMap { deliveryTime ->
                    OrderService.getInstance()
                            .createDeliveryOrder(remark, invoice, defaultAddress, deliveryTime)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView.onSubmitOrderSuccess() },
                        { e ->
                            // Out-of-distance errors have already been reported to the view
                            if (e !is IllegalStateException)
                                // Any other error, such as one from fee lookup, geocoding or order
                                // creation, is reported here.
                                iView.onSubmitOrderFailed(e!!)
                        }))
    }

    fun placeFoodMarketOrder(remark: String, invoice: Invoice?) {
        iView.onSubmitOrderStart()
        // If no address has been loaded, !! throws straight to the caller after
        // onSubmitOrderStart, not through onSubmitOrderFailed.
        val destination = with(defaultAddress?.address?.location!!) { LatLngModel(lat, lon) }

        // Unlike a restaurant order, this path makes no distance check. The invoice is saved to
        // preferences only after the order is created, and only when it is not null.
        disposable.add(GeocodingHelper.calculateDriveTime(restaurantLatLng, destination)
                .flatMap { time ->
                    OrderService.getInstance().createDeliveryOrder(remark, invoice, defaultAddress, time)
                }
                .subscribeOn(Schedulers.io())
                .map { if (invoice != null) DefaultSharedPreference().setInvoiceInfo(invoice) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView.onSubmitOrderSuccess() },
                        { e -> iView.onSubmitOrderFailed(e!!) }))
    }
}
