/*
 * Manages the collaborators of one file in a four-column grid, letting permitted users add people,
 * change their roles or remove them. `setFileInfo` must be called before `initData`, which
 * dereferences the file info without a null check. Loading is chained through view-model
 * observers: the manage-permission check leads to the role list when the user may manage, and
 * every branch ends in the invitation list. That list fills the adapter and rebuilds the role
 * popup. `mSelectIndex`, set on a grid tap, tells the popup callback and the delete observer which
 * adapter entry to act on.
 */
package com.drarevik.yozocloud.ui.file.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.GridLayoutManager
import cn.ellazo.PublicUtilCloud
import cn.draberex.BaseFragment
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.welrolor.FileInfo
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.beldelix.FileActionUtil
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.FragmentInviteshareBinding
import com.drarevik.yozocloud.model.calendar.StrSelectBean
import com.drarevik.yozocloud.model.user.DepartmentList
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.ui.file.adapter.InviteShareGrideAdapter
import com.drarevik.yozocloud.ui.file.network.model.DefaultRole
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.drarevik.yozocloud.ui.user.activity.AccountSearchActivity
import com.drarevik.yozocloud.ui.user.activity.DepartmentListActivity
import com.drarevik.yozocloud.widget.RightPopupWindow
import com.umeng.analytics.MobclickAgent
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteShareFragment : BaseFragment<FragmentInviteshareBinding>() {

    companion object {
        /**
         * Request code for the chooser activity; `onActivityResult` ignores results that carry any
         * other code.
         */
        private const val REQUESTED_CHOOSER = 1
    }

    private var mModelMap: HashMap<String, DepartmentModel>? = null
    private val mViewModel by viewModel<FileViewModel>()

    private var mFileInfo: FileInfo? = null
    private var mFileId: Long = 0
    private var mIsFileOwner = false
    /**
     * When true, the adapter holds an add-collaborator placeholder at index 0 and the owner at
     * index 1.
     */
    private var mCanManager = false
    /**
     * Starts from `isInviteSharing` and is set to the inverse of the edit switch whenever that
     * switch changes.
     */
    private var mCanModify = false
    private var mAdapter: InviteShareGrideAdapter? = null
    /**
     * Roles shown in the popup, with the id -2 removal entry last; popup indexes map directly onto
     * this list.
     */
    private var mRoleInfoList: MutableList<DefaultRole> = ArrayList()
    /**
     * Roles passed to the chooser activity, normally without the removal entry.
     */
    private var mRoleInfo: MutableList<DefaultRole> = ArrayList()

    private var mDepartmentHashMap: HashMap<String, DepartmentList>? = null
    private var mMembersHashMap: HashMap<String, DepartmentList.MembersBean>? = null

    private var mRightPopupWindow: RightPopupWindow? = null

    private val mBeans: MutableList<StrSelectBean> = ArrayList()

    /**
     * Role chosen in the chooser result, or 0 when the result has no "roleId" extra.
     */
    private var mRoleId = 0

    fun setFileInfo(fileInfo: FileInfo?) {
        mFileInfo = fileInfo
    }

    override fun getViewBinding(savedInstanceState: Bundle?, container: ViewGroup?): FragmentInviteshareBinding {
        return FragmentInviteshareBinding.inflate(layoutInflater, container, false)
    }

    override fun initData() {
        mModelMap = HashMap()
        mFileId = mFileInfo!!.fileId
        mCanModify = (mFileInfo as FileInfo).isInviteSharing == 1
        mBinding!!.inviteshareRecycleview.layoutManager = GridLayoutManager(context, 4)
        mAdapter = InviteShareGrideAdapter(mFileInfo, mIsFileOwner)
        mBinding!!.inviteshareRecycleview.adapter = mAdapter
        // The download and re-share switches appear only for the owner or when link sharing is
        // allowed for the file.
        if (mFileInfo!!.curUserIsOwner() || FileActionUtil.canShareLink(mFileInfo!!)) {
            mBinding!!.llCanManager.visibility = View.VISIBLE
            mBinding!!.readSwitch.isChecked = mFileInfo!!.shareDownloadControl == 1
            mBinding!!.editSwitch.isChecked = mFileInfo!!.inviteShareControl == 1
        } else {
            mBinding!!.llCanManager.visibility = View.GONE
        }
        mViewModel.getCanManipulateShare(mFileId, mContext)
        mViewModel.canManipulateShareLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                // A server value of 1 grants manage rights, and the same flag drives the adapter's
                // owner mode.
                val number = YZConvertUtil.fromJson(it.data, Int::class.java) as Int
                mCanManager = number == 1
                mIsFileOwner = mCanManager
                mAdapter!!.setFileOwner(mIsFileOwner)
                if (mCanManager) {
                    mViewModel.getRolesForFile(mFileId, mContext)
                } else {
                    getInvitationList()
                }
            } else if (it.dataState == DataState.STATE_FAILED) {
                getInvitationList()
            }
        }
        mViewModel.rolesForFileLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                // Both fields first alias the server's list, so the `add` on the next lines
                // appends to that list itself.
                mRoleInfo = it.data!!.list as MutableList<DefaultRole>
                mRoleInfoList = it.data!!.list as MutableList<DefaultRole>
                val defaultRole = DefaultRole()
                defaultRole.id = -2L
                defaultRole.name = getString(R.string.A0573)
                defaultRole.description = getString(R.string.A0572)
                mRoleInfoList.add(defaultRole)

                // For example, server roles [A, B] give `mRoleInfoList` [A, B, remove] and
                // `mRoleInfo` [A, B]. An empty server list leaves both as [remove], because
                // nothing is trimmed when the size is 1.
                mRoleInfo = ArrayList()
                mRoleInfo.addAll(mRoleInfoList)
                if (mRoleInfoList.size > 1) {
                    mRoleInfo.removeAt(mRoleInfoList.size - 1)
                }
                getInvitationList()
            } else if (it.dataState == DataState.STATE_FAILED) {
                getInvitationList()
            }
        }
        mViewModel.invitationListLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                // The list is rebuilt from scratch in a fixed order: the placeholder (managers
                // only), then the owner, then the server's invitees.
                mModelMap!!.clear()
                mAdapter!!.data.clear()
                if (mCanManager) {
                    mAdapter!!.addData(0, DepartmentModel())
                }
                mAdapter!!.addData(DepartmentModel(mFileInfo!!.owner.toString(), mFileInfo!!.ownerName))
                mAdapter!!.addData(it.data!!)

                if (mAdapter!!.data.size > 0) {
                    mBinding!!.emptyLayout.visibility = View.GONE
                } else {
                    mBinding!!.emptyLayout.visibility = View.VISIBLE
                }
                // The popup is rebuilt after every list refresh so that its entries follow
                // `mRoleInfoList`.
                initPopupWindow()
            }
        }
        // After invitations are added, other screens are told to refresh the file list, and this
        // list is reloaded.
        mViewModel.invitationsLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                YZToastUtil.showMessage(context, "添加共享成功")
                EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
                mViewModel.getInvitationList(mFileId, mContext)
            }
        }
        mViewModel.invitationsDeleteLiveData.observe(this) {
            // The popup is dismissed whether or not the delete succeeded.
            mRightPopupWindow!!.dismiss()
            if (it.dataState == DataState.STATE_SUCCESS) {
                // `mSelectIndex` still points at the entry the user tapped before opening the
                // popup.
                mModelMap!!.remove(mAdapter!!.data[mSelectIndex].id)
                mAdapter!!.remove(mAdapter!!.data[mSelectIndex])
                // If only the fixed entries remain (placeholder plus owner for managers, the owner
                // alone otherwise), the file has no invitees left. For example, [add, owner, A]
                // minus A leaves 2, so a refresh is broadcast.
                if (mAdapter!!.data.size <= if (mCanManager) 2 else 1) {
                    EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
                }
                mViewModel.getInvitationList(mFileId, mContext)
            }
        }
        mViewModel.inviteShareRoleLiveData.observe(this) { baseResp: BaseResp<ResponseBody> ->
            mRightPopupWindow!!.dismiss()
            if (baseResp.dataState == DataState.STATE_SUCCESS) {
                mRightPopupWindow!!.dismiss()
                mViewModel.getInvitationList(mFileId, mContext)
            }
        }
    }

    override fun initEvent() {
        // Each toggle immediately sends 1 or 0 for download control.
        mBinding!!.readSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            PublicUtilCloud.instance.getShareDownload(mContext, mFileId, if (isChecked) 1 else 0)
        }
        mBinding!!.editSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            mCanModify = !isChecked
            PublicUtilCloud.instance.getShareAgain(mContext, mFileId, if (isChecked) 1 else 0)
        }
        // Taps do nothing unless the user can manage sharing.
        mAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                if (mCanManager) {
                    // The placeholder is recognised by its empty `participantId`.
                    if (position == 0 && YZStringUtil.isEmpty(mAdapter!!.data[position].participantId)) {
                        MobclickAgent.onEvent(context, "inviteshare")
                        val models: MutableList<DepartmentModel> = ArrayList(mAdapter!!.data)
                        if (models[0].id == null) {
                            models.removeAt(0)
                        }

                        val bundle = Bundle()
                        // The chooser receives the roles without the removal entry.
                        bundle.putString("roleInfos", YZConvertUtil.toJson(mRoleInfo))
                        bundle.putString("titleText", "添加协作人")
                        // Enterprise accounts pick from the department tree and others search
                        // accounts; both activities return through `REQUESTED_CHOOSER`.
                        if (UserCache.getIsEnterprise()) {
                            YZActivityUtil.skipActivityForResult(mFragment, DepartmentListActivity::class.java, bundle, REQUESTED_CHOOSER)
                        } else {
                            YZActivityUtil.skipActivityForResult(mFragment, AccountSearchActivity::class.java, bundle, REQUESTED_CHOOSER)
                        }
                        return
                    }
                    mSelectIndex = position
                    // Marks the collaborator's current role as preselected in the popup.
                    for (bean in mBeans) {
                        bean.select = bean.beanid == mAdapter!!.data[position].roleId
                    }
                    // Index 1 is the owner when managing, so the owner's role cannot be changed or
                    // removed.
                    if (position != 1) {
                        mRightPopupWindow!!.show(view)
                    }
                }
            }
        })
    }

    /**
     * Adapter index of the last tapped collaborator; the popup callback and the delete observer
     * read it.
     */
    private var mSelectIndex = 0

    private fun getInvitationList() {
        // When no roles were loaded (a non-manager or a failed role request), only the removal
        // entry is appended, so the popup offers just that.
        if (mRoleInfo.isEmpty()) {
            val defaultRole = DefaultRole()
            defaultRole.id = -2L
            defaultRole.name = getString(R.string.A0573)
            defaultRole.description = getString(R.string.A0572)
            mRoleInfoList.add(defaultRole)
        }
        mViewModel.getInvitationList(mFileId, mContext)
    }

    private fun initPopupWindow() {
        mBeans.clear()
        // Beans are built in `mRoleInfoList` order, so the index the popup reports can be used to
        // look up the role.
        for (role in mRoleInfoList) {
            val bean = StrSelectBean()
            bean.name = role.name
            bean.select = false
            bean.beanid = role.id
            mBeans.add(bean)
        }
        mRightPopupWindow = RightPopupWindow(context, "权限设置", mBeans) { id ->
            // The appended role with id -2 removes the selected collaborator
            if (mRoleInfoList[id].id!!.toInt() == -2) {
                // The removal is keyed only by the selected entry's `babelshareId`; the other
                // filters are passed as null.
                val babelshareIds: MutableList<String> = ArrayList()
                babelshareIds.add(mAdapter!!.data[mSelectIndex].babelshareId)
                mViewModel.deleteInvitations(mFileId, null, null, null, null, babelshareIds, mContext)
            } else {
                // Any other choice reassigns the selected collaborator to the chosen role's id.
                val model = mAdapter!!.data[mSelectIndex]
                mViewModel.postInviteShareRole(mFileId, mRoleInfoList[id].id!!.toInt(), model.babelshareId!!, mContext)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTED_CHOOSER && data != null) {
            val userIds: MutableList<String> = ArrayList()
            val departmentIds: MutableList<String> = ArrayList()

            mRoleId = data.getIntExtra("roleId", 0)
            val departmentStr = data.getStringExtra("department")
            // The department and member extras are JSON maps keyed by id.
            if (!YZStringUtil.isEmpty(departmentStr)) {
                mDepartmentHashMap = JSON.parseObject(departmentStr, object : TypeReference<HashMap<String, DepartmentList>>() {})
                for (i in 0 until mAdapter!!.data.size) {
                    // Ids already in the grid are dropped, so existing collaborators and the owner
                    // are not invited again. For example, a selection {u1, u2} where u1 is already
                    // listed sends only u2.
                    mDepartmentHashMap!!.remove(mAdapter!!.data[i].id)
                }
                val departmentList = ArrayList(mDepartmentHashMap!!.values)
                for (d in departmentList) {
                    departmentIds.add(d.id)
                }
            }
            val memberStr = data.getStringExtra("member")
            if (!YZStringUtil.isEmpty(memberStr)) {
                mMembersHashMap = JSON.parseObject(memberStr, object : TypeReference<HashMap<String, DepartmentList.MembersBean>>() {})
                for (i in 0 until mAdapter!!.data.size) {
                    mMembersHashMap!!.remove(mAdapter!!.data[i].id)
                }

                val memberList = ArrayList(mMembersHashMap!!.values)
                for (d in memberList) {
                    userIds.add(d.id)
                }
            }
            // The request is sent only when at least one new user or department remains.
            if (userIds.size + departmentIds.size > 0) {
                mViewModel.postInvitations(mFileId, mRoleId, userIds, departmentIds, null, null, mContext)
            }
        }
    }
}
