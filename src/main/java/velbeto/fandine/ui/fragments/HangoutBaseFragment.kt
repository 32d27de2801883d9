/*
 * Shows a two-page tabbed screen whose pages are HangoutFragment instances created for "GROUPON"
 * and "ACTIVITY", held in a NoScrollViewPager with setNoScroll(true) applied. onCreateView builds
 * the adapter, tabs and custom tab labels, then posts a ViewPagerInitEvent. Selecting a page
 * expands the activity's app bar, tells the host whether to show its fab and restyles the tab
 * labels. The fragment stays registered on the default EventBus from onCreate until onDestroy to
 * receive logout and scroll-to-top events on the main thread, and becoming visible reloads the
 * data of both cached pages.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.R
import velbeto.fandine.event.LogoutEvent
import velbeto.fandine.event.ScrollToTopEvent
import velbeto.fandine.event.ViewPagerInitEvent
import velbeto.fandine.helpers.ScrollToTopInterface
import velbeto.fandine.utils.L
import velbeto.fandine.view.NoScrollViewPager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HangoutBaseFragment : SuperFragment() {

    /**
     * Holds the page fragments across view recreation; setupViewPager fills empty slots only, so a
     * rebuilt view reuses the same instances.
     */
    private val fragmentArray: Array<Fragment?> = arrayOfNulls(2)

    private lateinit var mViewPager: ViewPager
    private lateinit var mTabs: TabLayout
    /**
     * Set by the host; while null, page changes leave the fab alone.
     */
    private var hangoutFabInterface: HangoutFabInterface? = null

    interface HangoutFabInterface {
        /**
         * Controls visibility of the fab button.
         *
         * @param show Determines whether the fab should be visible.
         */
        fun showFab(show: Boolean)
    }

    fun setHangoutFabInterface(hangoutFabInterface: HangoutFabInterface) {
        this.hangoutFabInterface = hangoutFabInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; the two @Subscribe handlers rely on it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val containerView = inflater.inflate(R.layout.fragment_past_order_base, container, false)
        initView(containerView)
        return containerView
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This can run before onCreateView, when both slots are still null and reloadData skips
        // them.
        if (isVisibleToUser) reloadData()
    }

    private fun initView(rootView: View) {
        mViewPager = rootView.findViewById(R.id.viewpager)
        setupViewPager(mViewPager)
        mTabs = rootView.findViewById(R.id.tabs)
        mTabs.setupWithViewPager(mViewPager)
        // Tab 0 starts in the selected style (15sp, accent) and the others in the unselected style
        // (12sp, primary), matching what onPageSelected applies later.
        for (i in 0 until mTabs.tabCount) {
            val v = TextView(requireActivity())
            v.setText(if (i == 0) R.string.group_on else R.string.main_tab_3)
            v.textSize = (if (i == 0) 15 else 12).toFloat()
            v.setTextColor(ContextCompat.getColor(requireActivity(), if (i == 0) R.color.colorAccent else R.color.textColorPrimary))
            v.gravity = Gravity.CENTER
            mTabs.getTabAt(i)?.customView = v
        }
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                (activity?.findViewById(R.id.appbar) as AppBarLayout?)?.setExpanded(true)
                // The fab is shown only on the second page, position 1.
                hangoutFabInterface?.showFab(position == 1)
                try {
                    for (i in 0 until mTabs.tabCount) {
                        // Walks TabLayout's internal views: first child is the tab strip, each
                        // child of it a tab view whose third child is taken as its TextView; any
                        // mismatch throws and is logged below. Selecting position 1 makes tab 1
                        // 15sp accent and tab 0 12sp primary.
                        val tv = (mTabs.getChildAt(0) as ViewGroup).getChildAt(i) as ViewGroup
                        val t = tv.getChildAt(2) as TextView
                        t.setTextColor(ContextCompat.getColor(requireActivity(), if (position == i) R.color.colorAccent else R.color.textColorPrimary))
                        t.textSize = (if (position == i) 15 else 12).toFloat()
                    }
                } catch (e: Exception) {
                    L.e(e)
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        (mViewPager as NoScrollViewPager).setNoScroll(true)

        // Posted only after the adapter, tabs and listener are attached.
        EventBus.getDefault().post(ViewPagerInitEvent())
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // childFragmentManager nests the pages under this fragment.
        val adapter = childFragmentManager.let { MyAdapter(it) }
        if (fragmentArray[0] == null) fragmentArray[0] = HangoutFragment.newInstance("GROUPON")
        if (fragmentArray[1] == null) fragmentArray[1] = HangoutFragment.newInstance("ACTIVITY")
        // Add order sets the page index: 0 is GROUPON, 1 is ACTIVITY, matching the tab labels
        // chosen in initView.
        adapter.addFragment(fragmentArray[0]!!, getString(R.string.group_on))
        adapter.addFragment(fragmentArray[1]!!, getString(R.string.main_tab_3))
        viewPager.adapter = adapter
    }

    private fun reloadData() {
        if (fragmentArray[0] != null) {
            (fragmentArray[0] as? HangoutFragment)?.initData()
        }
        // Slot 1 is accepted as either HangoutFragment or FansFragment; anything else is not
        // reloaded.
        if (fragmentArray[1] is HangoutFragment) {
            (fragmentArray[1] as? HangoutFragment)?.initData()
        } else if (fragmentArray[1] is FansFragment) {
            (fragmentArray[1] as FansFragment).initData()
        }
    }

    fun goBack(): Boolean {
        // Returns the page's own goBack result; page 1 handles it whenever page 0 is not current.
        return if (fragmentArray[0] != null && mViewPager.currentItem == 0) {
            (fragmentArray[0] as? HangoutFragment)!!.goBack()
        } else if (fragmentArray[1] != null) {
            (fragmentArray[1] as? HangoutFragment)!!.goBack()
        } else {
            false
        }
    }

    fun getPage(): Int = mViewPager.currentItem

    /**
     * Keeps two parallel lists, so index i of mFragments and mFragmentTitles describe the same
     * page; the count comes from the fragment list.
     */
    inner class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val mFragments: MutableList<Fragment> = ArrayList()
        private val mFragmentTitles: MutableList<String> = ArrayList()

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

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitles[position]
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(logoutEvent: LogoutEvent) {
        // Logging out returns the pager to the first page.
        mViewPager.currentItem = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(scrollToTopEvent: ScrollToTopEvent) {
        // Only position 2 is acted on; the current pager index also indexes fragmentArray, and
        // pages not implementing ScrollToTopInterface are ignored.
        if (scrollToTopEvent.position == 2) {
            (fragmentArray[mViewPager.currentItem] as? ScrollToTopInterface)?.scrollToTop()
        }
    }
}
