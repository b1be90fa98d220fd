/*
 * Shows and edits the settings of one team or group, chosen by the "comeFrom" extra, for the
 * PacketInfoDTO passed as "teamInfo". initData fills the labels, attaches observers to the
 * TeamViewModel LiveData and then asks for the current member's info and the role list. When the
 * member info arrives, it sets currentRole, reloads the member list and turns editing controls on
 * or off. initEvent wires renaming, adding members, deleting or leaving, the download switch and
 * saving the intro. Results are sent to other screens as EventBus messages, and a sticky
 * subscriber updates the owner.
 */
package com.drarevik.yozocloud.ui.team.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.EventBusMessage
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.MMRegexUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog
import cn.zalrefen.YZCommonDialog

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityTeamSettingBinding
import com.drarevik.yozocloud.model.user.DepartmentList
import com.drarevik.yozocloud.ui.message.activity.AddEnterpriseNoticeActivity
import com.drarevik.yozocloud.ui.team.adapter.TeamSettingAdapter
import com.drarevik.yozocloud.ui.team.network.model.PacketInfoDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberInviteDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketRoleDTO
import com.drarevik.yozocloud.ui.team.network.viewmodel.TeamViewModel
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import com.drarevik.yozocloud.ui.user.activity.DepartmentListActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * initEvent dereferences mReviseDialog, mAdapter and mYZCommonDialog, which only initData creates,
 * so initData has to run before initEvent.
 */
class TeamSettingActivity : BaseActivity<ActivityTeamSettingBinding>() {

    /**
     * Every network request goes through this Koin-provided view model, and its results come back
     * only through the LiveData observers attached in initData.
     */
    private val mViewModel : TeamViewModel by viewModel()
    /**
     * Read from the "teamInfo" extra and asserted non-null almost everywhere with !!. Its name
     * changes after a rename and its owner changes on an owner-change event.
     */
    private var mTeamInfo: PacketInfoDTO? = null
    /**
     * Null until teamListAllPacketRolesLiveData succeeds. It is serialized into the member
     * chooser's bundle as "teamRoleList".
     */
    private var mTeamPacketRoles: List<PacketRoleDTO>? = null
    private var mAdapter: TeamSettingAdapter? = null

    private var mYZCommonDialog: YZCommonDialog? = null
    /**
     * Holds only the joined members, plus a blank PacketMemberDTO at index 0 when the user is the
     * owner or has role 1.
     */
    private val mData: MutableList<PacketMemberDTO> = java.util.ArrayList()
    /**
     * Set true by a back action from a role 1 user, so a successful intro update closes the
     * screen. A failed update resets it to false.
     */
    private var isBack: Boolean? = false

    private var mComeFromFlag: String? = null
    /**
     * Taken from roleId in the current member info. It stays 0 until that request succeeds, so
     * permission checks made earlier act as no permission.
     */
    private var currentRole = 0//0 - 没有权限 1 - 拥有者/管理员

    private var mReviseDialog: ReviseDialog? = null
    /**
     * Set to the validated name before the rename request is sent, so the rename observer can read
     * the new name from it.
     */
    private var mEditValue: String? = null //编辑的名称
    /**
     * Intro text last loaded or saved, with null info stored as "". The back and focus-loss paths
     * send updateInfo only when the field differs from it.
     */
    private var mContentInfo: String? = null


