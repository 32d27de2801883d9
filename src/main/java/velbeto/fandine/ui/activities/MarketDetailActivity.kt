/*
 * Shows one restaurant: a photo banner, its name, a rating card, product-type rows, and a two-tab
 * pager with a menu tab and an introduction tab. The restaurant comes from an intent extra, from
 * saved state, or from a deep link in onNewIntent, and is stored on the presenter. The presenter
 * fetches details and reports back through onGetRestaurantStarted, onGetRestaurantFailed and
 * onGetRestaurantSuccess; on success the views are filled and the pager is built from fragments
 * cached per restaurant id. An app-bar offset listener tracks expanded or collapsed state, swaps
 * the title and back icon, and rebuilds the options menu so the cart and search icons match.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityMarketDetailBinding
import velbeto.fandine.helpers.BannerImageLoader
import velbeto.fandine.helpers.statusbar.StatusBarCompat
import velbeto.fandine.model.Name
import velbeto.fandine.model.meal.Comment
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.services.ShareService
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.fragments.MarketDetailFragment
import velbeto.fandine.ui.fragments.MarketMenuFragment
import velbeto.fandine.ui.presenter.MarketDetailPresenter
import velbeto.fandine.ui.view.IMarketDetailView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.PhotoUtils
import velbeto.fandine.utils.Utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.transitionseverywhere.TransitionManager

import java.net.URLDecoder

/**
 * Acts as the presenter's view, so the presenter drives loading through the IMarketDetailView
 * callbacks below.
 */
class MarketDetailActivity : BaseActivity(), IMarketDetailView {
    lateinit var binding: ActivityMarketDetailBinding
    private lateinit var marketPresenter: MarketDetailPresenter
    /**
     * Holds EXPANDED or COLLAPSED. It is changed only by the offset listener and read by
     * onCreateOptionsMenu to pick icon colours.
     */
    private var appBarLayoutState: Int = EXPANDED
    /**
     * Slot 0 holds the menu fragment and slot 1 the detail fragment. They are kept across
     * setupViewPager calls while fragmentRestaurantId still matches.
     */
    private val fragmentArray = arrayOfNulls<Fragment>(2)
    /**
     * Id of the restaurant the cached fragments belong to. MyAdapter.getItemId also reads it to
     * build page ids.
     */
    private var fragmentRestaurantId: String? = null
    /**
     * Filled in onCreateOptionsMenu and handed to the menu fragment and the presenter.
     */
    private var cartItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        marketPresenter = MarketDetailPresenter(this)
        marketPresenter.onCreate()
        binding = ActivityMarketDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The intent extra wins; saved state is read only when the intent carries no restaurant.
        if (intent.getSerializableExtra(RESTAURANT) != null) {
            marketPresenter.restaurant = intent.getSerializableExtra(RESTAURANT) as Restaurant
        } else if (savedInstanceState != null) {
            marketPresenter.restaurant = savedInstanceState.getSerializable(RESTAURANT) as Restaurant
        }

        // The restaurant must be set before this call, because initViews reads its name. initData
        // then starts the detail fetch.
        initViews()
        setListeners()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        marketPresenter.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A deep link with the app scheme builds a restaurant from the URI path instead of reading
        // an extra.
        if (intent != null && intent.scheme == "fandine.scheme") {
            try {
                // Deep link path: id/name/liked/pre_launched after the 17-character prefix
                val intentArray = intent.dataString!!.substring(17, intent.dataString!!.length).split("/");
                // Parts 2 and 3 go through toBoolean, which gives true only for "true" in any
                // case, so "yes" or "1" become false.
                val restaurant = Restaurant()
                restaurant._id = intentArray[0]
                // Reopening the restaurant already shown returns early, keeping the current screen
                // without a refetch.
                if (marketPresenter.restaurant._id == restaurant._id) {
                    return;
                }
                val longNames: ArrayList<Name> = arrayListOf()
                val name = Name()
                name.name = URLDecoder.decode(intentArray[1], "utf-8")
                longNames.add(name)
                restaurant.longNames = longNames
                restaurant.liked = intentArray[2].toBoolean()
                restaurant.pre_launched = intentArray[3].toBoolean()
                marketPresenter.restaurant = restaurant
                initData()
            } catch (e: Exception) {
                L.e(e);
                startActivity(MainActivity.getLoginIntent(this))
                finish()
            }
        } else {
            // Any other new intent replaces the restaurant from its extra and fetches details
            // directly.
            marketPresenter.restaurant = intent?.getSerializableExtra(RESTAURANT) as Restaurant
            marketPresenter.getRestaurantDetail()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so onCreate can restore the restaurant when the recreating intent lacks the extra.
        outState.putSerializable(RESTAURANT, marketPresenter.restaurant)
        super.onSaveInstanceState(outState)
    }

