/*
 * Hosts a BaseFileListFragment as a child and decorates its shared header with an advertising
 * banner, an overdue-task badge and calendar and task shortcuts. initData installs the child,
 * subscribes to the CMS and calendar view models, then registers a callback. When the child
 * reports finishInitData, the callback decides whether to request banners and wires up the header
 * clicks. Banner results are filtered by their publish and expire times. Closing the banner stores
 * a date-and-user tag that loadBanner checks, so no banner is requested again that day. onResume
 * refreshes the overdue count, and onPause cancels a local file scan started by pull-to-refresh.
 */
package com.drarevik.yozocloud.ui.file.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.draberex.BaseFragment
import cn.bingoogolapple.bgabanner.BGABanner
import cn.db.UserCache
import cn.db.model.CmsAdvertisementData
import cn.renladex.Url
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZDateUtils
import cn.beldelix.YZScreenTool

import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.FragmentThelastBinding
import com.drarevik.yozocloud.databinding.LayoutRecycleviewFooterBinding
import com.drarevik.yozocloud.ui.calendar.activity.CalendarActivity
import com.drarevik.yozocloud.ui.calendar.activity.TaskActivity
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel
import com.drarevik.yozocloud.ui.file.thread.LocalFileScanTask
import com.drarevik.yozocloud.ui.main.activity.AdvertisePreviewActivity
import com.drarevik.yozocloud.ui.main.adapter.BGABannerAdapter
import com.drarevik.yozocloud.ui.main.network.viewmodel.CmsViewModel
import com.umeng.analytics.MobclickAgent

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * 描述：最后全部
 */
class TheLastFragment : BaseFragment<FragmentThelastBinding>() {

    /**
     * Child list fragment created in initData. Every header update goes through its
     * mCommonHeadBinding, and the !! accesses throw if that binding is still null.
     */
    private var mBaseFileFragment: BaseFileListFragment? = null

    private var bannerAdapter: BGABannerAdapter? = null
    /**
     * Scan started on refresh. It is replaced on each qualifying refresh, and onPause cancels it
     * only while its status is RUNNING.
     */
    private var mLocalFileScanTask: LocalFileScanTask? = null
    /**
     * Banner items currently shown. The banner click delegate indexes into this list by position,
     * so it must hold exactly the list passed to setData.
     */
    private val mDataBeanList: MutableList<CmsAdvertisementData> = ArrayList()
    private val mViewModel by viewModel<CmsViewModel>()
    private val mCalendarViewModel by viewModel<CalendarViewModel>()
    private var mFooterView: View? = null

