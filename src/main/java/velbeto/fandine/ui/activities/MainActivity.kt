/*
 * Runs the app's main screen: a three-tab pager (market, past orders, me) driven by a bottom
 * navigation bar, with an app bar whose look changes per tab. Tabs other than the market require
 * login; a tap while logged out opens LoginActivity and stores the wanted tab in
 * DefaultSharedPreference, and the result or a LOGIN_DIRECT extra later moves the bar to that tab.
 * MainPresenter does the loading and reports back through the IMainView callbacks (configuration,
 * user info, messages, location), while EventBus events from elsewhere in the app drive login,
 * logout, promotion and payment reactions. onCreate must register for events and create the
 * presenter before initViews and initData, and onDestroy undoes both; the options menu is rebuilt
 * via invalidateOptionsMenu whenever the tab, login state or message flag changes.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.ConstantsNetwork
import velbeto.fandine.databinding.ActivityMainBinding
import velbeto.fandine.event.AfterMarketPaidEvent
import velbeto.fandine.event.DirectLoginEvent
import velbeto.fandine.event.GetPromotionsEvent
import velbeto.fandine.event.LogoutEvent
import velbeto.fandine.event.ScrollToTopEvent
import velbeto.fandine.event.SystemMessageEvent
import velbeto.fandine.event.ViewPagerInitEvent
import velbeto.fandine.helpers.FloatingWindowManager
import velbeto.fandine.helpers.OnSubPagerChangeListener
import velbeto.fandine.helpers.statusbar.StatusBarCompat
import velbeto.fandine.model.AppConfigure
import velbeto.fandine.model.User
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.services.PromotionService
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.sharedpreferences.DefaultSharedPreference
import velbeto.fandine.ui.adapter.BaseFragmentPagerAdapter
import velbeto.fandine.ui.fragments.ChinaPastOrderFragment
import velbeto.fandine.ui.fragments.HangoutBaseFragment
import velbeto.fandine.ui.fragments.MarketFragment
import velbeto.fandine.ui.fragments.MeFragment
import velbeto.fandine.ui.impl.HWAppUpdateCallback
import velbeto.fandine.ui.presenter.MainPresenter
import velbeto.fandine.ui.view.IMainView
import velbeto.fandine.utils.PermissionUtils
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils

import android.Manifest
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.huawei.hms.jos.JosApps
import com.king.wechat.qrcode.WeChatQRCodeDetector

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zhy.com.highlight.HighLight

/**
 * Hosts the pager, the bottom bar, the FAB and the toolbar menu; also serves as the presenter's
 * view, the sub-pager listener and the FAB switch for hangout fragments.
 */
