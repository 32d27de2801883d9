/*
 * Shows the market home screen: a collapsing app bar holding a banner carousel under two stacked
 * toolbars, above a list of market sections followed by best-sale items loaded page by page.
 * initView binds the views, creates both presenters, installs an empty MarketAdapter and asks
 * MarketFragmentPresenter for home data. The presenter answers through the onGetMarketData* and
 * onGetBestSaleDataSuccess callbacks, which fill the adapter and rebuild the banner. The
 * presenter's page counter is shared state: pull-to-refresh sets it to 1 and each successful load
 * adds one. Cart badges read OrderService, and an EventBus subscription, registered in onCreate
 * and removed in onDestroy, refreshes them on logout.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.event.LogoutEvent
import velbeto.fandine.helpers.BannerImageLoader
import velbeto.fandine.helpers.FloatingWindowManager
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.model.v2.AdvertisementData
import velbeto.fandine.model.v2.BestSaleMultipleItem
import velbeto.fandine.model.v2.MarketHome
import velbeto.fandine.model.v2.MarketMultipleItem
import velbeto.fandine.model.v2.Menu
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.activities.BannerAdDetailActivity
import velbeto.fandine.ui.activities.LoginActivity
import velbeto.fandine.ui.activities.MarketDetailActivity
import velbeto.fandine.ui.activities.MarketMenuDetailActivity
import velbeto.fandine.ui.activities.MemberActivity
import velbeto.fandine.ui.activities.ReloadWalletH5Activity
import velbeto.fandine.ui.activities.ScanQrCodeActivity
import velbeto.fandine.ui.activities.SearchMarketActivity
import velbeto.fandine.ui.activities.WebViewActivity
import velbeto.fandine.ui.adapter.MarketAdapter
import velbeto.fandine.ui.presenter.v2.ClickStatisticsPresenter
import velbeto.fandine.ui.presenter.v2.MarketFragmentPresenter
import velbeto.fandine.ui.view.v2.IClickStatisticsView
import velbeto.fandine.ui.view.v2.IMarketFragmentView
import velbeto.fandine.utils.Utils
import velbeto.fandine.view.MarketBannerBackgroundView

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.youth.banner.Banner
import com.youth.banner.view.BannerViewPager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketFragment : BaseFragment(), IMarketFragmentView, IClickStatisticsView, View.OnClickListener {

    /**
     * Duration in milliseconds of all four toolbar fade animators built in initToolBar.
     */
    private val COLLAPSINGTOOLBARLAYOUT_ANIM_TIME = 600L
    /**
     * True once the fade to the white toolbar has started and until the fade back starts, so each
     * direction fires only once per crossing of the scrim trigger even though the offset listener
     * runs on every scroll step.
     */
    private var isBgImageHideAnimRun = false
    private lateinit var adapter: MarketAdapter
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var pb_loading: ProgressBar
    private lateinit var marketFragmentPresenter: MarketFragmentPresenter
    private lateinit var clickStatisticsPresenter: ClickStatisticsPresenter
    internal lateinit var iv_toolbar_bg: MarketBannerBackgroundView
    private lateinit var toolBarAlpha: Toolbar
    private lateinit var toolbarWhite: Toolbar
    /**
     * Built once in initToolBar and reused, so starting one again replays the same fade instead of
     * creating new animators while scrolling.
     */
    private lateinit var toolBarAlphaHide: ObjectAnimator
    private lateinit var toolbarWhiteShow: ObjectAnimator
    private lateinit var toolBarAlphaShow: ObjectAnimator
    private lateinit var toolbarWhiteHide: ObjectAnimator
    private lateinit var card_search: CardView
    private lateinit var iv_search: ImageView
    private lateinit var iv_scan: ImageView
    private lateinit var iv_scan_white: ImageView
    private lateinit var tv_cart_num_alpha: TextView
    private lateinit var tv_cart_num_white: TextView
    private lateinit var fl_cart_alpha: FrameLayout
    private lateinit var fl_cart_white: FrameLayout
    private lateinit var banner: Banner
    private lateinit var card_view: CardView

    companion object {

        /**
         * Key under which newInstance stores the type argument in the fragment's arguments bundle.
         */
        private const val BUNDLE_TYPE = "bundle_type"

        /**
         * Passing the type through arguments rather than a field lets the system restore it when
         * it recreates the fragment.
         */
        fun newInstance(type: Int): MarketFragment {

            val marketFragment = MarketFragment()

            val bundle = Bundle()
            bundle.putInt(BUNDLE_TYPE, type)
            marketFragment.arguments = bundle

            return marketFragment
        }

        enum class ShowType(val value: String) {
            TOP("top"),
            LIST("list")
        }

        /**
         * goToActivityFromAdvertisement matches these against AdvertisementData.type by value, so
         * the string is what counts: GOODS_LIST matches "good_list", not "goods_list".
         */
        enum class AdvertisementType(val value: String) {
            GOODS("goods"),
            GOODS_LIST("good_list"),
            MARKET("market"),
            MARKET_LIST("market_list"),
            RECHARGE("recharge"),
            ARTICLE("article"),
            VIP("vip")
        }

        const val PAGE_SIZE = 10
    }

    /**
     * Badges show on both toolbars whenever the cart has items, so switching toolbars never
     * changes badge state. When animating, the flash targets only the toolbar currently visible:
     * the white one if VISIBLE, otherwise the transparent one.
     */
    override fun updateCartStatus(animation: Boolean) {

        if (OrderService.getInstance().getCartItemsCount() != 0) {
            if (animation) {
                // A fresh AnimatorSet is inflated on every call, so repeated calls do not share
                // animation state.
                val set = AnimatorInflater.loadAnimator(context, R.animator.badge_flash) as AnimatorSet
                if (toolbarWhite.visibility == View.VISIBLE) {
                    set.setTarget(tv_cart_num_white)
                } else {
                    set.setTarget(tv_cart_num_alpha)
                }
                set.start()
            }
            tv_cart_num_alpha.visibility = View.VISIBLE
            tv_cart_num_white.visibility = View.VISIBLE
        } else {
            tv_cart_num_white.visibility = View.GONE
            tv_cart_num_alpha.visibility = View.GONE
        }

        // The amount text is written even when the badges are hidden, so it is already correct
        // when they reappear.
        setCartAmount(OrderService.getInstance().getCartAmount())
    }

    override fun onGetBestSaleDataSuccess(menuList: List<Menu>) {
        // The page advances before the emptiness check, so an empty response still moves the
        // counter forward.
        marketFragmentPresenter.page++

        if (menuList.isNotEmpty()) {

            val bestSaleList = arrayListOf<BestSaleMultipleItem>()

            for (menu in menuList) {
                val bestSaleItem = BestSaleMultipleItem(BestSaleMultipleItem.BESTSALE)
                bestSaleItem.menu = menu
                bestSaleList.add(bestSaleItem)
            }

            // Raw items are appended to the existing inner data first, so the presenter regroups
            // all pages loaded so far, not just this one.
            adapter.marketItemAdapter?.data?.addAll(bestSaleList)

            val bestSaleMenuList = marketFragmentPresenter.getBestSaleMenu(adapter.marketItemAdapter?.data!!)
            val bestSaleListData = marketFragmentPresenter.getBestSaleData(bestSaleMenuList)

            // setNewData replaces the inner adapter's list with the regrouped result rather than
            // adding to it.
            adapter.marketItemAdapter?.setNewData(bestSaleListData)

            // On the last page the footer shows the end state and loading stops; otherwise the
            // footer resets so scrolling to the bottom can request the next page.
            if (marketFragmentPresenter.isLastPage) {
                adapter.loadMoreEnd()
                adapter.setEnableLoadMore(false)
            } else {
                adapter.loadMoreComplete()
                adapter.setEnableLoadMore(true)
            }

        } else {
            // An empty page disables further loading without calling loadMoreEnd or
            // loadMoreComplete.
            adapter.setEnableLoadMore(false)
        }
    }

    override fun onGetMarketDataStart() {
        // Banner swiping is frozen while a load is running and re-enabled on both success and
        // failure.
        banner.findViewById<BannerViewPager>(R.id.bannerViewPager).setScrollable(false)

        // During pull-to-refresh the swipe spinner already shows progress, so the centre progress
        // bar appears only for other loads.
        if (!swipeRefreshLayout.isRefreshing) {
            pb_loading.visibility = View.VISIBLE
        }
    }

    override fun onGetMarketDataFailed(e: Throwable) {
        banner.findViewById<BannerViewPager>(R.id.bannerViewPager).setScrollable(true)
        swipeRefreshLayout.isRefreshing = false
        // Clears the load-more state so the footer can trigger again after a failure.
        adapter.loadMoreComplete()
        pb_loading.visibility = View.GONE
        Utils.toast(R.string.fetch_data_failed)
    }

    override fun onGetMarketDataSuccess(marketHome: MarketHome) {
        swipeRefreshLayout.isRefreshing = false
        pb_loading.visibility = View.GONE
        // After a refresh sets page to 1, this increment makes the next best-sale request ask for
        // page 2.
        marketFragmentPresenter.page++

        marketFragmentPresenter.getAdvertisementData(marketHome.advertisement?.data!!)

        // Replaces the whole list, dropping any best-sale pages appended earlier.
        adapter.setNewData(marketFragmentPresenter.buildMarketData(marketHome))

        banner.findViewById<BannerViewPager>(R.id.bannerViewPager).setScrollable(true)

        initBanner()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than with the view keeps the subscription alive for the
        // fragment's whole lifetime, matching the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_market_list
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        marketFragmentPresenter.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        swipeRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight)
        recyclerView = mRootView.findViewById(R.id.recyclerView)
        pb_loading = mRootView.findViewById(R.id.pb_loading)
        appBarLayout = mRootView.findViewById(R.id.appBar)
        iv_toolbar_bg = mRootView.findViewById(R.id.iv_toolbar_bg)
        toolBarAlpha = mRootView.findViewById(R.id.toolbar_alpha)
        toolbarWhite = mRootView.findViewById(R.id.toolbar_white)
        collapsingToolbar = mRootView.findViewById(R.id.collapsing_toolbar)
        card_search = mRootView.findViewById(R.id.card_search)
        iv_search = mRootView.findViewById(R.id.iv_search)
        tv_cart_num_alpha = mRootView.findViewById(R.id.tv_cart_num_alpha)
        tv_cart_num_white = mRootView.findViewById(R.id.tv_cart_num_white)
        fl_cart_alpha = mRootView.findViewById(R.id.fl_cart_alpha)
        fl_cart_white = mRootView.findViewById(R.id.fl_cart_white)
        iv_scan = mRootView.findViewById(R.id.iv_scan)
        iv_scan_white = mRootView.findViewById(R.id.iv_scan_white)
        banner = mRootView.findViewById(R.id.market_banner)
        card_view = mRootView.findViewById(R.id.card_view)

        marketFragmentPresenter = MarketFragmentPresenter(this)
        marketFragmentPresenter.onCreate()
        clickStatisticsPresenter = ClickStatisticsPresenter(this)
        clickStatisticsPresenter.onCreate()
        // getIdentifier returns 0 when the system dimension is absent, so the height is applied
        // only for a positive id; the fake status bar view then reserves exactly the status bar
        // height above the toolbars.
        val resourceId = activity?.resources?.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId != null && resourceId > 0) {
            val status_bar_height = activity?.resources?.getDimensionPixelSize(resourceId)
            if (status_bar_height != null) {
                mRootView.findViewById<View>(R.id.view_fake_statusbar1).layoutParams.height = status_bar_height
            }
        }
        // initToolBar calls refreshCart, which needs the badge views bound above.
        initToolBar()
        // Starts with an empty list; getData's success callback fills it through setNewData.
        initRecyclerView(ArrayList())
        getData()
    }

    private fun initToolBar() {

        toolBarAlpha.visibility = View.VISIBLE
        toolbarWhite.visibility = View.GONE

        toolBarAlpha.alpha = 1f
        toolbarWhite.alpha = 0f

        toolBarAlphaHide = ObjectAnimator.ofFloat(toolBarAlpha, "alpha", 1f, 0f).setDuration(COLLAPSINGTOOLBARLAYOUT_ANIM_TIME)
        toolbarWhiteShow = ObjectAnimator.ofFloat(toolbarWhite, "alpha", 0f, 1f).setDuration(COLLAPSINGTOOLBARLAYOUT_ANIM_TIME)
        toolBarAlphaShow = ObjectAnimator.ofFloat(toolBarAlpha, "alpha", 0f, 1f).setDuration(COLLAPSINGTOOLBARLAYOUT_ANIM_TIME)
        toolbarWhiteHide = ObjectAnimator.ofFloat(toolbarWhite, "alpha", 1f, 0f).setDuration(COLLAPSINGTOOLBARLAYOUT_ANIM_TIME)

        // Initial background colour, shown until a banner page's bitmap arrives through
        // onPageSelected.
        iv_toolbar_bg.setColor(R.color.colorAccent)
        refreshCart()
    }

    override fun setListener() {

        card_search.setOnClickListener(this)
        iv_search.setOnClickListener(this)
        fl_cart_alpha.setOnClickListener(this)
        fl_cart_white.setOnClickListener(this)
        iv_scan.setOnClickListener(this)
        iv_scan_white.setOnClickListener(this)

        // Captured by the lambda below, so it keeps the last offset between callbacks.
        var oldVerticalOffset = 0

        appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            swipeRefreshLayout.isEnabled = verticalOffset == 0
            // verticalOffset goes negative while collapsing. For example, with height 600, trigger
            // 200 and offset -450, 150 < 200 selects the white toolbar; at offset -300, 300 is not
            // below 200, so the transparent one returns.
            startToolBarAnimation(collapsingToolbar.height + verticalOffset < collapsingToolbar.scrimVisibleHeightTrigger)

            if (oldVerticalOffset != verticalOffset) {//偏移量有变化时
                FloatingWindowManager.getInstance().setFloatingWindowUnFocus()
                oldVerticalOffset = verticalOffset
            }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling the list takes the focus away from the floating window
                FloatingWindowManager.getInstance().setFloatingWindowUnFocus()
            }
        })

        banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The selected position indexes banner_ad_urls directly, so that list must stay in the
            // same order as the banner's images. The activity check keeps Glide from being started
            // without a host.
            override fun onPageSelected(position: Int) {
                if (activity != null) {
                    Glide.with(activity!!).asBitmap().load(marketFragmentPresenter.banner_ad_urls[position])
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    // The toolbar background follows the selected banner image
                                    this@MarketFragment.iv_toolbar_bg.setBitmap(resource)
                                }
                            })
                }
            }
        })

        // Taps are ignored while a refresh is running. The position indexes banner_ads, which is
        // cast to AdvertisementData.
        banner.setOnBannerListener { position ->

            if (!swipeRefreshLayout.isRefreshing) {
                goToActivityFromAdvertisement(marketFragmentPresenter.banner_ads[position] as AdvertisementData)
            }
        }

        swipeRefreshLayout.setOnRefreshListener {
            // Resets paging before reloading; onGetMarketDataSuccess then advances it again.
            marketFragmentPresenter.page = 1

            getData()
        }

        // Each load-more request goes through the presenter's getBestSaleData and comes back in
        // onGetBestSaleDataSuccess.
        val requestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener { marketFragmentPresenter.getBestSaleData() }
        adapter.setOnLoadMoreListener(requestLoadMoreListener, recyclerView)

        // The adapter gets the same statistics presenter the fragment uses for banner clicks.
        adapter.clickStatisticsPresenter = clickStatisticsPresenter

    }

    /**
     * Loads the home data. Progress and results arrive through the onGetMarketData* callbacks.
     */
    fun getData() {
        marketFragmentPresenter.getMarketHomeData()
    }

    private fun initRecyclerView(itemList: List<MarketMultipleItem>) {
        adapter = MarketAdapter(itemList)
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        adapter.addFooterView(View(context))
    }

    /**
     * The click is recorded with the advertisement id before navigating. A type matching no branch
     * records the click and does nothing else. GOODS and MARKET open only the first id in their
     * lists.
     */
    private fun goToActivityFromAdvertisement(advertisement: AdvertisementData) {

        val params = HashMap<String, Any>()
        params["typeId"] = advertisement._id.orEmpty()
        params["type"] = "ad"
        clickStatisticsPresenter.clickStatistics(params)

        when (advertisement.type) {
            AdvertisementType.GOODS.value -> MarketMenuDetailActivity.launch(context!!, advertisement.data!!.menu_ids!![0], 4)
            AdvertisementType.GOODS_LIST.value, AdvertisementType.MARKET_LIST.value -> BannerAdDetailActivity.launchFromAdvertisement(context!!, advertisement)
            AdvertisementType.ARTICLE.value -> WebViewActivity.launch(context!!, advertisement.title!!, advertisement.data!!.url)
            AdvertisementType.MARKET.value -> {
                val restaurant = Restaurant()
                restaurant._id = advertisement.data!!.shop_ids!![0]
                MarketDetailActivity.launch(context!!, restaurant)
            }
            AdvertisementType.RECHARGE.value -> ReloadWalletH5Activity.launch(context!!, true)
            AdvertisementType.VIP.value -> MemberActivity.launchMember(context!!)
        }
    }

    /**
     * Search, cart and scan each have two views, one per toolbar, mapped to the same action.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.card_search, R.id.iv_search -> SearchMarketActivity.launch(context!!, 1)
            R.id.fl_cart_alpha, R.id.fl_cart_white -> Utils.goToCartPage(activity)
            R.id.iv_scan, R.id.iv_scan_white -> {

                // Scanning requires a logged-in user; otherwise the login screen opens and no
                // dialog is shown.
                if (!AuthService.isUserLoggedIn()) {
                    LoginActivity.navigateToLoginScreen(ActivityManager.getInstance().currentActivity())
                    return
                }

                AlertDialog.Builder(context!!)
                        .setCancelable(false)
                        .setTitle(R.string.select_alert_title)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setItems(arrayOf(resources.getString(R.string.capture), resources.getString(R.string.image_picker))) { _, which ->
                            when (which) {
                                // The index follows the order of the items array: 0 is the capture
                                // entry, 1 the image picker.
                                0 -> ScanQrCodeActivity.launchForResult(activity, getString(R.string.scan_text))
                                1 -> {
                                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                                    intent.type = "image/*"
                                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                                    // Started on the host activity, so the chosen image is
                                    // delivered to the activity's onActivityResult, not this
                                    // fragment's.
                                    activity?.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 121)
                                }
                            }
                        }
                        .create()
                        .show()
            }
        }
    }

    /**
     * Same badge logic as updateCartStatus, without the flash animation.
     */
    fun refreshCart() {
        if (OrderService.getInstance().getCartItemsCount() != 0) {
            tv_cart_num_alpha.visibility = View.VISIBLE
            tv_cart_num_white.visibility = View.VISIBLE
        } else {
            tv_cart_num_alpha.visibility = View.GONE
            tv_cart_num_white.visibility = View.GONE
        }

        setCartAmount(OrderService.getInstance().getCartAmount())
    }

    /**
     * Caps the badge text at two digits: 99 shows "99", 120 shows "99+".
     */
    private fun setCartAmount(amount: Int) {
        val size = if (amount > 99) "99+" else amount.toString()
        tv_cart_num_alpha.text = size
        tv_cart_num_white.text = size
    }

    /**
     * Delivered on the main thread, as the badge view updates require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(logoutEvent: LogoutEvent) {
        refreshCart()
    }

    /**
     * Statistics results get no UI reaction, whether they fail or succeed.
     */
    override fun onClickStatisticsFailed(e: Throwable) {
    }

    override fun onClickStatisticsSuccess() {
    }

    /**
     * Rebuilt after every successful home load with the presenter's current URLs. Height uses
     * integer arithmetic: on a 1080 px wide screen where 12 dp gives 36 px, (1080 - 72) * 175 /
     * 355 = 496.
     */
    private fun initBanner() {
        card_view.layoutParams.height = ((FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(12f) * 2) * 175) / 355
        banner.setBannerStyle(1)
        banner.setIndicatorGravity(6)
        banner.setImageLoader(BannerImageLoader(false))
        banner.update(marketFragmentPresenter.banner_ad_urls)
        banner.start()
    }

    /**
     * Crossfades the two toolbars in pairs. The white toolbar is made visible as its fade-in
     * starts, but hidden at once when fading back, so only the transparent toolbar's fade-in is
     * seen in that direction.
     */
    private fun startToolBarAnimation(isBgImageHide: Boolean) {
        if (isBgImageHide) {
            if (!toolBarAlphaHide.isRunning && !toolbarWhiteShow.isRunning && !isBgImageHideAnimRun) {
                isBgImageHideAnimRun = true
                toolBarAlphaHide.start()
                toolbarWhiteShow.start()
                toolbarWhite.visibility = View.VISIBLE
            }
        } else {
            if (!toolBarAlphaShow.isRunning && !toolbarWhiteHide.isRunning && isBgImageHideAnimRun) {
                isBgImageHideAnimRun = false
                toolBarAlphaShow.start()
                toolbarWhiteHide.start()
                toolBarAlpha.visibility = View.VISIBLE
                toolbarWhite.visibility = View.GONE
            }
        }
    }
}
