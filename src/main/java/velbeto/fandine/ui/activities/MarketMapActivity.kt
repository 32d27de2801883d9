/*
 * Shows one restaurant on an AMap map, draws a driving route to it from the device's position, and
 * offers to hand navigation off to an installed external map app. The restaurant arrives as a
 * Serializable extra, or from the saved-state bundle when the activity is recreated, and every map
 * step reads its address location. The activity acts as the map's location source. The map calls
 * activate, the location fix is stored in current_lat/current_lon, and that starts an asynchronous
 * drive route search whose result onDriveRouteSearched draws. The MapView must receive the
 * activity's lifecycle calls in step.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityRestaurantmapBinding
import velbeto.fandine.helpers.gaodemap.DrivingRouteOverlay
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.view.ListDialog

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class MarketMapActivity : BaseActivity(), LocationSource,
        AMapLocationListener,
        RouteSearch.OnRouteSearchListener {

    private lateinit var binding: ActivityRestaurantmapBinding

    /**
     * Null until init binds it to the MapView's map; the delayed marker code and the route overlay
     * both use it.
     */
    private var aMap: AMap? = null
    /**
     * Created lazily in activate and destroyed and nulled in deactivate, so each activate after a
     * pause builds a fresh client.
     */
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Set by the map in activate; onLocationChanged ignores fixes while it is null.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null

    private var restaurant: Restaurant? = null

    /**
     * Hold 0.0 until the first fix arrives; searchRouteResult uses them as the route's start
     * point.
     */
    private var current_lat: Double = 0.toDouble()
    private var current_lon: Double = 0.toDouble()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved bundle takes precedence over the launch intent, so a recreated activity keeps
        // the restaurant written in onSaveInstanceState.
        restaurant = if (savedInstanceState == null) intent.getSerializableExtra(RESTAURANT) as Restaurant?
                else savedInstanceState.getSerializable(RESTAURANT) as Restaurant?

        binding = ActivityRestaurantmapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.title = Utils.getName(restaurant?.longNames)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The MapView must get onCreate with the same bundle before init reads its map.
        binding.mapView.onCreate(savedInstanceState)
        init()

        // Joins city, the city suffix and address1, e.g. city "A" and address1 "B" give "A市B"; a
        // null or empty city blanks the whole text even when address1 is set.
        binding.tvRestaurantName.text = if (TextUtils.isEmpty(restaurant?.addresses?.city)) "" else restaurant?.addresses?.city + "市" + restaurant?.addresses?.address1
        binding.tvDirect.setOnClickListener {
            val dialog = ListDialog(mContext)
            // Item positions follow the order of the labels passed to setData, so 0, 1 and 2 pick
            // the three apps in that order. The dialog is dismissed only when the chosen app is
            // installed; otherwise a toast appears and the list stays open.
            dialog.setOnItemClickListener { _: AdapterView<*>, _: View, i: Int, _: Long ->
                when (i) {
                    0 -> if (Utils.isPackageInstalled("com.autonavi.minimap")) {
                        dialog.dismiss()

                        val lat = restaurant?.addresses?.location?.lat
                        val lon = restaurant?.addresses?.location?.lon

                        // The start coordinates are left empty and the stored coordinates go in
                        // unchanged as the destination.
                        val uri = Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=" + lat + "&dlon=" + lon + "&dname=目的地&dev=0&t=2")

                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        mContext.startActivity(intent)
                    } else {
                        Utils.toast("您的手机中没有安装高德地图!")
                    }
                    1 -> if (Utils.isPackageInstalled("com.baidu.BaiduMap")) {
                        dialog.dismiss()

                        val lat = restaurant?.addresses?.location?.lat
                        val lon = restaurant?.addresses?.location?.lon

                        // Only this branch converts the coordinates, through gcj02_To_Bd09, before
                        // building the URI; the !! assertions throw if the restaurant has no
                        // location.
                        val latLng = gcj02_To_Bd09(lat!!, lon!!)
                        val uri = Uri.parse("baidumap://map/geocoder?location=${latLng.latitude},${latLng.longitude}")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        mContext.startActivity(intent)
                    } else {
                        Utils.toast("您的手机中没有安装百度地图!")
                    }
                    2 -> if (Utils.isPackageInstalled("com.tencent.map")) {
                        dialog.dismiss()

                        val lat = restaurant?.addresses?.location?.lat
                        val lon = restaurant?.addresses?.location?.lon

                        val uri = Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord=" + lat + "," + lon + "&policy=0&referer=appName")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        mContext.startActivity(intent)
                    } else {
                        Utils.toast("您的手机中没有安装腾讯地图!")
                    }
                }
            }
            dialog.show()
            dialog.setData("高德地图", "百度地图", "腾讯地图")
        }
        // Runs 700 ms later on the UI thread, adding the restaurant marker and animating the
        // camera to it at zoom 16 over 500 ms; if aMap is still null, both steps are skipped.
        FanDineApplication.getAppContext().runOnUiThreadDelay({
            aMap?.let {
                val marker = MarkerOptions().position(LatLng(restaurant?.addresses?.location?.lat!!, restaurant?.addresses?.location?.lon!!))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.ic_restaurant_location)))
                        .snippet("  " + restaurant?.addresses?.address1 + "  ")
                        .title("  " + Utils.getName(restaurant?.longNames) + "  ")
                it.addMarker(marker)
            }
            aMap?.let {
                val pos = LatLng(restaurant?.addresses?.location?.lat!!, restaurant?.addresses?.location?.lon!!)
                it.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(pos, 16f, 0f, 0f)), 500L, null)
            }
        }, 700L)
    }

    private fun init() {
        if (aMap == null) {
            aMap = binding.mapView.map
            // Registering this activity as the location source makes the map call activate and
            // deactivate, which create and tear down the location client.
            aMap?.setLocationSource(this)
            aMap?.uiSettings?.isMyLocationButtonEnabled = true
            aMap?.uiSettings?.isZoomControlsEnabled = true
            aMap?.isMyLocationEnabled = true
            val myLocationStyle = MyLocationStyle()
            myLocationStyle.myLocationType(0)
            myLocationStyle.interval(2000)
            aMap?.setMyLocationStyle(myLocationStyle)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(RESTAURANT, restaurant)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.putSerializable(RESTAURANT, restaurant)
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        // Tears down the location client on every pause, so a fresh client, and with it a new
        // route search, starts only when the map calls activate again.
        deactivate()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
        // After onPause has run, the client is usually already null, making this a no-op.
        mlocationClient?.onDestroy()
    }

    /**
     * 激活定位
     */
    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        mListener = onLocationChangedListener
        // While a client exists, a repeated activate call only swaps the listener.
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            mlocationClient?.setLocationListener(this)
            mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)//设置定位模式为高精度模式
            // One-shot mode makes the client deliver a single fix, so each client started here
            // normally leads to one route search.
            mLocationOption?.setOnceLocation(true)
            mlocationClient?.setLocationOption(mLocationOption)
            mlocationClient?.startLocation()
        }
    }

    /**
     * 停止定位
     */
    override fun deactivate() {
        mlocationClient?.stopLocation()
        mlocationClient?.onDestroy()
        mlocationClient = null
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        L.i("onLocationChanged")
        // Coordinates are stored and a route search is started even when errorCode is nonzero;
        // only the map's location dot waits for a zero errorCode.
        if (mListener != null && amapLocation != null) {
            current_lat = amapLocation.latitude
            current_lon = amapLocation.longitude
            if (amapLocation.errorCode == 0) {
                mListener?.onLocationChanged(amapLocation)// 显示系统小蓝点
            }
            searchRouteResult()
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    private fun searchRouteResult() {
        // A new RouteSearch is built on every call, and its answer arrives asynchronously in
        // onDriveRouteSearched.
        val mStartPoint = LatLonPoint(current_lat, current_lon)
        // The restaurant's location must be non-null; the !! assertions throw otherwise.
        val mEndPoint = LatLonPoint(restaurant?.addresses?.location?.lat!!, restaurant?.addresses?.location?.lon!!)
        val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)

        val routeSearch = RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "")// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        val mRouteSearch = RouteSearch(this)
        mRouteSearch.setRouteSearchListener(this)
        mRouteSearch.calculateDriveRouteAsyn(routeSearch)
    }

    /**
     * searchRouteResult issues only drive queries, so this callback and the ride and walk ones
     * exist only to satisfy the listener interface.
     */
    override fun onBusRouteSearched(busRouteResult: BusRouteResult?, rCode: Int) {

    }

    override fun onDriveRouteSearched(driveRouteResult: DriveRouteResult?, rCode: Int) {
        L.i("onDriveRouteSearched")
        // Any code but the search SDK's success code leaves the map without a route.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult?.paths != null) {
                if (driveRouteResult.paths.isNotEmpty()) {
                    // Only the first returned path is drawn; any alternative paths are ignored.
                    val drivePath = driveRouteResult.paths[0]
                    val drivingRouteOverlay = DrivingRouteOverlay(aMap, drivePath, driveRouteResult.startPos, driveRouteResult.targetPos, null)
                    drivingRouteOverlay.setNodeIconVisibility(false)//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true)//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap()
                    drivingRouteOverlay.addToMap()
                    drivingRouteOverlay.zoomToSpan()
                }
            }
        }
    }

    override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, rCode: Int) {

    }

    override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, rCode: Int) {

    }

    /**
     * Treats longitude as x and latitude as y and turns them into a radius z and an angle theta,
     * nudging each by a small sine or cosine term. It then converts back and adds fixed offsets.
     * For example, lat 0 and lon 0 give z = 0 and theta = 0.000003, so the result is lat 0.006,
     * lon 0.0065.
     */
    fun gcj02_To_Bd09(gcj_lat: Double, gcj_lon: Double): LatLng {
        val x = gcj_lon
        val y = gcj_lat
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * PI)
        val bd_lon = z * cos(theta) + 0.0065
        val bd_lat = z * sin(theta) + 0.006
        return LatLng(bd_lat, bd_lon)
    }

    companion object {
        /**
         * Key shared by launch, onCreate and onSaveInstanceState for the intent extra and the
         * saved-state entry.
         */
        private val RESTAURANT = "RESTAURANT"

        /**
         * Packs the restaurant under RESTAURANT, which onCreate reads back when there is no saved
         * state.
         */
        fun launch(context: Context, restaurant: Restaurant) {
            val intent = Intent(context, MarketMapActivity::class.java)
            intent.putExtra(RESTAURANT, restaurant)
            context.startActivity(intent)
        }
    }
}
