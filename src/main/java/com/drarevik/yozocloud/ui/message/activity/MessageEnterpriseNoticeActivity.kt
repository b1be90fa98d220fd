/*
 * Shows a list of notices in one of two modes, chosen by the "packetId" intent extra: a paged
 * enterprise notice list when the extra is missing or 0, or a group's published posts otherwise.
 * initData picks the title and adapter, registers LiveData observers on MessageViewModel and
 * TeamViewModel, then calls initHttp, which sends the requests for the current mode. The observers
 * copy each response into a shared buffer list and update the adapter and the refresh, empty and
 * load-more views. initEvent wires pull-to-refresh, the add button (gated by member rights), item
 * taps that open EnterpriseNoticeActivity and, in enterprise mode only, paging. It dereferences
 * the adapters with !!, so it needs initData to have run first.
 */
package com.drarevik.yozocloud.ui.message.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ellazo.PublicUtilCloud
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.welrolor.MemberRightsKeyEnum
import cn.renladex.beans.DataState
import cn.renladex.net.NetworkCallback
import cn.beldelix.YZStringUtil
import com.drarevik.yozocloud.databinding.ActivityEnterprisenotificationBinding
import com.drarevik.yozocloud.model.message.EnterPriseNoticeResponse
import com.drarevik.yozocloud.ui.message.adapter.EnterpriseNoticeAdapter
import com.drarevik.yozocloud.ui.message.adapter.TeamNoticeAdapter
import com.drarevik.yozocloud.ui.message.network.model.PacketPostInfoDTO
import com.drarevik.yozocloud.ui.message.network.viewmodel.MessageViewModel
import com.drarevik.yozocloud.ui.team.network.viewmodel.TeamViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import retrofit2.Response
import java.io.Serializable

/**
 * 企业公告
 */
class MessageEnterpriseNoticeActivity : BaseActivity<ActivityEnterprisenotificationBinding>() {
    /**
     * Created in initData only when packetId is 0; later uses apply !! to it, so it must not be
     * reached in group mode.
     */
    private var mEnterpriseNoticeAdapter: EnterpriseNoticeAdapter? = null
    /**
     * Created only in group mode, when packetId is not 0.
     */
    private var teamNoticeAdapter: TeamNoticeAdapter? = null
    /**
     * Buffer for the latest page only: it is cleared before each fill, so the adapter's own data,
     * not this list, holds everything shown.
     */
    private val mResponseList: MutableList<EnterPriseNoticeResponse.ListBean> = ArrayList()
    /**
     * Holds at most one entry, because each group response carries a single PacketPostInfoDTO.
     */
    private val packetPostInfoList: MutableList<PacketPostInfoDTO> = ArrayList()
    /**
     * One-based page index for enterprise notices: refresh and the event reset it to 1, load-more
     * adds 1, and a failed load-more takes 1 back.
     */
    private var mPageNum = 1
    /**
     * Updated from each successful enterprise response; when true, the next load-more request ends
     * paging instead of fetching.
     */
    private var isLastPage = false
    private val mViewModel: MessageViewModel by viewModel()
    private val mTeamViewModel:TeamViewModel by viewModel()

