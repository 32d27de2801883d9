/*
 * Callers add each page with its title before the pager is set up; index i of both lists is page
 * i, and the pager reports the page it brings forward through setPrimaryItem.
 */
package velbeto.fandine.ui.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages and their titles, added in order; currentFragment is the page shown now.
 */
class BaseFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val mFragments = ArrayList<Fragment>()
    private val mFragmentTitles = ArrayList<String>()

    var currentFragment: Fragment? = null
        private set

    fun addFragment(fragment: Fragment, title: String) {
        mFragments.add(fragment)
        mFragmentTitles.add(title)
    }

    override fun getItem(position: Int): Fragment = mFragments[position]

    override fun getCount(): Int = mFragments.size

    override fun getPageTitle(position: Int): CharSequence = mFragmentTitles[position]

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // Called by the pager for the page in front; stays null until the first call.
        currentFragment = `object` as Fragment
        super.setPrimaryItem(container, position, `object`)
    }
}