    override fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.icon_back_white)
            setDisplayShowTitleEnabled(true)
        }
        // Titles stay blank while expanded; the offset listener sets them once the bar collapses.
        title = ""
        binding.collapsingToolbar.title = ""
        ViewCompat.setElevation(binding.appbar, 0f)

        StatusBarCompat.setStatusBarColorForCollapsingToolbar(this, binding.appbar, binding.collapsingToolbar,
                binding.toolbar, ContextCompat.getColor(mContext, R.color.colorPrimaryDark))

        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent))
        // The banner keeps a 16:7 ratio, e.g. a 1080 px wide device gives 1080 * 7 / 16 = 472 px
        // with integer division.
        binding.layoutBanner.banner.layoutParams.height = FanDineApplication.getDeviceWidth() * 7 / 16
        val restaurant = marketPresenter.restaurant
        // Shows the name already passed in before details arrive; loadBaseInfo sets it again after
        // the fetch.
        binding.tvName.text = Utils.getName(restaurant.longNames)
    }

    private fun setupViewPager(viewPager: ViewPager, restaurant: Restaurant) {
        binding.tabs.setupWithViewPager(viewPager)
        // Switching restaurant drops both cached fragments, so they are rebuilt for the new one.
        if (fragmentRestaurantId != restaurant._id) {
            fragmentArray[0] = null
            fragmentArray[1] = null
            fragmentRestaurantId = restaurant._id
        }
        val adapter = MyAdapter(supportFragmentManager)
        if (fragmentArray[0] == null) {
            // cartItem is set in onCreateOptionsMenu, and the !! throws if the menu has not been
            // built yet. Each fragment is created once per restaurant, so later calls for the
            // same restaurant keep the fragments already built.
            fragmentArray[0] = MarketMenuFragment.newInstance(restaurant, 4, cartItem!!)
        }
        if (fragmentArray[1] == null) {
            fragmentArray[1] = MarketDetailFragment.newInstance(restaurant)
        }
        // The order of these adds sets the page order, and the tab loop below picks labels by that
        // same index.
        adapter.addFragment(fragmentArray[0]!!, getString(R.string.goods))
        adapter.addFragment(fragmentArray[1]!!, getString(R.string.introduction))
        viewPager.adapter = adapter
        // Custom text views replace the default tab labels so each tab can use its own colour and
        // centring.
        for (i in 0 until binding.tabs.tabCount) {
            val tabTextView = TextView(this)
            tabTextView.setText(if (i == 0) R.string.goods else R.string.introduction)
            tabTextView.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary))
            tabTextView.gravity = Gravity.CENTER
            binding.tabs.getTabAt(i)?.customView = tabTextView
        }
    }

    override fun setListeners() {
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange - FanDineApplication.getPxFromDp(56f)) {
                // The state check limits menu rebuilds and title changes to real transitions, not
                // every offset callback.
                if (appBarLayoutState != COLLAPSED) {
                    appBarLayoutState = COLLAPSED
                    invalidateOptionsMenu()
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_back_black)
                    binding.collapsingToolbar.title = getString(R.string.merchant_detail)
                    title = getString(R.string.merchant_detail)
                }
            } else {
                if (appBarLayoutState != EXPANDED) {
                    appBarLayoutState = EXPANDED
                    invalidateOptionsMenu()
                    binding.collapsingToolbar.title = ""
                    title = ""
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.icon_back_white)
                }
            }
        })
        binding.ivShare.setOnClickListener {
            // Shares whatever restaurant the presenter holds at click time, including one replaced
            // by a deep link.
            ShareService.shareRestaurant(this, marketPresenter.restaurant)
        }
    }

    override fun initData() {
        // Only starts the fetch; the result arrives through the onGetRestaurant callbacks.
        marketPresenter.getRestaurantDetail()
    }

    companion object {
        private const val RESTAURANT = "RESTAURANT"
        private const val EXPANDED = 0
        private const val COLLAPSED = 1
        /**
         * getIntent and launch put the same extra that onCreate reads, so either entry point
         * works.
         */
        fun getIntent(context: Context, restaurant: Restaurant): Intent {
            val intent = Intent(context, MarketDetailActivity::class.java)
            intent.putExtra(RESTAURANT, restaurant)
            return intent
        }

        fun launch(context: Context, restaurant: Restaurant) {
            val intent = Intent(context, MarketDetailActivity::class.java)
            intent.putExtra(RESTAURANT, restaurant)
            context.startActivity(intent)
        }
    }

    override fun onGetRestaurantCommentFailed(e: Throwable) {
    }

    override fun onGetRestaurantCommentSuccess(commentResponse: MutableList<Comment>) {
    }

    override fun onGetRestaurantCommentStarted() {
    }

    override fun onGetRestaurantStarted() {
        uiHelper.showProgress()
    }

    override fun onGetRestaurantFailed(e: Throwable) {
        uiHelper.hideProgress()
        L.e(e)
        Utils.showErrorHint(e)
    }

    override fun onGetRestaurantSuccess(restaurant: Restaurant) {
        uiHelper.hideProgress()
        // Rebuilds the menu so the cart badge and icons are recomputed after loading.
        invalidateOptionsMenu()
        // Animates the view changes that loadOverview and setupViewPager make next.
        TransitionManager.beginDelayedTransition(binding.rootView as ViewGroup)
        loadOverview()
        val viewpager = binding.viewpager
        setupViewPager(viewpager, restaurant)
    }

    private fun loadOverview() {
        loadBaseInfo()
    }

    private fun loadBaseInfo() {
        val restaurant = marketPresenter.restaurant
        val photoList = PhotoUtils.getPhotoList(restaurant.photos)
        val photoUrlList = photoList.map { it.path }

        binding.layoutBanner.banner.setImages(photoUrlList)
                .isAutoPlay(false)
                .setImageLoader(BannerImageLoader())
                .start()
        binding.tvName.text = Utils.getName(restaurant.longNames)

        // Setup rating
        val rating = restaurant.rating
        // A rating below 1 hides the card. Otherwise the colour band comes from the integer floor,
        // e.g. 4.5 uses rating_4 and only exactly 5.0 uses rating_5. The text is the raw Double,
        // e.g. "4.5".
        if (rating < 1) {
            binding.cardRatingScore.visibility = View.GONE
        } else {
            if (rating == 5.0) {
                binding.cardRatingScore.setCardBackgroundColor(ContextCompat.getColor(this, R.color.rating_5))
            } else if (rating >= 4.0) {
                binding.cardRatingScore.setCardBackgroundColor(ContextCompat.getColor(this, R.color.rating_4))
            } else if (rating >= 3.0) {
                binding.cardRatingScore.setCardBackgroundColor(ContextCompat.getColor(this, R.color.rating_3))
            } else if (rating >= 2.0) {
                binding.cardRatingScore.setCardBackgroundColor(ContextCompat.getColor(this, R.color.rating_2))
            } else if (rating >= 1.0) {
                binding.cardRatingScore.setCardBackgroundColor(ContextCompat.getColor(this, R.color.rating_1))
            }
            binding.tvRatingScore.text = "$rating"
            binding.cardRatingScore.visibility = View.VISIBLE
        }

        // The information and type rows are shown only for liked restaurants. Each call replaces
        // the rows with one inflated item per product type.
        if (restaurant.liked) {
            binding.layoutInformation.visibility = View.VISIBLE
            binding.layoutMarketTypes.visibility = View.VISIBLE
            // Clearing first keeps repeated fetches from stacking duplicate type rows.
            binding.layoutMarketTypes.removeAllViews()
            for (product_type in restaurant.product_types) {
                val itemView =
                        LayoutInflater.from(this).inflate(R.layout.view_market_type_item, binding.layoutMarketTypes, false)
                val tv_category = itemView.findViewById<TextView>(R.id.tv_category)
                tv_category.text = Utils.getName(product_type.names)
                binding.layoutMarketTypes.addView(itemView)
            }
        } else {
            binding.layoutInformation.visibility = View.GONE
            binding.layoutMarketTypes.visibility = View.GONE
        }
    }

    override fun onShowOpeningHours() {
        // The presenter asks for this; collapsing the bar makes room for the opening-hours
        // content.
        binding.appbar.setExpanded(false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_restaurant_detail, menu)
        // The item is stored here and given to the presenter; setupViewPager needs it to be
        // non-null.
        this.cartItem = menu?.findItem(R.id.action_my_cart)
        marketPresenter.cartItem = cartItem
        val cartAmount = OrderService.getInstance().cartItemsCount
        // The cart item is made visible only when the cart holds items; otherwise it keeps the
        // visibility set in the menu resource.
        if (cartAmount > 0) {
            cartItem?.isVisible = true
        }

        val viewActionLayout = cartItem?.actionView
        val ivCart = viewActionLayout?.findViewById<ImageView>(R.id.imageView)

        // Black icons suit the collapsed toolbar and white ones the banner, matching the back icon
        // swap in setListeners.
        if (appBarLayoutState == COLLAPSED) {
            ivCart?.setImageResource(R.drawable.nav_icon_cart_black)
        } else {
            ivCart?.setImageResource(R.drawable.nav_icon_cart_white)
        }

        viewActionLayout?.setOnClickListener {
            Utils.goToCartPage(mContext)
        }
        var menuItem: MenuItem? = menu?.findItem(R.id.action_search)
        menuItem?.isVisible = true
        if (appBarLayoutState == COLLAPSED) {
            menuItem?.setIcon(R.drawable.nav_icon_search_black)
        } else {
            menuItem?.setIcon(R.drawable.nav_icon_search_white)
        }
        val text = viewActionLayout?.findViewById<TextView>(R.id.action_layout_text)
        // Visibility follows cartItemsCount, but the number shown comes from cartAmount.
        if (cartAmount != 0) {
            text?.visibility = View.VISIBLE
        } else {
            text?.visibility = View.GONE
        }
        text?.let { setCartAmount(OrderService.getInstance().cartAmount, it) }
        return true
    }

    private fun setCartAmount(cartAmount: Int, textView: TextView) {
        // Caps the badge text, e.g. 150 shows "99+" and 99 shows "99".
        textView.text = if (cartAmount > 99) "99+" else cartAmount.toString()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                // Search opens MenuPagerActivity for this restaurant; the call still falls through
                // to super, whose result is returned.
                MenuPagerActivity.launch(mContext, marketPresenter.restaurant, 4, true)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pages come only from addFragment, so getCount is 0 until setupViewPager adds both fragments.
     */
    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private val mFragments = ArrayList<Fragment>()
        private val mFragmentTitles = ArrayList<String>()

        fun addFragment(fragment: Fragment, title: String) {
            mFragments.add(fragment)
            mFragmentTitles.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItemId(position: Int): Long {
            // FragmentPagerAdapter tags its fragments by this id, so folding in the restaurant id
            // gives a new restaurant new ids and stops old fragments being reused. A hash of 10
            // gives ids 20 and 21; a null id hashes to 0, giving 0 and 1.
            return (fragmentRestaurantId.hashCode().toLong() shl 1) + position
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitles[position]
        }
    }
}
