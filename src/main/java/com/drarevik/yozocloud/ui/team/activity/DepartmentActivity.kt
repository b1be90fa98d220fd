/*
 * Shows the enterprise's department folders as a list paged 30 rows at a time, and opens a tapped
 * department's files in TeamFileActivity. getDepartmentList registers a single observer on the
 * view model's department LiveData and then sends the first request. Pull-to-refresh and load-more
 * only call initHttp again, and the observer uses fromIndex to decide whether a response replaces
 * the list or is appended to it. fromIndex and loadMore carry the paging state from one response
 * to the next.
 */
package com.drarevik.yozocloud.ui.team.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.renladex.beans.DataState
import com.drarevik.yozocloud.databinding.ActicityTeamlistBinding
import com.drarevik.yozocloud.ui.team.adapter.DepartmentAdapter
import com.drarevik.yozocloud.ui.team.network.viewmodel.TeamViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DepartmentActivity : BaseActivity<ActicityTeamlistBinding>() {

    /**
     * Offset of the next page to request. While it is 0, a response replaces the whole list
     * instead of being appended. After a full page it is set to the fromIndex the server returns.
     */
    private var fromIndex = 0
    private var departmentListAdapter: DepartmentAdapter? = null
    private val selectable = true
    override fun getViewBinding(save: Bundle?): ActicityTeamlistBinding {
        return ActicityTeamlistBinding.inflate(layoutInflater)
    }

    /**
     * 关联ViewModel
     */
    private val mViewModel by viewModel<TeamViewModel>()

    override fun initData() {
        mBinding!!.teamlist.layoutManager = LinearLayoutManager(this)
        departmentListAdapter = DepartmentAdapter(selectable)
        mBinding!!.teamlist.adapter = departmentListAdapter
        getDepartmentList()
        mBinding!!.rxTitleBar.setText("企业部门")
        mBinding!!.rxTitleBar.setRightICon(null)
    }

    override fun initEvent() {
        mBinding!!.teamlistfresh.setOnRefreshListener {
            // Going back to offset 0 makes the observer replace the list with a fresh first page
            // instead of appending to it.
            fromIndex = 0
            // Get Data
            initHttp()
        }
        // This uses the adapter created in initData, so initData must run first or the !! throws.
        departmentListAdapter!!.setOnItemClickListener { _, _, position ->
            val intent = Intent(mContext, TeamFileActivity::class.java)
            intent.putExtra("fileId", (departmentListAdapter!!.data[position]).folderId)
            intent.putExtra("name", (departmentListAdapter!!.data[position]).name)
            intent.putExtra("isDep", true)
            startActivity(intent)
        }
        departmentListAdapter!!.loadMoreModule.setOnLoadMoreListener {
            // loadMore is false once a page came back shorter than 30 rows, so the footer shows
            // the end instead of requesting again.
            if (loadMore) {
                initHttp()
            } else {
                departmentListAdapter!!.loadMoreModule.loadMoreEnd()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun getDepartmentList() {
        mViewModel.departmentFoldersLiveData.observe(this) { resp ->
            mBinding!!.teamlistfresh.finishRefresh()
            if (resp.dataState == DataState.STATE_SUCCESS) {
                if (fromIndex == 0) {
                    departmentListAdapter!!.setList(resp.data!!.departmentList)
                } else {
                    departmentListAdapter!!.addData(resp.data!!.departmentList!!)
                    departmentListAdapter!!.loadMoreModule.loadMoreComplete()
                }

                if (departmentListAdapter!!.data.isEmpty()) {
                    mBinding!!.emptyLayout.visibility = View.VISIBLE
                } else {
                    mBinding!!.emptyLayout.visibility = View.GONE
                }

                // A full page of 30, the same count initHttp asks for, means more rows may follow.
                // For example, 30 rows store the server's next fromIndex and keep loading on,
                // while 12 rows stop paging.
                if (resp.data!!.departmentList!!.size == 30) {
                    fromIndex = resp.data!!.fromIndex
                    loadMore = true
                } else {
                    loadMore = false
                }
            } else {
                // On failure of the first page, the list is cleared, so the empty view shows. A
                // failed later page keeps the rows shown and marks the load-more footer failed.
                if (fromIndex == 0) {
                    departmentListAdapter!!.setList(null)
                    mBinding!!.emptyLayout.visibility = View.VISIBLE
                } else {
                    departmentListAdapter!!.loadMoreModule.loadMoreFail()
                }
            }
        }
        // The request is sent only after the observer is registered, so the observer handles the
        // first response.
        initHttp()
    }

    private fun initHttp() {
        mViewModel.departmentFoldersParticipant(30, fromIndex, 9, mContext)
    }

    /**
     * Starts true so that the first load-more request goes out. After that, each successful
     * response sets it from its row count.
     */
    private var loadMore = true
}
