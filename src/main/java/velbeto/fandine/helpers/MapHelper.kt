/*
 * Shows a location as a static map image instead of an interactive map. loadMapView adds an
 * ImageView to the given container, sizes the request from the device width, asks the AMap static
 * map service for a picture with a marker at the point, and makes the whole container clickable.
 */
package velbeto.fandine.helpers

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils

import android.view.ViewGroup
import android.widget.ImageView

class MapHelper {
    fun init() {
    }

    fun loadMapView(
        viewGroup: ViewGroup,
        lat: Double,
        lon: Double,
        name: String,
        address: String,
        listener: OnMarkClickListener
    ) {
        val imageView = ImageView(viewGroup.context)
        // The view is added before its layoutParams are touched, because a new ImageView has none
        // until addView assigns defaults.
        viewGroup.addView(imageView)
        imageView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        imageView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // At 2048 px wide the ratio is 0.5 and the width is 1024. At 720 px the ratio is about
        // 0.703 and the width is about 506, so the width never exceeds 1024.
        val scaleRatio: Float =
            if (FanDineApplication.getDeviceWidth() / 1024f > 1) { // Maximum limit
                1024f / FanDineApplication.getDeviceWidth()
            } else {
                FanDineApplication.getDeviceWidth() / 1024f
            }
        val width: Float = FanDineApplication.getDeviceWidth() * scaleRatio
        val height: Float = FanDineApplication.getPxFromDp(220f) * scaleRatio
        // The service takes longitude before latitude. The requested size is half the computed
        // pixels, with scale=2.
        val mapLink = "http://restapi.amap.com/v3/staticmap?location=" +
                lon + "," + lat + "&zoom=19&size="+ (width / 2).toInt() + "*" + (height / 2).toInt() +
                        "&scale=2&markers=large,,:" + lon + "," + lat +
                        "&key=AMAP_WEB_API_KEY"

        L.i("map url：$mapLink")
        Utils.loadImage(
            viewGroup.context, mapLink,
            imageView, R.drawable.bg_placeholder
        )
        // The listener fires for a click anywhere on the container, not just on the marker.
        viewGroup.setOnClickListener { _ -> listener.onClick() }
    }

    interface OnMarkClickListener {
        fun onClick()
    }
}