    companion object{
        const val TEAM_FLAG = "team"
        const val GROUP_FLAG = "group"
        /**
         * Used when opening DepartmentListActivity or AccountSearchActivity to pick members to
         * invite.
         */
        private const val REQUESTED_CHOOSER = 1
        /**
         * Used when opening TeamMemberListActivity. Its return is handled whatever the resultCode
         * is.
         */
        private const val REQUESTED_ROLE = 2
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful chooser result invites members. A cancelled one changes nothing.
        if (resultCode == RESULT_OK && requestCode == REQUESTED_CHOOSER) {
            if (data != null) {
                val sRoleId = data.getIntExtra("mTeamRoleId",0)
                var membersJson: String? = null
                // Enterprise accounts return the picked members under "members" and others under
                // "member". Both are JSON maps from id string to MembersBean.
                membersJson = if (CommonFunUtil.isEnterprise()) {
                    data.getStringExtra("members")
                } else {
                    data.getStringExtra("member")
                }
                if (YZStringUtil.isEmpty(membersJson)) return
                var members: MutableMap<String, DepartmentList.MembersBean>? = null
                members = JSON.parseObject(
                    membersJson,
                    object : TypeReference<HashMap<String, DepartmentList.MembersBean>>() {}
                )
                if (members == null) return

                // Drops picked people who are already listed by matching map keys against userId
                // strings. For example, if the picks are keys "7" and "9" and the adapter holds
                // userId 7, only 9 is invited.
                for (i in 0 until mAdapter!!.data.size) {
                    members.remove(mAdapter!!.data[i].userId.toString())
                }
                val membersList = members.values.toList()
                //邀请
                val teamMembers = ArrayList<PacketMemberInviteDTO>()

                // Each invite carries the member id parsed to Long, this packet's id, the role id
                // from the "mTeamRoleId" extra (0 if absent) and the enterprise flag.
                for (i in membersList.indices) {
                    teamMembers.add(PacketMemberInviteDTO(YZStringUtil.stringToLong(membersList[i].id),mTeamInfo!!.id,
                        sRoleId.toLong(),UserCache.getIsEnterprise()))
                }
                // On success, the teamAddPacketMember observer reloads the member list.
                mViewModel.teamAddPacketMember(teamMembers,mContext)
            }
        }
        if (requestCode == REQUESTED_ROLE){
            // Refetching the current member info makes its observer reapply currentRole, the
            // permissions and the member list after returning from the member list screen.
            mViewModel.teamPacketCurrentMemberInfo(mTeamInfo!!.id!!.toInt(),mContext)
        }
    }

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityTeamSettingBinding {
        return ActivityTeamSettingBinding.inflate(layoutInflater)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // A missing extra leaves mTeamInfo null, and the !! on the next line then throws.
        mTeamInfo = intent.getSerializableExtra("teamInfo") as PacketInfoDTO?
        mComeFromFlag = intent.getStringExtra("comeFrom")

        mBinding!!.tvGroupName.text = mTeamInfo!!.name
        mBinding!!.valueContent.setText(mTeamInfo!!.info)

        mEditValue = mTeamInfo!!.name//修改名字时的原名

        // A group gets a 100-character intro limit and a name dialog limited to 50 ems. A team
        // gets a 200-character limit, 20 ems, and, when the user is the owner, a notice button in
        // the title bar.
        if (mComeFromFlag != null && mComeFromFlag == GROUP_FLAG){
            //群组
            mBinding!!.rxTitleBar.setText("群组设置")
            mBinding!!.tvTeam.text = "群组成员"
            mBinding!!.groupName.text = "群组名称"
            mBinding!!.groupJianjie.text = "群组简介"
            mBinding!!.valueContent.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(100)))

