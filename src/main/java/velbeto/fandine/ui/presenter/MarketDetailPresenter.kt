/*
 * Drives a restaurant detail screen: fetching the restaurant and its paged reviews, formatting
 * opening hours, dialing its phone numbers while logging each call to the server, and updating a
 * cart badge in the menu. restaurant must be set before any method that reads it.
 * getRestaurantDetail replaces it with the fetched copy. An order listener registered in onCreate
 * and removed in onDestroy refreshes the badge on cart changes and invalidates the menu on order
 * updates and submissions. Network calls run on io and report back to the view on the main thread.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.api.model.ReservationRequest
import velbeto.fandine.model.order.Order
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.view.IMarketDetailView
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.view.ListDialog
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class MarketDetailPresenter(iView: IMarketDetailView) : IPresenter<IMarketDetailView>(iView) {
    var chooseTab = 0
    /**
     * Menu item whose action view holds the badge text; while it is null, refreshCartBadge finds
     * no text view to fill.
     */
    var cartItem: MenuItem? = null
    /**
     * Review page sent by getRestaurantComments, 10 reviews per page; it is only read here.
     */
    var commentPage = 1
    lateinit var restaurant: Restaurant

    private val orderEvent = object: OrderEvent() {
        override fun onCartChanged() {
            refreshCartBadge()
        }

        override fun onOrderUpdated() {
            iView.invalidateOptionsMenu()
        }

        override fun onOrderSubmitted(order: Order) {
            iView.invalidateOptionsMenu()
        }
    }

    override fun onCreate() {
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderService.getInstance().removeOrderEventListener(orderEvent)
    }

    fun getRestaurantDetail() {
        iView.onGetRestaurantStarted()

        val observable = HttpClient.getInstance().restaurantApiService.getRestaurant(restaurant._id, restaurant.pre_launched)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        disposable.add(observable.subscribe({
            // The fetched copy takes the distance of the current restaurant before replacing it,
            // so the distance shown does not change.
            it.distance = restaurant.distance
            restaurant = it
            iView.onGetRestaurantSuccess(it)
        }, { iView.onGetRestaurantFailed(it) }))
    }

    // Expects a range such as "09:00-21:30"
    fun turnTo12HourFormat(time: String): String {
        // For "09:00-21:30", s is "09:00" and e is "21:30"; each is then split on ':' into hour
        // and minute.
        val s = time.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        val e = time.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]

        val startCalendar = Calendar.getInstance()
        // Only hour and minute are set, so the date and seconds come from the current time.
        startCalendar.set(Calendar.HOUR_OF_DAY, s.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt())
        startCalendar.set(Calendar.MINUTE, s.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt())

        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.HOUR_OF_DAY, e.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt())
        endCalendar.set(Calendar.MINUTE, e.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt())

        // Each end is formatted on its own by DateUtils and the two are joined with " - ".
        return DateUtils.turnTo12HourFormat(startCalendar.timeInMillis) + " - " + DateUtils.turnTo12HourFormat(endCalendar.timeInMillis)
    }

    fun dialPhone() {
        // Several numbers separated by ';' go into a list dialog, e.g. "111;222" gives two
        // entries; picking one logs the call and then dials that number.
        if (restaurant.officialPhone.contains(";")) {
            val phone = restaurant.officialPhone.split(";")
            val listDialog = ListDialog(mContext)
            listDialog.setOnItemClickListener { parent, view, position, id ->
                reservationCall(phone[position])
                Utils.dial(mContext, phone[position])
            }
            listDialog.show()
            listDialog.setData(phone.toTypedArray())
        } else {
            // A single number is logged and dialed only when it is non-empty.
            if (!TextUtils.isEmpty(restaurant.officialPhone)) {
                reservationCall(restaurant.officialPhone)
                Utils.dial(mContext, restaurant.officialPhone)
            }
        }
    }

    private fun reservationCall(phoneNumber: String) {
        val reservationRequest = ReservationRequest()
        // Logged-out users are sent with an empty user id; the call time is the current time
        // converted to GMT.
        reservationRequest.user_id = if (AuthService.isUserLoggedIn()) AuthService.getInstance().user.id else ""
        reservationRequest.phone_number = phoneNumber
        reservationRequest.restaurant_name = Utils.getName(restaurant.longNames)
        reservationRequest.call_time = DateUtils.turnLocalTimeToGMT(Calendar.getInstance().time.time)
        val observable = HttpClient.getInstance().restaurantApiService.reservationCall(reservationRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // The response is ignored and errors are only logged.
        observable.subscribe({ }, { L.e(it) })
    }

    fun getRestaurantComments() {
        iView.onGetRestaurantCommentStarted()

        val observable = HttpClient.getInstance().restaurantApiService.getRestaurantReviews(restaurant._id, if (AuthService.isUserLoggedIn()) AuthService.getInstance().user.id else "", commentPage, 10)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Only the content of the returned page is passed to the view.
        disposable.add(observable.subscribe({ iView.onGetRestaurantCommentSuccess(it.content) }, { iView.onGetRestaurantCommentFailed(it) }))
    }

    fun onShowOpeningHours() {
        iView.onShowOpeningHours()
    }

    private fun refreshCartBadge() {
        val cartActionView = cartItem?.actionView
        var textView: TextView? = cartActionView?.findViewById(R.id.action_layout_text)
        // The badge is visible only when the cart holds items, and its text is the cart amount.
        textView?.visibility = if (OrderService.getInstance().cartItemsCount > 0) View.VISIBLE else View.GONE
        if (textView != null) {
            setCartAmount(OrderService.getInstance().cartAmount, textView)
        }
        // The flash animation is loaded from the current activity and started on every refresh.
        val set = AnimatorInflater.loadAnimator(ActivityManager.getInstance().currentActivity(), R.animator.badge_flash) as AnimatorSet
        set.setTarget(textView)
        set.start()
    }

    private fun setCartAmount(amount: Int, textView: TextView) {
        // An amount of 150 shows "99+", while 99 shows "99".
        textView.text = if (amount > 99) "99+" else amount.toString()
    }
}
