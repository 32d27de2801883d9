/*
 * Shows two invitation-history lists, friends and merchants, as InvitationHistoryListFragment
 * pages in a ViewPager linked to a TabLayout. onCreate builds the adapter, links the tabs and
 * replaces each tab with a styled TextView. It also registers a page listener that restyles the
 * labels and expands the app bar on each page change. The starting page comes from the index extra
 * written by launch and is applied only on first creation. Tab order is fixed by the order of the
 * addFragment calls: position 0 is friends, 1 is merchants.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityInvitationhistoryBinding
import velbeto.fandine.ui.fragments.InvitationHistoryListFragment
import velbeto.fandine.utils.L
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Invitation history activity
 */
class InvitationHistoryActivity : BaseActivity() {
    private lateinit var binding: ActivityInvitationhistoryBinding
    /**
     * Two slots, indexed by tab position, filled lazily in setupViewPager.
     */
    private val fragmentArray = arrayOfNulls<InvitationHistoryListFragment>(2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInvitationhistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.layoutToolBar.toolbar)
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)

        setupViewPager(binding.viewpager)

        binding.tabs.setupWithViewPager(binding.viewpager)
        // Iterate over all tabs and set the custom view
        for (i in 0 until binding.tabs.tabCount) {
            val tab = TextView(this)
            tab.setText(if (i == 0) R.string.friend else R.string.merchant)
            tab.textSize = (if (i == 0) 15 else 12).toFloat()
            tab.setTextColor(ContextCompat.getColor(this, if (i == 0) R.color.colorAccent else R.color.textColorPrimary))
            tab.gravity = Gravity.CENTER
            binding.tabs.getTabAt(i)?.setCustomView(tab)
        }

        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                binding.appbar.setExpanded(true)
                try {
                    for (i in 0 until binding.tabs.tabCount) {
                        // Reaches into TabLayout's own view tree: its first child is the tab
                        // strip, child i of the strip is tab i, and child 2 of that tab is taken
                        // as the TextView. Any cast or index mismatch is caught below and only
                        // logged.
                        val linearLayout = binding.tabs.getChildAt(0) as ViewGroup//获得整个布局(linearlayout1)
                        val tabLinearLayout =
                            linearLayout.getChildAt(i) as ViewGroup//获取linearLayout1这一布局下的里层线性布局(linearLayout1)，
                        val tabTextView = tabLinearLayout.getChildAt(2) as TextView
                        tabTextView.setTextColor(ContextCompat.getColor(this@InvitationHistoryActivity, if (position == i) R.color.colorAccent else R.color.textColorPrimary))
                        tabTextView.setTextSize((if (position == i) 15 else 12).toFloat())
                    }
                } catch (e: Exception) {
                    L.e(e)
                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The listener is already registered, so moving to index 1 fires onPageSelected and
        // restyles the tabs. This step is skipped on recreation so the extra does not override the
        // restored page.
        if (savedInstanceState == null) {
            val index = intent.getIntExtra("index", 0)
            binding.viewpager.currentItem = index
        }
    }

    /**
     * Reuses fragments already held in fragmentArray and creates missing ones with newInstance(0)
     * or newInstance(1).
     */
    private fun setupViewPager(viewPager: ViewPager?) {
        val adapter = MyAdapter(supportFragmentManager)
        if (fragmentArray[0] == null) {
            fragmentArray[0] = InvitationHistoryListFragment.newInstance(0)
        }
        if (fragmentArray[1] == null) {
            fragmentArray[1] = InvitationHistoryListFragment.newInstance(1)
        }
        adapter.addFragment(fragmentArray[0], FanDineApplication.getResourceString(R.string.friend))
        adapter.addFragment(fragmentArray[1], FanDineApplication.getResourceString(R.string.merchant))
        viewPager?.adapter = adapter
    }

    companion object {
        /**
         * @param context Context
         * @param position tab index, 0: friend list, 1: merchant list.
         */
        fun launch(context: Context, position: Int) {
            val intent = Intent(context, InvitationHistoryActivity::class.java)
            intent.putExtra("index", position)
            context.startActivity(intent)
        }
    }

    /**
     * Keeps fragments and titles in parallel lists, so each fragment must be added together with
     * its title, and one position indexes both lists.
     */
    private class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val mFragments = ArrayList<Fragment?>()
        private val mFragmentTitles = ArrayList<String>()

        fun addFragment(fragment: Fragment?, title: String) {
            mFragments.add(fragment)
            mFragmentTitles.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]!!
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitles[position]
        }
    }
}
