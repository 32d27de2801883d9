/*
 * Shows a detail page for a banner opened as an advertisement, a featured item or a best-selling
 * entry, and picks the data object, header height and list layout by the "type" extra. A companion
 * launch function puts the type and a serialized object into the intent, and onCreate reads them
 * back, creates the presenter, draws the header, then asks the presenter to reload the item by its
 * id. The presenter answers through the IBannerAdDetailView callbacks, and each success callback
 * replaces the stored object and builds the list from it. The toolbar cart badge is fed by
 * OrderService's cart count and amount.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityBannerAdBinding
import velbeto.fandine.model.v2.AdvertisementData
import velbeto.fandine.model.v2.FeaturedData
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.adapter.GoodsCardAdapter
import velbeto.fandine.ui.adapter.ShopListAdapter
import velbeto.fandine.ui.fragments.MarketFragment
import velbeto.fandine.ui.presenter.v2.BannerAdDetailPresenter
import velbeto.fandine.ui.view.v2.IBannerAdDetailView
import velbeto.fandine.utils.Utils
import velbeto.fandine.view.DividerGridItemDecoration

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

class BannerAdDetailActivity : BaseActivity(), IBannerAdDetailView {
    /**
     * Holds one of the three companion type values; initViews, initRecyclerView and initData all
     * branch on it, so it must be set before any of them run.
     */
    private lateinit var type: String

    /**
     * Only one of advertisement and featured is set per launch, and reading the unset one throws
     * UninitializedPropertyAccessException. The BEST_SELLING type also uses advertisement.
     */
    private lateinit var advertisement: AdvertisementData
    private lateinit var featured: FeaturedData
    private lateinit var binding: ActivityBannerAdBinding

    private lateinit var bannerAdDetailPresenter: BannerAdDetailPresenter
    /**
     * Assigned in onCreateOptionsMenu; updateCartStatus reads it, so calling that before the menu
     * is built would throw.
     */
    private lateinit var cartItem: MenuItem

    override fun onGetDataStart() {
        uiHelper.showProgress()
    }

    override fun onGetDataFailed(e: Throwable) {
        uiHelper.hideProgress()
        Utils.showErrorHint(e)
    }

    override fun onGetAdDataSuccess(advertisementData: AdvertisementData) {
        uiHelper.hideProgress()
        advertisement = advertisementData
        // Rebuilds the list from the freshly fetched object rather than the one passed in the
        // intent.
        initRecyclerView()
    }

    override fun onGetFeaturedDataSuccess(featuredData: FeaturedData) {
        uiHelper.hideProgress()
        featured = featuredData
        initRecyclerView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBannerAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The !! throws if the activity is started without a type extra. Any type other than the
        // two checked falls through to the "best_selling" key.
        type = intent.getStringExtra(TYPE)!!
        if (type == ADVERTISEMENT) {
            advertisement = intent.getSerializableExtra("advertisement") as AdvertisementData
        } else if (type == FEATURED) {
            featured = intent.getSerializableExtra("featured") as FeaturedData
        } else {
            advertisement = intent.getSerializableExtra("best_selling") as AdvertisementData
        }

        // The presenter must exist before initData, which sends it the fetch request.
        bannerAdDetailPresenter = BannerAdDetailPresenter(this)
        bannerAdDetailPresenter.onCreate()

        // Focus goes to the scroll view itself, so no child view takes focus when the page is
        // first shown.
        binding.scrollView.isFocusableInTouchMode = true
        binding.scrollView.requestFocus()
        initViews()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        bannerAdDetailPresenter.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cart_simple, menu)
        cartItem = menu.findItem(R.id.action_my_cart)
        // The first badge draw runs without the flash animation.
        updateCartStatus(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_my_cart -> {
                Utils.goToCartPage(this)
            }
        }

        // The cart click also falls through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun initViews() {
        // Banner height follows the aspect ratio of each banner type
        when (type) {
            ADVERTISEMENT -> {
                title = advertisement.title
                // Multiplying before the integer division keeps precision, e.g. width 1080 gives
                // 1080 * 175 / 355 = 532 px.
                binding.ivImage.layoutParams.height = FanDineApplication.getDeviceWidth() * 175 / 355
                Utils.loadImage(mContext, advertisement.image, binding.ivImage, R.drawable.bg_placeholder)
            }
            FEATURED -> {
                title = featured.title
                // E.g. width 1080 gives 1080 * 110 / 375 = 316 px after truncation.
                binding.ivImage.layoutParams.height = FanDineApplication.getDeviceWidth() * 110 / 375
                Utils.loadImage(mContext, featured.image, binding.ivImage, R.drawable.bg_placeholder)
            }
            BEST_SELLING -> {
                title = advertisement.title
                // E.g. width 1080 gives 1080 * 90 / 375 = 259 px.
                binding.ivImage.layoutParams.height = FanDineApplication.getDeviceWidth() * 90 / 375
                Utils.loadImage(mContext, advertisement.image, binding.ivImage, R.drawable.bg_placeholder)
            }
        }
    }

    private fun initRecyclerView() {
        // With nested scrolling off, the list moves with the outer scroll view instead of
        // scrolling on its own.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.setHasFixedSize(true)

        // The else branch covers FEATURED.
        when (type) {
            ADVERTISEMENT -> initAdvertisementList()
            BEST_SELLING -> initAdvertisementList()
            else -> initFeaturedList()
        }
    }

    private fun initFeaturedList() {
        val goodsCardAdapter = GoodsCardAdapter(R.layout.item_goods_card_standard_new, featured.menus)
        binding.recyclerView.adapter = goodsCardAdapter
        // Featured menus are shown in a two-column grid.
        binding.recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        val dividerG = DividerGridItemDecoration(mContext, 1, R.drawable.divider_bg, 0)
        val dividerH = DividerGridItemDecoration(mContext, 0, R.drawable.divider_bg, 0)
        binding.recyclerView.addItemDecoration(dividerG)
        binding.recyclerView.addItemDecoration(dividerH)
    }

    private fun initAdvertisementList() {
        // If the advertisement type matches neither GOODS_LIST nor MARKET_LIST, no adapter is set
        // and the list stays empty. A null data field makes the !! throw.
        if (advertisement.type == MarketFragment.Companion.AdvertisementType.GOODS_LIST.value) {
            val goodsCardAdapter = GoodsCardAdapter(R.layout.item_goods_card_standard_new, advertisement.data!!.menus)
            binding.recyclerView.adapter = goodsCardAdapter
            binding.recyclerView.layoutManager = GridLayoutManager(mContext, 2)
            val dividerG = DividerGridItemDecoration(mContext, 1, R.drawable.divider_bg, 0)
            val dividerH = DividerGridItemDecoration(mContext, 0, R.drawable.divider_bg, 0)
            binding.recyclerView.addItemDecoration(dividerG)
            binding.recyclerView.addItemDecoration(dividerH)
        } else if (advertisement.type == MarketFragment.Companion.AdvertisementType.MARKET_LIST.value) {
            val shopAdapter = ShopListAdapter(R.layout.item_market_card_standard, advertisement.data!!.shops)
            binding.recyclerView.adapter = shopAdapter
            // Shops are listed in a single vertical column rather than a grid.
            binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val dividerG = DividerGridItemDecoration(mContext, 1, R.drawable.divider_bg, 0)
            binding.recyclerView.addItemDecoration(dividerG)
        }
    }

    override fun initData() {
        when (type) {
            // Both ids must be non-null, or the !! throws before any request is sent.
            FEATURED -> bannerAdDetailPresenter.getFeaturedData(featured._id!!)
            ADVERTISEMENT, BEST_SELLING -> bannerAdDetailPresenter.getAdvertisementData(advertisement._id!!)
        }
    }

    override fun updateCartStatus(animation: Boolean) {
        // The item count decides whether the badge shows; the badge text comes from cartAmount
        // further down.
        val cartCount = OrderService.getInstance().cartItemsCount

        // If the menu item has no action view, no click listener is set, tvBadge is null and no
        // text is written.
        val action_layout = cartItem.actionView
        if (action_layout != null) {
            action_layout.setOnClickListener { Utils.goToCartPage(this@BannerAdDetailActivity) }
        }

        val tvBadge = action_layout?.findViewById<TextView>(R.id.action_layout_text)
        if (cartCount != 0) {
            if (animation) {
                // The flash runs only when animation is requested and the cart is not empty.
                val animator = AnimatorInflater.loadAnimator(this, R.animator.badge_flash) as AnimatorSet
                animator.setTarget(tvBadge)
                animator.start()
            }
            tvBadge?.visibility = View.VISIBLE
        } else {
            tvBadge?.visibility = View.GONE
        }
        if (tvBadge != null) setCartAmount(OrderService.getInstance().cartAmount, tvBadge)
    }

    private fun setCartAmount(amount: Int, cartAmount: TextView) {
        // Caps the text at three characters, e.g. 150 shows "99+" and 7 shows "7".
        cartAmount.text = if (amount > 99) "99+" else amount.toString()
    }

    companion object {
        /**
         * These values are used both as the type value and as the extra key for the data, and
         * onCreate reads the data back using the same strings.
         */
        private val TYPE = "type"
        private val ADVERTISEMENT = "advertisement"
        private val FEATURED = "featured"
        private val BEST_SELLING = "best_selling"

        /**
         * onCreate reads this object with getSerializableExtra and a cast, so the type passed must
         * be serializable for the round trip to work.
         */
        fun launchFromAdvertisement(context: Context, advertisement: AdvertisementData) {
            val intent = Intent(context, BannerAdDetailActivity::class.java)
            intent.putExtra(TYPE, ADVERTISEMENT)
            intent.putExtra(ADVERTISEMENT, advertisement)
            context.startActivity(intent)
        }

        fun launchFromBestSelling(context: Context, advertisement: AdvertisementData) {
            val intent = Intent(context, BannerAdDetailActivity::class.java)
            intent.putExtra(TYPE, BEST_SELLING)
            intent.putExtra(BEST_SELLING, advertisement)
            context.startActivity(intent)
        }

        fun launchFromFeatured(context: Context, featuredData: FeaturedData) {
            val intent = Intent(context, BannerAdDetailActivity::class.java)
            intent.putExtra(TYPE, FEATURED)
            intent.putExtra(FEATURED, featuredData)
            context.startActivity(intent)
        }
    }
}
