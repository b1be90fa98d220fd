/*
 * Lets the user create either a group or a team, depending on whether the "comeFrom" extra equals
 * GROUP_FLAG, and optionally invite members in the same step. initData sets mode-specific labels,
 * builds the name dialog and a horizontal member list whose first entry is a placeholder, and
 * requests the member roles. initEvent wires the name dialog's validation, the member chooser
 * launched from that placeholder, and the create button. onActivityResult merges chosen users into
 * both the displayed list and mModelList. After teamCreateTeam succeeds, the observers invite the
 * queued members through teamAddPacketMember and then finish, closing the progress dialog opened
 * by the create button.
 */
package com.drarevik.yozocloud.ui.team.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.EventBusMessage
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.MMRegexUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog
import cn.zalrefen.YZProgressDialogWork
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityCreateGroupBinding
import com.drarevik.yozocloud.model.user.DepartmentList
import com.drarevik.yozocloud.ui.team.adapter.TeamSettingAdapter
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberInviteDTO
import com.drarevik.yozocloud.ui.team.network.model.PacketRoleDTO
import com.drarevik.yozocloud.ui.team.network.viewmodel.TeamViewModel
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import com.drarevik.yozocloud.ui.user.activity.DepartmentListActivity
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.HashMap

class CreateGroupActivity : BaseActivity<ActivityCreateGroupBinding>() {
    private val mViewModel: TeamViewModel by viewModel()

    /**
     * Shown list for the adapter; index 0 always holds an empty PacketMemberDTO that acts as the
     * "add member" tile, and real members are appended after it.
     */
    private val mTeamMembers: MutableList<PacketMemberDTO>? = ArrayList()
    /**
     * Filled asynchronously by the role request in initData; stays null until that succeeds, and
     * is passed as-is to the chooser.
     */
    private var mTeamPacketRoles: List<PacketRoleDTO>? = null
    private var mReviseDialog: ReviseDialog? = null
    private var mAdapter: TeamSettingAdapter? = null
    /**
     * Invitations queued across all chooser results; packetId and joined are filled in only after
     * the team exists, since the id comes from the create response.
     */
    private val mModelList: MutableList<PacketMemberInviteDTO> = ArrayList()

    /**
     * Any value other than GROUP_FLAG, including null, selects team mode throughout this class.
     */
    private var mComeFromFlag: String? = null
    val GROUP_FLAG = "group"
    /**
     * Last name accepted by the dialog; empty means creation is refused.
     */
    private var mEditValue:String?=null

    /**
     * Request code shared by both chooser screens and checked in onActivityResult.
     */
    private val REQUESTED_CHOOSER = 1

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityCreateGroupBinding {
        return ActivityCreateGroupBinding.inflate(layoutInflater)
    }

    override fun initData() {

        mComeFromFlag = intent.getStringExtra("comeFrom")

        // Roles are only stored on success; a failure leaves mTeamPacketRoles null with no
        // message.
        mViewModel.teamListAllPacketRolesLiveData.observe(this, {
            if (it.dataState == DataState.STATE_SUCCESS) {
                mTeamPacketRoles = it.data
            }
        })

        // Second step after a successful create: whether inviting succeeds or not the team already
        // exists, so both branches close the progress dialog and finish.
        mViewModel.teamAddPacketMemberLiveData.observe(this, {
            if (it.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(mContext, "创建成功")
            } else {
                YZToastUtil.showMessage(mContext, "创建成功,添加成员失败")
            }
            YZProgressDialogWork.getInstance!!.closeProgressDialog()
            finish()
        })

        // On success other screens are notified through EventBus before members are added; on
        // failure only the progress dialog is closed and the user stays on this screen.
        mViewModel.teamCreateTeamLiveData.observe(this, {
            if (it.dataState == DataState.STATE_SUCCESS) {
                EventBus.getDefault().post(MessageEvent(EventBusMessage.teamCreate))
                // With no queued members, this observer finishes itself; otherwise closing and
                // finishing are left to the teamAddPacketMember observer.
                if (mModelList.size > 0) {
                    for (dto in mModelList) {
                        dto.packetId = it.data!!.id //添加关联的团队id
                        dto.joined = UserCache.getIsEnterprise()
                    }
                    mViewModel.teamAddPacketMember(mModelList, mContext)
                } else {
                    YZProgressDialogWork.getInstance!!.closeProgressDialog()
                    YZToastUtil.showMessage(mContext, "创建成功")
                    finish()
                }
            } else {
                YZProgressDialogWork.getInstance!!.closeProgressDialog()
            }
        })

        // Group mode allows names up to 50 characters in the dialog, team mode 20; the null branch
        // repeats team mode.
        if (mComeFromFlag != null) {
            if (mComeFromFlag == GROUP_FLAG) {
                mBinding!!.rxTitleBar.setText("添加群组")
                mBinding!!.memberTitle.text="群组成员"
                mBinding!!.titleGroupName.setText("群组名称")
                mBinding!!.groupJianjie.setText("群组简介")
                mReviseDialog = ReviseDialog(mActivity, "群组名称", "请输入群组名称(50个字符以内)", "", false)
                mReviseDialog!!.setMaxEms(50)
            } else {
                mBinding!!.rxTitleBar.setText("添加团队")
                mBinding!!.memberTitle.text="团队成员"
                mBinding!!.titleGroupName.setText("团队名称")
                mBinding!!.groupJianjie.setText("团队简介")
                mReviseDialog = ReviseDialog(mActivity, "团队名称", "请输入团队名称(20个字符以内)", "", false)
                mReviseDialog!!.setMaxEms(20)
            }
        } else {
            mBinding!!.rxTitleBar.setText("添加团队")
            mBinding!!.memberTitle.text="团队成员"
            mBinding!!.titleGroupName.setText("团队名称")
            mBinding!!.groupJianjie.setText("团队简介")
            mReviseDialog = ReviseDialog(mActivity, "团队名称", "请输入团队名称(20个字符以内)", "", false)
            mReviseDialog!!.setMaxEms(20)
        }

        val mLinearLayoutManager = LinearLayoutManager(mContext)
        mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding!!.recycleView.layoutManager = mLinearLayoutManager
        mAdapter = TeamSettingAdapter()
        mBinding!!.recycleView.adapter = mAdapter
        // Placeholder inserted before any member so position 0 is the add tile; the member count
        // later subtracts 1 for it.
        mTeamMembers!!.add(0, PacketMemberDTO())
        mAdapter!!.setList(mTeamMembers)

        //获取所有成员角色
        mViewModel.teamListAllPacketRoles(mContext)
    }

