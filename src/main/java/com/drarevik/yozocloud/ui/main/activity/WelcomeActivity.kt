/*
 * Shows a three-page introduction in a ViewPager, each page built from three parallel arrays of
 * title, subtitle and image resources indexed by page position. The next button moves one page
 * forward and, on the last page, leaves the same way the skip button does: toLogin opens the login
 * screen and finishes this activity, so back does not return here.
 */
package com.drarevik.yozocloud.ui.main.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.draberex.BaseActivity
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityWelcomeBinding
import com.drarevik.yozocloud.databinding.WelcomePagerItemBinding

/**
 * 首次进入应用的引导页：左右滑动查看介绍，“下一步”翻到下一页，最后一页或“跳过”进入登录页。
 */
class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {

    /**
     * All three arrays must keep the same length and order, because getCount uses only titles
     * while instantiateItem indexes all three by position.
     */
    private val titles = intArrayOf(R.string.welcome_title_1, R.string.welcome_title_2, R.string.welcome_title_3)
    private val subtitles = intArrayOf(R.string.welcome_subtitle_1, R.string.welcome_subtitle_2, R.string.welcome_subtitle_3)
    private val images = intArrayOf(R.mipmap.welcome_page_1, R.mipmap.welcome_page_2, R.mipmap.welcome_page_3)

    override fun getViewBinding(savedInstanceState: Bundle?) = ActivityWelcomeBinding.inflate(layoutInflater)

    override fun initData() {
        mBinding.viewpager.adapter = object : PagerAdapter() {
            override fun getCount() = titles.size

            override fun isViewFromObject(view: View, any: Any) = view === any

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The page is inflated without attaching and then added by hand, so its root can
                // be returned as the key that isViewFromObject compares.
                val item = WelcomePagerItemBinding.inflate(layoutInflater, container, false)
                item.welcomePagerTitleTV.setText(titles[position])
                item.welcomePagerSubtitleTV.setText(subtitles[position])
                item.welcomePagerContentIV.setImageResource(images[position])
                container.addView(item.root)
                return item.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(any as View)
            }
        }
    }

    override fun initEvent() {
        mBinding.welcomeSkipButton.setOnClickListener { toLogin() }
        mBinding.welcomeNextButton.setOnClickListener {
            // On the last page, index 2, next is 3, which equals titles.size and leads to login.
            val next = mBinding.viewpager.currentItem + 1
            if (next < titles.size) {
                mBinding.viewpager.currentItem = next
            } else {
                toLogin()
            }
        }
    }

    private fun toLogin() {
        WelcomeLoginActivity.showActivity(mContext)
        finish()
    }
}