            // Checked only when downloadOption is exactly 1. The switch listener is attached later
            // in initEvent, so this assignment sends no request.
            mBinding!!.downloadSetSwitch.isChecked = mTeamInfo!!.downloadOption != null && mTeamInfo!!.downloadOption == 1//群组-下载设置
            mReviseDialog = ReviseDialog(this, "修改群组名","请输入名称",mEditValue,false)
            mReviseDialog!!.setMaxEms(50)
            // The owner string is parsed to Long and compared with the cached current user's id.
            // That choice puts the delete label on the owner's button and the leave label on
            // everyone else's.
            if (YZStringUtil.stringToLong(mTeamInfo!!.owner) == UserCache.getCurrentUser().userId){
                mBinding!!.tvBtn.text = "删除群组" //owner即是管理员
            }else{
                mBinding!!.tvBtn.text = "退出群组" //副成员
            }
            mContentInfo = if (mTeamInfo!!.info != null){mTeamInfo!!.info}else{""}
        }else{
            //团队
            mBinding!!.rxTitleBar.setText("团队设置")
            mBinding!!.tvTeam.text = "团队成员"
            mBinding!!.groupName.text = "团队名称"
            mBinding!!.groupJianjie.text = "团队简介"
            mBinding!!.valueContent.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(200)))

            mBinding!!.downloadSetSwitch.isChecked = mTeamInfo!!.downloadOption != null && mTeamInfo!!.downloadOption == 1
            mReviseDialog = ReviseDialog(this, "修改团队名","请输入名称",mEditValue,false)
            mReviseDialog!!.setMaxEms(20)
            if (YZStringUtil.stringToLong(mTeamInfo!!.owner) == UserCache.getCurrentUser().userId){
                mBinding!!.tvBtn.text = "删除团队"
                mBinding!!.rxTitleBar.setRightTitle("发布公告")
                mBinding!!.rxTitleBar.setRightTextColor(resources.getColor(R.color.color_blue))
            }else{
                mBinding!!.tvBtn.text = "退出团队"
            }
            mContentInfo = if (mTeamInfo!!.info != null){mTeamInfo!!.info}else{""}
        }

        val mLinearLayoutManager = LinearLayoutManager(mContext)
        // The member avatars scroll horizontally.
        mLinearLayoutManager.orientation = RecyclerView.HORIZONTAL
        mBinding!!.recycleView.layoutManager = mLinearLayoutManager
        mAdapter = TeamSettingAdapter()
        mBinding!!.recycleView.adapter = mAdapter

        mYZCommonDialog = YZCommonDialog(mContext)
        // After the role is set, this observer requests the member list with arguments 1 and 100.
        // It also shows the notice button to role 1 users on teams.
        mViewModel.currentMemberInfoLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                currentRole = it.data!!.packetCurrentMemberInfo.roleId!!.toInt()
                //群组成员列表
                mViewModel.teamListPacketMembersInfo(mTeamInfo!!.id!!.toInt(),1,100,mContext)
                if (currentRole == 1 && mComeFromFlag != GROUP_FLAG){
                    mBinding!!.rxTitleBar.setRightTitle("发布公告") //权限变化显示
                }

                // The owner or a role 1 user gets the download controls, an editable intro and an
                // edit icon on the name. Everyone else has these hidden or disabled.
                if (YZStringUtil.stringToLong(mTeamInfo!!.owner) == UserCache.getCurrentUser().userId || currentRole == 1){
                    //Owner 或 管理员
                    mBinding!!.groupDownloadSet.visibility = View.VISIBLE
                    mBinding!!.downloadSetTv.visibility = View.VISIBLE
                    mBinding!!.downloadSetSwitch.visibility = View.VISIBLE

                    mBinding!!.valueContent.isEnabled = true
                    mBinding!!.tvGroupName.setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(mContext, R.mipmap.icon_edit_photo),null)
                    mBinding!!.valueContent.hint = "请在此输入"
                }else{
                    mBinding!!.groupDownloadSet.visibility = View.GONE
                    mBinding!!.downloadSetTv.visibility = View.GONE
                    mBinding!!.downloadSetSwitch.visibility = View.GONE

                    mBinding!!.valueContent.isEnabled = false
                    mBinding!!.tvGroupName.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                    mBinding!!.valueContent.hint = ""
                }
            }
        }
        // An empty or failed list leaves the shown members as they were. Only entries with joined
        // == 1 are kept.
        mViewModel.packetMembersInfoLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                if (it.data!!.list!!.isNotEmpty()){
                    mData.clear()
                    for (i in it.data!!.list!!){
                        if (i.joined != null && i.joined == 1){
                            mData.add(i)
                        }
                    }
                    // The count is set before the placeholder is inserted, so it excludes it. For
                    // example, 5 returned entries with 4 joined shows "4人", while an owner sees 5
                    // items with a blank first one.
                    mBinding!!.tvTeamNum.text = "${mData.size}人"

                    if (YZStringUtil.stringToLong(mTeamInfo!!.owner) == UserCache.getCurrentUser().userId || currentRole == 1){
                        mData.add(0,PacketMemberDTO())
                    }
                    mAdapter!!.setList(mData)
                }
            }
        }
        mViewModel.teamListAllPacketRolesLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                mTeamPacketRoles = it.data
            }
        }
        // A successful invite reloads the member list, which rebuilds mData and the count.
        mViewModel.teamAddPacketMemberLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                mViewModel.teamListPacketMembersInfo(mTeamInfo!!.id!!.toInt(),1,100,mContext)
            }
        }
        // mEditValue already holds the new name here. The observer posts it as teamNameChange,
        // then stores it in mTeamInfo and the title.
        mViewModel.teamUpdateTeamNameLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                EventBus.getDefault().post(MessageEvent(EventBusMessage.teamNameChange,mEditValue))
                mTeamInfo!!.name = mEditValue //修改后的名称
                mBinding!!.tvGroupName.text = mEditValue //修改后的名称
            }
        }
        // Deleting and leaving both post teamDelete with the packet id after finish(), so
        // listeners drop this team or group.
        mViewModel.teamDeletePacketLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                if (mComeFromFlag != null && mComeFromFlag == GROUP_FLAG){
                    YZToastUtil.showMessage(mContext,"群组已解散～")
                }else{
                    YZToastUtil.showMessage(mContext,"团队已解散～")
                }
                finish()
                EventBus.getDefault().post(MessageEvent(EventBusMessage.teamDelete,mTeamInfo!!.id))
            }
        }
        mViewModel.teamActiveExitPacketLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                if (mComeFromFlag != null && mComeFromFlag == GROUP_FLAG){
                    YZToastUtil.showMessage(mContext,"您已成功退出群组～")
                }else{
                    YZToastUtil.showMessage(mContext,"您已成功退出团队～")
                }
                finish()
                EventBus.getDefault().post(MessageEvent(EventBusMessage.teamDelete,mTeamInfo!!.id))
            }
        }
        // The posted value is "1" or "0" from the switch's current state. mTeamInfo.downloadOption
        // is not changed here.
        mViewModel.packetDownloadOptionLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                EventBus.getDefault().post(MessageEvent(EventBusMessage.teamDownload, if(mBinding!!.downloadSetSwitch.isChecked){"1"}else{"0"}))
            }
        }
        // On success the saved text becomes the new baseline and is posted as teamInfo, and the
        // screen closes if a back action started the save. On failure the current member info is
        // fetched again, which reapplies the permissions.
        mViewModel.updateInfoLiveData.observe(this){
            if (it.dataState == DataState.STATE_SUCCESS){
                YZToastUtil.showMessage(mContext,"修改简介成功！")
                mContentInfo = mBinding!!.valueContent.text.toString()
                EventBus.getDefault().post(MessageEvent(EventBusMessage.teamInfo, mBinding!!.valueContent.text.toString()))
                if (isBack!!){
                    finish()
                }
            }else{
                //修改失败时重新获取当前成员信息
                isBack = false
                mViewModel.teamPacketCurrentMemberInfo(mTeamInfo!!.id!!.toInt(),mContext)
            }
        }

        //当前成员信息
        mViewModel.teamPacketCurrentMemberInfo(mTeamInfo!!.id!!.toInt(),mContext)
        //团队角色列表
        mViewModel.teamListAllPacketRoles(mContext)
    }

    override fun initEvent() {
        // Same logic as onBackPressed: only role 1 users can trigger an intro save on the way out.
        mBinding!!.rxTitleBar.setLeftBarClickListener {
            //负责人-更新团队简介、非负责人-返回键退出
            if (currentRole == 1){
                isBack = true
                val valueContent = mBinding!!.valueContent.text.toString()
                // The intro is sent only when it differs from the text last shown or saved.
                // Otherwise back just closes.
                if (mContentInfo != valueContent){
                    mViewModel.updateInfo(mTeamInfo!!.id!!.toInt(),valueContent,mContext)
                }else{
                    finish() //无更改简介内容，返回键退出
                }
            }else{
                finish()
            }
        }
        // Others can tap the name, but the dialog opens only for the owner or a role 1 user,
        // prefilled with the last accepted name.
        mBinding!!.tvGroupName.setOnClickListener(object: OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (YZStringUtil.stringToLong(mTeamInfo!!.owner) == UserCache.getCurrentUser().userId || currentRole == 1){
                    mReviseDialog!!.setEditValue(mEditValue) //点击时显示原名称
                    mReviseDialog!!.show()
                }
            }
        })
        // Trims characters up to ' ' from both ends and then checks for empty text, more than 50
        // characters and MMRegexUtil.checkTeamName, in that order. Groups and teams use different
        // message strings but the same 50 limit. For example, "  Sales  " is sent as "Sales".
        mReviseDialog!!.setQueDingClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                val s = mReviseDialog!!.editValue
                val strTemp: String = s.trim { it <= ' ' }.toString()

                if (mComeFromFlag == GROUP_FLAG){
                    if (YZStringUtil.isEmpty(strTemp)) {
                        YZToastUtil.showMessage(this@TeamSettingActivity, getString(R.string.A2040))
                    } else if (strTemp.length > 50) {
                        YZToastUtil.showMessage(this@TeamSettingActivity, getString(R.string.A2041))
                    } else if (!MMRegexUtil.checkTeamName(strTemp)) {
                        YZToastUtil.showMessage(this@TeamSettingActivity, getString(R.string.A2042))
                    } else {
                        mEditValue = strTemp
                        mReviseDialog!!.dismiss()
                        mViewModel.teamUpdateTeamName(strTemp,mTeamInfo!!.id!!.toInt(),mContext)
                    }
                }else{
                    if (YZStringUtil.isEmpty(strTemp)) {
                        YZToastUtil.showMessage(this@TeamSettingActivity, getString(R.string.A0648))
                    } else if (strTemp.length > 50) {
                        YZToastUtil.showMessage(this@TeamSettingActivity, getString(R.string.A0649))
                    } else if (!MMRegexUtil.checkTeamName(strTemp)) {
                        YZToastUtil.showMessage(this@TeamSettingActivity, getString(R.string.A2007))
                    } else {
                        mEditValue = strTemp
                        mReviseDialog!!.dismiss()
                        mViewModel.teamUpdateTeamName(strTemp,mTeamInfo!!.id!!.toInt(),mContext)
                    }
                }
            }
        })
        //取消修改
        mReviseDialog!!.setCancelOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                mReviseDialog!!.dismiss()
            }
        })
        // Every tap builds the bundle, but only position 0, which is the placeholder slot for
        // permitted users, opens a chooser. That happens only for the owner or a role 1 user, and
        // taps on other positions do nothing.
        mAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener(){
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                //群成员列表
                val memberList = ArrayList(mAdapter!!.data)
                memberList.remove(PacketMemberDTO()) //移除空对象
                val bundle = Bundle()
                // The member list is sent as JSON under "userIds", along with the roles, link
                // secret and packet id that the chooser uses.
                bundle.putString("userIds", YZConvertUtil.toJson(memberList))

                bundle.putString("teamRoleList", YZConvertUtil.toJson(mTeamPacketRoles))
                bundle.putString("previous", this@TeamSettingActivity.localClassName)
                bundle.putString("linkSecret",mTeamInfo!!.linkSecret)
                bundle.putLong("packetId",mTeamInfo!!.id!!)

                if (mComeFromFlag == GROUP_FLAG){
                    bundle.putString("titleText","添加群组成员")
                }else{
                    bundle.putString("titleText","添加团队成员")
                }

                if (position == 0){
                    if (YZStringUtil.stringToLong(mTeamInfo!!.owner) == UserCache.getCurrentUser().userId || currentRole == 1) {//管理员和群主都有权限
                        //公司选人
                        if (CommonFunUtil.isEnterprise()) {
                            YZActivityUtil.skipActivityForResult(mActivity,DepartmentListActivity::class.java,bundle, REQUESTED_CHOOSER)
                        }else{
                            YZActivityUtil.skipActivityForResult(mActivity,AccountSearchActivity::class.java,bundle, REQUESTED_CHOOSER)
                        }
                    }
                }
            }
        })
        // Only sets the dialog's title and text for the user's case. The action itself runs from
        // the dialog's right button.
        mBinding!!.tvBtn.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                if (mComeFromFlag == GROUP_FLAG){
                    //退出群组-弹窗
                    if (YZStringUtil.stringToLong(mTeamInfo!!.owner) == UserCache.getCurrentUser().userId){
                        mYZCommonDialog!!.setTvTitle("提示")
                        mYZCommonDialog!!.setContent("确认要删除该群组吗？")
                    }else{
                        mYZCommonDialog!!.setTvTitle("提示")
                        mYZCommonDialog!!.setContent("确认要退出该群组吗？")
                    }
                }else{
                    //解散团队-弹窗
                    if (YZStringUtil.stringToLong(mTeamInfo!!.owner) == UserCache.getCurrentUser().userId){
                        mYZCommonDialog!!.setTvTitle("提示")
                        mYZCommonDialog!!.setContent("您确认要解散这个团队吗？")
                    }else{
                        mYZCommonDialog!!.setTvTitle("提示")
                        mYZCommonDialog!!.setContent("您确认要退出这个团队吗？")
                    }
                }
                mYZCommonDialog!!.show()
            }
        })
        // The return from this screen is handled under REQUESTED_ROLE in onActivityResult.
        mBinding!!.tvTeam.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val bundle = Bundle()
                bundle.putSerializable("teamInfo",mTeamInfo)
                bundle.putString("comeFrom",mComeFromFlag)
                YZActivityUtil.skipActivityForResult(mActivity,TeamMemberListActivity ::class.java,bundle, REQUESTED_ROLE)
            }
        })
        // The owner deletes the packet through a one-element id list. Anyone else leaves it.
        // Ownership is checked again at click time, so an owner change event received meanwhile is
        // respected.
        mYZCommonDialog!!.setRightListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mYZCommonDialog!!.dismiss()
                if (YZStringUtil.stringToLong(mTeamInfo!!.owner) == UserCache.getCurrentUser().userId){
                    val packetIds : MutableList<Int> = ArrayList()
                    packetIds.add(mTeamInfo!!.id!!.toInt())
                    mViewModel.teamDeletePacket(packetIds,mContext)
                }else{
                    mViewModel.teamActiveExitPacket(mTeamInfo!!.id!!.toInt(),mContext)
                }
            }
        })
        //管理员 或 负责人，可以修改团队的下载设置
        mBinding!!.downloadSetSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (currentRole == 1){
                // Only role 1 users send the new state to the server.
                mViewModel.setPacketDownloadOption(isChecked,mTeamInfo!!.id!!.toInt(),mContext)
            }else{
                // For everyone else the switch is pushed back to the stored downloadOption. That
                // change calls this listener again, but then the value matches the stored one, so
                // nothing more happens. For example, with stored 1, an uncheck sets it back to
                // true and stops there.
                if ((mTeamInfo!!.downloadOption == null || mTeamInfo!!.downloadOption != 1) && isChecked){
                    mBinding!!.downloadSetSwitch.isChecked = false
                }else if (mTeamInfo!!.downloadOption != null && mTeamInfo!!.downloadOption == 1 && !isChecked){
                    mBinding!!.downloadSetSwitch.isChecked = true
                }
            }
        }

        //管理员发布公告
        mBinding!!.rxTitleBar.setRightTextClickListener {
            // Passes the packet id and the team or group flag to the notice editor.
            val intent = Intent(this@TeamSettingActivity, AddEnterpriseNoticeActivity::class.java)
            intent.putExtra("packetId",mTeamInfo!!.id!!)
            intent.putExtra("comeFrom",mComeFromFlag)
            startActivity(intent)
        }

        // Losing focus saves the intro only for role 1 users and only when the text differs from
        // mContentInfo. This is how edits are saved while the screen stays open.
        mBinding!!.valueContent.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus){
                //主要是内容改变了，才去提交
                //负责人、管理员-当前的简介信息 与上次保存的简介信息不相等
                //提交修改内容
                if (currentRole == 1){
                    val valueContent = mBinding!!.valueContent.text.toString()
                    // Leaving the intro box submits it only for role 1 and only when the text
                    // differs from what was last shown or saved.
                    if (mContentInfo != valueContent) mViewModel.updateInfo(mTeamInfo!!.id!!.toInt(),valueContent,mContext)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked first so a second unregister cannot happen.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // While the save is pending, the screen stays open. The updateInfo observer then calls
        // finish() if the save succeeds, or resets isBack if it fails.
        if (currentRole == 1){
            isBack = true
            val valueContent = mBinding!!.valueContent.text.toString()
            if (mContentInfo != valueContent){
                mViewModel.updateInfo(mTeamInfo!!.id!!.toInt(),valueContent,mContext)
            }else{
                finish()
            }
        }else{
            finish()
        }
    }

    //按下时根据触点是否在简介输入框内，切换输入框能否获取焦点
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A tap outside the intro box makes it unfocusable. That clears its focus and so runs the
        // focus listener's save check. A tap inside makes it focusable again and requests focus.
        if (ev!!.action == MotionEvent.ACTION_DOWN){
            if (inRangeOfView(mBinding!!.valueContent,ev)){
                mBinding!!.valueContent.isFocusable = true
                mBinding!!.valueContent.isFocusableInTouchMode = true
                mBinding!!.valueContent.requestFocus()
                mBinding!!.valueContent.findFocus()
            }else{
                mBinding!!.valueContent.isFocusable = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the touch point with the view's on-screen rectangle, edges included. For example, a
     * view at (40, 300) sized 200 by 100 counts a touch at (240, 400) as inside.
     */
    private fun inRangeOfView(view: View, ev: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return !(ev.x < x || ev.x > x + view.width || ev.y < y || ev.y > y + view.height)
    }

    //拥有者变更
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFileUploadSuccessEvent(event: MessageEvent?) {
        // Only teamOwnerChange is handled, and event.detail becomes the new owner. Only the
        // delete/leave label is refreshed. currentRole and the visible controls stay as they were.
        if (event != null && !YZStringUtil.isEmpty(event.message) && event.message == EventBusMessage.teamOwnerChange) {
            mTeamInfo!!.owner = event.detail
            if (mComeFromFlag == GROUP_FLAG) {
                if (YZStringUtil.stringToLong(mTeamInfo!!.owner) == UserCache.getCurrentUser().userId) mBinding!!.tvBtn.text = "删除群组"else mBinding!!.tvBtn.text = "退出群组"
            } else {
                if (YZStringUtil.stringToLong(mTeamInfo!!.owner) == UserCache.getCurrentUser().userId) mBinding!!.tvBtn.text = "删除团队"else mBinding!!.tvBtn.text = "退出团队"
            }
        }
    }
}