class MainActivity : BaseActivity(), IMainView, OnSubPagerChangeListener,
        HangoutBaseFragment.HangoutFabInterface {

    /**
     * Built in setupBottomBar and used to find the bottom-bar position of the me item for its
     * badge.
     */
    private var navAdapter: AHBottomNavigationAdapter? = null
    private lateinit var mainPresenter: MainPresenter
    /**
     * Only written by reset; nothing here reads it.
     */
    private var firstLocationSetting = true
    /**
     * True while the presenter reports unread messages; it decides whether the message menu dot
     * shows, and the message menu click clears it.
     */
    private var hasNewMessage = false
    private var inputEmailDialog: Dialog? = null
    /**
     * Set by the first back press and cleared again one second later; a second press while it is
     * set exits the app.
     */
    private var shouldCloseApp = false
    /**
     * Read from the intent only on a fresh launch; it gates the invitation-code prompt and is
     * restored to true by reset.
     */
    private var input_invitation_code = true
    private lateinit var binding: ActivityMainBinding
    /**
     * Time of the last tab tap that was not part of a fast double tap, in milliseconds.
     */
    private var lastTabClickTime = 0L
    private var highLightView: HighLight? = null
    /**
     * City title view in the toolbar; opens city switching when clicked.
     */
    private var tv_city: TextView? = null
    private var floatingWindowUrl: String? = null

    /**
     * Called by hangout fragments; page changes hide the FAB again in onPageSelected.
     */
    override fun showFab(show: Boolean) {
        if (show) {
            binding.fab.show()
        } else {
            binding.fab.hide()
        }
    }

    /**
     * Extras are read only when savedInstanceState is null, so a recreated activity keeps
     * input_invitation_code at true and loginDirect at 0 and does not jump to a tab again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalDataService.getInstance().init()
        EventBus.getDefault().register(this)
        mainPresenter = MainPresenter(this)
        mainPresenter.onCreate()
        var loginDirect = 0
        if (savedInstanceState == null) {
            input_invitation_code = intent.getBooleanExtra(INPUT_INVITATION_CODE, true)
            loginDirect = intent.getIntExtra(LOGIN_DIRECT, 0)
        }
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initData()
        // LOGIN_DIRECT 117 selects tab 1 and 118 selects tab 2; any other positive value selects
        // nothing but still clears the stored login-direct value to 0.
        if (loginDirect > 0) {
            when (loginDirect) {
                REQUEST_DIRECT_LOGIN_ORDERS -> binding.ahBottomNavigation.currentItem = EVENT_TAB_INDEX
                REQUEST_DIRECT_LOGIN_ME -> binding.ahBottomNavigation.currentItem = 2
            }
            val sharedPreference = DefaultSharedPreference()
            sharedPreference.setLoginDirect(0)
        }
        // Runs after the views are set up, so the activity named by a notification opens over a
        // built main screen.
        skipActivity()
    }

    /**
     * The order matters: the toolbar and bottom bar exist before setupViewPager sets the first
     * title and before the floating window attaches to this activity.
     */
    override fun initViews() {
        setSupportActionBar(binding.toolbar)
        StatusBarCompat.translucentStatusBar(mContext, true)
        initToolbarSpinner(binding.toolbar)
        setupBottomBar()
        ViewCompat.setElevation(binding.appbar, 0f)
        setupViewPager()
        setupFab()
        FloatingWindowManager.getInstance().attach(this)
    }

    /**
     * 初始化data
     */
    override fun initData() {
        // Asks for the notification permission when it is missing; both listener callbacks are
        // empty, so the answer changes nothing here.
        if (!PermissionUtils.hasNotificationsPermissions(this)) {
            TedPermission.with(this).setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                }

                override fun onPermissionDenied(deniedPermissions: List<String>?) {
                }
            }).setPermissions("android.permission.POST_NOTIFICATIONS").check()
        }
        // When the check passes, only the stored permissionTime is touched; it is rewritten when
        // unset or older than two days (2*24*60*60*1000 = 172,800,000 ms).
        if (!PermissionUtils.hasLocationPermissions(this) || !FanDineApplication.getAppContext()
                        .getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE)
                        .getBoolean("location_permission_refused", false)) {
            val now = Date().time
            val savedTime: Long = FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE).getLong("permissionTime", 0)
            if (savedTime == 0L || now - savedTime > 2 * 24 * 60 * 60 * 1000) {
                FanDineApplication.getAppContext().getSharedPreferences("shared_prefs_key", Context.MODE_PRIVATE)
                        .edit().putLong("permissionTime", now).apply()
            }
        }
        val isLoggedIn = AuthService.isUserLoggedIn()
        if (isLoggedIn) {
            val user: User = AuthService.getInstance().user
            // A logged-in user with no mobile number, unless the auth type is "FACEBOOK", is
            // logged out and the rest of initData is skipped, so neither the configuration nor the
            // invitation prompt is requested.
            if (TextUtils.isEmpty(user.mobile) && "FACEBOOK" != user.authType) {
                AuthService.getInstance().logOut()
                return
            }
            mainPresenter.getCurrentOrder()
        }
        // The configuration is requested whether or not anyone is logged in; the location
        // callbacks can request it again through showGuideViewOrGetAppConfig.
        mainPresenter.getAppConfigures()
        isInvitationCodeEntered()
    }

    /**
     * Refreshes the user on every return to the screen; getUserInfoSuccess then checks for new
     * messages.
     */
    override fun onResume() {
        super.onResume()
        if (AuthService.isUserLoggedIn()) {
            mainPresenter.getUserInfo()
        }
    }

    /**
     * setIntent must come before skipActivity, which reads the activity's intent; only an intent
     * carrying LOGIN=true, as built by getLoginIntent, resets the flags and reruns initData.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.i("MainActivity","执行了方法 onNewIntent")
        setIntent(intent)
        skipActivity()
        val isLogin = intent.getBooleanExtra(LOGIN, false)
        if (!isLogin) {
            return
        }
        reset()
        mainPresenter.onNewIntent()
        invalidateOptionsMenu()
        initData()
    }

    //处理推送通知的跳转
    private fun skipActivity(){
        Log.i("MainActivity","点击通知跳转")
        // 接收 activityName，如果 activityName 不为空，则执行相应的跳转
        val activityName = intent.getStringExtra("activity_name")
        if (activityName != null) {
            when (activityName) {
                "MarketMenuDetailActivity" -> {
                    val menuId = intent.getStringExtra("menu_id")
                    Log.i("MainActivity",menuId.toString())
                    val groupFilter = 4
                    Log.i("MainActivity",groupFilter.toString())
                    if (menuId != null) {
                        MarketMenuDetailActivity.launch(mContext, menuId, groupFilter)
                    }
                }
                "MarketDetailActivity" -> {
                    val restaurantId = intent.getStringExtra("restaurant_id")
                    if (restaurantId != null) {
                        // Only the id is filled in on the new Restaurant before it is passed to
                        // the detail screen.
                        val restaurant = Restaurant()
                        restaurant._id = restaurantId
                        MarketDetailActivity.launch(mContext, restaurant)
                    }
                }
            }
        }
    }


    private fun setupFab() {
        binding.fab.setOnClickListener(View.OnClickListener { view: View? -> CreateEventActivity.launch(this@MainActivity) })
    }

    /**
     * Menu items from menu_bottom_nav set the tab order, which must match the pager order built in
     * setupViewPager.
     */
    private fun setupBottomBar() {
        binding.ahBottomNavigation.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        binding.ahBottomNavigation.setBehaviorTranslationEnabled(false)
        binding.ahBottomNavigation.accentColor = ContextCompat.getColor(this, R.color.colorAccent)
        binding.ahBottomNavigation.inactiveColor = ContextCompat.getColor(this, R.color.textColorPrimary)
        binding.ahBottomNavigation.setNotificationBackgroundColorResource(R.color.cart_red)
        binding.ahBottomNavigation.setNotificationMarginLeft(FanDineApplication.getPxFromDp(8f),
                FanDineApplication.getPxFromDp(8f))
        navAdapter = AHBottomNavigationAdapter(this, R.menu.menu_bottom_nav)
        navAdapter!!.setupWithBottomNavigation(binding.ahBottomNavigation)
        binding.ahBottomNavigation.setOnTabSelectedListener(AHBottomNavigation.OnTabSelectedListener { position: Int, wasSelected: Boolean ->
            if (isTabFastDoubleClick() && wasSelected) {
                binding.appbar.setExpanded(true)
                EventBus.getDefault().post(ScrollToTopEvent(position))
            }
            // When logged out, returning false leaves the tab unselected; positions 1 and 2 store
            // the target in DefaultSharedPreference and start the login with the matching request
            // code, and other positions only refuse the tap.
            if (!AuthService.isUserLoggedIn() && position != MARKET_TAB_INDEX) {
                val intent = Intent(this@MainActivity, LoginActivity::class.java)
                intent.putExtra("DIRECT_LOGIN", true)
                val sharedPreference = DefaultSharedPreference()
                when (position) {
                    EVENT_TAB_INDEX -> {
                        sharedPreference.setLoginDirect(REQUEST_DIRECT_LOGIN_ORDERS)
                        startActivityForResult(intent, REQUEST_DIRECT_LOGIN_ORDERS)
                    }
                    2 -> {
                        sharedPreference.setLoginDirect(REQUEST_DIRECT_LOGIN_ME)
                        startActivityForResult(intent, REQUEST_DIRECT_LOGIN_ME)
                    }
                    else -> {
                    }
                }
                return@OnTabSelectedListener false
            }
            goToPager(position)
            true
        })
    }

    /**
     * Returns true when the gap since the last recorded tap is 1 to 800 ms, without recording the
     * new tap. Example: taps at 1000, 1500 and 2000 ms give 500 (true, still 1000 stored), then
     * 1000 (false, 2000 stored).
     */
    private fun isTabFastDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeD = currentTime - lastTabClickTime
        if (1 <= timeD && timeD < 801) {
            return true
        }
        lastTabClickTime = currentTime
        return false
    }

    /**
     * Clears the activity title, wires the city view to CitySwitchActivity and starts with the
     * action bar hidden, as the market tab expects.
     */
    private fun initToolbarSpinner(toolbar: Toolbar) {
        title = null
        tv_city = toolbar.findViewById(R.id.tv_title)
        tv_city!!.setOnClickListener(View.OnClickListener { v: View? ->
            startActivity(Intent(this@MainActivity, CitySwitchActivity::class.java))
        })
        supportActionBar?.hide()
    }

    /**
     * Any non-null text hides the city view, and nothing in this class shows it again.
     */
    internal fun setMainTitle(text: String?) {
        if (text != null) {
            tv_city!!.visibility = View.GONE
        }
        title = text
    }

    /**
     * Removes market, past-order and me fragments that the fragment manager still holds, one
     * transaction each, before fresh ones are added, so a recreated activity does not keep
     * duplicates.
     */
    private fun setupViewPager() {
        val adapter = BaseFragmentPagerAdapter(supportFragmentManager)
        val fragmentList = supportFragmentManager.fragments
        for (fragment in fragmentList) {
            val fragmentTransaction = supportFragmentManager.beginTransaction();
            if (fragment is MarketFragment) {
                fragmentTransaction.remove(fragment);
            } else if (fragment is ChinaPastOrderFragment) {
                fragmentTransaction.remove(fragment);
            } else if (fragment is MeFragment) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
        // This order fixes the indices: 0 market (MARKET_TAB_INDEX), 1 past orders
        // (EVENT_TAB_INDEX), 2 me, the literal 2 used elsewhere.
        adapter.addFragment(MarketFragment(), getString(R.string.main_tab_2))
        adapter.addFragment(ChinaPastOrderFragment(), getString(R.string.main_tab_4))
        adapter.addFragment(MeFragment(), getString(R.string.main_tab_5))
        // A limit of 3 keeps all three fragments alive when switching tabs.
        binding.viewpager.offscreenPageLimit = 3
        binding.viewpager.adapter = adapter
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Each branch expects getPageTitle to return a String. Market hides the action bar and
            // uses a translucent status bar; the other tabs show the action bar with the dark
            // primary status color, and only me gets a 1 dp elevation.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val fragment = adapter.getItem(position)
                binding.fab.hide()
                if (fragment is MarketFragment) {
                    binding.appbar.setExpanded(true)
                    setMainTitle(binding.viewpager.adapter?.getPageTitle(position) as String)
                    ViewCompat.setElevation(binding.appbar, 0f)
                    supportActionBar?.hide()
                    StatusBarCompat.translucentStatusBar(mContext, true)
                    setViewPagerBehavior(true)
                } else if (fragment is ChinaPastOrderFragment) {
                    binding.appbar.setExpanded(true)
                    setMainTitle(binding.viewpager.adapter?.getPageTitle(position) as String)
                    ViewCompat.setElevation(binding.appbar, 0f)
                    supportActionBar?.show()
                    StatusBarCompat.setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.colorPrimaryDark))
                    setViewPagerBehavior(true)
                } else {
                    binding.appbar.setExpanded(true)
                    setMainTitle(binding.viewpager.adapter?.getPageTitle(position) as String)
                    ViewCompat.setElevation(binding.appbar, FanDineApplication.getPxFromDp(1f).toFloat())
                    supportActionBar?.show()
                    StatusBarCompat.setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.colorPrimaryDark))
                    setViewPagerBehavior(true)
                }
                // Rebuilds the menu so that the cart, search and message items match the new tab.
                invalidateOptionsMenu()
            }
        })
        setMainTitle(binding.viewpager.adapter?.getPageTitle(0) as String)
    }

    // Switches the app bar scrolling behavior of the view pager on or off.
    internal fun setViewPagerBehavior(set: Boolean) {
        // The view pager's layout params must be CoordinatorLayout params; requestLayout applies
        // the change.
        val params: CoordinatorLayout.LayoutParams = binding.viewpager.getLayoutParams() as CoordinatorLayout.LayoutParams
        if (set) {
            val behavior = AppBarLayout.ScrollingViewBehavior()
            params.behavior = behavior
        } else {
            params.behavior = null
        }
        binding.viewpager.requestLayout()
    }

    /**
     * Opens the invitation-code screen after 50 ms when the current user has not entered a code
     * and the flag allows it.
     */
    private fun isInvitationCodeEntered() {
        if (!AuthService.getInstance().user.is_invitation_code_entered && input_invitation_code) {
            FanDineApplication.getAppContext().runOnUiThreadDelay({ InputInvitationCodeActivity.launch(this, true) }, 50)
        }
    }

    private fun goToPager(position: Int) {
        // Switches pages without the slide animation.
        binding.viewpager.setCurrentItem(position, false)
        val adapter = binding.viewpager.adapter as BaseFragmentPagerAdapter
    }

    /**
     * Posted after a login started outside this screen; it rebuilds the menu, loads the current
     * order and may prompt for an invitation code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DirectLoginEvent) {
        invalidateOptionsMenu()
        mainPresenter.getCurrentOrder()
        isInvitationCodeEntered()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SystemMessageEvent) {
        if (AuthService.isUserLoggedIn()) {
            val user: User = AuthService.getInstance().user
            mainPresenter.isHasNewMessage(user)
        }
    }

    /** The promotion the configuration names pops up, sized to its image, once the image is loaded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GetPromotionsEvent) {
        val promotion = PromotionService.getInstance().currentPromotion ?: return
        Glide.with(this).asBitmap().load(promotion.image).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Only the loaded bitmap's width and height in pixels are passed to the dialog
                // activity, not the image.
                PromotionDialogActivity.launch(this@MainActivity, resource.width, resource.height)
            }
        })
    }

    /**
     * Clears the me-tab badge, shows the bottom bar again and returns to the market tab with the
     * app bar expanded without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LogoutEvent) {
        reset()
        mainPresenter.onNewIntent()
        binding.ahBottomNavigation.setNotification("", navAdapter!!.getPositionByMenuId(R.id.nav_me))
        binding.ahBottomNavigation.restoreBottomNavigation()
        binding.ahBottomNavigation.currentItem = MARKET_TAB_INDEX
        binding.appbar.setExpanded(true, false)
        invalidateOptionsMenu()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventViewPagerInit(event: ViewPagerInitEvent) {
        binding.ahBottomNavigation.currentItem = MARKET_TAB_INDEX
    }

    /**
     * Clears the stack back to this activity, makes it current, then moves both the pager and the
     * bottom bar to tab 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAfterMarketPaid(afterMarketPaidEvent: AfterMarketPaidEvent) {
        ActivityManager.getInstance().returnToActivity(MainActivity::class.java)
        ActivityManager.getInstance().setCurrentActivity(this)
        goToPager(EVENT_TAB_INDEX)
        binding.ahBottomNavigation.currentItem = EVENT_TAB_INDEX
    }

    /**
     * Puts the flags back to their fresh-launch values, so the next login can prompt for an
     * invitation code again.
     */
    private fun reset() {
        firstLocationSetting = true
        shouldCloseApp = false
        hasNewMessage = false
        input_invitation_code = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
        mainPresenter.onDestroy()
        FloatingWindowManager.getInstance().detach()
    }

    /**
     * Back goes first to a hangout fragment that can consume it, then to the fragment back stack,
     * and only then to the double-press exit. Example: a press at 0 ms shows the toast; a second
     * press at 600 ms finishes every activity, and one at 1200 ms only shows the toast again.
     */
    override fun onBackPressed() {
        val adapter = binding.viewpager.adapter as BaseFragmentPagerAdapter
        val current = adapter.currentFragment
        if (current is HangoutBaseFragment) {
            if (current.goBack()) {
                return
            }
        }
        if (supportFragmentManager.getBackStackEntryCount() > 0) {
            super.onBackPressed()
            return
        }
        if (shouldCloseApp) {
            ActivityManager.getInstance().finishAllActivity()
            super.onBackPressed()
        } else {
            shouldCloseApp = true
            Utils.toast(R.string.exit_toast)
            FanDineApplication.getAppContext().handler.postDelayed({ shouldCloseApp = false }, 1000L)
        }
    }

    /**
     * Item visibility follows the current fragment: cart on market and past orders, search on
     * market, messages on me; the market fragment also refreshes its cart.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        val albums = menu.findItem(R.id.action_my_cart)
        initCartMenu(albums)
        val searchItem = menu.findItem(R.id.action_search)
        initSearchMenu(searchItem)
        val msgItem = menu.findItem(R.id.action_message_center)
        initMessageMenu(msgItem)
        val adapter = binding.viewpager.adapter as BaseFragmentPagerAdapter
        val current = adapter.currentFragment
        if (current is MarketFragment) {
            current.refreshCart()
        }
        return true
    }

    private fun initLoginMenu(albums: MenuItem) {
        albums.isVisible = !AuthService.isUserLoggedIn()
    }

    private fun initCartMenu(albums: MenuItem) {
        val adapter = binding.viewpager.adapter as BaseFragmentPagerAdapter
        albums.isVisible = adapter.currentFragment is MarketFragment
                || adapter.currentFragment is ChinaPastOrderFragment
        initCart(albums)
    }

    /**
     * Badge visibility comes from getCartItemsCount while its text comes from getCartAmount, so a
     * zero item count hides the badge whatever the amount.
     */
    private fun initCart(item: MenuItem) {
        val amount: Int = OrderService.getInstance().getCartItemsCount()
        val actionView = item.actionView
        actionView?.setOnClickListener(View.OnClickListener { v: View? -> Utils.goToCartPage(this) })
        val cartTv = actionView?.findViewById<TextView?>(R.id.action_layout_text)
        if (amount != 0) {
            cartTv?.visibility = View.VISIBLE
        } else {
            cartTv?.visibility = View.GONE
        }
        if (cartTv != null) {
            setCartAmount(OrderService.getInstance().getCartAmount(), cartTv)
        }
    }

    private fun setCartAmount(count: Int, cartTv: TextView) {
        // Caps the badge text. Example: 150 shows "99+" and 7 shows "7".
        cartTv.text = if (count > 99) "99+" else count.toString()
    }

    private fun initSearchMenu(item: MenuItem) {
        val adapter = binding.viewpager.adapter as BaseFragmentPagerAdapter
        item.isVisible = adapter.currentFragment is MarketFragment
    }

    /**
     * A click opens the message center and clears both the flag and the me-tab badge locally,
     * before the presenter reports again.
     */
    private fun initMessageMenu(msgItem: MenuItem) {
        val adapter = binding.viewpager.adapter as BaseFragmentPagerAdapter
        msgItem.isVisible = adapter.currentFragment is MeFragment
        initMessage(msgItem)
        val actionView = msgItem.actionView
        actionView?.setOnClickListener(View.OnClickListener { v: View? ->
            startActivity(Intent(
                    this@MainActivity,
                    MessageCenterActivity::class.java
            ))
            hasNewMessage = false
            initMessage(msgItem)
            binding.ahBottomNavigation.setNotification("", navAdapter!!.getPositionByMenuId(R.id.nav_me))
        })
    }

    /**
     * The dot follows hasNewMessage; a null action view leaves nothing to change.
     */
    private fun initMessage(msgItem: MenuItem) {
        val actionView = msgItem.actionView
        val msgTV = actionView?.findViewById<View?>(R.id.action_layout_text)
        if (hasNewMessage) {
            msgTV?.visibility = View.VISIBLE
        } else {
            msgTV?.visibility = View.GONE
        }
    }

    /**
     * Search is fully handled here; a message center click opens the screen and still falls
     * through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val adapter = binding.viewpager.adapter as BaseFragmentPagerAdapter
        when (item.itemId) {
            R.id.action_message_center ->
                startActivity(Intent(this@MainActivity, MessageCenterActivity::class.java))
            R.id.action_search -> {
                SearchMarketActivity.launch(this, 1)
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The stored login-direct target is cleared for any result, so it applies at most once.
        val sharedPreference = DefaultSharedPreference()
        sharedPreference.setLoginDirect(0)
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // GPS setting results stop here, before the RESULT_OK handling below.
            REQUEST_GPS_SETTING, REQUEST_GOOGLE_GPS_SETTING -> return
            // A wallet reload result that was not cancelled relaunches the reload screen, whatever
            // other value it carries.
            REQUEST_RELOAD_MY_WALLET -> if (resultCode != RESULT_CANCELED) {
                ViewUtils.launchReloadMyWallet(this)
            }
            else -> {
            }
        }
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Request code 7 only rebuilds the menu.
                7 -> invalidateOptionsMenu()
                REQUEST_DIRECT_LOGIN_ORDERS -> binding.ahBottomNavigation.currentItem = EVENT_TAB_INDEX
                REQUEST_DIRECT_LOGIN_ME -> binding.ahBottomNavigation.currentItem = 2
                REQUEST_DIRECT_LOGIN_PROMOTION -> ViewUtils.launchPromotionWebview(mContext, R.string.activity_details, PromotionService.getInstance().getCurrentPromotion())
                REQUEST_SCAN -> {
                    toSolution4OaH5Activity(data?.getStringExtra("result"))
                }
                // The picked image is decoded and the first text the QR detector returns is used;
                // no code found, or any decode error, ends in the catch with a short toast.
                REQUEST_IMAGE_PICKER -> if (data != null) {
                    val imageUri = data.dataString
                    try {
                        var qrBitmap = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(imageUri))
                        var result = WeChatQRCodeDetector.detectAndDecode(qrBitmap)
                        toSolution4OaH5Activity(result[0])
                    } catch (e: Exception) {
                        Log.e("MainActivity", "QR decode failed", e)
                        Toast.makeText(this, "No QR code found", Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * A null or empty scan result opens nothing; the token defaults to an empty string when none
     * is stored.
     */
    private fun toSolution4OaH5Activity(result: String?) {
        val auth = FanDineApplication.getAppContext()
            .getSharedPreferences("shared_prefs_key",
                Context.MODE_PRIVATE
            )
            .getString("prefs_token", "")
        if (result==null||result.isEmpty()) {
            return
        }
        // The device type is appended with "&", so the scanned text is expected to carry a query
        // already. Example: a result ending in "?a=1" ends in "?a=1&device_type=android".
        var pageUrl=result+"&device_type=android"
        // the user's credentials go only to the app's own hosts
        if (ConstantsNetwork.isOwnHost(result)) pageUrl += "&access_token="+auth+"&user_id="+ AuthService.getInstance().user.id
        val pageIntent = Intent(this@MainActivity, Solution4OaH5Activity::class.java)
        pageIntent.putExtra("url", pageUrl)
        startActivity(pageIntent)
    }

    /**
     * On devices whose lowercased manufacturer contains "huawei" or "honor", the vendor update
     * client checks for updates and latest_version is ignored; elsewhere a non-null latest_version
     * builds the upgrade dialog, with forceUpdate defaulting to false.
     */
    override fun getAppConfigureSuccess(appConfigure: AppConfigure) {
        val manufacturer = Build.MANUFACTURER
        val brandName = manufacturer.lowercase()
        if (brandName.contains("huawei") || brandName.contains("honor")) {
            val appUpdateClient = JosApps.getAppUpdateClient(this)
            appUpdateClient.checkAppUpdate(this, HWAppUpdateCallback(this))
        } else if (appConfigure.latest_version != null) {
            val latest_version = appConfigure.latest_version
            val forceUpdate = latest_version?.forceUpdate ?: false
            Utils.buildDialogVersionUpgrade(
                    this,
                    getString(R.string.new_version_template, latest_version?.version),
                    latest_version?.update_log,
                    latest_version?.download_url,
                    forceUpdate
            )
        }
        // Floating window choice: type "recharge" uses floating_window, any other non-null type
        // uses floating_window_v2 with that type, and a null type uses floating_window as
        // "recharge". Only the null-type case falls back to the fixed image when the URL is
        // missing; the other cases then set nothing.
        val type = appConfigure.type
        if (type != null) {
            if (type == "recharge") {
                if (appConfigure.floating_window != null) {
                    floatingWindowUrl = appConfigure.floating_window
                    FloatingWindowManager.getInstance().setImageUrl(appConfigure.floating_window!!, appConfigure.type ?: "")
                }
            } else {
                val floatingWindowV2 = appConfigure.floating_window_v2
                if (floatingWindowV2 != null) {
                    FloatingWindowManager.getInstance().setImageUrl(floatingWindowV2, appConfigure.type ?: "")
                }
            }
        } else {
            val floatingWindow = appConfigure.floating_window
            if (floatingWindow != null) {
                FloatingWindowManager.getInstance().setImageUrl(floatingWindow, "recharge")
            } else {
                getAppConfigureFailed()
            }
        }
    }

    /**
     * Falls back to a fixed recharge image so the floating window always has something to show.
     */
    override fun getAppConfigureFailed() {
        FloatingWindowManager.getInstance().setImageUrl("https://images.example/recharge_send_menu_2.png", "recharge")
    }

    /**
     * Loads the app configuration unless the guide view is to be shown.
     */
    private fun showGuideViewOrGetAppConfig() {
        if (!DefaultSharedPreference().showHighLightView()) {
            // A configuration already held by GlobalDataService is replayed through
            // getAppConfigureSuccess; otherwise the presenter is asked for it.
            if (GlobalDataService.getInstance().appConfigure != null) {
                val appConfigure = GlobalDataService.getInstance().appConfigure
                getAppConfigureSuccess(appConfigure)
            } else {
                mainPresenter.getAppConfigures()
            }
        }
    }

    private fun showHighLightView() {
        if (highLightView == null || !highLightView!!.isShowing) {
            return
        }
    }

    /**
     * Steps the highlight guide forward only while it is showing and has a next step.
     */
    fun clickKnown(view: View?) {
        if (highLightView == null || !highLightView!!.isShowing) {
            return
        }
        if (highLightView!!.isNext) {
            highLightView!!.next()
        }
    }

    override fun onSubPageSelected(position: Int, title: String) {}

    /**
     * Each refreshed user triggers a new-message check, which answers through hasNewMessage.
     */
    override fun getUserInfoSuccess(user: User) {
        mainPresenter.isHasNewMessage(user)
    }

    override fun hasNewMessage(isHas: Boolean) {
        markNewMessage(isHas)
    }

    /**
     * A single space shows the me-tab badge without a count and an empty string clears it; the
     * menu is rebuilt only on the me tab, the only tab where the message item is visible.
     */
    private fun markNewMessage(isHas: Boolean) {
        hasNewMessage = isHas
        if (binding.ahBottomNavigation != null) {
            val text =  if (isHas) " " else ""
            binding.ahBottomNavigation.setNotification(text, navAdapter!!.getPositionByMenuId(R.id.nav_me))
        }
        val adapter = binding.viewpager.adapter as BaseFragmentPagerAdapter
        if (adapter.currentFragment is MeFragment) {
            invalidateOptionsMenu()
        }
    }

    override fun onGetLocationSuccess() {
        showGuideViewOrGetAppConfig()
    }

    /**
     * After a failed location fix, the configuration is still loaded when location services are
     * on, coarse location is granted and app ops does not report that location op as ignored.
     */
    override fun onGetLocationFailed() {
        val isLocationServiceEnable = Utils.isLocationServiceEnable()
        val isAccessLocationGranted =
                (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        val hasLocationPermission = (getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
                .checkOp(AppOpsManager.OPSTR_COARSE_LOCATION,
                        Process.myUid(),
                        FanDineApplication.getAppContext().packageName
                ) != AppOpsManager.MODE_IGNORED
        if (isLocationServiceEnable && isAccessLocationGranted && hasLocationPermission) {
            showGuideViewOrGetAppConfig()
        }
    }

    override fun onSwitchDefaultCity() {
        showGuideViewOrGetAppConfig()
    }

    /**
     * Request codes distinguish results in onActivityResult; LOGIN_DIRECT uses 117 and 118 as tab
     * targets, and the me tab is addressed by the literal 2 beside the two named indices.
     */
    companion object {
        const val REQUEST_GPS_SETTING = 112
        const val REQUEST_GOOGLE_GPS_SETTING = 113
        const val REQUEST_DIRECT_LOGIN = 114
        const val REQUEST_DIRECT_LOGIN_ORDERS = 117
        const val REQUEST_DIRECT_LOGIN_ME = 118
        const val REQUEST_DIRECT_LOGIN_FANS = 116
        const val REQUEST_DIRECT_LOGIN_PROMOTION = 119
        const val REQUEST_RELOAD_MY_WALLET = 1911
        const val INPUT_INVITATION_CODE = "INPUT_INVITATION_CODE"
        const val REQUEST_SCAN = 120
        const val REQUEST_IMAGE_PICKER = 121
        val MARKET_TAB_INDEX = 0
        val EVENT_TAB_INDEX = 1
        private const val SPLASH_DELAY = 0L
        const val LOGIN = "LOGIN"
        const val LOGIN_DIRECT = "LOGIN_DIRECT"

        /**
         * The LOGIN extra makes onNewIntent reset the screen and reload data after a login.
         */
        fun getLoginIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(LOGIN, true)
            return intent
        }
    }
}
