/*
 * Shows a paged list of a team's or group's members and lets a member whose role id is "1" change
 * another member's role, remove them or hand over ownership. initData reads the team from the
 * intent, registers observers on the TeamViewModel, then requests the role list and the current
 * user's member info. When member info arrives the list resets to page 1 and reloads, and every
 * successful role change, removal or transfer requests member info again, so the list reloads from
 * the start. mPageNum and mTotalPages are shared by pull-to-refresh, load-more and the members
 * observer, while the single role popup is reused for whichever member was last tapped.
 */
package com.drarevik.yozocloud.ui.team.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.EventBusMessage
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZCommonDialog
import com.drarevik.yozocloud.databinding.EmptyDepartmentBinding
import com.drarevik.yozocloud.databinding.PublicRecycleViewBinding
import com.drarevik.yozocloud.model.calendar.StrSelectBean
import com.drarevik.yozocloud.ui.team.adapter.TeamMemberListAdapter
import com.drarevik.yozocloud.ui.team.network.model.PacketInfoDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberWithRoleDTO
import com.drarevik.yozocloud.ui.team.network.viewmodel.TeamViewModel
import com.drarevik.yozocloud.widget.RightPopupWindow
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class TeamMemberListActivity : BaseActivity<PublicRecycleViewBinding>() {
    private var mTeamInfo: PacketInfoDTO? = null
    /**
     * Inflated in getViewBinding, before initData reads it with !!, and used as the adapter's
     * empty view.
     */
    private var mEmptyDepartmentBinding: EmptyDepartmentBinding? = null
    private var mAdapter: TeamMemberListAdapter? = null
    private var mRightPopupWindow: RightPopupWindow? = null
    /**
     * One-based page to request next, stepped back by one when a load-more fails.
     */
    var mPageNum = 1
    /**
     * Total page count from the last successful page response; stays 0 until the first page
     * arrives.
     */
    var mTotalPages = 0
    private var mTeamCurrentInfo: PacketMemberWithRoleDTO? = null //当前用户成员信息
    private val mViewModel: TeamViewModel by viewModel()
    /**
     * Member last tapped in the list; every popup action and confirm dialog acts on this member.
     */
    private var mTeamMembers: PacketMemberDTO? = null //团队成员信息
    private var mYZCommonDialog: YZCommonDialog? = null
    private var mComeFromFlag: String? = null //from-group 来自群

    override fun getViewBinding(savedInstanceState: Bundle?): PublicRecycleViewBinding {
        mEmptyDepartmentBinding = EmptyDepartmentBinding.inflate(layoutInflater)
        return PublicRecycleViewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mTeamInfo = intent.getSerializableExtra("teamInfo") as PacketInfoDTO?
        mComeFromFlag = intent.getStringExtra("comeFrom")
        mBinding!!.yzTitleView.setText("所有成员")
        mYZCommonDialog = YZCommonDialog(mContext)
        mBinding!!.recycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = TeamMemberListAdapter().apply {
            setEmptyView(mEmptyDepartmentBinding!!.root)
        }
        mBinding!!.recycleView.adapter = mAdapter

        // This observer drives every reload: it stores the caller's role for the adapter, then
        // fetches page 1.
        mViewModel.currentMemberInfoLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                mTeamCurrentInfo = it.data
                mAdapter!!.setTeamInfo(mTeamCurrentInfo)
                mPageNum = 1
                initHttp()
            }
        }
        mViewModel.deleteMemberLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(mContext, "您的操作成功～")
                // Member info is re-requested instead of reloading directly, so both the caller's
                // role and the list are refreshed.
                mViewModel.teamPacketCurrentMemberInfo(mTeamInfo!!.id!!.toInt(), mContext)
            }
        }
        mViewModel.transferPacketLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(mContext, "您的操作成功～")
                // The new owner is written into both local copies so the adapter reflects it
                // before the reload, and other screens are told through EventBus with the new
                // owner's user id.
                mTeamInfo!!.owner = mTeamMembers!!.userId.toString()
                mTeamCurrentInfo!!.packetDto.owner = mTeamMembers!!.userId.toString()
                mAdapter!!.setTeamInfo(mTeamCurrentInfo)
                EventBus.getDefault().post(MessageEvent(EventBusMessage.teamOwnerChange,mTeamMembers!!.userId))
                mViewModel.teamPacketCurrentMemberInfo(mTeamInfo!!.id!!.toInt(), mContext)
            }
        }
        mViewModel.updatePacketMemberRoleLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(mContext, "您的操作成功～")
                mViewModel.teamPacketCurrentMemberInfo(mTeamInfo!!.id!!.toInt(), mContext)
            }
        }
        mViewModel.packetMembersInfoLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                mTotalPages = it.data!!.totalPages
                val list = it.data!!.list!!
                // Page 1 replaces the list and ends the refresh, while later pages append and end
                // the load-more.
                if (mPageNum == 1) {
                    mBinding!!.smartRefresh.finishRefresh()
                    mAdapter!!.setList(list)
                } else {
                    mAdapter!!.addData(list)
                    mAdapter!!.loadMoreModule.loadMoreComplete()
                }
                if (mAdapter!!.data.isEmpty()) {
                    mAdapter!!.setEmptyView(mEmptyDepartmentBinding!!.root)
                }
                if (mAdapter!!.data.size > 0) {
                    if (mBinding!!.smartRefresh.isShown) {
                        mBinding!!.smartRefresh.finishRefresh()
                    }
                }
            } else if (it.dataState == DataState.STATE_ERROR) {
                // An error ends the pull-to-refresh or the load-more and keeps the pages already shown.
                if (mPageNum == 1) {
                    mBinding!!.smartRefresh.finishRefresh()
                } else {
                    // Stepping back lets the next load-more retry the same page, e.g. a failed
                    // page 3 leaves mPageNum at 2, and the next load-more asks for 3 again.
                    mPageNum--
                    mAdapter!!.loadMoreModule.loadMoreFail()
                }
                mAdapter!!.setEmptyView(mEmptyDepartmentBinding!!.root)
            }
        }
        mViewModel.teamListAllPacketRolesLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                // Popup entries are the server roles with "群组" stripped from their names, then
                // "转让群组" (id -1) only for the owner of an enterprise account, then "移除" (id -3)
                // last.
                val list = ArrayList<StrSelectBean>()
                for (bean in it.data!!) {
                    bean.name = bean.name!!.replace("群组", "")
                    list.add(StrSelectBean(bean))
                }
                if (UserCache.getIsEnterprise()) {
                    if (mTeamInfo!!.owner == UserCache.getCurrentUser().userId.toString()) {
                        list.add(StrSelectBean("转让群组",-1L))
                    }
                }
                list.add(StrSelectBean("移除",-3L))
                // Rebuilt each time the role list arrives; the click callback gets a position in
                // the popup adapter's data.
                mRightPopupWindow = RightPopupWindow(mContext, "权限设置", list) { position: Int ->
                    mRightPopupWindow!!.dismiss()
                    val item: List<StrSelectBean> = mRightPopupWindow!!.adapter.data
                    // Ids -3 and -1 only open a confirm dialog and return, so their request is
                    // sent only when the right button is pressed; id 1 is refused unless the
                    // caller owns the team; other ids fall through to the role update.
                    when (item[position].beanid) {
                        -3L->{
                            val msg = if (mComeFromFlag == TeamSettingActivity.GROUP_FLAG) {
                                "您确定从群组 %s 中移除成员 %s吗?"
                            }else{
                                "您确定从团队 %s 中移除成员 %s吗?"
                            }
                            mYZCommonDialog!!.setTvTitle("提示")
                            // Fills the two %s slots with the team name, then the member's user
                            // name.
                            mYZCommonDialog!!.setContent(String.format(msg,mTeamInfo!!.name,mTeamMembers!!.userName))
                            mYZCommonDialog!!.show()
                            mYZCommonDialog!!.setRightListener(object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    mYZCommonDialog!!.dismiss()
                                    mViewModel.teamDeletePacketMember(mTeamInfo!!.id!!.toInt(), mTeamMembers!!.userId!!, mContext)
                                }
                            })
                            // Returning here keeps the removal from also being sent as a role
                            // update below.
                            return@RightPopupWindow
                        }
                        -1L->{
                            mYZCommonDialog!!.setTvTitle("提示")
                            mYZCommonDialog!!.setContent("您确定移交群主身份吗？移交后变更群主属性，群组内原管理员身份不收回，其他人身份权限维持原先。原有者降为普通成员，权限同新加入成员。")
                            mYZCommonDialog!!.show()
                            mYZCommonDialog!!.setRightListener(object : OnMultiClickListener() {
                                override fun onMultiClick(v: View?) {
                                    mYZCommonDialog!!.dismiss()
                                    mViewModel.getTeamTransferPacket(mTeamInfo!!.id!!.toInt(),mTeamMembers!!.userId!!, mContext)
                                }
                            })
                            return@RightPopupWindow
                        }
                        //管理员
                        1L->{
                            // The owner is stored as a string, so it is converted to a Long before
                            // comparing with the cached user id.
                            if (YZStringUtil.stringToLong(mTeamInfo!!.owner) != UserCache.getCurrentUser().userId) {
                                if (mComeFromFlag!=null && mComeFromFlag == TeamSettingActivity.GROUP_FLAG) {
                                    YZToastUtil.showMessage(mContext, "非群组所有者不允许设置群组管理员")
                                }else{
                                    YZToastUtil.showMessage(mContext, "非团队所有者不允许设置团队管理员")
                                }
                                return@RightPopupWindow
                            }
                        }
                    }
                    // Reached for any role id other than -3 and -1, and for 1 only when the caller
                    // is the owner.
                    mViewModel.teamUpdatePacketMemberRole(
                        mTeamInfo!!.id!!,
                        mTeamMembers!!.userId!!,
                        item[position].beanid!!,
                        mContext
                    )
                }
            }
        }
        // Both requests start together; member info triggers the first page load through its
        // observer.
        mViewModel.teamListAllPacketRoles(mContext)
        mViewModel.teamPacketCurrentMemberInfo(mTeamInfo!!.id!!.toInt(), mContext)
    }

    override fun initEvent() {
        mBinding!!.smartRefresh.setOnRefreshListener {
            mPageNum = 1
            initHttp()
            // Resets the load-more state so paging can resume after an earlier loadMoreEnd or
            // failure.
            mAdapter!!.loadMoreModule.loadMoreComplete()
        }
        mAdapter!!.loadMoreModule.setOnLoadMoreListener {
            // Example: with mTotalPages 3, reaching mPageNum 3 ends paging; at 2 it asks for page
            // 3.
            if (mPageNum >= mTotalPages) {
                mAdapter!!.loadMoreModule.loadMoreEnd()
            } else {
                mPageNum++
                initHttp()
            }
        }
        mAdapter!!.setOnItemClickListener { adapter, view, i ->
            if (i != 0) {
                if (mTeamCurrentInfo!!.packetCurrentMemberInfo.roleId == "1") {
                    val dto = mAdapter!!.data[i] as PacketMemberDTO
                    mTeamMembers = dto
                    if (mTeamMembers!!.userId != null && mTeamMembers!!.userId == UserCache.getCurrentUser().userId) {

                    } else {
                        mRightPopupWindow!!.show(view)
                        // Marks as selected the entry whose id matches the tapped member's numeric
                        // roleId and clears the rest.
                        for (bean in mRightPopupWindow!!.adapter.data) {
                            bean.select = false
                            if (YZStringUtil.stringToInt(mTeamMembers!!.roleId) == bean.beanid!!.toInt()) {
                                bean.select = true
                            }
                        }
                        mRightPopupWindow!!.adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun initHttp() {
        // Pages are fetched ten members at a time for the current mTeamInfo id.
        mViewModel.teamListPacketMembersInfo(mTeamInfo!!.id!!.toInt(), mPageNum, 10, mContext)
    }


}
