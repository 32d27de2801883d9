/*
 * Shows a web page for a URL in a WebViewFragment. When a restaurant id is present, it also offers
 * a button that opens MarketDetailActivity for that restaurant. The four values arrive as intent
 * extras written by launch and are saved in onSaveInstanceState. On recreation they are read back
 * from the saved bundle, so each string key must be present in whichever source is used.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.LayoutFansDetailBinding
import velbeto.fandine.model.Name
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.ui.fragments.WebViewFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

class FansDetailActivity : BaseActivity() {
    private lateinit var binding: LayoutFansDetailBinding
    var url: String = ""
    var restaurantId: String = ""
    var restaurantName: String = ""
    var isLiked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh start the values come from the extras, and the `!!` requires the caller to
        // have set URL, RESTAURANT_ID and RESTAURANT_NAME.
        if (savedInstanceState == null) {
            url = intent.getStringExtra(URL)!!
            restaurantId = intent.getStringExtra(RESTAURANT_ID)!!
            restaurantName = intent.getStringExtra(RESTAURANT_NAME)!!
            isLiked = intent.getBooleanExtra(IS_LIKED, false)
        } else {
            url = savedInstanceState.getString(URL)!!
            restaurantId = savedInstanceState.getString(RESTAURANT_ID)!!
            restaurantName = savedInstanceState.getString(RESTAURANT_NAME)!!
            isLiked = savedInstanceState.getBoolean(IS_LIKED)
        }
        supportActionBar?.setTitle(R.string.fandine_news)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding = LayoutFansDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The fragment is added only on first creation because after recreation the fragment
        // manager restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, WebViewFragment.newInstance(url))
                    .commit()
        }

        // An empty id, which launch writes when given null, leaves the restaurant row not made
        // visible and the button without a listener.
        if (!TextUtils.isEmpty(restaurantId)) {
            binding.rlRestaurant.visibility = View.VISIBLE
            binding.btnRestaurant.setOnClickListener {
                // Builds a minimal Restaurant from the stored values: like state, id and a
                // one-entry name list.
                val restaurant = Restaurant()
                restaurant.liked = isLiked
                restaurant._id = restaurantId
                val name = Name()
                name.name = restaurantName
                val names = ArrayList<Name>()
                names.add(name)
                restaurant.longNames = names
                MarketDetailActivity.launch(this, restaurant)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(URL, url)
        outState.putString(RESTAURANT_ID, restaurantId)
        outState.putString(RESTAURANT_NAME, restaurantName)
        outState.putBoolean(IS_LIKED, isLiked)
        super.onSaveInstanceState(outState)
    }

    companion object {
        fun launch(activity: Activity, url: String, restaurantId: String?, restaurantName: String?, isLiked: Boolean) {
            val intent = Intent(activity, FansDetailActivity::class.java)
            intent.putExtra(URL, url)
            // Nulls become empty strings so the non-null reads in onCreate do not fail.
            intent.putExtra(RESTAURANT_ID, restaurantId ?: "")
            intent.putExtra(RESTAURANT_NAME, restaurantName ?: "")
            intent.putExtra(IS_LIKED, isLiked)
            activity.startActivity(intent)
        }

        /**
         * These keys serve both the intent extras and the saved-state bundle.
         */
        val URL = "url"
        val RESTAURANT_ID = "RESTAURANT_ID"
        val RESTAURANT_NAME = "RESTAURANT_NAME"
        val IS_LIKED = "IS_LIKED"
    }
}
