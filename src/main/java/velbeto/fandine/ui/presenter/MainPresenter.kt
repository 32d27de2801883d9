/*
 * Presenter for the main screen that turns order-service events into options-menu refreshes and
 * runs lookups on the io scheduler, delivering results to the view on the main thread. The lookups
 * cover app configuration, user info, unread messages and the saved cart. Each Rx subscription is
 * added to the inherited disposable. The order listener is registered in onCreate and removed in
 * onDestroy. getLocation chains several steps: a location fix, a user-city update, loading the
 * area list and configuration, then matching the fix against served areas, falling back to a
 * default city when no area matches.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.api.HttpClient
import velbeto.fandine.helpers.LocationHelper
import velbeto.fandine.model.Area
import velbeto.fandine.model.GpsLocation
import velbeto.fandine.model.Location
import velbeto.fandine.model.User
import velbeto.fandine.model.order.Order
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.services.push.MqttManager
import velbeto.fandine.ui.model.impl.GlobalDataModelImpl
import velbeto.fandine.ui.view.IMainView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class MainPresenter(iView: IMainView) : IPresenter<IMainView>(iView) {

    /**
     * Its getters are called only inside fromCallable blocks, so these fetches run on the io
     * scheduler rather than the main thread.
     */
    private val iGlobalDataModel: GlobalDataModelImpl = GlobalDataModelImpl()

    /**
     * Every order callback only invalidates the options menu, so the cart and order state shown
     * there is rebuilt from the service.
     */
    private val orderEvent: OrderEvent = object : OrderEvent() {
        override fun onCartChanged() {
            iView.invalidateOptionsMenu()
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

        // Push work through MQTT is started only for a logged-in user.
        if (AuthService.isUserLoggedIn()) {
            MqttManager.getInstance().startWork()
        }
    }

    fun onNewIntent() {
        // The listener is removed before being added again, so this call does not stack a second
        // copy on top of the one added in onCreate.
        OrderService.getInstance().removeOrderEventListener(orderEvent)
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the service from calling into a view that is being destroyed.
        OrderService.getInstance().removeOrderEventListener(orderEvent)
    }

    fun getAppConfigures() {
        // On failure the view gets getAppConfigureFailed and an error hint is shown, so it can
        // leave any loading state.
        disposable.add(Observable.fromCallable({ iGlobalDataModel.appConfigure })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ appConfigure ->
                    iView.getAppConfigureSuccess(appConfigure)
                }, { throwable ->
                    L.e(throwable)
                    iView.getAppConfigureFailed()
                    Utils.showErrorHint(throwable)
                }))
    }

    fun getUserInfo() {
        disposable.add(AuthService.getInstance().userInfo
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    iView.getUserInfoSuccess(user)
                }, { throwable ->
                    L.e(throwable)
                }))
    }

    fun isHasNewMessage(user: User) {
        disposable.add(Observable.fromCallable({ iGlobalDataModel.isHasNewMessage(user.id, user.read_message_time) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    iView.hasNewMessage(res!!)
                }, { throwable ->
                    L.e(throwable)
                    Utils.showErrorHint(throwable)
                }))
    }

    fun getCurrentOrder() {
        // A guest has no cart to read, so nothing is loaded and the menu is not refreshed here.
        if (AuthService.isUserLoggedIn().not()) {
            return
        }
        disposable.add(Completable.fromCallable({
                    OrderService.getInstance().readCartListData()
                    // Completable.fromCallable ignores the returned value; the null only ends the
                    // lambda after the cart is read.
                    null
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    iView.invalidateOptionsMenu()
                }, {
                    L.e(it)
                    Utils.showErrorHint(it)
                    // The menu is refreshed on error too, so it reflects whatever cart state is
                    // available.
                    iView.invalidateOptionsMenu()
                }))
    }

    /**
     * edit user city
     */
    private fun editUserCity() {
        // Without a GPS fix there is no city to send, so the user record is left unchanged.
        if (LocationHelper.getInstance().gpsLocation == null) {
            return
        }

        val params = HashMap<String, Any>()
        params.put("city", LocationHelper.getInstance().gpsLocation!!.city)
        params.put("mobType", "ANDROID")

        // Fire-and-forget update: both the result and any error are ignored.
        disposable.add(HttpClient.getInstance()
                .oauthApiService
                .editUser(AuthService.getInstance().user.id, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {}))

    }

    /**
     * get location to switch city
     */
    fun getLocation() {
        LocationHelper.getInstance().requestLocation(object : DisposableSingleObserver<GpsLocation>() {
            override fun onSuccess(result: GpsLocation) {
                L.i("getLocation onSuccess")
                // The user's city is updated before the served-area check, whatever that check
                // finds.
                editUserCity()

                disposable.add(Observable.fromCallable({
                    // A non-empty cached area list is reused; a null or empty one triggers a fetch
                    // from the model.
                    val list = GlobalDataService.getInstance().areaList
                    if (list == null || list.isEmpty()) {
                        iGlobalDataModel.getCityList()
                    } else {
                        list
                    }
                }).map({
                    // The configuration is fetched when missing because the next step reads
                    // region_replace_city from GlobalDataService.
                    if (GlobalDataService.getInstance().appConfigure == null) {
                        iGlobalDataModel.getAppConfigure()
                    }
                    it
                }).map({ list: List<Area>? ->
                    var findCity = false
                    for (area in list!!) {
                        // With the flag on, a match is any city in the area whose name and country
                        // code equal the fix, ignoring case. The fix's city is then replaced by
                        // the area's region: a fix in "x" under region "R" becomes "R".
                        if (GlobalDataService.getInstance().appConfigure.region_replace_city) {
                            // need to replace by region name
                            for (city in area.cities!!.filter({
                                it.city.equals(result.city, true)
                                        && it.country_code.equals(result.country, true)
                            })) {
                                // use area.region replace result.city
                                findCity = true
                                result.city = getRegion(result.city, result.country)
                            }
                        } else {
                            // Without the flag, only the area's own city name is compared,
                            // ignoring case, and the country is not checked.
                            if (area.city.equals(result.city, true)) {
                                findCity = true
                            }
                        }
                    }
                    // True if any area matched under the active mode.
                    findCity
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({

                            // A served city lets the view proceed; otherwise the app falls back to
                            // the default city and tells the view it switched.
                            if (it) {
                                // the location city is in the list, can switch to this city
                                iView.onGetLocationSuccess()
                            } else {
                                // no this city, need to switch default city
                                switchDefaultCity(true)
                            }

                        }, {
                            L.e(it)
                            // Any error while loading or matching areas also falls back to the
                            // default city.
                            switchDefaultCity(true)
                        }))
            }

            override fun onError(e: Throwable) {
                L.e(e)
                L.i("getLocation onError")
                // A failed location request switches silently to the default and reports
                // onGetLocationFailed instead of onSwitchDefaultCity.
                switchDefaultCity(false)
                iView.onGetLocationFailed()
            }
        })
    }

    /**
     * switch to the default city
     */
    internal fun switchDefaultCity(callInterface: Boolean) {
        if (callInterface) {
            iView.onSwitchDefaultCity()
        }

        // After a 200 ms delay on the UI thread, an Area is built from the default location. Its
        // region is set to the city name, and it becomes the current location.
        FanDineApplication.getAppContext().runOnUiThreadDelay({
            val area = Area()
            area.city = LocationHelper.getInstance().getDefaultLocation().city
            area.region = LocationHelper.getInstance().getDefaultLocation().city
            area.country_code = LocationHelper.getInstance().getDefaultLocation().country

            val location = Location()
            location.lat = LocationHelper.getInstance().getDefaultLocation().lat
            location.lon = LocationHelper.getInstance().getDefaultLocation().lon
            area.location = location

            LocationHelper.getInstance().switchCurrentLocation(area)
        }, 200)

    }

    fun getRegion(cityName: String, country: String): String {
        // Returns the region of the first area with a city matching both name and country,
        // ignoring case, or an empty string if none match.
        for (area in GlobalDataService.getInstance().areaList) {
            val list = area.cities!!.filter({
                it.city.equals(cityName, ignoreCase = true)
                        && it.country_code.equals(country, true)
            })
            if (list.isNotEmpty()) {
                return area.region!!
            }
        }
        return ""
    }
}
