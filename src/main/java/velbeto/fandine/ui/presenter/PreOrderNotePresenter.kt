/*
 * Backs a pre-order form: it loads a restaurant's opening hours and details, supplies defaults for
 * the booking window and phone number, and submits the form as a pre-order Note. getRestaurantData
 * chains two requests so openingHour is stored before the fresh restaurant replaces the one held
 * by OrderService. onCreate registers a listener that finishes mContext once an order finishes,
 * and onDestroy removes it, so the two calls must stay paired. Request subscriptions are added to
 * disposable and results are delivered on the main thread.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.order.Note
import velbeto.fandine.model.restaurant.OpeningHour
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.sharedpreferences.DefaultSharedPreference
import velbeto.fandine.ui.view.IPreOrderNoteView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.StringUtils
import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PreOrderNotePresenter(iView: IPreOrderNoteView) : IPresenter<IPreOrderNoteView>(iView) {

    var currentDate: String? = null

    private var openingHour: OpeningHour? = null

    private val orderEvent = object : OrderEvent() {
        override fun onOrderFinished(action: String) {
            mContext.finish()
        }
    }

    /**
     * Falls back to 7 days when OrderService has no restaurant loaded yet.
     */
    val preOrderDaysInterval: Int
        get() = if (OrderService.getInstance().restaurant == null) {
            7
        } else OrderService
                .getInstance().restaurant.pre_order_days_interval

    /**
     * Stays null until the first request in getRestaurantData has succeeded.
     */
    val openingHoursData: Map<String, List<String>>?
        get() = if (openingHour == null) null else openingHour!!.data


    /**
     * Prefers the signed-in user's mobile with its country code stripped, then the number saved by
     * placeOrder, else an empty string.
     */
    val mobile: String
        get() {
            val preference = DefaultSharedPreference()
            if (!TextUtils.isEmpty(AuthService.getInstance().user.mobile)) {
                return StringUtils.removeCountryCode(AuthService.getInstance().user.mobile)
            }

            if (!TextUtils.isEmpty(preference.getLocalPhoneNumber())) {
                return preference.getLocalPhoneNumber()
            }
            return ""
        }

    override fun onCreate() {
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderService.getInstance().removeOrderEventListener(orderEvent)
    }

    /**
     * Expects OrderService to already hold a restaurant, since its _id is read. When silent is
     * true, no start or failure callbacks are sent, and success calls onUpdateOpeningHours instead
     * of onGetRestaurantSuccess.
     */
    fun getRestaurantData(silent: Boolean) {
        if (!silent) {
            iView.onGetRestaurantStarted()
        }
        // flatMap makes the restaurant request wait for the opening hours; openingHour stays
        // stored even if the second request then fails.
        val observable = HttpClient.getInstance().restaurantApiService
                .getOpeningHourData(OrderService.getInstance().restaurant._id)
                .flatMap { openingHour ->
                    this@PreOrderNotePresenter.openingHour = openingHour

                    HttpClient.getInstance().restaurantApiService
                            .getRestaurant(OrderService.getInstance().restaurant._id, false)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        disposable.add(observable.subscribe(
                { restaurant ->
                    OrderService.getInstance().restaurant = restaurant
                    if (!silent) {
                        iView.onGetRestaurantSuccess()
                    } else {
                        iView.onUpdateOpeningHours()
                    }
                },
                { e ->
                    L.e(e)
                    if (!silent) {
                        iView.onGetRestaurantFailed(e)
                    }
                }))
    }

    fun placeOrder(mobile: String, reservationTime: String, customerCount: Int, remark: String, isAA: Boolean) {
        iView.onPlaceOrderStarted()
        // Saved before the request is sent, so the mobile getter offers this number next time even
        // if the order fails.
        DefaultSharedPreference().setLocalPhoneNumber(mobile)
        val note = Note()
        // The stored number has no country code, so "86" is prepended
        note.mobile = "86$mobile"
        note.user_name = AuthService.getInstance().user.dispName
        note.effective_date = reservationTime
        note.customer_number = customerCount
        note.remark = remark

        val observable = OrderService.getInstance().createPreOrder(note, isAA)
                .observeOn(AndroidSchedulers.mainThread())

        disposable.add(observable.subscribe(
                { order -> iView.onPlaceOrderSuccess() },
                { e ->
                    L.e(e)
                    iView.onPlaceOrderFailed(e)
                }))
    }

    /**
     * Joins the two parts with a single space and does no validation, so empty parts give a
     * leading or trailing space.
     */
    fun getFormatDate(date: String, time: String): String {
        return "$date $time"
    }
}
