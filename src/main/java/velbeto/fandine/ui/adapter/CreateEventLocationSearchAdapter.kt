/*
 * Lists map points of interest (AMap PoiItem search results) as pickable event locations and
 * returns the tapped one to the calling screen. Rows reuse the restaurant row layout, showing the
 * POI title and snippet, hiding the image and insetting the divider. A tap turns the POI into an
 * Address: its title becomes the restaurant name, the adapter's cityName fills the city, the POI's
 * latitude and longitude fill a new Location, and the snippet becomes address1. The Address goes
 * out as the "address" extra of a RESULT_OK result, and the Activity finishes.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.Location
import velbeto.fandine.model.SimpleRestaurant
import velbeto.fandine.model.restaurant.Address
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CreateEventLocationSearchAdapter(var cityName: String, context: Activity) :
    BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_create_event_location) {

    init {
        onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val bean: PoiItem? = getItem(position)
                var intent = Intent()
                var address = Address()
                // A POI carries no restaurant id, so an empty string is passed where the
                // hot-search adapter passes the restaurant's _id.
                address.restaurant = SimpleRestaurant("", bean?.title)
                address.city = cityName
                val location = Location()
                // The !! throws if the item or its latLonPoint is null; once past it, bean is
                // smart-cast to non-null, so the next lines use a plain dot.
                location.lat = bean?.latLonPoint!!.latitude
                location.lon = bean.latLonPoint!!.longitude
                address.location = location
                address.address1 = bean.snippet
                intent.putExtra("address", address)
                context.setResult(Activity.RESULT_OK, intent)
                context.finish()
            }
        }
    }


    override fun convert(helper: BaseViewHolder?, poiItem: PoiItem) {
        helper!!.setText(R.id.tv_restaurant_name, poiItem.title)
        helper.setText(R.id.tv_address, poiItem.snippet)
        // The image slot in the shared layout is set to GONE so it takes no space in POI rows.
        helper.getView<ImageView>(R.id.iv_item_create_event).visibility = View.GONE
        val view = helper.getView<View>(R.id.v_line)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            FanDineApplication.getPxFromDp(0.4f)
        )
        params.setMargins(
            FanDineApplication.getPxFromDp(16f), 0,
            FanDineApplication.getPxFromDp(16f), 0
        )
        view.layoutParams = params
    }
}
