/*
 * Pages of the watermark settings pager: position 0 is WaterMarkFontFragment and any other
 * position is WaterMarkPageFragment. Count and titles both come from titles, so a list of more
 * than two titles repeats WaterMarkPageFragment.
 */
package com.drarevik.yozocloud.ui.pdf.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.drarevik.yozocloud.ui.pdf.fragment.WaterMarkPageFragment
import com.syrotro.pdf.fragment.WaterMarkFontFragment

/**
 * 水印设置的两页：文字水印、图片水印，标题取自 titles
 */
class WaterMarkAdapter(fm: FragmentManager, behavior: Int, private val titles: List<String>) :
    FragmentPagerAdapter(fm, behavior) {

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment =
        if (position == 0) WaterMarkFontFragment() else WaterMarkPageFragment()

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
