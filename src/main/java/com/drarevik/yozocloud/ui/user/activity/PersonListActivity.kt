/*
 * Lets the user search people by name, page through the results, tick members and pick a role,
 * then returns the picks to the caller as an activity result. initData parses the intent extras
 * (preselected users, role lists, title), sets up the list adapter and observes search results
 * from UserViewModel. initEvent then binds the title bar, row clicks, select-all, refresh,
 * load-more, search input and the role popup. The selection is kept in mChooseAllMembersHashMap
 * keyed by member id, with each row's isChoose flag mirroring it for display. mPageNum and
 * mTotalPages are shared by the observer, refresh, load-more and text watcher to drive paging.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.db.model.RoleInfo
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityDepartmentListBinding
import com.drarevik.yozocloud.databinding.EmptyDepartmentBinding
import com.drarevik.yozocloud.model.team.TeamPacketRoles
import com.drarevik.yozocloud.model.user.DepartmentList.MembersBean
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.model.user.DepartmentSearchModel
import com.drarevik.yozocloud.ui.user.adapter.DepartmentListAdapter
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.widget.BubbleListPopupWindow
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Collections

class PersonListActivity : BaseActivity<ActivityDepartmentListBinding>() {
    /**
     * Inflated in getViewBinding so it already exists when initData installs it as the adapter's
     * empty view.
     */
    private var mEmptyDepartmentBinding: EmptyDepartmentBinding? = null
    /**
     * Last requested search page, starting at 1; reset to 1 on every new query or refresh.
     */
    private var mPageNum = 1
    /**
     * Total page count from the latest successful response; 0 until one arrives or after the
     * search box is cleared.
     */
    private var mTotalPages = 0
    private var mAdapter: DepartmentListAdapter? = null
    private var mSelectUserList: MutableList<DepartmentModel>? = null
    /**
     * Current selection keyed by member id, so picking the same person twice keeps one entry; its
     * size drives the counter text and the add button's look.
     */
    private var mChooseAllMembersHashMap: HashMap<String, MembersBean>? = null
    private val mViewModel: UserViewModel by viewModel()
    private var mPopupWindow: BubbleListPopupWindow? = null
    private var mRoleInfos: MutableList<RoleInfo>? = null
    /**
     * Role id from the roleInfos extra: the first entry by default, then whatever the popup picks.
     * Stays 0 when that extra is empty.
     */
    private var mRoleId = 0
    /**
     * Name of the calling screen, read only when team roles are supplied; it decides which team
     * role is preselected.
     */
    private var mPrevious: String? = null
    private var teamRoleList: String? = null
    private var mTeamPacketRoles: MutableList<TeamPacketRoles>? = null
    /**
     * Team role id sent back as an int; stays null when no team roles were given or when mPrevious
     * is null.
     */
    private var mTeamRoleId: String? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityDepartmentListBinding {
        mEmptyDepartmentBinding = EmptyDepartmentBinding.inflate(
            layoutInflater
        )
        return ActivityDepartmentListBinding.inflate(layoutInflater)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initData() {
        // Each list extra is a JSON array parsed with fastjson; a missing or empty extra becomes
        // an empty list, so later code can rely on non-null lists.
        val roleInfos = intent.getStringExtra("roleInfos")
        mRoleInfos = if (!YZStringUtil.isEmpty(roleInfos)) JSON.parseArray(
            roleInfos,
            RoleInfo::class.java
        ) else ArrayList()

        teamRoleList = intent.getStringExtra("teamRoleList")
        if (!YZStringUtil.isEmpty(teamRoleList)) {
            mPrevious = intent.getStringExtra("previous")
            mTeamPacketRoles = JSON.parseArray(
                teamRoleList,
                TeamPacketRoles::class.java
            )
            // Sort team roles by id, descending
            Collections.sort(mTeamPacketRoles, object : Comparator<TeamPacketRoles?> {
                override fun compare(o: TeamPacketRoles?, o1: TeamPacketRoles?): Int {
                    return o1!!.id.compareTo(
                        o!!.id
                    )
                }
            })
        } else {
            mTeamPacketRoles = ArrayList<TeamPacketRoles>()
        }

        val userIds = intent.getStringExtra("userIds")
        mSelectUserList =
            if (!YZStringUtil.isEmpty(userIds)) JSON.parseArray(
                userIds,
                DepartmentModel::class.java
            ) else ArrayList<DepartmentModel>()
        val title = intent.getStringExtra("titleText")
        if (title != null) mBinding!!.yzTitleView.setText(title)

        mBinding!!.recycleBinList.layoutManager = LinearLayoutManager(mContext)
        mAdapter = DepartmentListAdapter()
        mAdapter!!.setEmptyView(mEmptyDepartmentBinding!!.root)
        mBinding!!.recycleBinList.adapter = mAdapter
        mChooseAllMembersHashMap = HashMap()

        // The first page replaces the list and ends the pull-to-refresh; later pages are appended
        // and end the load-more spinner. With totalPages 3, pages 1 to 3 arrive this way.
        mViewModel.getDepartmentSearchLiveData.observe(this) { resp: BaseResp<DepartmentSearchModel> ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mTotalPages = resp.data!!.totalPages.toInt()
                if (mPageNum == 1) {
                    mBinding!!.recycleBinSwipeLayout.finishRefresh()
                    mAdapter!!.setList(resp.data!!.content)
                } else {
                    mAdapter!!.addData(resp.data!!.content)
                    mAdapter!!.loadMoreModule.loadMoreComplete()
                }

                // After each successful page, the preselected users passed in via userIds are
                // merged back into the selection map, keyed by id.
                for (item in mSelectUserList!!) {
                    mChooseAllMembersHashMap!![item.id] = MembersBean(item)
                }
            }
        }


        // Role names are padded with two spaces for the popup. The first role is shown in the
        // title bar and its roleId becomes the default.
        if (mRoleInfos != null && mRoleInfos!!.isNotEmpty()) {
            val roleName: MutableList<String?> = ArrayList<String?>()
            for (item in mRoleInfos!!) {
                roleName.add(item.name + "  ")
            }
            mPopupWindow = BubbleListPopupWindow(this, roleName, 0)
            mRoleId = mRoleInfos!![0].roleId
            mBinding!!.yzTitleView.setRightTitle(mRoleInfos!![0].name)
            mBinding!!.yzTitleView.setmRightTitleDrawable(
                getMContext().getResources().getDrawable(R.drawable.bg_arrow_down_up)
            )
        }

        // When team roles exist, a new popup replaces any roleInfos popup built above, so only one
        // popup is ever wired up in initEvent.
        if (mTeamPacketRoles != null && !mTeamPacketRoles!!.isEmpty()) {
            val titlt = StringBuilder()
            val roleName: MutableList<String> = ArrayList<String>()
            for (item in mTeamPacketRoles!!) {
                roleName.add(item.info + "  ")
            }
            // With mPrevious null, the right title is set to an empty string and no team popup or
            // team role id is chosen.
            if (mPrevious != null) {
                // Coming from the team settings or group creation screens, the second role (index
                // 1 after the descending sort) is preselected. From any other caller, the first
                // one is.
                if (mPrevious == "ui.team.activity.TeamSettingActivity" || mPrevious == "ui.team.activity.CreateGroupActivity") {
                    titlt.append(mTeamPacketRoles!![1].info)
                    mTeamRoleId = mTeamPacketRoles!![1].id
                    mPopupWindow = BubbleListPopupWindow(this, roleName, 1)
                } else {
                    titlt.append(mTeamPacketRoles!![0].info)
                    mTeamRoleId = mTeamPacketRoles!![0].id
                    mPopupWindow = BubbleListPopupWindow(this, roleName, 0)
                }
            }
            mBinding!!.yzTitleView.setRightTitle(titlt.toString())
            mBinding!!.yzTitleView.setmRightTitleDrawable(
                getMContext().getResources().getDrawable(R.drawable.bg_arrow_down_up)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        mBinding!!.yzTitleView.setLeftBarClickListener {
            YZActivityUtil.finish(
                mContext
            )
        }
        // Opens the popup under the right title text only when a popup was built and is not
        // already showing, and marks that text selected so its arrow drawable flips.
        mBinding!!.yzTitleView.setRightTextClickListener {
            if (mPopupWindow != null && !mPopupWindow!!.isShow) {
                mPopupWindow!!.show(mBinding!!.yzTitleView.getmRightTextTv())
                mBinding!!.yzTitleView.getmRightTextTv().isSelected = true
            }
        }
        //列表点击事件
        mAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            val model: DepartmentModel = mAdapter!!.data[position]!!
            // Rows for the current user cannot be toggled. Any other row flips isChoose, is added
            // to or removed from the map, and the counter, add button and select-all state are
            // refreshed to match.
            if (YZStringUtil.stringToLong(model.id) != UserCache.getCurrentUser().userId) {
                val isSelect = !model.isChoose
                if (isSelect) {
                    mChooseAllMembersHashMap!![model.id] = MembersBean(model)
                } else {
                    mChooseAllMembersHashMap!!.remove(model.id)
                }
                model.isChoose = isSelect
                mAdapter!!.notifyDataSetChanged()
                mBinding!!.tvNumber.text = "已选择" + mChooseAllMembersHashMap!!.size + "人"
                this@PersonListActivity.setTvAddStates()
                this@PersonListActivity.setAllChooseView()
            } else {
                YZToastUtil.showMessage(mContext, "不可以选择自己哦～")
            }
        }

        //列表选择事件
        mAdapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val model = adapter.data[position] as DepartmentModel
            // Same toggle as a row click, but for child views inside a row; it reads the row from
            // the callback's adapter.
            if (YZStringUtil.stringToLong(model.id) != UserCache.getCurrentUser().userId) {
                val isSelect = !model.isChoose
                if (isSelect) {
                    mChooseAllMembersHashMap!![model.id] = MembersBean(model)
                } else {
                    mChooseAllMembersHashMap!!.remove(model.id)
                }
                model.isChoose = isSelect
                mAdapter!!.notifyDataSetChanged()
                mBinding!!.tvNumber.text = "已选择" + mChooseAllMembersHashMap!!.size + "人"
                this@PersonListActivity.setTvAddStates()
                this@PersonListActivity.setAllChooseView()
            } else {
                YZToastUtil.showMessage(mContext, "不可以选择自己哦～")

            }
        }

        //全部添加
        mBinding!!.llAddAll.setOnClickListener {
            // Toggles select-all first, then applies the new state to every loaded row except the
            // current user. Only rows already loaded are affected; pages not yet fetched are not.
            mBinding!!.llAddAll.setSelected(!mBinding!!.llAddAll.isSelected)
            for (i in 0 until mAdapter!!.data.size) {
                if (YZStringUtil.stringToLong(
                        mAdapter!!.data[i]!!.id
                    ) != UserCache.getCurrentUser().userId
                ) {
                    if (mBinding!!.llAddAll.isSelected) {
                        mChooseAllMembersHashMap!![mAdapter!!.data[i]!!.id] = MembersBean(
                            mAdapter!!.data[i]!!
                        )
                    } else {
                        mChooseAllMembersHashMap!!.remove(mAdapter!!.data[i]!!.id)
                    }
                    mAdapter!!.data[i]!!.isChoose = mBinding!!.llAddAll.isSelected
                    mAdapter!!.notifyDataSetChanged()
                }
            }
            // The counter reads "已选择N人" with N as the map size, so it includes preselected users
            // that may not be on screen.
            mBinding!!.tvNumber.text = "已选择" + mChooseAllMembersHashMap!!.size + "人"

            this@PersonListActivity.setTvAddStates()
        }

        //刷新
        mBinding!!.recycleBinSwipeLayout.setOnRefreshListener {
            // Refresh only re-queries from page 1 when the search box holds text; with an empty
            // box it just stops the spinner.
            mBinding!!.recycleBinSwipeLayout.finishRefresh()
            val companyName = mBinding!!.etSearch.getmEditText().getText().toString().trim()
            if (!YZStringUtil.isEmpty(companyName)) {
                mPageNum = 1
                mAdapter!!.loadMoreModule.loadMoreComplete()
                mViewModel.getDepartmentSearch(
                    "appyocloud",
                    mPageNum,
                    10,
                    companyName,
                    mContext
                )
            }
        }
        //上拉加载
        mAdapter!!.loadMoreModule.setOnLoadMoreListener {
            val companyName =
                mBinding!!.etSearch.getmEditText().getText().toString().trim()
            if (!YZStringUtil.isEmpty(companyName)) {
                // Stops paging once the last known page has been loaded. For example, with
                // mTotalPages 3 and mPageNum 3 no further request is made, while mPageNum 2
                // requests page 3. Each page holds 10 rows, and "appyocloud" is passed through
                // unchanged.
                if (mPageNum >= mTotalPages) {
                    mAdapter!!.loadMoreModule.loadMoreEnd()
                } else {
                    mPageNum++
                    mViewModel.getDepartmentSearch(
                        "appyocloud",
                        mPageNum,
                        10,
                        companyName,
                        mContext
                    )
                }
            }
        }
        mBinding!!.etSearch.getmEditText().addTextChangedListener(object : TextWatcher {
            // Every text change with non-blank input restarts the search at page 1. Blank input
            // clears the list and resets both paging counters, so load-more does nothing until a
            // new query.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val name = mBinding!!.etSearch.getmEditText().getText().toString().trim()
                if (!YZStringUtil.isEmpty(name)) {
                    mPageNum = 1
                    mViewModel.getDepartmentSearch(
                        "appyocloud",
                        mPageNum,
                        10,
                        name,
                        mContext
                    )
                } else {
                    mTotalPages = 0
                    mPageNum = 1
                    mAdapter!!.setList(null)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mBinding!!.tvAdd.setOnClickListener(View.OnClickListener {
            // Results are returned only when the list has rows. "members" is added only for a
            // non-empty selection, as a JSON object keyed by member id, while both role ids are
            // always included.
            if (mAdapter!!.data.size > 0) {
                val intent = Intent()
                if (mChooseAllMembersHashMap!!.size > 0) {
                    intent.putExtra("members", YZConvertUtil.toJson(mChooseAllMembersHashMap))
                }
                intent.putExtra("roleId", mRoleId)
                intent.putExtra("mTeamRoleId", YZStringUtil.stringToInt(mTeamRoleId))
                setResult(RESULT_OK, intent)
                finish()
            } else {
                YZToastUtil.showMessage(mContext, "您还没有选择哦～")
            }
        })

        // Attached only if initData has already built a popup; with no roles at all the right
        // title has no working menu.
        if (mPopupWindow != null) {
            mPopupWindow!!.setmListener(object : BubbleListPopupWindow.OnPopupListener {
                // The team-role popup replaces any roleInfos popup, so position indexes
                // mTeamPacketRoles when that popup was built. Otherwise it indexes mRoleInfos,
                // matching the row order the popup was built from.
                override fun ItemClickListener(position: Int) {
                    if (mPrevious != null && mTeamPacketRoles != null && !mTeamPacketRoles!!.isEmpty()) {
                        val item = mTeamPacketRoles!![position]
                        mTeamRoleId = item.id
                        mBinding!!.yzTitleView.setRightTitle(item.info + "  ")
                        mPopupWindow!!.dismiss()
                        return
                    }
                    if (mRoleInfos != null && !mRoleInfos!!.isEmpty()) {
                        val roleInfo = mRoleInfos!![position]
                        mRoleId = roleInfo.roleId
                        mBinding!!.yzTitleView.setRightTitle(roleInfo.name + "  ")
                    }
                    mPopupWindow!!.dismiss()
                }

                override fun DismissListener() {
                    // Resets the right title's selected state that the open click set, so the
                    // arrow drawable returns to its closed look.
                    mBinding!!.yzTitleView.getmRightTextTv().setSelected(false)
                }
            })
        }
    }

    /**
     * Select-all counts as on when every loaded row other than the current user is chosen. Rows
     * [me unchosen, A chosen, B chosen] give true, and an empty list also gives true.
     */
    private fun setAllChooseView() {
        var isAll = true
        for (i in 0 until mAdapter!!.data.size) {
            if (!mAdapter!!.data[i]!!.isChoose) {
                if (YZStringUtil.stringToLong(
                        mAdapter!!.data[i]!!.id
                    ) != UserCache.getCurrentUser().userId
                ) {
                    isAll = false
                }
            }
        }
        mBinding!!.llAddAll.isSelected = isAll
    }

    /**
     * The add button shows one background while anything is selected and another when the
     * selection map is empty.
     */
    private fun setTvAddStates() {
        if (mChooseAllMembersHashMap!!.size > 0) {
            mBinding!!.tvAdd.background =
                getResources().getDrawable(R.drawable.corner_background_0181ff)
        } else {
            mBinding!!.tvAdd.background =
                getResources().getDrawable(R.drawable.corner_background_bdc1cd)
        }
    }
}