    /**
     * Dereferences mAdapter and mReviseDialog with !!, so it relies on initData having created
     * them first.
     */
    override fun initEvent() {
        mAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                // Current members, passed to the chooser as "userIds" so it can mark who is
                // already chosen.
                val list = mAdapter!!.data
                val users: MutableList<PacketMemberDTO> = ArrayList(list)
                // Removes the first element equal to a default-constructed PacketMemberDTO, the
                // way the placeholder was built; whether it matches depends on that class's
                // equals.
                users.remove(PacketMemberDTO())
                val mExtras = Bundle()
                mExtras.putString("userIds", YZConvertUtil.toJson(users))
                mExtras.putString("teamRoleList", YZConvertUtil.toJson(mTeamPacketRoles))
                mExtras.putString("previous", localClassName)
                // Only the placeholder tile reacts; taps on real members do nothing. Group mode
                // picks from DepartmentListActivity, team mode from AccountSearchActivity.
                if (position == 0) {
                    if (mComeFromFlag != null) {
                        if (mComeFromFlag == GROUP_FLAG) {
                            mExtras.putString("titleText", "添加群组成员")
                            YZActivityUtil.skipActivityForResult(mActivity, DepartmentListActivity::class.java, mExtras, REQUESTED_CHOOSER)
                        }else{
                            mExtras.putString("titleText", "添加团队成员")
                            YZActivityUtil.skipActivityForResult(mActivity, AccountSearchActivity::class.java, mExtras, REQUESTED_CHOOSER)
                        }
                    } else {
                        mExtras.putString("titleText", "添加团队成员")
                        YZActivityUtil.skipActivityForResult(mActivity, AccountSearchActivity::class.java, mExtras, REQUESTED_CHOOSER)
                    }
                }
            }
        })
        mBinding!!.tvGroupName.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Pre-fills the dialog with the previously accepted name when reopened.
                if (!YZStringUtil.isEmpty(mEditValue)) {
                    mReviseDialog!!.setEditValue(mEditValue)
                }
                mReviseDialog!!.show()
            }
        })
        mReviseDialog!!.setQueDingClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                val mEditStr = mReviseDialog!!.editValue
                // Whitespace-only input counts as empty, but the stored value is not trimmed.
                if (YZStringUtil.isEmpty(mEditStr.trim { it <= ' ' })) {
                    if (mComeFromFlag != null) {
                        if (mComeFromFlag == GROUP_FLAG) {
                            YZToastUtil.showMessage(mContext, getString(R.string.A2040))
                        }else{
                            YZToastUtil.showMessage(mContext, getString(R.string.A0648))
                        }
                    } else {
                        YZToastUtil.showMessage(mContext, getString(R.string.A0648))
                    }
                    return
                }
                // This 50-character limit applies in both modes, while the dialog's own limit is
                // 20 in team mode.
                if (mEditStr.length > 50) {
                    if (mComeFromFlag != null) {
                        if (mComeFromFlag == GROUP_FLAG) {
                            YZToastUtil.showMessage(mContext, getString(R.string.A2041))
                        }else {
                            YZToastUtil.showMessage(mContext, getString(R.string.A0649))
                        }
                    } else {
                        YZToastUtil.showMessage(mContext, getString(R.string.A0649))
                    }
                    return
                }
                // Final check is the regex in MMRegexUtil.checkTeamName; the three checks run in
                // order and the first failure shows its message and keeps the dialog open.
                if (!MMRegexUtil.checkTeamName(mEditStr)) {
                    if (mComeFromFlag != null) {
                        if (mComeFromFlag == GROUP_FLAG) {
                            YZToastUtil.showMessage(mContext, getString(R.string.A2042))
                        }else {
                            YZToastUtil.showMessage(mContext, getString(R.string.A2007))
                        }
                    } else {
                        YZToastUtil.showMessage(mContext, getString(R.string.A2007))
                    }
                    return
                }
                // Only a name that passed every check reaches mEditValue and the label, which
                // later supplies the create request.
                mEditValue = mEditStr!!
                mBinding!!.tvGroupName.setText(mEditValue)
                mReviseDialog!!.dismiss()
            }
        })
        mReviseDialog!!.setCancelOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mReviseDialog!!.dismiss()
            }
        })
        mBinding!!.tvAddGroup.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Blocks creation until a name has been accepted through the dialog.
                if (YZStringUtil.isEmpty(mEditValue)) {
                    if (mComeFromFlag != null) {
                        if (mComeFromFlag == GROUP_FLAG) {
                            YZToastUtil.showMessage(mContext, getString(R.string.A2040))
                        } else {
                            YZToastUtil.showMessage(mContext, getString(R.string.A0648))
                        }
                    } else {
                        YZToastUtil.showMessage(mContext, getString(R.string.A0648))
                    }
                } else {
                    YZProgressDialogWork.getInstance!!.showProgressDialog(mContext, "加载中", false)
                    // Description comes from valueContent and the name from tvGroupName's text,
                    // which holds mEditValue.
                    mViewModel.teamCreateTeam(mBinding!!.valueContent.text.toString(), mBinding!!.tvGroupName.text.toString(), mContext)
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled chooser or a different request code is ignored, leaving the lists unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUESTED_CHOOSER) {
            if (data != null) {
                val mInfo:String?
                if (mComeFromFlag != null) {
                    if (mComeFromFlag == GROUP_FLAG) {
                        mInfo = data.getStringExtra("members")
                    }else{
                        mInfo = data.getStringExtra("member")
                    }
                }else{
                    mInfo = data.getStringExtra("member")
                }

                // Role chosen in the chooser, 0 if absent; the same role applies to every member
                // from this result.
                val mTeamRoleId = data.getIntExtra("mTeamRoleId", 0)
                if (!YZStringUtil.isEmpty(mInfo)) {
                    // The result is a JSON map of user id strings to member beans.
                    val mMemberList = JSON.parseObject(mInfo, object : TypeReference<HashMap<String, DepartmentList.MembersBean>>() {}) as HashMap<String, DepartmentList.MembersBean>
                    // Drops users already shown, keyed by userId as a string, so choosing the same
                    // person twice adds them once. For example, if ids "5" and "7" come back and
                    // "5" is already listed, only "7" is added.
                    for (i in 0 until mAdapter!!.data.size) {
                        mMemberList.remove(mAdapter!!.data[i].userId.toString())
                    }
                    val mList = ArrayList(mMemberList.values)
                    val mMembers: MutableList<PacketMemberInviteDTO> = ArrayList<PacketMemberInviteDTO>()
                    for (bean in mList) {
                        // Each new user is queued for invitation and also added to the display
                        // list, so the two lists grow together apart from the placeholder.
                        val teamMemberInviteDTO = PacketMemberInviteDTO(YZStringUtil.stringToLong(bean.id), 0L, mTeamRoleId.toLong(), UserCache.getIsEnterprise())
                        mMembers.add(teamMemberInviteDTO)
                        mTeamMembers!!.add(PacketMemberDTO(null, null, null, null, bean.id.toLong(), bean.name, null, null, bean.avatar, "0", null))
                    }
                    if (mMembers.size > 0) {
                        mModelList.addAll(mMembers)
                    }
                    // Refreshes the adapter with the whole list, placeholder included.
                    mAdapter!!.setList(mTeamMembers)
                    val addMembers = mTeamMembers
                    // The count excludes the placeholder: the placeholder plus 3 members gives a
                    // size of 4 and shows "3人". The else branch covers an empty list, shown as
                    // "0人".
                    if (addMembers!!.size > 0) {
                        mBinding!!.valueMemberCount.setText((addMembers.size - 1).toString() + "人")
                    } else {
                        mBinding!!.valueMemberCount.setText(addMembers.size.toString() + "人")
                    }
                }
            }
        }
    }
}
