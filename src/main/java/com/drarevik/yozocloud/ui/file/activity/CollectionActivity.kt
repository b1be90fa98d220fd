/*
 * Shows a paged list of files in the recycle bin and lets the user restore or permanently delete
 * the ones they select, or empty the whole bin. initData sets up the list, asks FileViewModel for
 * page 1 and observes four LiveData results. initEvent then wires paging, pull-to-refresh, item
 * selection and the title-bar clear action, so it depends on the adapter that initData creates.
 * Selecting items shows a bottom popup whose buttons send the selected items back to the view
 * model. Each successful restore or delete reloads from page 1.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.db.YoZoDataBase
import cn.welrolor.FileInfo
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZCommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityCollectionBinding
import com.drarevik.yozocloud.databinding.RecyclePopwindowBinding
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.drarevik.yozocloud.ui.user.adapter.RecycleAdapter
import com.drarevik.yozocloud.widget.DividerItemDecoration
import com.drarevik.yozocloud.widget.WarnningDialog
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionActivity : BaseActivity<ActivityCollectionBinding>() {
    /**
     * Page count from the last successful list response; the load-more listener compares mPageNum
     * against it to decide whether another page exists.
     */
    private var mTotalPages = 0
    /**
     * Page numbers are 1-based: page 1 replaces the list, and any higher page is appended to it.
     */
    private var mPageNum = 1

    private val mViewModel: FileViewModel by viewModel()
    internal var mRecycleAdapter: RecycleAdapter? = null
    private var popupBinding: RecyclePopwindowBinding? = null
    private var popupWindow: PopupWindow? = null

    private var animation: TranslateAnimation? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityCollectionBinding {
        return ActivityCollectionBinding.inflate(layoutInflater)
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun initData() {
        mRecycleAdapter = RecycleAdapter()
        mBinding!!.recycleBinList.layoutManager = LinearLayoutManager(mContext)
        mRecycleAdapter!!.setEmptyView(R.layout.empty_layout)
        mBinding!!.recycleBinList.setAdapter(mRecycleAdapter)
        mBinding!!.recycleBinList.addItemDecoration(
            DividerItemDecoration(
                mContext,
                LinearLayoutManager.VERTICAL
            )
        )
        // Loads the first page right away, before the observers below are registered; LiveData
        // still delivers the result once the activity is started.
        mViewModel.getTrashFiles(0, mPageNum, mContext)

        // One observer serves refresh, first load and load-more, telling them apart by mPageNum:
        // on page 1 the list is replaced, and on later pages the items are appended and the
        // load-more spinner is completed.
        mViewModel.getFileListNewPagerViewModel.observe(this, Observer { listBaseResp ->
            if (listBaseResp.dataState === DataState.STATE_SUCCESS) {
                mTotalPages = listBaseResp.data!!.totalPages
                if (mPageNum == 1) {
                    mBinding!!.collectionSwipeLayout.finishRefresh()
                    mRecycleAdapter!!.setList(listBaseResp.data!!.list)
                } else {
                    mRecycleAdapter!!.addData(listBaseResp.data!!.list)
                    mRecycleAdapter!!.loadMoreModule.loadMoreComplete()
                }
                // The empty layout follows what the adapter holds after the merge, not the page
                // just received, so an empty page 2 keeps the earlier items visible.
                if (mRecycleAdapter!!.data.isEmpty()) {
                    mBinding!!.emptyLayout.visibility = View.VISIBLE
                } else {
                    mBinding!!.emptyLayout.visibility = View.GONE
                }

                //结束刷新或加载
                mBinding!!.collectionSwipeLayout.finishRefresh()
            }
        })
        // Emptying the whole bin triggers no reload; the list is cleared locally and the selection
        // popup is closed because nothing is left to act on.
        mViewModel.deleteTrashAllLiveData.observe(this, Observer { baseRespLiveData ->
            if (baseRespLiveData.dataState === DataState.STATE_SUCCESS) {
                if (popupWindow != null) {
                    if (popupWindow!!.isShowing) {
                        popupWindow!!.dismiss()
                    }
                }
                mRecycleAdapter!!.setList(null)
                mBinding!!.emptyLayout.visibility = View.VISIBLE
            }
        })
        // After a selective delete, the bin is fetched again from page 1 so that the paging and
        // the list reflect the server state.
        mViewModel.deleteTrashFilesLiveData.observe(this, Observer { listBaseResp ->
            if (listBaseResp.dataState === DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(mContext, getString(R.string.A0564))
                if (popupWindow != null) {
                    if (popupWindow!!.isShowing) {
                        popupWindow!!.dismiss()
                    }
                }
                mPageNum = 1
                mViewModel.getTrashFiles(0, mPageNum, mContext)
            }
        })

        // The restore response body, when present, is parsed as a list of FileInfo: a non-empty
        // list shows its first entry's msg in a warning dialog, and a null or empty body shows the
        // plain success toast.
        mViewModel.postRestoreFilesLiveData.observe(this, Observer { baseRespLiveData ->
            //结束刷新
            mBinding!!.collectionSwipeLayout.finishRefresh()
            if (baseRespLiveData.dataState === DataState.STATE_SUCCESS) {
                var alertList: List<FileInfo>? = null
                if (baseRespLiveData.data != null) {
                    alertList = YZConvertUtil.fromJson(
                        baseRespLiveData.data,
                        FileInfo::class.java
                    ) as List<FileInfo>?
                    if (alertList != null && !alertList.isEmpty()) {
                        val warnningDialog =
                            WarnningDialog(mContext, alertList[0].msg, "")
                        warnningDialog.setQueDingClickListener { warnningDialog.dismiss() }
                        warnningDialog.show()
                    } else {
                        YZToastUtil.showMessage(mContext, "文件恢复成功！")
                    }
                } else {
                    YZToastUtil.showMessage(mContext, "文件恢复成功！")
                }
                // This assumes the popup exists, which holds because restore can only be started
                // from the popup's resume button.
                popupWindow!!.dismiss()
                mPageNum = 1
                mViewModel.getTrashFiles(0, mPageNum, mContext)
            }
        })
    }
    override fun initEvent() {
        // Paging stops when the current page reaches the reported total; for example, with
        // mTotalPages = 3, pages 2 and 3 are requested and the next scroll calls loadMoreEnd.
        mRecycleAdapter!!.loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            if (mPageNum >= mTotalPages) {
                mRecycleAdapter!!.loadMoreModule.loadMoreEnd()
            } else {
                mPageNum += 1
                mViewModel.getTrashFiles(0, mPageNum, mContext)
            }
        })
        // The clear-bin dialog opens only when the adapter holds at least one item, and the
        // analytics event is recorded only in that case.
        mBinding!!.rxTitleBar.setRightTextClickListener {
            if (mRecycleAdapter!!.data.size > 0) {
                showClearUpRecycleBin()
                MobclickAgent.onEvent(mContext, "clear_recycle")
            } else {
                YZToastUtil.showMessage(mContext, "回收站空空如也~")
            }
        }
        // A pull-to-refresh resets paging to page 1, so the list observer replaces the list
        // instead of appending to it.
        mBinding!!.collectionSwipeLayout.setOnRefreshListener(OnRefreshListener {
            mBinding!!.collectionSwipeLayout.finishRefresh()
            mPageNum = 1
            mViewModel.getTrashFiles(0, mPageNum, mContext)
        })
        // A tap toggles the item's selected flag and rebinds the list, then scans it for any
        // selected item. On the first selected item found, the popup is shown if it is not already
        // visible and the scan ends. If the scan reaches the last index without finding one, the
        // popup is dismissed. An empty list skips the loop.
        mRecycleAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, itemView: View?, position: Int) {
                val bin = mRecycleAdapter!!.data
                    .get(position)
                bin.selected=!mRecycleAdapter!!.data
                    .get(position).selected
                mRecycleAdapter!!.setList(mRecycleAdapter!!.data)

                for (i in 0 until mRecycleAdapter!!.data.size) {
                    if (mRecycleAdapter!!.data
                            .get(i).selected
                    ) {
                        if (popupWindow != null) {
                            if (!popupWindow!!.isShowing) {
                                setPopupDeleteWindow()
                            }
                        }
                        if (popupWindow == null) {
                            setPopupDeleteWindow()
                        }
                        return
                    } else {
                        if (i == mRecycleAdapter!!.data.size - 1) {
                            if (popupWindow != null) {
                                if (popupWindow!!.isShowing) {
                                    popupWindow!!.dismiss()
                                }
                            }
                        }
                    }
                }
            }

        })
    }
    /**
     * Builds the popup and its slide-in animation once, on first use, and reuses them afterwards.
     * Every call re-shows the popup anchored at the bottom of the list and replays the animation.
     */
    private fun setPopupDeleteWindow() {
        if (popupWindow == null) {
            popupBinding = RecyclePopwindowBinding.inflate(layoutInflater)
            val root=popupBinding!!.root
            popupWindow = PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            // Both buttons read the adapter's current data when clicked, so they act on whatever
            // is selected at that moment and not on a snapshot taken when the popup was built.
            popupBinding!!.resume.setOnClickListener(
                object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        recoverFileInfo(mRecycleAdapter!!.data)
                    }
                }
            )

            // Permanent deletion runs only after the user confirms in YZCommonDialog.
            popupBinding!!.deleteFile.setOnClickListener(
                object : OnMultiClickListener() {
                    override fun onMultiClick(v: View?) {
                        val yzCommonDialog = YZCommonDialog(mContext)
                        yzCommonDialog.setContent(getString(R.string.A0040))
                        yzCommonDialog.setLeftBtnText("取消")
                        yzCommonDialog.setRightBtnText("确定")
                        yzCommonDialog.setRightListener(object : OnMultiClickListener() {
                            override fun onMultiClick(v: View?) {
                                yzCommonDialog.dismiss()
                                deleteFileInfo(mRecycleAdapter!!.data)
                                println("清空回收站操作")
                            }
                        })
                        yzCommonDialog.show()

                    }
                }
            )

            //设置弹出窗体的背景
            popupWindow!!.setBackgroundDrawable(BitmapDrawable())
            //使其聚集
            popupWindow!!.isFocusable = true
            popupWindow!!.isOutsideTouchable = false
            popupWindow!!.isFocusable = false
            popupWindow!!.isTouchable = true
            // The Y delta goes from 1f to 0 relative to the parent, so the popup content starts
            // one parent height lower and slides up into place over 200 ms, speeding up as it
            // goes.
            animation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                1f,
                Animation.RELATIVE_TO_PARENT,
                0.0f
            ) // 设置动画
            animation!!.interpolator = AccelerateInterpolator() // 设置插入器
            animation!!.duration = 200
        }
        // Dismissing first avoids calling showAtLocation on a window that is already showing.
        if (popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        popupWindow!!.showAtLocation(
            mBinding!!.recycleBinList,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            0
        )
        popupBinding!!.getRoot().startAnimation(animation)
    }

    /**
     * Splits the selected items into two lists: items with a nonzero deleteVersionId are sent as
     * shareIds, and all other items are sent by fileId. Unselected items are ignored. A non-null
     * list with nothing selected still sends two empty lists.
     */
    private fun recoverFileInfo(infos: List<FileInfo>?) {
        val shareIds: MutableList<Long> = ArrayList()
        val fileId: MutableList<Long> = ArrayList()
        for (info in infos!!) {
            if (info.selected) {
                if (info.deleteVersionId != 0L) {
                    shareIds.add(info.deleteVersionId)
                } else {
                    fileId.add(info.fileId)
                }
            }
        }
        // For each plain file id, the local file table is updated with false for the current user
        // before the restore request goes out.
        for (id in fileId) {
            YoZoDataBase.getInstance().localFileDao()
                .updateFile(UserCache.getCurrentUser().userId, id, false)
        }
        mViewModel.postRestoreFiles(fileId, shareIds, mContext)
    }

    /**
     * Uses the same selection split as recoverFileInfo, except that deleteVersionId is narrowed
     * with toInt because deleteTrashFiles takes its version ids as Int.
     */
    internal fun deleteFileInfo(infos: List<FileInfo>?) {
        val shareIds: MutableList<Int> = ArrayList()
        val fileId: MutableList<Long> = ArrayList()
        for (info in infos!!) {
            if (info.selected) {
                if (info.deleteVersionId != 0L) {
                    shareIds.add(info.deleteVersionId.toInt())
                } else {
                    fileId.add(info.fileId)
                }
            }
        }
        mViewModel.deleteTrashFiles(fileId, shareIds, mContext)
    }
    /**
     * Dismisses the popup before the activity is torn down, so its window does not outlive the
     * activity it is attached to.
     */
    override fun onDestroy() {
        popupWindow?.dismiss()
        super.onDestroy()
    }

    /**
     * Asks for confirmation before emptying the bin. Cancel only closes the dialog, and confirm
     * calls deleteTrashAll, whose result is handled by the deleteTrashAllLiveData observer.
     */
    private  fun showClearUpRecycleBin() {
        val yzCommonDialog = YZCommonDialog(this)
        yzCommonDialog.setContent("确认清空所有回收站文件吗")
        yzCommonDialog.setLeftBtnText("取消")
        yzCommonDialog.setRightBtnText("确定")
        yzCommonDialog.setLeftListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                yzCommonDialog.dismiss()
            }
        })
        yzCommonDialog.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                yzCommonDialog.dismiss()
                //清空回收站
                mViewModel.deleteTrashAll(0, mContext)
            }
        })
        yzCommonDialog.show()
    }

}
