/*
 * Shows the teams or groups the user has joined as a paged list, 10 per page, with pull-to-refresh
 * and load-more. initData registers for events, sets up the adapter and empty view, and observes
 * the view model's live data before it asks for page 1. initEvent then wires the listeners.
 * mPageNum is shared state: refresh and events reset it to 1, load-more raises it, and the
 * observer reads it to decide whether a result replaces the list or is added to it. Tapping a row
 * opens TeamFileActivity, and the title-bar button and the empty view's button open
 * CreateGroupActivity.
 */
package com.drarevik.yozocloud.ui.team.activity

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.EventBusMessage
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.YZStringUtil

import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActicityTeamlistBinding
import com.drarevik.yozocloud.databinding.EmptyGroupBinding
import com.drarevik.yozocloud.ui.team.adapter.TeamListAdapter
import com.drarevik.yozocloud.ui.team.network.viewmodel.TeamViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class TeamListActivity : BaseActivity<ActicityTeamlistBinding>() {

    private val mViewModel by viewModel<TeamViewModel>()

    private var mAdapter: TeamListAdapter? = null
    /**
     * One-based page of the next or pending request. While it is 1, a successful result replaces
     * the list instead of adding to it.
     */
    var mPageNum = 1
    /**
     * Set from each successful response. It stays 0 until the first success, so an early load-more
     * ends at once.
     */
    var mTotalPages = 0
    /**
     * Inflated once and reused as the adapter's empty view after both successful and failed loads.
     */
    private var mEmptyGroupBinding: EmptyGroupBinding? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActicityTeamlistBinding {
        return ActicityTeamlistBinding.inflate(layoutInflater)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // Must be inflated before the branch below sets its icon, and before initEvent adds its
        // click listener.
        mEmptyGroupBinding = EmptyGroupBinding.inflate(layoutInflater)
        mBinding!!.teamlist.layoutManager = LinearLayoutManager(mContext)
        mAdapter = TeamListAdapter()
        mBinding!!.teamlist.adapter = mAdapter
        // The title and empty icon are chosen once, here, from the cached user.
        if (UserCache.getIsEnterprise()) {
            mBinding!!.rxTitleBar.setText("群组")
            mEmptyGroupBinding!!.emptyPic.setBackgroundResource(R.mipmap.group_empty_icon)
        } else {
            mBinding!!.rxTitleBar.setText("团队")
            mEmptyGroupBinding!!.emptyPic.setBackgroundResource(R.mipmap.team_empty_icon)
        }

        // Reads mPageNum when the result arrives. For example, with mPageNum 2 the rows are added
        // and load-more is marked complete, while with 1 the refresh spinner stops and the list is
        // replaced.
        mViewModel.teamJoinedPacketsLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                mTotalPages = it.data!!.getTotalPages()
                val data = it.data
                if (mPageNum == 1) {
                    mBinding!!.teamlistfresh.finishRefresh()
                    mAdapter!!.setList(data!!.list)
                } else {
                    mAdapter!!.addData(data!!.list!!)
                    mAdapter!!.loadMoreModule.loadMoreComplete()
                }
                if (mAdapter!!.data.isEmpty()) {
                    mAdapter!!.setEmptyView(mEmptyGroupBinding!!.root)
                }
            } else if (it.dataState == DataState.STATE_ERROR) {
                if (mPageNum == 1) {
                    mBinding!!.teamlistfresh.finishRefresh()
                } else {
                    mAdapter!!.loadMoreModule.loadMoreFail()
                }
                // On any error the list is cleared and the empty view shown, whichever page
                // failed.
                mAdapter!!.setList(null)
                mAdapter!!.setEmptyView(mEmptyGroupBinding!!.root)
            }

        }

        initHttp()
    }

    /**
     * The !! on mAdapter and mEmptyGroupBinding requires initData to have run first.
     */
    override fun initEvent() {
        mBinding!!.teamlistfresh.setOnRefreshListener {
            mPageNum = 1
            initHttp()
            // Resets load-more so that paging works again after an earlier loadMoreEnd.
            mAdapter!!.loadMoreModule.loadMoreComplete()
        }

        mAdapter!!.loadMoreModule.setOnLoadMoreListener {
            // With mTotalPages 3, a load-more at page 3 ends paging, while one at page 2 requests
            // page 3.
            if (mPageNum >= mTotalPages) {
                mAdapter!!.loadMoreModule.loadMoreEnd()
                return@setOnLoadMoreListener
            }
            mPageNum++
            initHttp()
        }

        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this@TeamListActivity, TeamFileActivity::class.java).also {
                // folderId must be non-null, or this throws. It is passed on as a Long.
                it.putExtra("fileId", mAdapter!!.data[position].folderId!!.toLong())
                it.putExtra("teamInfo", mAdapter!!.data[position])
                it.putExtra("name", mAdapter!!.data[position].name)
            })
        }

        mBinding!!.rxTitleBar.setRightBarClickListener {
            // The create screen is told "group" or "team" by CommonFunUtil, while the title above
            // uses UserCache.
            if (CommonFunUtil.isEnterprise()) {
                startActivity(Intent(this, CreateGroupActivity::class.java).putExtra("comeFrom", "group"))

            } else {
                startActivity(Intent(this, CreateGroupActivity::class.java).putExtra("comeFrom", "team"))

            }
        }

        mEmptyGroupBinding!!.tvToCreate.setOnClickListener {
            if (CommonFunUtil.isEnterprise()) {
                startActivity(Intent(this, CreateGroupActivity::class.java).putExtra("comeFrom", "group"))
            } else {
                startActivity(Intent(this, CreateGroupActivity::class.java).putExtra("comeFrom", "team"))

            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // The guard keeps unregister from running when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun initHttp() {
        mViewModel.teamJoinedPackets(mPageNum, 10, mContext)
    }


    /**
     * Sticky, so the last posted MessageEvent is delivered as soon as initData registers, which
     * triggers a second fetch on open. Each match reloads from page 1, so the observer replaces
     * the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFileUploadSuccessEvent(event: MessageEvent?) {
        // A null event, or one with an empty message, is ignored.
        event?.let { messageEvent ->
            if (YZStringUtil.isEmpty(messageEvent.message)) {
                return
            }
            messageEvent.message?.let {
                if (it == EventBusMessage.teamNameChange) {
                    mPageNum = 1
                    initHttp()
                } else if (it == EventBusMessage.teamInfo) {
                    mPageNum = 1
                    initHttp()
                } else if (it == EventBusMessage.teamDownload) {
                    mPageNum = 1
                    initHttp()
                } else if (it == EventBusMessage.teamCreate) {
                    mPageNum = 1
                    initHttp()
                } else if (it == EventBusMessage.teamOwnerChange) {
                    mPageNum = 1
                    initHttp()
                } else if (it == "PACKET_MEMBER_KICK_OUT") {
                    mPageNum = 1
                    initHttp()
                }
            }

        }

    }

}
