/*
 * Pager adapter backed by two parallel lists, one of fragments and one of titles, which
 * addFragment fills together.
 */
package com.synevik.library

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class TitledFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

    private val mFragmentList = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun getCount() = mFragmentList.size

    /**
     * Titles are indexed by the same position as fragments, so both lists must stay the same
     * length.
     */
    override fun getPageTitle(position: Int) = titles[position]

    override fun getItem(position: Int): Fragment = mFragmentList[position]

    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        titles.add(title)
    }

}
