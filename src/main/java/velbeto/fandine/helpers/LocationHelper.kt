/*
 * Keeps the device's last GPS fix and a selected current location in one shared instance, and
 * falls back to a fixed default when nothing is selected. requestLocation and requestLocationOnly
 * each wrap a one-shot AMap fix in an RxJava Single that subscribes on the io scheduler and
 * delivers on the main thread. Both pass the fix through handleLocation, which throws on failure,
 * stores gpsLocation and, for requestLocation only, the current location too.
 * switchCurrentLocation replaces the current location from a chosen Area and posts CityUpdate.
 */
package velbeto.fandine.helpers

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.event.CityUpdate
import velbeto.fandine.model.Area
import velbeto.fandine.model.GpsLocation
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils

import android.text.TextUtils

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class LocationHelper private constructor() {

    /**
     * The holder's field is created the first time getInstance reads it, and that creation runs
     * init, which fills DEFAULT_LOCATION.
     */
    private object Inner {
        var locationHelper: LocationHelper = LocationHelper()
    }

    /**
     * Set only by handleLocation, from every successful fix.
     */
    var gpsLocation: GpsLocation? = null
        private set  //获取的GPS的当前位置,类的内部改变

    /**
     * Null until a fix arrives through requestLocation or switchCurrentLocation runs; the
     * currentLocation getter then returns the default location.
     */
    private var currentLocation_inner: GpsLocation? = null       //内部改变

    // 当前选择的位置 (定位成功后为GPS获取的, 地址选择后就使用地址的, 否则为默认位置)
    var currentLocation: GpsLocation? = null
        get() = currentLocation_inner ?: getDefaultLocation()

    /**
     * A new client is built for every request and is destroyed by that request's cancellable. It
     * is set for a single high-accuracy fix with an address, mock locations allowed and the cache
     * off.
     */
    private fun getLocationClient(): AMapLocationClient {
        val locationClient =
            AMapLocationClient(FanDineApplication.getAppContext())
        //初始化定位参数
        val mLocationOption = AMapLocationClientOption()
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.isNeedAddress = true
        //设置是否只定位一次,默认为false
        mLocationOption.isOnceLocation = true
        //设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.isWifiActiveScan = true
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.isMockEnable = true
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.interval = 60 * 1000.toLong()

        //关闭缓存机制
        mLocationOption.isLocationCacheEnable = false

        // The options must be set before startLocation is called.
        locationClient.setLocationOption(mLocationOption)
        return locationClient
    }

    /**
     * Throws if the singleton has not been created yet, because DEFAULT_LOCATION is only assigned
     * in init.
     */
    fun getDefaultLocation(): GpsLocation {
        return DEFAULT_LOCATION!!
    }

    /**
     * 请求定位
     */
    fun requestLocation(observer: DisposableSingleObserver<GpsLocation>) {
        // If no fix arrives within 10 seconds, timeout fails the observer with TimeoutException
        // and disposes the source, which runs the cancellable.
        Single.create<GpsLocation> { subscriber ->
            val mLocationClient = getLocationClient()
            mLocationClient.setLocationListener(object : AMapLocationListener {
                override fun onLocationChanged(aMapLocation: AMapLocation) { //注销监听并停止定位
                    // The listener is detached and the client stopped before emitting, so this one
                    // fix is the only value.
                    mLocationClient.unRegisterLocationListener(this)
                    mLocationClient.stopLocation()
                    L.i("高德定位 onLocationChanged ")
                    // A failed fix arrives here, outside create's block: it fails the Single
                    // rather than the thread that delivered it.
                    try {
                        // Passing true also overwrites the selected current location with this
                        // fix.
                        subscriber.onSuccess(handleLocation(aMapLocation, true))
                    } catch (e: IllegalStateException) {
                        // tryOnError drops the error when the Single is already disposed, for
                        // example after a timeout, instead of reporting it as undeliverable.
                        subscriber.tryOnError(e)
                    }
                }
            })
            mLocationClient.startLocation()
            // The cancellable runs on success, error, timeout or disposal alike, so the client is
            // always stopped and destroyed afterwards.
            subscriber.setCancellable {
                mLocationClient.stopLocation()
                mLocationClient.onDestroy()
            }
        }.timeout(10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(observer)
    }

    /**
     * This is the same flow as requestLocation, but it refreshes only gpsLocation and leaves the
     * user's selected location untouched.
     */
    fun requestLocationOnly(observer: DisposableSingleObserver<GpsLocation>) {
        Single.create<GpsLocation> { subscriber ->
            val mLocationClient = getLocationClient()
            mLocationClient.setLocationListener(object : AMapLocationListener {
                override fun onLocationChanged(aMapLocation: AMapLocation) { //注销监听并停止定位
                    mLocationClient.unRegisterLocationListener(this)
                    mLocationClient.stopLocation()
                    L.i("高德定位 onLocationChanged ")
                    // A failed fix arrives here, outside create's block: it fails the Single
                    // rather than the thread that delivered it.
                    try {
                        subscriber.onSuccess(handleLocation(aMapLocation, false))
                    } catch (e: IllegalStateException) {
                        subscriber.tryOnError(e)
                    }
                }
            })
            mLocationClient.startLocation()
            subscriber.setCancellable {
                mLocationClient.stopLocation()
                mLocationClient.onDestroy()
            }
        }
            .timeout(10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(observer)
    }

    /**
     * 定位失败时抛出异常, 国家不是中国时提示仅支持中国
     */
    internal fun handleLocation(
        amapLocation: AMapLocation?,
        updateCurrentLocation: Boolean
    ): GpsLocation {
        // A null fix and a nonzero errorCode both throw IllegalStateException, which the callers
        // turn into an error on the Single.
        if (amapLocation == null) {
            L.i("高德定位失败")
            throw IllegalStateException("Can not get gps info !")
        }
        if (amapLocation.errorCode != 0) {
            L.i("高德定位失败 ErrCode:" + amapLocation?.errorCode + ", errInfo:" + amapLocation?.errorInfo)
            throw IllegalStateException("Can not get gps info !")
        }
        // A fix outside China is still accepted; the user only gets a toast.
        if ("中国" != amapLocation.country) {
            Utils.toast(R.string.only_available_for_China)
        }

        gpsLocation =
            handleData(
                amapLocation
            )
        // handleData is called a second time, so currentLocation_inner is a separate object from
        // gpsLocation and changing one leaves the other as it was.
        if (updateCurrentLocation) {
            currentLocation_inner =
                handleData(
                    amapLocation
                )
        }
        L.i("高德定位:$gpsLocation")
        return gpsLocation!!
    }

    /**
     * An empty or null country or city becomes "". Every "市" is removed from the city, so "上海市"
     * becomes "上海", the same form as DEFAULT_CITY.
     */
    private fun handleData(amapLocation: AMapLocation): GpsLocation {
        val gpsLocation =
            GpsLocation()
        gpsLocation.lat = amapLocation.latitude
        gpsLocation.lon = amapLocation.longitude
        if (!TextUtils.isEmpty(amapLocation.country)) {
            gpsLocation.country = amapLocation.country
        } else {
            gpsLocation.country = ""
        }
        if (!TextUtils.isEmpty(amapLocation.city)) {
            gpsLocation.city = amapLocation.city.replace("市", "")
        } else {
            gpsLocation.city = ""
        }
        return gpsLocation
    }

    /**
     * 切换当前选中的位置
     *
     * @param area
     */
    fun switchCurrentLocation(area: Area) {
        currentLocation_inner = GpsLocation()
        // The config flag chooses region or city. Either the chosen field or area.location being
        // null throws NullPointerException before the event is posted.
        currentLocation_inner!!.city = (if (GlobalDataService.getInstance().appConfigure.region_replace_city) area.region else area.city)!!
        currentLocation_inner!!.lon = area.location!!.lon
        currentLocation_inner!!.lat = area.location!!.lat
        // The event is posted after the fields are set, so subscribers read the new
        // currentLocation.
        val event = CityUpdate()
        EventBus.getDefault().post(event)
    }

    companion object {
        private const val DEFAULT_COUNTRY: String = "中国"
        private const val DEFAULT_CITY: String = "上海"
        private const val DEFAULT_LAT: Double = 31.236552
        private const val DEFAULT_LON: Double = 121.480237

        // 默认位置
        var DEFAULT_LOCATION: GpsLocation? = null

        //使用单例对象
        fun getInstance(): LocationHelper = Inner.locationHelper
    }

    /**
     * Runs once, when the singleton is created, and fills the shared default with the Shanghai
     * coordinates.
     */
    init {
        DEFAULT_LOCATION = GpsLocation()
        DEFAULT_LOCATION!!.lat = DEFAULT_LAT
        DEFAULT_LOCATION!!.lon = DEFAULT_LON
        DEFAULT_LOCATION!!.city = DEFAULT_CITY
        DEFAULT_LOCATION!!.country = DEFAULT_COUNTRY
    }
}
