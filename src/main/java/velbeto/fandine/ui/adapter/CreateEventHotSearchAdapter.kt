/*
 * Lists restaurants as pickable event locations and hands the chosen one back to the screen that
 * opened this list. Each row shows the restaurant's name, street address and first photo. Tapping
 * a row builds an Address from the restaurant's id, name, location and address plus the adapter's
 * cityName, and stores it under the "address" extra. It then sets that as the hosting Activity's
 * RESULT_OK result and finishes the Activity.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.R
import velbeto.fandine.model.SimpleRestaurant
import velbeto.fandine.model.restaurant.Address
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.utils.PhotoUtils
import velbeto.fandine.utils.Utils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CreateEventHotSearchAdapter(var cityName: String, context: Activity) :
    BaseQuickAdapter<Restaurant, BaseViewHolder>(R.layout.item_create_event_location) {
    /**
     * The listener is installed once, at construction; cityName is read when the click happens, so
     * a later change to this var shows up in later results.
     */
    init {
        onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // bean is nullable and every read below goes through ?., so a missing item gives
                // an Address with null id, location and address1 rather than a crash.
                val bean: Restaurant? = getItem(position)
                var intent = Intent()
                var address = Address()
                address.city = cityName
                address.restaurant = SimpleRestaurant(bean?._id, Utils.getName(bean?.longNames))
                address.location = bean?.location
                address.address1 = bean?.address
                intent.putExtra("address", address)
                // The result must be set before finish() so it is delivered when the Activity
                // closes.
                context.setResult(Activity.RESULT_OK, intent)
                context.finish()


            }
        }
    }


    override fun convert(helper: BaseViewHolder?, restaurant: Restaurant) {
        helper!!.setText(R.id.tv_restaurant_name, Utils.getName(restaurant.longNames))
        helper.setText(R.id.tv_address, restaurant.address)
        val view = helper.getView<ImageView>(R.id.iv_item_create_event)
        setRestaurantPicture(restaurant, view!!)
    }

    private fun setRestaurantPicture(restaurant: Restaurant, imageView: ImageView) {
        // Starting from Uri.EMPTY means loadImage always gets a non-null Uri, even when
        // getRestaurantPhoto finds no photo and returns null.
        var uri: Uri? = Uri.EMPTY
        val firstPhotoPath = PhotoUtils.getRestaurantPhoto(restaurant.photos)
        if (firstPhotoPath != null) {
            uri = Uri.parse(firstPhotoPath.path)
        }
        Utils.loadImage(mContext, uri, imageView, R.drawable.bg_placeholder)
    }
}
