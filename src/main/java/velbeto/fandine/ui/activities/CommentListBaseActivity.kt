/*
 * Shows two comment lists as swipeable tabs and keeps the tab labels, app bar and toolbar search
 * controls in step with the selected page. The two fragments are created with the activity, handed
 * to a pager adapter in a fixed order, and asked to load their data once in onCreate. Each page
 * change restyles the tab labels and invalidates the options menu, so onCreateOptionsMenu runs
 * again and initSearchMenu recomputes what to show from the current page and
 * commentSearchKeyWords. The close action clears the search by posting a SearchCommentEvent on the
 * default EventBus.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityCommentlistbaseBinding
import velbeto.fandine.event.SearchCommentEvent
import velbeto.fandine.ui.fragments.CommentsLikedFragment
import velbeto.fandine.ui.fragments.CommentsSetFragment
import velbeto.fandine.utils.L

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class CommentListBaseActivity : BaseActivity() {

    private lateinit var binding: ActivityCommentlistbaseBinding
    private lateinit var mAdapter: MyAdapter

    /**
     * Built eagerly when the activity is constructed. The same instances go into the adapter and
     * receive requestData, and index 0 must stay the set list and index 1 the liked list to match
     * the tab labels chosen by index in initViews.
     */
    private val fragmentArray = arrayOf<Fragment>(CommentsSetFragment(), CommentsLikedFragment())
    /**
     * Read only by initSearchMenu here: an empty string means no active search, and any other
     * value shows the close action and the search caption on the first page.
     */
    var commentSearchKeyWords = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommentlistbaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.reviews)
        }

        // Order matters: initViews attaches the adapter and builds the tabs before initData asks
        // the fragments for data and setListeners hooks page changes.
        initViews()
        initData()
        setListeners()
    }

    override fun initViews() {
        ViewCompat.setElevation(binding.appbar, 0f)

        // The adapter must be set before setupWithViewPager, which creates one tab per adapter
        // page (two here), so the loop below finds tabs to customise.
        setupViewPager(binding.viewpager)
        binding.tabsCommentList.setupWithViewPager(binding.viewpager)

        // Tab 0 gets the selected style (accent color, 15sp) because the pager starts on page 0;
        // the other tab gets 12sp and the primary text color.
        for (i in 0 until binding.tabsCommentList.tabCount) {
            val tv = TextView(mContext)
            tv.setText(if (i == 0) R.string.total_comments else R.string.liked_comments)
            tv.textSize = if (i == 0) 15f else 12f
            tv.setTextColor(ContextCompat.getColor(mContext, (if (i == 0) R.color.colorAccent else R.color.textColorPrimary)))
            tv.gravity = Gravity.CENTER
            binding.tabsCommentList.getTabAt(i)?.customView = tv
        }
    }

    override fun setListeners() {
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                binding.appbar.setExpanded(true)
                try {
                    // Highlight the custom text view of the selected tab
                    for (i in 0 until binding.tabsCommentList.tabCount) {
                        // This walks the TabLayout's own view tree, expecting the first child to
                        // hold the tab views and each tab's child at index 2 to be the custom
                        // TextView. If that layout differs, the cast throws, and the exception is
                        // logged without stopping the menu refresh below.
                        val vg = binding.tabsCommentList.getChildAt(0) as ViewGroup
                        val tabSub = vg.getChildAt(i) as ViewGroup
                        val tabCustomVew = tabSub.getChildAt(2) as TextView
                        tabCustomVew.setTextColor(ContextCompat.getColor(mContext, (if (position == i) R.color.colorAccent else R.color.textColorPrimary)))
                        tabCustomVew.textSize = if (position == i) 15f else 12f
                    }
                } catch (e: Exception) {
                    L.e(e)
                }

                // Makes the system call onCreateOptionsMenu again, so the search and close items
                // follow the newly selected page.
                invalidateOptionsMenu()
            }
        })
    }

    override fun initData() {
        requestData()
    }

    private fun setupViewPager(viewPager: ViewPager?) {
        mAdapter = MyAdapter(supportFragmentManager)
        mAdapter.addFragment(fragmentArray[0], FanDineApplication.getAppContext().getString(R.string.total_comments))
        mAdapter.addFragment(fragmentArray[1], FanDineApplication.getAppContext().getString(R.string.liked_comments))
        viewPager?.adapter = mAdapter
    }

    private fun requestData() {
        (fragmentArray[0] as CommentsSetFragment?)?.requestData()
        (fragmentArray[1] as CommentsLikedFragment?)?.requestData()
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both together, so a
     * position returns the matching page and title.
     */
    class MyAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val mFragments = ArrayList<Fragment>()
        private val mFragmentTitles = ArrayList<String>()

        fun addFragment(fragment: Fragment, title: String) {
            mFragments.add(fragment)
            mFragmentTitles.add(title)
        }

        override fun getItem(position: Int): Fragment = mFragments[position]

        override fun getCount(): Int = mFragments.size

        override fun getPageTitle(position: Int): CharSequence = mFragmentTitles[position]
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_reviews, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)
        val closeMenuItem = menu.findItem(R.id.action_close)
        initSearchMenu(searchMenuItem, closeMenuItem)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                startActivity(Intent(this, NewsFeedSearchActivity::class.java))
                return true
            }
            R.id.action_close -> {
                // No return here, so this branch falls through to super and returns its result.
                // commentSearchKeyWords itself is not cleared in this method.
                EventBus.getDefault().post(SearchCommentEvent().apply {
                    showText = false
                    searchKeyWord = ""
                })
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initSearchMenu(searchMenuItem: MenuItem, closeMenuItem: MenuItem) {
        when {
            // On page 0, exactly one of search or close is visible. For example, with the keyword
            // "pizza", search is hidden, close is shown, and the caption shows the formatted
            // search_result_title. With an empty keyword, the reverse happens and the caption is
            // gone.
            binding.viewpager.currentItem == 0 -> {
                searchMenuItem.isVisible = TextUtils.isEmpty(commentSearchKeyWords)
                closeMenuItem.isVisible = !TextUtils.isEmpty(commentSearchKeyWords)

                if (!TextUtils.isEmpty(commentSearchKeyWords)) {
                    binding.toolbar.tvSearchText.visibility = View.VISIBLE
                    binding.toolbar.tvSearchText.text = getString(R.string.search_result_title, commentSearchKeyWords)
                } else {
                    binding.toolbar.tvSearchText.visibility = View.GONE
                }
            }
            // Page 1 never shows search controls. Any other page index leaves the items as
            // inflated.
            binding.viewpager.currentItem == 1 -> {
                searchMenuItem.isVisible = false
                closeMenuItem.isVisible = false
                binding.toolbar.tvSearchText.visibility = View.GONE
            }
        }
    }
}
