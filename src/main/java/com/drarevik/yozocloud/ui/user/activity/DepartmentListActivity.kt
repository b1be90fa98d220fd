/*
 * Lets the user pick people, and whole departments, from the company directory and hands the picks
 * back to the calling screen together with a chosen project or team role. Loading uses two chained
 * calls to the same view-model request: the first response gives the company root and its
 * department tree, and the observer then fires the second, whose first entry becomes the
 * unassigned group under id "-1". After that, every department and member is indexed by id in two
 * maps. mNameAdapter holds the breadcrumb path and mAdapter the rows of the department at its end,
 * and each navigation step updates both. Selection is kept both in isChoose flags on the shared
 * beans and in mChooseAllMembersHashMap, which finishChoose splits into top-level departments and
 * loose members before the result is set.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renladex.beans.DataState
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZProgressDialogWork

import com.alibaba.fastjson.JSON
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityDepartmentListBinding
import com.drarevik.yozocloud.databinding.EmptyDepartmentBinding
import com.drarevik.yozocloud.model.user.DepartmentList
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.ui.file.network.model.DefaultRole
import com.drarevik.yozocloud.ui.team.network.model.PacketRoleDTO
import com.drarevik.yozocloud.ui.user.adapter.DepartmentListAdapter
import com.drarevik.yozocloud.ui.user.adapter.DepartmentNameAdapter
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.widget.BubbleListPopupWindow
import com.scwang.smartrefresh.layout.api.RefreshLayout

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import org.koin.androidx.viewmodel.ext.android.viewModel

class DepartmentListActivity : BaseActivity<ActivityDepartmentListBinding>() {

    /**
     * Top-level departments from the first response; the second response prepends the unassigned
     * group at index 0, and finishChoose reads the flags of these entries.
     */
    private var mDepartmentList: MutableList<DepartmentList>? = null
    private var mAdapter: DepartmentListAdapter? = null
    private var mNameAdapter: DepartmentNameAdapter? = null
    /**
     * Every chosen person, keyed by id; its size drives the "已选择N人" label, the add button's look
     * and whether confirming returns anything.
     */
    private var mChooseAllMembersHashMap: HashMap<String, DepartmentList.MembersBean>? = null
    /**
     * Rebuilt only in finishChoose: the topmost chosen departments below the company root, as
     * found by getParentList.
     */
    private var mChooseDepartmentHashMap: HashMap<String, DepartmentList>? = null
    /**
     * Rebuilt only in finishChoose: chosen people who belong to no chosen department other than
     * the root.
     */
    private var mChooseMembersHashMap: HashMap<String, DepartmentList.MembersBean>? = null
    /**
     * Every department at every depth, keyed by id, including the "-1" group; it is filled when
     * the second response arrives, so lookups before that throw on the !! operator.
     */
    private var mDepartmentListHashMap: HashMap<String, DepartmentList>? = null
    /**
     * Every person at every depth, keyed by id, filled together with mDepartmentListHashMap; the
     * search filter uses it as its source.
     */
    private var mMembersListHashMap: HashMap<String, DepartmentList.MembersBean>? = null
    /**
     * Company root taken from the first element of the first response; its id opens the root list
     * and marks where getParentList and finishChoose stop climbing.
     */
    private var mCompanyDetail: DepartmentList? = null
    private val mViewModel: UserViewModel by viewModel()
    private var mEmptyDepartmentBinding: EmptyDepartmentBinding? = null

    // 记录是否获取部门最开始的数据
    private var isDep = false

    /**
     * Created in initData only when a role list is non-empty; while it is null, tapping the right
     * title does nothing.
     */
    private var mPopupWindow: BubbleListPopupWindow? = null

    /**
     * Arrow drawable shown while the role popup is open; mPushDown is restored when it closes.
     */
    private var mPushUp: Drawable? = null
    private var mPushDown: Drawable? = null

    // 项目默认的角色
    private var mRoleInfos: List<DefaultRole>? = null
    /**
     * Id of the selected project role, returned as "roleId"; it stays 0 when the caller passes no
     * project roles.
     */
    private var mRoleId = 0

    //团队默认的角色
    private var mTeamRoleList: String? = null
    private var mTeamPacketRoles: List<PacketRoleDTO>? = null
    /**
     * Id of the selected team role, returned as "mTeamRoleId" after being narrowed to Int; it
     * stays 0 when no team role applies.
     */
    private var mTeamRoleId: Long? = 0

    // 判断是哪个界面跳过来的
    private var mPrevious: String? = null

    /**
     * People already chosen by the caller; they are marked as selected once the directory has
     * loaded.
     */
    private var mSelectUserList: List<DepartmentModel>? = null

    /**
     * The empty view is inflated here, next to the main binding, so initData can give it to the
     * list adapter.
     */
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityDepartmentListBinding {
        mEmptyDepartmentBinding = EmptyDepartmentBinding.inflate(layoutInflater)
        return ActivityDepartmentListBinding.inflate(layoutInflater)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initData() {
        // Project roles arrive as a JSON array of DefaultRole; a missing or empty extra leaves
        // mRoleInfos null and skips the project role block.
        val roleInfos = intent.getStringExtra("roleInfos")
        if (!YZStringUtil.isEmpty(roleInfos)) {
            mRoleInfos = JSON.parseArray(roleInfos, DefaultRole::class.java)
        }
        mTeamRoleList = intent.getStringExtra("teamRoleList")
        mPrevious = intent.getStringExtra("previous")

        // With a null caller tag, chooseSelf returns false and neither caller branch of the team
        // role block runs, so "" behaves the same way here.
        if (mPrevious == null) {
            mPrevious = ""
        }

        if (!YZStringUtil.isEmpty(mTeamRoleList)) {
            mTeamPacketRoles = JSON.parseArray(mTeamRoleList, PacketRoleDTO::class.java)
            // Sorts by id in descending order, so ids 3, 1, 2 become 3, 2, 1; the default picks
            // below read index 0 or 1 of this order.
            Collections.sort(mTeamPacketRoles!!) { o1, o2 -> o2.id!!.compareTo(o1.id!!) }
        } else {
            // An empty list makes the team role block below do nothing.
            mTeamPacketRoles = ArrayList()
        }


        val userIds = intent.getStringExtra("userIds")
        // Pre-selected people come as a JSON array of DepartmentModel; a missing extra gives an
        // empty list, so nothing is pre-marked.
        mSelectUserList = if (!YZStringUtil.isEmpty(userIds))
            JSON.parseArray(userIds, DepartmentModel::class.java)
        else
            ArrayList()
        // The title is replaced only when the caller passes one.
        intent.getStringExtra("titleText")?.let {
            getMBinding<ActivityDepartmentListBinding>()!!.yzTitleView.setText(it)
        }


        getMBinding<ActivityDepartmentListBinding>()!!.recycleBinList.layoutManager =
            LinearLayoutManager(mContext)
        mAdapter = DepartmentListAdapter()
        mAdapter!!.setEmptyView(mEmptyDepartmentBinding!!.root)
        getMBinding<ActivityDepartmentListBinding>()!!.recycleBinList.adapter = mAdapter
        // The breadcrumb row scrolls horizontally, one entry per department on the current path.
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        getMBinding<ActivityDepartmentListBinding>()!!.rvDepartmentName.layoutManager =
            linearLayoutManager
        mNameAdapter = DepartmentNameAdapter()
        getMBinding<ActivityDepartmentListBinding>()!!.rvDepartmentName.adapter = mNameAdapter
        mChooseAllMembersHashMap = HashMap()
        mChooseDepartmentHashMap = HashMap()
        mChooseMembersHashMap = HashMap()
        // Placeholder root until the first response replaces it, so the !! reads of mCompanyDetail
        // do not throw before then.
        mCompanyDetail = DepartmentList()

        // One observer handles both requests; isDep tells whether the incoming data is the
        // department tree (true) or the member list (false).
        mViewModel.getDepartmentListLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                if (isDep) {
                    it.data!!.let { it1 ->
                        if (it1.isNotEmpty()) {
                            // The first department in the list is treated as the company root and
                            // becomes the first breadcrumb entry.
                            mCompanyDetail = it1[0]
                            mNameAdapter!!.data.add(
                                DepartmentModel(
                                    mCompanyDetail!!.id.toString(),
                                    mCompanyDetail!!.name
                                )
                            )
                            mNameAdapter!!.notifyDataSetChanged()
                        }
                        mDepartmentList = it1 as MutableList<DepartmentList>
                        // 获取部门返回的数据
                        isDep = false
                        // The member request starts only after the tree has arrived, because the
                        // member branch adds to mDepartmentList and would throw if it were still
                        // null.
                        mViewModel.getDepartmentList(
                            "appyocloud",
                            isDep,
                            UserCache.getCurrentUser().corp.id, mContext
                        )
                    }
                } else {
                    // 获取人员返回的数据
                    it.data!!.let { it1 ->
                        mDepartmentListHashMap = HashMap()
                        mMembersListHashMap = HashMap()
                        if (it1.isNotEmpty()) {
                            // The first entry of the member response is relabelled as the
                            // unassigned group with id "-1" at level 1; when the response is
                            // empty, the "-1" group does not exist and its list comes back empty.
                            it1[0].id = "-1"
                            it1[0].name = "企业未分组人员"
                            it1[0].level = 1
                            mDepartmentList!!.addAll(0, it1);
                        }
                        run {
                            // Each top-level department is indexed after its whole subtree, so
                            // people and departments at every depth can be found by id.
                            for (departmentList in mDepartmentList!!) {
                                getDepartmentListHashMap(departmentList)
                                for (membersBean in departmentList.members) {
                                    mMembersListHashMap!![membersBean.id] = membersBean
                                }
                                mDepartmentListHashMap!![departmentList.id] = departmentList
                            }
                            // Pre-selected people go through the normal selection path without a
                            // toast, so their flags and the chosen map match what a tap would set.
                            mSelectUserList!!.forEach {
                                setSelectMember(it, true, false);
                            }
                            // The opening list is the root's children and members followed by the
                            // unassigned group's rows; the select-all state set as a side effect
                            // here is recomputed by setAllChooseView.
                            mAdapter!!.setList(getDepartmentModelList(mCompanyDetail!!.id));
                            mAdapter!!.addData(
                                getDepartmentModelList("-1"),
                            )
                            getMBinding<ActivityDepartmentListBinding>()!!.tvNumber.text =
                                "已选择${mChooseAllMembersHashMap!!.size}人"
                            setAllChooseView()
                            setTvAddStates()
                            // Closes the loading indicator opened right after the first request.
                            dismissLoading()
                        }
                    }
                }
            } else if (it.dataState == DataState.STATE_FAILED) {
                // On failure only the progress dialog closes; the list stays empty and isDep keeps
                // its value.
                YZProgressDialogWork.getInstance.closeProgressDialog()
            }
        }
        // isDep must be true before this call so that the first response is read as the department
        // tree.
        isDep = true
        mViewModel.getDepartmentList(
            "appyocloud",
            isDep,
            UserCache.getCurrentUser().corp.id,
            mContext
        )
        showLoading()

        // 获取套项目的角色
        if (mRoleInfos != null) {
            if (mRoleInfos!!.isNotEmpty()) {
                // The popup rows are built from mRoleInfos in its own order, so a popup position
                // indexes that list directly.
                val roleInfoList: MutableList<String> = ArrayList()
                for (repositoryTimledRole in mRoleInfos!!) {
                    roleInfoList.add(repositoryTimledRole.name!!)
                }
                mPushUp = ContextCompat.getDrawable(mContext, R.mipmap.icon_push_up)
                mPushDown = ContextCompat.getDrawable(mContext, R.mipmap.grey_bottom_icon)
                mPopupWindow = BubbleListPopupWindow(mContext, roleInfoList, 0)
                // The first project role is preselected, and its name is shown in the title bar.
                mRoleId = mRoleInfos!![0].id!!.toInt()
                getMBinding<ActivityDepartmentListBinding>()!!.yzTitleView.setRightTitle(
                    mRoleInfos!![0].name
                )
                getMBinding<ActivityDepartmentListBinding>()!!.yzTitleView.setmRightTitleDrawable(
                    mPushDown
                )
            }
        }

        // 获取团队的角色
        if (mTeamPacketRoles != null) {
            if (mTeamPacketRoles!!.isNotEmpty()) {
                // The title stays "" unless the caller tag matches one of the two team screens
                // below.
                var name = ""
                val packetRoles: MutableList<String> = ArrayList()
                for (repositoryTimledRole in mTeamPacketRoles!!) {
                    // Two spaces are appended to each label, matching the title text set when a
                    // role is picked later.
                    packetRoles.add(repositoryTimledRole.info + "  ")
                }
                // When both role lists are present, these drawables replace the ones set by the
                // project block.
                mPushUp = ContextCompat.getDrawable(mContext, R.mipmap.icon_push_up)
                mPushDown = ContextCompat.getDrawable(mContext, R.mipmap.grey_bottom_icon)
                if (mPrevious != null) {
                    if (mPrevious == "ui.team.activity.TeamSettingActivity") {
                        // Team settings default to the second-highest id, which needs at least two
                        // team roles; group creation defaults to the highest.
                        name += mTeamPacketRoles!![1].info
                        mTeamRoleId = mTeamPacketRoles!![1].id!!.toLong()
                        mPopupWindow = BubbleListPopupWindow(mContext, packetRoles, 1)
                    } else if (mPrevious == "ui.team.activity.CreateGroupActivity") {
                        name += mTeamPacketRoles!![0].info
                        mTeamRoleId = mTeamPacketRoles!![0].id!!.toLong()
                        mPopupWindow = BubbleListPopupWindow(mContext, packetRoles, 0)
                    }
                }
                // For any other caller tag, the title becomes "" and mPopupWindow stays as the
                // project block left it.
                getMBinding<ActivityDepartmentListBinding>()!!.yzTitleView.setRightTitle(name)
                getMBinding<ActivityDepartmentListBinding>()!!.yzTitleView.setmRightTitleDrawable(
                    mContext.resources.getDrawable(R.drawable.bg_arrow_down_up)
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        // Pulling to refresh only ends the animation; no data is reloaded.
        getMBinding<ActivityDepartmentListBinding>()!!.recycleBinSwipeLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            refreshLayout.finishRefresh()
        }
        getMBinding<ActivityDepartmentListBinding>()!!.yzTitleView.setLeftBarClickListener {
            // Back steps up the breadcrumb; with [Company, A, B], i is 2, B is removed and A's
            // rows are shown.
            val i = mNameAdapter!!.data.size - 1
            if (mNameAdapter!!.data.size > 1) {
                mNameAdapter!!.remove(mNameAdapter!!.data[i])
                // Back at the root level, the unassigned group's rows are added again after the
                // root's rows.
                if (mNameAdapter!!.data.size <= 1) {
                    mAdapter!!.setList(getDepartmentModelList(mCompanyDetail!!.id));
                    mAdapter!!.addData(
                        getDepartmentModelList("-1"),
                    )
                } else {
                    val data =
                        mNameAdapter?.data?.get(i - 1)
                    if (data != null) {
                        mAdapter!!.setList(getDepartmentModelList(data.id));
                    }
                }
                setAllChooseView()
            } else {
                // At the root, a non-empty search is cleared first, and only a second back press
                // closes the screen.
                if (!YZStringUtil.isEmpty(getMBinding<ActivityDepartmentListBinding>()!!.etSearch.getmEditText().text.toString().trim()
                        .toString())) {
                    getMBinding<ActivityDepartmentListBinding>()!!.etSearch.getmEditText()
                        .setText("")
                    mAdapter!!.setList(getDepartmentModelList(mCompanyDetail!!.id));
                    mAdapter!!.addData(
                        getDepartmentModelList("-1"),
                    )
                } else {
                    YZActivityUtil.finish(mContext)
                }
            }
        }

        getMBinding<ActivityDepartmentListBinding>()!!.yzTitleView.setRightTextClickListener {
            // Opening the popup switches the arrow to mPushUp; DismissListener below switches it
            // back.
            if (mPopupWindow != null && !mPopupWindow!!.isShow()) {
                mPopupWindow!!.show(
                    getMBinding<ActivityDepartmentListBinding>()!!.yzTitleView
                        .getmRightTextTv()
                )
                getMBinding<ActivityDepartmentListBinding>()!!.yzTitleView.setmRightTitleDrawable(
                    mPushUp
                )
            }
        }
        // Tapping a breadcrumb entry drops every entry after it: with four entries and position 1,
        // indices 3 and 2 are removed.
        mNameAdapter!!.setOnItemClickListener { _, _, position ->
            val i = mNameAdapter!!.data.size - 1
            var j = i
            while (j >= position + 1) {
                mNameAdapter!!.data.removeAt(j)
                j--
            }
            mNameAdapter!!.notifyDataSetChanged()
            val data =
                mNameAdapter?.data?.get(position)
            if (data != null) {
                // Unlike the back button, this shows only the department's own rows, so going to
                // the root this way leaves out the unassigned group.
                mAdapter!!.setList(getDepartmentModelList(data.id));
            }
            setAllChooseView()
        }
        // A row of type 1 is a department; any other type is a person.
        mAdapter!!.setOnItemClickListener { _, _, position ->
            if ((mAdapter!!.data[position] as DepartmentModel).type != null && (mAdapter!!.data[position] as DepartmentModel).type == 1) {
                // 部门点击事件
                val id = (mAdapter!!.data[position] as DepartmentModel).id
                val name = (mAdapter!!.data[position] as DepartmentModel).name
                // Opening a department adds it to the breadcrumb and scrolls the path to its new
                // end.
                mNameAdapter!!.data.add(DepartmentModel(id, name))
                mNameAdapter!!.notifyDataSetChanged()
                mAdapter!!.setList(getDepartmentModelList(id));
                getMBinding<ActivityDepartmentListBinding>()!!.rvDepartmentName.scrollToPosition(
                    mNameAdapter!!.data.size - 1
                )
                // Select-all is on only when the list is not empty and every row other than the
                // current user is chosen.
                var allChoose = false
                if (mAdapter!!.data.size > 0) {
                    allChoose = true
                    for (departmentModel in mAdapter!!.data) {
                        if (!departmentModel.isChoose && YZStringUtil.stringToLong(
                                departmentModel.id
                            ) != UserCache.getCurrentUser().userId
                        ) {
                            allChoose = false
                        }
                    }
                }
                getMBinding<ActivityDepartmentListBinding>()!!.llAddAll.isSelected = allChoose
            } else {
                // 人员点击事件
                //判断人员相同的情况
                if (YZStringUtil.stringToLong((mAdapter!!.data[position] as DepartmentModel).id)
                    == UserCache.getCurrentUser().userId && !chooseSelf()
                ) {
                    YZToastUtil.showMessage(mContext, "不可以选择自己哦～")
                } else {
                    // Flips the person's state, then getChooseMembers updates the shared beans,
                    // the chosen map and the department flags on the current path.
                    val model = mAdapter!!.data[position] as DepartmentModel
                    val isChoose = !model.isChoose
                    model.isChoose = isChoose
                    mAdapter!!.notifyDataSetChanged()
                    getChooseMembers(isChoose, position, true)
                    getMBinding<ActivityDepartmentListBinding>()!!.tvNumber.text =
                        "已选择${mChooseAllMembersHashMap!!.size}人"
                    setAllChooseView()
                    setTvAddStates()
                }
            }
        }
        // The child view toggles any row, including a department row; setSelectMember then applies
        // the choice to all members in that department.
        mAdapter!!.setOnItemChildClickListener { _, _, position ->
            //判断人员相同的情况
            val model = mAdapter!!.data[position] as DepartmentModel
            if (YZStringUtil.stringToLong(model.id)
                == UserCache.getCurrentUser().userId && !chooseSelf()
            ) {
                YZToastUtil.showMessage(mContext, "不可以选择自己哦～");
            } else {
                val isChoose = !model.isChoose
                model.isChoose = isChoose
                mAdapter!!.notifyDataSetChanged()
                getChooseMembers(isChoose, position, true)
                getMBinding<ActivityDepartmentListBinding>()!!.tvNumber.text =
                    "已选择${mChooseAllMembersHashMap!!.size}人"
                setAllChooseView()
                setTvAddStates()
            }
        }

        getMBinding<ActivityDepartmentListBinding>()!!.llAddAll.setOnClickListener { v: View? ->
            getMBinding<ActivityDepartmentListBinding>()!!.llAddAll.isSelected =
                !getMBinding<ActivityDepartmentListBinding>()!!.llAddAll.isSelected
            // Every row except the current user (unless chooseSelf allows it) takes the new
            // select-all state, with the toast turned off for each row.
            for (i in mAdapter!!.data.indices) {
                //判断人员相同的情况
                if (YZStringUtil.stringToLong((mAdapter!!.data[i] as DepartmentModel).id)
                    != UserCache.getCurrentUser().userId || chooseSelf()
                ) {
                    (mAdapter!!.data[i] as DepartmentModel).isChoose =
                        getMBinding<ActivityDepartmentListBinding>()!!.llAddAll.isSelected
                    mAdapter!!.notifyDataSetChanged()
                    getChooseMembers(
                        getMBinding<ActivityDepartmentListBinding>()!!.llAddAll.isSelected,
                        i,
                        false
                    )
                }
            }
            getMBinding<ActivityDepartmentListBinding>()!!.tvNumber.text =
                "已选择${mChooseAllMembersHashMap!!.size}人"
            setTvAddStates()
        }

        getMBinding<ActivityDepartmentListBinding>()!!.etSearch.getmEditText()
            .addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Each text change gives the adapter the full member map, so filtering
                        // searches everyone, not only the current department.
                        mAdapter!!.setMemberList(mMembersListHashMap)
                        if (!YZStringUtil.isEmpty(getMBinding<ActivityDepartmentListBinding>()!!.etSearch.getmEditText().text.toString().trim()
                                .toString())) {
                            // While a search is active, the breadcrumb is empty, so back goes
                            // straight to the search-clearing branch.
                            val data = mNameAdapter!!.data
                            data.clear()
                            mNameAdapter!!.setList(data);
                            mAdapter!!.filter.filter(s.toString())
                        } else {
                            // Clearing the search resets the breadcrumb to the root and shows the
                            // opening list again.
                            val data = mNameAdapter!!.data
                            data.clear()
                            data.add(
                                DepartmentModel(
                                    mCompanyDetail!!.id.toString(),
                                    mCompanyDetail!!.name
                                )
                            )
                            mNameAdapter!!.setList(data);
                            mAdapter!!.setList(getDepartmentModelList(mCompanyDetail!!.id));
                            mAdapter!!.addData(
                                getDepartmentModelList("-1"),
                            )
                        }

                    }

                    override fun afterTextChanged(s: Editable) {}
                })

        //添加
        getMBinding<ActivityDepartmentListBinding>()!!.tvAdd.setOnClickListener {
            // Rebuilds the department and loose-member maps before they are serialised; its return
            // value is not used here.
            finishChoose()
            // Confirming needs at least one chosen person; otherwise a toast is shown and the
            // screen stays open.
            if (mChooseAllMembersHashMap!!.size > 0) {
                val intent = Intent()
                if (mChooseDepartmentHashMap!!.size > 0) {
                    intent.putExtra(
                        "department",
                        YZConvertUtil.toJson(mChooseDepartmentHashMap)
                    )
                }
                if (mChooseMembersHashMap!!.size > 0) {
                    intent.putExtra("member", YZConvertUtil.toJson(mChooseMembersHashMap))
                }
                if (mChooseAllMembersHashMap!!.size > 0) {
                    intent.putExtra("members", YZConvertUtil.toJson(mChooseAllMembersHashMap))
                }
                intent.putExtra("roleId", mRoleId)
                // The team role id is sent as an Int, so ids beyond the Int range wrap.
                intent.putExtra("mTeamRoleId", mTeamRoleId!!.toInt())
                setResult(RESULT_OK, intent)
                finish()
            } else {
                YZToastUtil.showMessage(mContext, "您还没有选择哦～")
            }
        }

        // 找团队角色，匹配角色，展示内容
        mPopupWindow?.setmListener(object : BubbleListPopupWindow.OnPopupListener {
            // When team roles exist they take precedence, and the position indexes the sorted team
            // list; otherwise it indexes mRoleInfos.
            override fun ItemClickListener(position: Int) {
                if (mTeamPacketRoles != null && mTeamPacketRoles!!.isNotEmpty()) {
                    val packetRoleDTO = mTeamPacketRoles!![position]
                    mTeamRoleId = packetRoleDTO.id!!.toLong()
                    getMBinding<ActivityDepartmentListBinding>()!!.yzTitleView.setRightTitle(
                        packetRoleDTO.info + "  ")
                    mPopupWindow!!.dismiss()
                    return
                }

                if (mRoleInfos != null && mRoleInfos!!.isNotEmpty()) {
                    val role = mRoleInfos!![position]
                    mRoleId = role.id!!.toInt()
                    getMBinding<ActivityDepartmentListBinding>()!!.yzTitleView.setRightTitle(role.name + "  ")
                }
                mPopupWindow!!.dismiss()
            }

            // Closing the popup in any way puts the arrow back to mPushDown.
            override fun DismissListener() {
                getMBinding<ActivityDepartmentListBinding>()!!.yzTitleView.setmRightTitleDrawable(
                    mPushDown
                )
            }
        })
    }

    /**
     * Depth-first walk that indexes every descendant department and its members, but not the
     * department passed in; the caller adds that one. Each child needs a non-null members list.
     */
    private fun getDepartmentListHashMap(departmentList: DepartmentList?) {
        if (departmentList!!.children == null) {
            return
        }
        for (departmentList1 in departmentList.children!!) {
            getDepartmentListHashMap(departmentList1)
            for (bean in departmentList1.members!!) {
                mMembersListHashMap!![bean.id] = bean
            }
            mDepartmentListHashMap!![departmentList1.id] = departmentList1
        }
    }

    /**
     * Builds the rows for one department: child departments as type 1, then members as type 2,
     * each marked chosen if its id is in the chosen map. As a side effect it sets select-all from
     * the beans' flags. An unknown id gives an empty list.
     */
    private fun getDepartmentModelList(id: String): List<DepartmentModel> {
        val departmentList = mDepartmentListHashMap!![id]
        val list: MutableList<DepartmentModel> = java.util.ArrayList()
        // 判断所有部门与人全部点击
        var allChoose = true
        if (departmentList != null) {
            if (departmentList.children != null) {
                for (departmentList1 in departmentList.children!!) {
                    val departmentModel = DepartmentModel(1, departmentList1)
                    if (mChooseAllMembersHashMap!!.containsKey(departmentList1.id)) {
                        departmentModel.isChoose = true
                    }
                    list.add(departmentModel)
                    if (!departmentList1.isChoose && YZStringUtil.stringToLong(departmentList1.id) != UserCache.getCurrentUser().userId) {
                        allChoose = false
                    }
                }
            }
            if (departmentList.members != null) {
                for (bean in departmentList.members!!) {
                    val departmentModel = DepartmentModel(2, bean)
                    if (mChooseAllMembersHashMap!!.containsKey(bean.id)) {
                        departmentModel.isChoose = true
                    }
                    list.add(departmentModel)
                    if (!bean.isChoose && YZStringUtil.stringToLong(bean.id) != UserCache.getCurrentUser().userId) {
                        allChoose = false
                    }
                }
            }
        }
        // An empty level never shows select-all as on.
        if (list.size == 0) {
            allChoose = false
        }
        getMBinding<ActivityDepartmentListBinding>()!!.llAddAll.isSelected = allChoose
        return list
    }

    /**
     * After applying the choice, walks the breadcrumb from the deepest entry to the root and sets
     * each department's flag when all its children and members, except the current user, are
     * chosen. With [Company, A], choosing A's last unchosen member sets A, then Company is checked
     * using A's new flag.
     */
    private fun getChooseMembers(isChoose: Boolean, position: Int, isShowToast: Boolean) {
        val departmentModel = mAdapter!!.data[position] as DepartmentModel
        setSelectMember(departmentModel, isChoose, isShowToast /*选择自己的情况*/)
        // 判断全部点击
        if (mNameAdapter!!.data.size > 0) {
            for (i in mNameAdapter!!.data.size - 1 downTo 0) {
                val departmentList = mDepartmentListHashMap!![mNameAdapter!!
                    .data[i].id]
                if (departmentList != null) {
                    var allChoose = true
                    if (departmentList.children != null) {
                        for (j in departmentList.children!!.indices) {
                            if (!departmentList.children!![j].isChoose && YZStringUtil.stringToLong(
                                    departmentList.children!![j].id
                                ) != UserCache.getCurrentUser().userId
                            ) {
                                allChoose = false
                            }
                        }
                    }
                    if (departmentList.members != null) {
                        for (k in departmentList.members!!.indices) {
                            if (!departmentList.members!![k].isChoose && YZStringUtil.stringToLong(
                                    departmentList.members!![k].id
                                ) != UserCache.getCurrentUser().userId
                            ) {
                                allChoose = false
                            }
                        }
                    }
                    departmentList.isChoose = allChoose
                }
            }
        }
    }

    /**
     * 部门全部人员
     */
    private fun getMemberList(isChoose: Boolean, departmentList: DepartmentList) {
        // Cascades a department choice down its whole subtree, setting flags on the department,
        // its members and the indexed copies, and adding or removing each member in the chosen
        // map. The current user is skipped unless chooseSelf allows it, and every member must
        // already be indexed.
        departmentList.isChoose = isChoose
        for (bean in departmentList.members!!) {
            //判断人员相同的情况
            if (YZStringUtil.stringToLong(bean.id)
                == UserCache.getCurrentUser().userId && !chooseSelf()
            ) {

            } else {
                bean.isChoose = isChoose
                mMembersListHashMap!![bean.id]!!.isChoose = isChoose
                if (isChoose) {
                    mChooseAllMembersHashMap!![bean.id] = bean
                } else {
                    mChooseAllMembersHashMap!!.remove(bean.id)
                }
            }
        }
        if (departmentList.children != null) {
            for (departmentList1 in departmentList.children!!) {
                // The child's flag is set here and again at the start of the recursive call.
                departmentList1.isChoose = isChoose
                getMemberList(isChoose, departmentList1)
            }
        }
    }


    /**
     * 是否全选
     */
    private fun setAllChooseView() {
        // Select-all starts as on only for a non-empty list; the current user's row never turns it
        // off.
        var allChoose = mAdapter!!.data.size != 0
        for (i in mAdapter!!.data.indices) {
            if (!(mAdapter!!.data[i] as DepartmentModel).isChoose
                && YZStringUtil.stringToLong((mAdapter!!.data[i] as DepartmentModel).id)
                != UserCache.getCurrentUser().userId
            ) {
                allChoose = false
            }
        }
        getMBinding<ActivityDepartmentListBinding>()!!.llAddAll.isSelected = allChoose
    }

    private fun finishChoose(): Boolean {
        // Both output maps are rebuilt from scratch, so choices that were removed do not remain.
        mChooseDepartmentHashMap!!.clear()
        mChooseMembersHashMap!!.clear()
        var single = false
        for ((_, value) in mChooseAllMembersHashMap!!) {
            single = false
            val departmentIds = value.departmentIds
            // A person with no department ids is always returned as a loose member.
            if (departmentIds == null || departmentIds.size == 0) {
                mChooseMembersHashMap!![value.id] = value
            } else {
                var isChosen = false
                for (departmentId in departmentIds!!) {
                    isChosen = mDepartmentListHashMap!![departmentId]!!.isChoose
                    // A chosen department other than the root covers the person; with ids [root,
                    // X] and X chosen, the person is not added as loose, while with only the root
                    // chosen they are.
                    if (isChosen && mDepartmentListHashMap!![departmentId]!!.id != mCompanyDetail!!.id) {
                        single = true
                    }
                }
                if (!single) {
                    mChooseMembersHashMap!![value.id] = value
                }
            }
            // Collects the topmost chosen departments; it runs once per chosen person, and each
            // pass writes the same entries under the same keys.
            for (value1 in mDepartmentListHashMap!!.values) {
                getParentList(value1)
            }
        }

        // The return value is true only when every top-level department, including the "-1" group,
        // is chosen.
        single = true
        for (departmentList in mDepartmentList!!) {
            if (!departmentList.isChoose) {
                single = false
            }
        }
        return single
    }

    /**
     * For a chosen non-root department, climbs while the parent is chosen and records the highest
     * chosen one below the root. If A, whose parent is the root, and its child B are chosen,
     * starting from B records A. Each parentId other than the root must be indexed.
     */
    private fun getParentList(departmentList: DepartmentList?) {
        if (departmentList!!.isChoose && departmentList.id != mCompanyDetail!!.id) {
            if (!YZStringUtil.isEmpty(departmentList.parentId)
                && departmentList.parentId != mCompanyDetail!!.id
            ) {
                if (mDepartmentListHashMap!![departmentList.parentId]!!.isChoose) {
                    getParentList(mDepartmentListHashMap!![departmentList.parentId])
                } else {
                    mChooseDepartmentHashMap!![departmentList.id] = departmentList
                }
            } else {
                mChooseDepartmentHashMap!![departmentList.id] = departmentList
            }
        }
    }

    /**
     * 选择部门人员
     */
    private fun setSelectMember(
        departmentModel: DepartmentModel,
        isChoose: Boolean,
        isShowToast: Boolean
    ) {
        // 找到具体的departmentModel
        if (departmentModel.type == null || departmentModel.type != 1) {
            // 传递过来的数据是人员
            val bean =
                mMembersListHashMap!![departmentModel.id]
            // Only indexed people update flags; the bean's own flag is set even for the current
            // user.
            if (bean != null) {
                bean.isChoose = isChoose
                // 判断fu的id是否为人员本身
                if (YZStringUtil.stringToLong(departmentModel.id)
                    == UserCache.getCurrentUser().userId && !chooseSelf()
                ) {
                    if (isShowToast) {
                        YZToastUtil.showMessage(mContext, "不可以选择自己哦～");
                    }
                } else {
                    // 有部门
                    if (bean.departmentIds != null) {
                        // A department's flag follows this person's choice here only when this
                        // person is its only member.
                        for (departmentId in bean.departmentIds!!) {
                            val departmentList =
                                mDepartmentListHashMap!![departmentId]
                            if (departmentList != null) {
                                var allChoose = true
                                for (bean1 in departmentList.members!!) {
                                    if (bean1.id == departmentModel.id) {
                                        bean1.isChoose = isChoose
                                    } else {
                                        allChoose = false
                                    }
                                }
                                if (allChoose) {
                                    departmentList.isChoose = isChoose
                                }
                            }
                        }
                    } else {
                        // People without departments can only be in the unassigned group, so only
                        // that group's entry is flagged.
                        if (mDepartmentListHashMap!!["-1"] != null) {
                            for (i in mDepartmentListHashMap!!["-1"]!!.members!!.indices) {
                                if (mDepartmentListHashMap!!["-1"]!!.members!![i].id == departmentModel.id) {
                                    mDepartmentListHashMap!!["-1"]!!.members!![i].isChoose =
                                        isChoose
                                }
                            }
                        }
                    }
                }
            }
            // The chosen map is updated whether or not the bean was found or is the current user;
            // the tap handlers screen out the current user before calling this.
            if (isChoose) {
                mChooseAllMembersHashMap!![departmentModel.id] =
                    DepartmentList.MembersBean(departmentModel)
            } else {
                mChooseAllMembersHashMap!!.remove(departmentModel.id)
            }
        } else {

            // 传递过来的数据是部门
            val departmentList = mDepartmentListHashMap!![departmentModel.id]
            // A department row applies the choice to its whole subtree; the id must be indexed, or
            // the !! operator throws.
            getMemberList(isChoose, departmentList!!)
        }
    }

    /**
     * 设置添加按钮
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setTvAddStates() {
        // The add button's active look follows the selection state, and mChooseDepartmentHashMap
        // fills only inside finishChoose.
        if (mChooseAllMembersHashMap!!.size > 0 || mChooseDepartmentHashMap!!.size > 0) {
            getMBinding<ActivityDepartmentListBinding>()!!.tvAdd.background =
                resources.getDrawable(R.drawable.corner_background_0181ff)
        } else {
            getMBinding<ActivityDepartmentListBinding>()!!.tvAdd.background =
                resources.getDrawable(R.drawable.corner_background_bdc1cd)
        }
    }

    /**
     * Only the three calendar screens let the current user be chosen; for all other callers, that
     * user is skipped by select-all and blocked with a toast.
     */
    private fun chooseSelf() =
        mPrevious == "ui.calendar.activity.CreateTaskActivity" ||
                mPrevious == "ui.calendar.activity.TaskDetailActivity" ||
                mPrevious == "ui.calendar.activity.ExecutorActivity"

}
