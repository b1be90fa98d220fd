/*
 * Paged list of app messages. The first page and a mark-all-read request go out together on open.
 * Pull-to-refresh goes back to page 0, and load-more asks for the next page until the server's
 * page count is reached. One observer handles all page results, choosing between replacing and
 * appending from mPage.
 */
package com.drarevik.yozocloud.ui.message.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.ellazo.PublicUtilCloud
import cn.renladex.beans.DataState
import cn.renvotor.MessageEvent
import cn.beldelix.YZActivityUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.PublicRecycleViewBinding
import com.drarevik.yozocloud.ui.file.activity.FolderActivity
import com.drarevik.yozocloud.ui.message.adapter.MessageApplicationListAdapter
import com.drarevik.yozocloud.ui.message.network.viewmodel.MessageViewModel
import com.syrotro.pdf.network.viewmodel.PdfViewModel
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 应用消息列表：打开即确认已读，分页（页码从 0 起）加载
 */
class MessageApplicationActivity : BaseActivity<PublicRecycleViewBinding>() {

    private val mViewModel: MessageViewModel by viewModel()
    /**
     * The adapter gets this view model; this activity observes its folder-id result and opens the
     * folder.
     */
    private val mPdfViewModel: PdfViewModel by viewModel()
    private lateinit var mAdapter: MessageApplicationListAdapter
    /**
     * Index of the most recently requested page, starting at 0.
     */
    private var mPage = 0
    /**
     * The page count from the last successful response; load-more compares against it.
     */
    private var mTotalPages = 0

    override fun getViewBinding(savedInstanceState: Bundle?): PublicRecycleViewBinding =
        PublicRecycleViewBinding.inflate(layoutInflater)

    override fun initData() {
        mBinding!!.yzTitleView.setText("应用消息")
        mBinding!!.recycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = MessageApplicationListAdapter(mPdfViewModel)
        mBinding!!.recycleView.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.empty_message)
        mViewModel.ssoMessageLiveData.observe(this) {
            // Runs for every result, so the refresh spinner stops whether the page loaded or not.
            mBinding!!.smartRefresh.finishRefresh()
            if (it.dataState == DataState.STATE_SUCCESS) {
                mTotalPages = it.data!!.totalPages
                // Page 0 replaces the whole list, so a refresh drops everything loaded before.
                if (mPage == 0) {
                    mAdapter.setList(it.data!!.content)
                } else {
                    mAdapter.addData(it.data!!.content)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            } else if (mPage > 0) {
                // Rolls the page back after a failed load-more, so the next attempt asks for the
                // same page again.
                mPage--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }
        mViewModel.readConfirmedLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                EventBus.getDefault().post(MessageEvent("MESSAGE_UNCONFIRMED"))
            }
        }
        // PDF 工具的消息跳到其结果所在的文件夹
        mPdfViewModel.staticFolderIdLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                // Looks up the file by the returned id and opens its folder with that file info.
                PublicUtilCloud.getInstance().getFileInfoCloud(mContext, resp.data!!.fileId.toLong()) { info ->
                    val bundle = Bundle()
                    bundle.putSerializable("fileInfo", info)
                    YZActivityUtil.skipActivity(mContext, FolderActivity::class.java, bundle)
                }
            }
        }
        // The first page and the read confirmation are requested together; the confirmation does
        // not wait for the list.
        mViewModel.getSSoMessage(mPage, mContext)
        mViewModel.readConfirmed(mContext)
    }

    override fun initEvent() {
        mBinding!!.smartRefresh.setOnRefreshListener {
            // Resetting to 0 makes the result replace the list.
            mPage = 0
            mViewModel.getSSoMessage(mPage, mContext)
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // For example, with 3 pages and mPage at 2, 3 < 3 is false, so loading ends instead of
            // requesting page 3.
            if (mPage + 1 < mTotalPages) {
                mPage++
                mViewModel.getSSoMessage(mPage, mContext)
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }
}
