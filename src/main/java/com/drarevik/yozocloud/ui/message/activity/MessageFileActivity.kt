/*
 * Shows a paged list of file message entries in a pull-to-refresh RecyclerView with an empty-state
 * view. initHttp requests pages of 30 through MessageViewModel, and the getDashBoards observer
 * replaces the list when fromIndex is 0 and appends to it otherwise. The fields fromIndex and
 * loadMore are shared by that observer and by the refresh and load-more listeners. On start the
 * activity also calls touchDashBoard.
 */
package com.drarevik.yozocloud.ui.message.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.EmptyMessageBinding
import com.drarevik.yozocloud.databinding.PublicRecycleViewBinding
import com.drarevik.yozocloud.ui.message.adapter.MessageFileAdapter
import com.drarevik.yozocloud.ui.message.network.viewmodel.MessageViewModel
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 文件动态列表
 */
class MessageFileActivity : BaseActivity<PublicRecycleViewBinding>() {

    /**
     * Inflated in getViewBinding, and initData dereferences it with !!, so it must be set before
     * initData runs.
     */
    private var mEmptyMessageBinding: EmptyMessageBinding? = null
    private lateinit var mAdapter:MessageFileAdapter
    private val mViewModel by viewModel<MessageViewModel>()
    /**
     * Cleared when a page comes back with fewer than 30 items, so the load-more listener ends
     * paging instead of sending a request.
     */
    private var loadMore = true
    /**
     * This is the paging cursor sent to getDashBoards, and 0 marks a first page.
     */
    private var fromIndex:Int = 0

    override fun getViewBinding(savedInstanceState: Bundle?): PublicRecycleViewBinding {
        mEmptyMessageBinding = EmptyMessageBinding.inflate(layoutInflater)
        return PublicRecycleViewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBinding!!.yzTitleView.setText("文件动态")
        mBinding!!.recycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = MessageFileAdapter()
        mBinding!!.recycleView.adapter = mAdapter
        mAdapter.setEmptyView(mEmptyMessageBinding!!.root)
        mViewModel.getDashBoardsLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                mBinding!!.smartRefresh.finishRefresh()
                if (fromIndex == 0){
                    mAdapter.setList(it.data!!.messageInfoList)
                }else{
                    mAdapter.addData(it.data!!.messageInfoList)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
                // A full page means more items may follow
                if (it.data!!.messageInfoList.size == 30){
                    // The next cursor comes from the response. For example, if the response
                    // carries fromIndex 30, the next load-more calls getDashBoards(1, 30, 30,
                    // mContext).
                    fromIndex = it.data!!.fromIndex
                    loadMore = true
                }else{
                    loadMore = false
                }
            }else if (it.dataState == DataState.STATE_ERROR){
                // After a failed load-more the cursor is kept, so a retry continues the list.
                if (fromIndex != 0){
                    mAdapter.loadMoreModule.loadMoreFail()
                }
                YZToastUtil.showMessage(this@MessageFileActivity, this@MessageFileActivity.getString(R.string.A0282))
                mBinding!!.smartRefresh.finishRefresh()
            }
        }

        mViewModel.touchDashBoardLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                EventBus.getDefault().post(MessageEvent("MESSAGE_UNCONFIRMED"))
            }
        }

        initHttp()

        // Only the touchDashBoardLiveData observer above handles this result, and it does not
        // affect paging.
        mViewModel.touchDashBoard(mContext)

    }

    override fun initEvent() {
        mBinding!!.smartRefresh.setOnRefreshListener {
            // Resetting the cursor makes the observer treat the reply as a first page and replace
            // the list.
            fromIndex = 0
            initHttp()
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            if (loadMore){
                initHttp()
            }else{
                // No request is sent here, and loadMoreEnd marks the list as finished.
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    private fun initHttp(){
        mViewModel.getDashBoards(1, 30, fromIndex,mContext)
    }

}