    /**
     * 0 selects enterprise mode; any other value is the group id, which is also passed as an Int
     * to teamPacketCurrentMemberInfo.
     */
    private var packetId: Long = 0L
    /**
     * Role id taken from the current-member response; any value other than 1 hides the add icon.
     */
    private var currentRole = 0

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityEnterprisenotificationBinding {
        return ActivityEnterprisenotificationBinding.inflate(layoutInflater)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        mBinding!!.notificationList.layoutManager = LinearLayoutManager(this)

        if (intent != null){
            packetId = intent.getLongExtra("packetId",0L)
        }

        // Mode switch, repeated in initHttp and initEvent; all three must agree because each mode
        // creates only its own adapter.
        if (packetId == 0L){
            mBinding!!.title.setText("企业公告")
            if (!UserCache.getCurrentUser().isAdmin) {
                //非管理员不显示右侧添加
                mBinding!!.title.setRightICon(null)
            }
            mEnterpriseNoticeAdapter = EnterpriseNoticeAdapter().apply {
                addData(mResponseList)
            }
            mBinding!!.notificationList.adapter = mEnterpriseNoticeAdapter
        }else{
            mBinding!!.title.setText("群组公告")
            teamNoticeAdapter = TeamNoticeAdapter().apply {
                addData(packetPostInfoList)
            }
            mBinding!!.notificationList.adapter = teamNoticeAdapter
        }

        // Enterprise page responses. An empty list shows the empty layout and leaves the adapter
        // as it is.
        mViewModel.noticeListLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                val responses = resp.data!!
                isLastPage = responses.isLastPage
                if (YZStringUtil.isListEmpty(responses.list)) {
                    //页面展示空页面
                    mBinding!!.notificationSwipeLayout.finishRefresh()
                    //设置空页面
                    mBinding!!.notificationEmptyLayout.visibility = View.VISIBLE
                } else {
                    mResponseList.clear()
                    mResponseList.addAll(responses.list)
                    // Page 1 replaces the adapter contents; later pages are appended. For example,
                    // 10 items on page 2 are added after the 10 items from page 1.
                    if (mPageNum == 1) {
                        mBinding!!.notificationSwipeLayout.finishRefresh()
                        mEnterpriseNoticeAdapter!!.setList(mResponseList)
                    } else {
                        mEnterpriseNoticeAdapter!!.addData(mResponseList)
                        mEnterpriseNoticeAdapter!!.loadMoreModule.loadMoreComplete()
                    }
                    mBinding!!.notificationEmptyLayout.visibility = View.GONE
                }
            } else {
                mBinding!!.notificationSwipeLayout.finishRefresh()
                // If page 3 fails, mPageNum goes back to 2, so the next load-more asks for page 3
                // again.
                if (mPageNum > 1) {
                    mPageNum--
                    mEnterpriseNoticeAdapter!!.loadMoreModule.loadMoreFail()
                }
            }
        }

        // Group post responses. A null body on success, or an error state, shows the empty layout;
        // other states are ignored.
        mViewModel.listPublishedPacketLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS){
                val packetPostInfo = resp.data
                if (packetPostInfo == null){
                    mBinding!!.notificationSwipeLayout.finishRefresh()
                    //设置空页面
                    mBinding!!.notificationEmptyLayout.visibility = View.VISIBLE
                }else{
                    packetPostInfoList.clear()
                    packetPostInfoList.add(packetPostInfo)

                    // Nothing increments mPageNum in group mode, so this always takes the setList
                    // branch.
                    if (mPageNum == 1){
                        mBinding!!.notificationSwipeLayout.finishRefresh()
                        teamNoticeAdapter!!.setList(packetPostInfoList)
                    }else{
                        teamNoticeAdapter!!.addData(packetPostInfoList)
                        teamNoticeAdapter!!.loadMoreModule.loadMoreComplete()
                    }
                    mBinding!!.notificationEmptyLayout.visibility = View.GONE
                }

            }else if (resp.dataState == DataState.STATE_ERROR){
                mBinding!!.notificationSwipeLayout.finishRefresh()
                //设置空页面
                mBinding!!.notificationEmptyLayout.visibility = View.VISIBLE
            }
        }

        // Decides the add icon in group mode once the member's role arrives; this answer comes
        // separately from the post list.
        mTeamViewModel.currentMemberInfoLiveData.observe(this){resp ->
            if (resp.dataState == DataState.STATE_SUCCESS){
                val memberInfo = resp.data
                // Both data and roleId are forced with !!, and roleId is narrowed to Int.
                currentRole = memberInfo!!.packetCurrentMemberInfo.roleId!!.toInt()
                if (currentRole != 1){
                    mBinding!!.title.setRightICon(null)
                }
            }
        }
        initHttp()
    }

    private fun initHttp() {
        if (packetId == 0L){
            // Passed to getEnterPriseNoticeList as it stands, together with the current page
            // index.
            val projectId = 30
            mViewModel.getEnterPriseNoticeList(projectId, mPageNum, mContext)
        }else{
            mViewModel.listPublishedPacketPosts(packetId,mContext)
            // Group mode sends two independent requests, so the post list and the role check can
            // finish in either order.
            mTeamViewModel.teamPacketCurrentMemberInfo(packetId.toInt(),mContext)
        }

    }

    override fun initEvent() {
        // Always reloads from page 1; initHttp then picks the request that matches the mode.
        mBinding!!.notificationSwipeLayout.setOnRefreshListener {
            mPageNum = 1
            initHttp()
        }

        //添加公告
        mBinding!!.title.setRightBarClickListener {
            if (packetId == 0L){
                // When the cached right is present, the add screen opens at once. Otherwise
                // rightErrorMsg is asked, and the screen opens only if the response body is
                // exactly "true".
                if (UserCache.getRightsNum(MemberRightsKeyEnum.NetDrive_CorpNotice.name)) {
                    startActivity(Intent(this@MessageEnterpriseNoticeActivity, AddEnterpriseNoticeActivity::class.java))
                } else {
                    PublicUtilCloud.instance.rightErrorMsg(MemberRightsKeyEnum.NetDrive_CorpNotice.name, object : NetworkCallback<String>(mContext) {
                        override fun onResponse(
                            call: Call<String>,
                            response: Response<String>
                        ) {
                            super.onResponse(call, response)
                            if (response.body() != null) {
                                if (response.body() == "true") startActivity(Intent(this@MessageEnterpriseNoticeActivity, AddEnterpriseNoticeActivity::class.java))
                            }
                        }
                    })
                }
            }else{
                if (UserCache.getRightsNum(MemberRightsKeyEnum.NetDrive_PacketNotice.name)){
                    val intent = Intent(this@MessageEnterpriseNoticeActivity, AddEnterpriseNoticeActivity::class.java)
                    // These extras are what AddEnterpriseNoticeActivity receives in group mode;
                    // the enterprise path sends none.
                    intent.putExtra("packetId",packetId)
                    intent.putExtra("comeFrom","group")
                    startActivity(intent)
                }else{
                    PublicUtilCloud.instance.rightErrorMsg(MemberRightsKeyEnum.NetDrive_PacketNotice.name, object : NetworkCallback<String>(mContext) {
                        override fun onResponse(
                            call: Call<String>,
                            response: Response<String>
                        ) {
                            super.onResponse(call, response)
                            if (response.body() != null) {
                                if (response.body() == "true"){
                                    val intent = Intent(this@MessageEnterpriseNoticeActivity, AddEnterpriseNoticeActivity::class.java)
                                    intent.putExtra("packetId",packetId)
                                    intent.putExtra("comeFrom","group")
                                    startActivity(intent)
                                }
                            }
                        }
                    })
                }
            }

        }
        if (packetId == 0L){
            // Enterprise items pass only their id, under "NoticeId".
            mEnterpriseNoticeAdapter!!.setOnItemClickListener { _, _, position ->
                startActivity(Intent(this@MessageEnterpriseNoticeActivity, EnterpriseNoticeActivity::class.java)
                    .putExtra(
                        "NoticeId",
                        (mEnterpriseNoticeAdapter!!.data[position] as EnterPriseNoticeResponse.ListBean).id
                    )
                )
            }


            // Paging is wired only in enterprise mode, because group responses hold a single post.
            mEnterpriseNoticeAdapter!!.loadMoreModule.setOnLoadMoreListener {
                if (isLastPage) {
                    mEnterpriseNoticeAdapter!!.loadMoreModule.loadMoreEnd()
                } else {
                    mPageNum++
                    initHttp()
                }
            }
        }else{
            // Group items pass the whole DTO under "NoticeEntity"; the cast needs
            // PacketPostInfoDTO to be Serializable at runtime.
            teamNoticeAdapter!!.setOnItemClickListener { _, _, position ->
                startActivity(Intent(this@MessageEnterpriseNoticeActivity, EnterpriseNoticeActivity::class.java)
                    .putExtra(
                        "NoticeEntity",
                        teamNoticeAdapter!!.data[position] as Serializable
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded so that unregister only runs when registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so an event posted before register in initData is still delivered afterwards. The
     * handler runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHandleSuccessEvent(event: MessageEvent?) {
        if (event != null) {
            // A matching message reloads page 1 in whichever mode is active.
            if (event.message === "ENTERPRISE_NOTICE") {
                mPageNum = 1
                initHttp()
            }
        }
    }
}
