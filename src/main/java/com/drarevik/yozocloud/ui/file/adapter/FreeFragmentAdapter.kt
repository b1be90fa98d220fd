/*
 * Serves a fixed list of fragments to a pager, with each page's title taken from titles at the
 * same index.
 */
package com.drarevik.yozocloud.ui.file.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FreeFragmentAdapter(fm: FragmentManager, var fragmentList: List<Fragment>, var titles: List<String>):
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int) = fragmentList[position]

    override fun getCount() = fragmentList.size

    /**
     * titles needs at least as many entries as fragmentList, or asking for a later page's title
     * throws an index exception.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles[position]

}
