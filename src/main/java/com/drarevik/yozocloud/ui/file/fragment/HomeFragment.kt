/*
 * Hosts the home screen's three file lists in a swipeable pager driven by three text tabs, with
 * search and message entries and an unread badge. initData builds the pager and styles the first
 * tab. initEvent routes both tab clicks and page changes to selectTab, so the tab styling follows
 * the pager either way. The companion holds the badge logic that MyFileFragment also uses:
 * observeMessageCount listens for three unread counts and requestMessageCount fetches them, here
 * on each onResume.
 */
package com.drarevik.yozocloud.ui.file.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import cn.draberex.BaseFragment
import cn.renladex.beans.DataState
import cn.renvotor.MessageEvent
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.FragmentHomeBinding
import com.drarevik.yozocloud.ui.file.activity.SearchFileActivity
import com.drarevik.yozocloud.ui.message.activity.MessageActivity
import com.drarevik.yozocloud.ui.message.network.viewmodel.MessageViewModel
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 首页：最近、共享、收藏三页文件，右上角搜索与消息（有未读时显示红点）。
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    private val mMessageViewModel: MessageViewModel by viewModel()
    /**
     * The tab views in page order; each tab's index is the page it opens and the one selectTab
     * highlights.
     */
    private lateinit var tabs: List<TextView>

    override fun getViewBinding(savedInstanceState: Bundle?, container: ViewGroup?) =
        FragmentHomeBinding.inflate(layoutInflater, container, false)

    override fun initData() {
        EventBus.getDefault().register(this)
        tabs = listOf(mBinding.tvLast, mBinding.tvShare, mBinding.tvFocus)
        // These are factories rather than instances: FragmentPagerAdapter calls getItem only when
        // childFragmentManager holds no fragment for that position, and a new one is built at that
        // point.
        val pages = listOf<() -> Fragment>({ TheLastFragment() }, { ShareFileFragment() }, { FocusFileFragment() })
        // A limit of 3 with three pages keeps every page alive once it has been created.
        mBinding.myViewpager.offscreenPageLimit = pages.size
        mBinding.myViewpager.adapter = object :
            FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size

            override fun getItem(position: Int) = pages[position]()
        }
        selectTab(0)
        observeMessageCount(this, mMessageViewModel, mBinding.ivMessageCount)
    }

    override fun initEvent() {
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { mBinding.myViewpager.currentItem = i } }
        mBinding.myViewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
                // The analytics event name is picked by page index, so this array has to stay in
                // the same order as tabs and pages.
                MobclickAgent.onEvent(mContext, arrayOf("file_thelast", "file_share", "file_focus")[position])
            }
        })
        mBinding.clSearch.setOnClickListener { startActivity(Intent(mContext, SearchFileActivity::class.java)) }
        mBinding.clMessage.setOnClickListener { startActivity(Intent(mContext, MessageActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        // Fetches the unread counts again each time the fragment resumes, so the badge reflects
        // messages read elsewhere.
        getMessageCount()
    }

    override fun onDestroyView() {
        // The bus registration made in initData is released together with the view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** 选中的标签加大加粗 */
    private fun selectTab(position: Int) {
        tabs.forEachIndexed { i, tab ->
            tab.textSize = if (i == position) 22f else 18f
            tab.paint.isFakeBoldText = i == position
            // Every tab is restyled on each call, so the previously selected tab goes back to 18f,
            // plain weight and gray text.
            tab.setTextColor(resources.getColor(if (i == position) R.color.color_gray_content else R.color.color_gray_text, null))
        }
    }

    /** 重新获取未读消息数 */
    fun getMessageCount() {
        // Does nothing while the fragment has no view.
        if (view != null) {
            requestMessageCount(mMessageViewModel, mContext)
        }
    }

    /** 批量选择文件时不能左右滑动翻页 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.message == "HOME_VIEWPAGER_SCROLL") {
            // event.flag is passed straight to setNoScroll; messages with any other text are
            // ignored.
            mBinding.myViewpager.setNoScroll(event.flag)
        }
    }

    companion object {
        /**
         * 消息红点：应用消息、文件动态、邀请与协作通知任一有未读时显示。
         */
        fun observeMessageCount(owner: LifecycleOwner, viewModel: MessageViewModel, badge: ImageView) {
            // Holds the last known count from each of the three sources. For example, counts [0,
            // 2, 0] sum to 2, so the badge shows; [0, 0, 0] hides it.
            val counts = IntArray(3)
            val show = { badge.visibility = if (counts.sum() > 0) View.VISIBLE else View.GONE }
            viewModel.unconfirmedCountLiveData.observe(owner) {
                // A non-success state keeps the previous count but still re-evaluates the badge; a
                // success with null data counts as 0.
                if (it.dataState == DataState.STATE_SUCCESS) counts[0] = it.data?.count ?: 0
                show()
            }
            viewModel.dashboardUnreadCountLiveData.observe(owner) {
                if (it.dataState == DataState.STATE_SUCCESS) counts[1] = it.data?.count ?: 0
                show()
            }
            viewModel.bellNotificationsLengthLiveData.observe(owner) {
                if (it.dataState == DataState.STATE_SUCCESS) {
                    // The bell slot adds notification and cooperation lengths, so either one alone
                    // is enough to light the badge.
                    counts[2] = (it.data?.notificationLength ?: 0) + (it.data?.cooperationLength ?: 0)
                }
                show()
            }
        }

        fun requestMessageCount(viewModel: MessageViewModel, context: android.content.Context) {
            // Three separate requests; each answer arrives through its own LiveData and updates
            // only its slot in observeMessageCount.
            viewModel.unconfirmedCount("appyocloud", context)
            viewModel.dashboardUnreadCount(context)
            viewModel.bellNotificationsLength(context)
        }
    }
}