    override fun getViewBinding(savedInstanceState: Bundle?, container: ViewGroup?): FragmentThelastBinding {
        mFooterView = LayoutRecycleviewFooterBinding.inflate(layoutInflater).root
        return FragmentThelastBinding.inflate(layoutInflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Refetched on every resume. The observer registered in initData turns the result into the
        // header badge.
        mCalendarViewModel.overdueTodoCount(mContext)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling with interruption and dropping the reference means the next refresh builds a
        // fresh task.
        if (mLocalFileScanTask != null && mLocalFileScanTask!!.status == AsyncTask.Status.RUNNING) {
            mLocalFileScanTask!!.cancel(true)
            mLocalFileScanTask = null
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        mBaseFileFragment = BaseFileListFragment(BaseFileListFragment.PageFrom.TheLastFragment)
        // The child is put into the fragment_list container. The header bindings used below belong
        // to this child.
        childFragmentManager.beginTransaction().replace(R.id.fragment_list, mBaseFileFragment!!).commit()

        // Acts only on a successful, non-empty result. A failure or an empty list leaves the
        // banner as it was.
        mViewModel.getAdvertisementLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS && it.data!!.isNotEmpty()) {
                getAdvertiseSuccess(it.data)
            }
        }
        mCalendarViewModel.overdueTodoCountLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS && mBaseFileFragment != null) {
                // For example, a count of 3 shows the badge with the text "3", and a count of 0
                // hides it.
                if (it.data!! > 0) {
                    mBaseFileFragment!!.mCommonHeadBinding!!.tvTaskFlag.visibility = View.VISIBLE
                    mBaseFileFragment!!.mCommonHeadBinding!!.tvTaskFlag.text = "" + it.data
                } else {
                    mBaseFileFragment!!.mCommonHeadBinding!!.tvTaskFlag.visibility = View.GONE
                }
            }
        }
        // Registered after the child transaction is committed. Banner loading and header wiring
        // wait for the child's finishInitData.
        initBaseFileList()
    }

    override fun initEvent() {  }

    private fun initBaseFileList() {
        mBaseFileFragment!!.setBaseFileFragmentListener(object :
            BaseFileListFragment.BaseFileFragmentCallback {
            override fun finishInitData() {
                // Enterprise builds always go on to loadBanner, which still skips the request if
                // the banner was closed today.
                if (CommonFunUtil.isEnterprise()) {
                    loadBanner()
                } else {
                    val molaUser = UserCache.getCurrentUser()
                    if (molaUser != null && molaUser.memberships != null && molaUser.memberships.isNotEmpty()) {
                        // Only the first membership is checked. The two labels in the empty branch
                        // never load the banner, and any other label does. With no user or a null
                        // or empty membership list, no banner is requested.
                        when (molaUser.memberships[0].membershipLabel) {
                            "注册会员" -> {
                                loadBanner()
                            }
                            "永中会员",
                            "超级会员" -> {
                            }
                            else -> {
                                loadBanner()
                            }
                        }
                    }
                }
                // Shows today's day of month as two digits, for example "05".
                mBaseFileFragment!!.mCommonHeadBinding!!.tvCalendarDay.text =
                    YZDateUtils.dateToString(Date(), "dd")
                mBaseFileFragment!!.mCommonHeadBinding!!.scheduleCardview.visibility =
                    View.VISIBLE
                mBaseFileFragment!!.mCommonHeadBinding!!.llCalendar.setOnClickListener {
                    YZActivityUtil.skipActivity(
                        mContext,
                        CalendarActivity::class.java
                    )
                }
                mBaseFileFragment!!.mCommonHeadBinding!!.llTask.setOnClickListener {
                    YZActivityUtil.skipActivity(
                        mContext,
                        TaskActivity::class.java
                    )
                }
            }

            override fun onRefreshListener() {
                // A scan starts only when the local-file section is visible and write-storage
                // permission is granted. Otherwise this refresh does nothing.
                if (mBaseFileFragment!!.mCommonHeadBinding!!.clLocalFile.visibility == View.VISIBLE
                    && ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (mLocalFileScanTask != null) {
                        mLocalFileScanTask = null
                    }
                    // A new instance is needed each time because an AsyncTask can be executed only
                    // once. Any earlier task is only dereferenced here, not cancelled.
                    mLocalFileScanTask = LocalFileScanTask()
                    mLocalFileScanTask!!.execute()
                }
            }

            override fun onLoadMoreListener() {}

        })
    }

    private fun getAdvertiseSuccess(data: List<CmsAdvertisementData>?) {
        if (data == null) {
            mDataBeanList.clear()
            mBaseFileFragment!!.mCommonHeadBinding!!.BGABannerLayout.visibility = View.GONE
        }
        mDataBeanList.clear()
        for (i in data!!.indices) {
            // Dates are compared with the current time in seconds. For example, with publish 100
            // and expire 200, an item is kept at now 150 but dropped at now 100, since 101 > 100,
            // and dropped at now 200.
            val endTime: Long = data[i].customData.expireDate
            val startTime: Long = data[i].customData.publishDate
            val millis = System.currentTimeMillis() / 1000
            val isClose = (startTime + 1 > millis) || (millis >= endTime)
            if (!isClose) {
                mDataBeanList.add(data[i])
            }
        }
        val dm = DisplayMetrics()
        activity?.let {
            mActivity!!.windowManager.defaultDisplay.getMetrics(dm)
            val margin: Int = YZScreenTool.dp2px(context, 32)
            // The banner height follows the screen width minus 32dp. For example, at density 3 on
            // a 1080-pixel width, (1080 − 96) × 0.24489796 ≈ 240.98, truncated to 240 pixels.
            val bannerH = ((dm.widthPixels - margin) * 0.24489796f).toInt()
            val params = mBaseFileFragment!!.mCommonHeadBinding!!.BGABannerLayout.layoutParams
            params.height = bannerH
            mBaseFileFragment!!.mCommonHeadBinding!!.BGABannerLayout.layoutParams = params
            if (mDataBeanList.size > 0) {
                // Autoplay is enabled only when there is more than one item to rotate through.
                if (mDataBeanList.size > 1) {
                    mBaseFileFragment!!.mCommonHeadBinding!!.bGABanner.setAutoPlayAble(true)
                }
                mBaseFileFragment!!.mCommonHeadBinding!!.BGABannerLayout.visibility = View.VISIBLE
                bannerAdapter = BGABannerAdapter()
                bannerAdapter!!.setParames(context)
                mBaseFileFragment!!.mCommonHeadBinding!!.bGABanner.adapter = bannerAdapter
                mBaseFileFragment!!.mCommonHeadBinding!!.bGABanner.setData(R.layout.item_bgabanner, mDataBeanList, null)
                // Each click is counted in analytics and in the CMS click statistics before any
                // navigation. An item with a null targetUrl is counted but opens nothing.
                mBaseFileFragment!!.mCommonHeadBinding!!.bGABanner.setDelegate(BGABanner.Delegate { _, _, _, position ->
                    MobclickAgent.onEvent(context, "clickBanner")
                    addClickStatistics(mDataBeanList[position])
                    when (val data2: String? = mDataBeanList[position].customData.targetUrl) {
                        null -> {
                        }
                        else -> {
                            val intent = Intent(context, AdvertisePreviewActivity::class.java)
                            intent.putExtra("targetUrl", data2)
                            intent.putExtra("ISLOGIN", false)
                            intent.putExtra("isBanner", true)
                            startActivity(intent)
                        }
                    }
                })
            } else {
                mBaseFileFragment!!.mCommonHeadBinding!!.BGABannerLayout.visibility = View.GONE
            }
            // Closing hides the banner and saves a "yyyy-MM-dd_" plus userId tag. This is the same
            // format that loadBanner builds for comparison.
            mBaseFileFragment!!.mCommonHeadBinding!!.closeBannergg.setOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    MobclickAgent.onEvent(context, "close_Advertising")
                    mBaseFileFragment!!.mCommonHeadBinding!!.BGABannerLayout.visibility = View.GONE
                    val date = Date(System.currentTimeMillis())
                    UserCache.setCloseAdvTime(
                        SimpleDateFormat("yyyy-MM-dd").format(date) + "_" + UserCache.getCurrentUser().userId
                    )
                }
            })
        }
    }

    private fun loadBanner() {
        val closeTime = UserCache.getCloseAdvTime()
        val date = Date(System.currentTimeMillis())
        // Banner is skipped if the user closed it today
        val todayTag = SimpleDateFormat("yyyy-MM-dd").format(date) + "_" + UserCache.getCurrentUser().userId
        // A request is made when nothing was ever closed, or when the stored tag is from another
        // day or another user.
        if (closeTime == null || todayTag != closeTime) {
            val cmsPath = Url.getCmsPath("banner")
            mViewModel.getAdvertisementData(cmsPath, mContext)
        }
    }

    /**
     * 添加点击数统计
     * @param advertisementData CmsAdvertisementData
     */
    private fun addClickStatistics(advertisementData: CmsAdvertisementData?) {
        // The !! throws if a null item is passed. The banner delegate always passes an element of
        // mDataBeanList.
        mViewModel.addClickStatistics(advertisementData!!.id, mContext)
    }

}
