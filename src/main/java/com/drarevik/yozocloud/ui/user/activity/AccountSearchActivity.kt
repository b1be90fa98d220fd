/*
 * Lets the user pick accounts from recent contacts or a phone-number search, optionally choose a
 * role, and return the selection to the calling screen. initData reads the intent extras first,
 * then registers the view-model observers, builds both lists and starts the requests. The
 * observers and click handlers all share mData, lastData and mSelectMemberMap. Every toggle
 * updates the map, mirrors the chosen flag across both lists and redraws the selected-member
 * strip. The add button serializes the map and the chosen role ids into the result Intent, and for
 * screens not named in intentData the title bar opens a share popup for the team invite link.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.recyclerview.widget.LinearLayoutManager

import cn.draberex.BaseActivity
import cn.db.AppCache
import cn.db.UserCache
import cn.renladex.UrlPath
import cn.renladex.beans.DataState
import cn.beldelix.MMRegexUtil
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil

import com.alibaba.fastjson.JSON
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityAccountSearchBinding
import com.drarevik.yozocloud.databinding.EmptyAccountBinding
import com.drarevik.yozocloud.model.user.DepartmentList
import com.drarevik.yozocloud.model.user.DepartmentModel
import com.drarevik.yozocloud.ui.file.network.model.DefaultRole
import com.drarevik.yozocloud.ui.user.adapter.AccountSearchAdapter
import com.drarevik.yozocloud.ui.user.adapter.AccountSelectAdapter
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import com.drarevik.yozocloud.widget.BubbleListPopupWindow
import com.drarevik.yozocloud.widget.SharePopupWindow
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.ArrayList

/**
 * Lifecycle order matters here: getViewBinding, then initData (which needs the bindings), then
 * initEvent (which needs the adapters created in initData).
 */
class AccountSearchActivity : BaseActivity<ActivityAccountSearchBinding>() {

    private var mAdapter: AccountSearchAdapter? = null
    private var mSelectAdapter: AccountSelectAdapter? = null
    private var mEmptyAccountBinding: EmptyAccountBinding? = null
    /**
     * Maps member id to a MembersBean built from the incoming userIds extra, and is handed to the
     * search adapter.
     */
    private val mMemberList = hashMapOf<String, DepartmentList.MembersBean>()
    /**
     * Holds the list the search adapter shows; it is replaced by recent contacts or by server
     * search results.
     */
    private var mData = ArrayList<DepartmentModel>()
    /**
     * Holds the recent contacts; when the search field is emptied, this list is put back into the
     * adapter.
     */
    private var lastData = ArrayList<DepartmentModel>()
    /**
     * Holds the current selection keyed by member id; it feeds the selected strip and the result
     * Intent, so a member can appear in it only once.
     */
    private val mSelectMemberMap = hashMapOf<String, DepartmentModel>()
    private var mTextChangeLength: Int = 0
    //默认角色列表
    private var mRoleInfo: MutableList<DefaultRole>? = null
    //默认团队角色列表
    private var mTeamPacketRoles: MutableList<DefaultRole>? = null
    private var mPopupWindow: BubbleListPopupWindow? = null
    /**
     * Holds the id of the chosen entry from mRoleInfo; it starts at the first role and is sent
     * back as "roleId".
     */
    private var mRoleId = 0
    /**
     * Holds the id of the chosen team role as text; it is converted to an int only when the result
     * is built.
     */
    private var mTeamRoleId: String? = null
    /**
     * Comes from the "DELETE" extra, which defaults to true, and is passed on to the
     * selected-member adapter.
     */
    private var delete: Boolean = false
    private var mSelectUserList: MutableList<DepartmentModel>? = null
    /**
     * 以前的页面
     */
    private var mPrevious: String? = null
    private var mSharePopupWindow: SharePopupWindow? = null
    //团队邀约凭证
    private var mLinkSecret: String? = null
    //团队Id
    private var mPacketId: Long = 0
    /**
     * Holds the raw JSON extras; whether they are null decides, in intentData, if incoming users
     * start out selected.
     */
    private var teamRoleList: String? = null
    private var roleInfo: String? = null
    private val mViewModel by viewModel<UserViewModel>()
    /**
     * Created and registered with the app key in initData, and used later by weChatShare to send
     * the request.
     */
    private var api: IWXAPI? = null


    override fun getViewBinding(savedInstanceState: Bundle?): ActivityAccountSearchBinding {
        // The empty-state binding is inflated here, ahead of the main binding, because intentData
        // and initRecyclerView dereference it with !!.
        mEmptyAccountBinding = EmptyAccountBinding.inflate(layoutInflater)
        return ActivityAccountSearchBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // intentData runs before any observer is attached or request is sent, so mLinkSecret from
        // the intent is already set when initHttp decides whether to fetch one.
        api = WXAPIFactory.createWXAPI(mContext, AppCache.getWXKey())
        api!!.registerApp(AppCache.getWXKey())
        intentData()
        mViewModel.latestLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mData.clear()
                // Each recent contact becomes a fresh, unchosen DepartmentModel; it is appended to
                // lastData and then copied into mData so both lists show the same items.
                resp.data!!.forEach {
                    val departmentModel = DepartmentModel()
                    departmentModel.phone = it.phone
                    departmentModel.name = it.name
                    departmentModel.isChoose = false
                    departmentModel.id = it.id.toString()
                    departmentModel.avatar = it.avatar
                    lastData.add(departmentModel)
                }
                mAdapter!!.setmLastList(lastData)
                mData.addAll(lastData)
                mAdapter!!.setList(mData)
                mAdapter!!.loadMoreModule.loadMoreEnd()
            }
        }
        mViewModel.linkSecretLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mLinkSecret = resp.data!!.linkSecret
            }
        }
        mViewModel.departmentSearchLiveData.observe(this) { resp ->
            if (resp.dataState == DataState.STATE_SUCCESS) {
                // Search results come back as new objects, so any result whose id is already in
                // the selection is marked chosen here; otherwise an earlier pick would show as
                // unchecked.
                resp.data!!.content.forEach {
                    if (mSelectMemberMap.containsKey(it.id)) {
                        it.isChoose = true
                    }
                }
                mData.clear()
                mData.addAll(resp.data!!.content)
                mAdapter!!.setList(mData)
                mBinding!!.text2.visibility = View.GONE
                mEmptyAccountBinding!!.tvToCreate.visibility = View.GONE
            }
        }
        // initRecyclerView must run before initHttp: the observers above call mAdapter!!, and the
        // responses may arrive once requests start.
        initRecyclerView()
        initHttp()
    }

    /**
     * 初始化recyclerView
     */
    private fun initRecyclerView() {
        //全部成员列表
        mBinding!!.recycleAccountList.layoutManager = LinearLayoutManager(mContext)
        mAdapter = AccountSearchAdapter()
        mAdapter!!.setEmptyView(mEmptyAccountBinding!!.root)
        mAdapter!!.setList(mData)
        mAdapter!!.setmMemberList(mMemberList)
        mBinding!!.recycleAccountList.adapter = mAdapter
        //已选成员列表
        val flexboxLayoutManager = FlexboxLayoutManager(this@AccountSearchActivity)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        mBinding!!.selectAccountList.layoutManager = flexboxLayoutManager
        mSelectAdapter = AccountSelectAdapter()
        // setTvAddStates runs here so that members preselected in intentData appear in the strip
        // right away.
        mSelectAdapter!!.setmDelete(delete)
        mBinding!!.selectAccountList.adapter = mSelectAdapter
        setTvAddStates()
    }

    /**
     * 接收上一页传过来的参数
     */
    private fun intentData() {
        teamRoleList = intent.getStringExtra("teamRoleList")
        mLinkSecret = intent.getStringExtra("linkSecret")
        mPacketId = intent.getLongExtra("packetId", 0)
        delete = intent.getBooleanExtra("DELETE", true)
        mPrevious = intent.getStringExtra("previous")
        val titleText = intent.getStringExtra("titleText")
        titleText?.let { mBinding!!.yzTitleView.setText(it) }

        if (!YZStringUtil.isEmpty(teamRoleList)) {
            mTeamPacketRoles = JSON.parseArray(teamRoleList, DefaultRole::class.java)
            // Sorts the team roles by id in descending order and then drops the role with id 1;
            // for example, ids [1, 2, 3] become [3, 2, 1] and then [3, 2].
            mTeamPacketRoles!!.sortWith { o2, o3 -> o3.id!!.compareTo(o2.id!!) }
            val iterator: MutableIterator<DefaultRole> = mTeamPacketRoles!!.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.id.toString() == "1") {
                    iterator.remove()
                }
            }
        } else {
            mTeamPacketRoles = mutableListOf()
        }

        roleInfo = intent.getStringExtra("roleInfos")
        // An absent or empty "roleInfos" extra gives an empty list, so no popup is built from it
        // and mRoleId stays 0.
        mRoleInfo = if (!YZStringUtil.isEmpty(roleInfo)) {
            JSON.parseArray(roleInfo, DefaultRole::class.java)
        } else {
            ArrayList()
        }
        if (mRoleInfo != null && mRoleInfo!!.isNotEmpty()) {
            val strings = ArrayList<String>()
            mRoleInfo!!.forEach { strings.add(it.name + "  ") }
            mPopupWindow = BubbleListPopupWindow(this, strings, 0)
            // The first role is preselected, which matches the popup's initial index of 0.
            mRoleId = mRoleInfo!![0].id!!.toInt()
            mBinding!!.selectRoleStates.text = mRoleInfo!![0].name
        }

        val userIds = intent.getStringExtra("userIds")
        // Every incoming user goes into mMemberList. A user is preselected only when neither role
        // extra was passed at all: a null check on the raw strings, so an empty string still
        // counts as present.
        if (!YZStringUtil.isEmpty(userIds)) {
            mSelectUserList = JSON.parseArray(userIds, DepartmentModel::class.java)
            mSelectUserList!!.forEach {
                mMemberList[it.id] = DepartmentList.MembersBean(it)
                if (teamRoleList == null && roleInfo == null) {
                    mSelectMemberMap[it.id] = it
                }
            }
        } else {
            mSelectUserList = ArrayList()
        }

        // If both role lists are filled, this popup replaces the one built from mRoleInfo. The
        // click listener also checks team roles first, so popup positions always index
        // mTeamPacketRoles.
        if (mTeamPacketRoles != null && mTeamPacketRoles!!.size > 0) {
            val strings = ArrayList<String>()
            mTeamPacketRoles!!.forEach { strings.add(it.info + "  ") }
            // The second role in the sorted list (the first when only one remains) is preselected,
            // and the popup is created with the same initial index to match.
            val defaultIndex = if (mTeamPacketRoles!!.size > 1) 1 else 0
            var mPacketRolesStr = "" + mTeamPacketRoles!![defaultIndex].info
            mTeamRoleId = mTeamPacketRoles!![defaultIndex].id.toString()
            mPopupWindow = BubbleListPopupWindow(this, strings, defaultIndex)
            mBinding!!.selectRoleStates.text = mPacketRolesStr
        }
        // A null previous screen and the group-creation screen only hide the title's right icon
        // and the empty-view create link. The four calendar screens also hide the role selector
        // and resize the add button. Any other value builds the share popup instead.
        when (mPrevious) {
            null -> {
                mBinding!!.yzTitleView.setRightICon(null)
                mEmptyAccountBinding!!.tvToCreate.visibility = View.GONE
            }
            "ui.team.activity.CreateGroupActivity" -> {
                mBinding!!.yzTitleView.setRightICon(null)
                mEmptyAccountBinding!!.tvToCreate.visibility = View.GONE
            }
            "ui.calendar.activity.CreateTaskActivity" -> {
                mBinding!!.yzTitleView.setRightICon(null)
                mEmptyAccountBinding!!.tvToCreate.visibility = View.GONE
                mBinding!!.selectRoleStates.visibility = View.GONE
                // Replaces tvAdd's layout params with match-parent params whose margins come from
                // the margin_16 and margin_8 dimensions (start/top/end/bottom = 16/8/8/16), so the
                // button fills the space left by the hidden role selector.
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                layoutParams.setMargins(resources.getDimension(R.dimen.margin_16).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt(),
                    resources.getDimension(R.dimen.margin_16).toInt())
                mBinding!!.tvAdd.layoutParams = layoutParams
            }
            "ui.calendar.activity.CreateScheduleActivity" -> {
                mBinding!!.yzTitleView.setRightICon(null)
                mEmptyAccountBinding!!.tvToCreate.visibility = View.GONE
                mBinding!!.selectRoleStates.visibility = View.GONE
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                layoutParams.setMargins(resources.getDimension(R.dimen.margin_16).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt(),
                    resources.getDimension(R.dimen.margin_16).toInt())
                mBinding!!.tvAdd.layoutParams = layoutParams
            }

            "ui.calendar.activity.TaskDetailActivity" -> {
                mBinding!!.yzTitleView.setRightICon(null)
                mEmptyAccountBinding!!.tvToCreate.visibility = View.GONE
                mBinding!!.selectRoleStates.visibility = View.GONE
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                layoutParams.setMargins(resources.getDimension(R.dimen.margin_16).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt(),
                    resources.getDimension(R.dimen.margin_16).toInt())
                mBinding!!.tvAdd.layoutParams = layoutParams
            }
            "ui.calendar.activity.ScheduleDetailActivity" -> {
                mBinding!!.yzTitleView.setRightICon(null)
                mEmptyAccountBinding!!.tvToCreate.visibility = View.GONE
                mBinding!!.selectRoleStates.visibility = View.GONE
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                layoutParams.setMargins(resources.getDimension(R.dimen.margin_16).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt(),
                    resources.getDimension(R.dimen.margin_8).toInt(),
                    resources.getDimension(R.dimen.margin_16).toInt())
                mBinding!!.tvAdd.layoutParams = layoutParams
            }

            else -> {
                // The share popup is created only in this branch; the named screens clear the
                // right icon instead, and both the right bar and the empty-view link show this
                // popup.
                mSharePopupWindow = mContext.let {
                    SharePopupWindow(it) {
                        mSharePopupWindow!!.dismiss()
                        // Option 2 copies the invite link to the clipboard and shows a toast, but
                        // only once a link secret exists; when the secret is null the tap does
                        // nothing. Any other option is passed to weChatShare.
                        if (it == 2 && mLinkSecret != null) {
                            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                            //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                            var shareText = "${UrlPath.shareTeamInfo}$mLinkSecret"
                            val clipData: ClipData = ClipData.newPlainText(null, shareText)
                            //把数据集设置（复制）到剪贴板
                            clipboard.setPrimaryClip(clipData)
                            //从剪贴板中获取文本数据:
                            if (clipboard.hasPrimaryClip()) {
                                clipboard.primaryClip!!.getItemAt(0).text
                            }
                            YZToastUtil.showMessage(mContext, getString(R.string.A0065))
                        } else if (it != 2) {
                            weChatShare(it)
                        }
                    }
                }
            }
        }

    }

    /**
     * 接口调用
     */
    private fun initHttp() {
        mViewModel.latestContacts(mContext)
        // A link secret is fetched only when the intent gave none and a nonzero packetId was
        // passed; the linkSecretLiveData observer stores the response.
        if (mLinkSecret == null && mPacketId != 0L) {
            mViewModel.getLinkSecret(mPacketId, mContext)
        }
    }

    override fun initEvent() {
        mAdapter!!.setOnItemChildClickListener { _, _, position ->
            val departmentModel = mAdapter!!.data[position]
            // The current user may select themselves only when no previous screen was given, or
            // when it is one of the three task-related screens listed.
            if (YZStringUtil.stringToLong(departmentModel.id) == UserCache.getCurrentUser().userId) {
                if (mPrevious != null && mPrevious != "ui.calendar.activity.CreateTaskActivity" && mPrevious != "ui.calendar.activity.TaskDetailActivity" && mPrevious != "ui.calendar.activity.ExecutorActivity") {
                    YZToastUtil.showMessage(mContext, "不可以选择自己哦～")
                    return@setOnItemChildClickListener
                }
            }
            departmentModel.isChoose = !departmentModel.isChoose
            //更新已选人列表数据
            if (departmentModel.isChoose) {
                mSelectMemberMap[departmentModel.id] = departmentModel
            } else {
                mSelectMemberMap.remove(departmentModel.id)
            }
            mAdapter!!.notifyDataSetChanged()
            // lastData may hold different objects with the same id than mData, so the chosen flag
            // is copied by id to keep the recent list consistent after the search is cleared.
            lastData.forEach {
                if (departmentModel.id == it.id) {
                    it.isChoose = departmentModel.isChoose
                }
            }
            setTvAddStates()
            // When the search text is exactly 11 characters long, a successful pick clears the
            // field, refilters and shows the full list again.
            if (mBinding!!.etSearch.text.length == 11) {
                mBinding!!.etSearch.setText("")
                mAdapter!!.filter.filter(mBinding!!.etSearch.text.toString().trim())
                mAdapter!!.setList(mData)
                mBinding!!.text2.visibility = View.VISIBLE
            }
        }

        mSelectAdapter!!.setOnItemChildClickListener { _, _, position ->
            val departmentModel = mSelectAdapter!!.data[position]
            mSelectMemberMap.remove(departmentModel.id)
            // The model removed from the strip may be a separate instance from the list items, so
            // both lists are unchecked by id rather than by reference.
            mData.forEach {
                if (it.id == departmentModel.id) {
                    it.isChoose = false
                }
            }
            lastData.forEach {
                if (departmentModel.id == it.id) {
                    it.isChoose = false
                }
            }
            mAdapter!!.notifyDataSetChanged()
            setTvAddStates()
        }

        mBinding!!.selectRoleStates.setOnClickListener {
            // The popup is shown only when it is not already open, and the selector is highlighted
            // until DismissListener clears it. This handler assumes a role popup was created in
            // intentData.
            if (!mPopupWindow!!.isShow) {
                mPopupWindow!!.showUp(mBinding!!.llAccountStatus)
                mBinding!!.selectRoleStates.isSelected = true
            }
        }

        mBinding!!.etSearch.setmClearTextContentListener {
            mAdapter!!.filter.filter(mBinding!!.etSearch.text.toString().trim())
            mAdapter!!.setList(mData)
            mBinding!!.text2.visibility = View.VISIBLE
        }
        mBinding!!.etSearch.getmEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString().trim()
                // mTextChangeLength is never changed in this class, so this branch catches the
                // field becoming empty: it restores the recent contacts and skips the search.
                if (text.length == mTextChangeLength) {
                    if (text.isEmpty()) {
                        mAdapter!!.setList(lastData)
                    }
                    return
                }
                // 手机号走接口搜索，其余在本地过滤
                if (!YZStringUtil.isEmpty(text) && MMRegexUtil.checkPhoneNumber(text)) {
                    mViewModel.departmentSearch("appyocloud", 1, 10, text, mContext)
                } else {
                    mAdapter!!.filter.filter(text)
                    mAdapter!!.setList(mData)
                    mBinding!!.text2.visibility = View.VISIBLE
                }
            }
        })
        mBinding!!.yzTitleView.setRightBarClickListener {
            mSharePopupWindow!!.show(mBinding!!.llAccountStatus)
        }

        if (null != mPopupWindow) {
            mPopupWindow!!.setmListener(object : BubbleListPopupWindow.OnPopupListener {
                @SuppressLint("SetTextI18n")
                override fun ItemClickListener(position: Int) {
                    // The branch order mirrors intentData: team roles win when present, so the
                    // position is read from the same list the popup was built from.
                    when {
                        mTeamPacketRoles != null && mTeamPacketRoles!!.size > 0 -> {
                            val rolesItem = mTeamPacketRoles!![position]
                            mTeamRoleId = rolesItem.id.toString()
                            mBinding!!.selectRoleStates.text = rolesItem.info + "  "
                            mPopupWindow!!.dismiss()
                        }
                        mRoleInfo != null && mRoleInfo!!.isNotEmpty() -> {
                            val rolesItem = mRoleInfo!![position]
                            mRoleId = rolesItem.id!!.toInt()
                            mBinding!!.selectRoleStates.text = rolesItem.name + "  "
                            mPopupWindow!!.dismiss()
                        }
                        else -> {
                            mPopupWindow!!.dismiss()
                        }
                    }
                }

                override fun DismissListener() {
                    mBinding!!.selectRoleStates.isSelected = false
                }
            })
        }

        mBinding!!.tvAdd.setOnClickListener {
            val intent = Intent()
            // The result holds the selection map serialized to JSON under "member", plus the team
            // role id and the role id; only the ids from the last popup picks (or their defaults)
            // are sent.
            intent.putExtra("member", YZConvertUtil.toJson(mSelectMemberMap))
            intent.putExtra("mTeamRoleId", YZStringUtil.stringToInt(mTeamRoleId))
            intent.putExtra("roleId", mRoleId)
            setResult(RESULT_OK, intent)
            finish()
        }

        mEmptyAccountBinding!!.tvToCreate.setOnClickListener {
            mSharePopupWindow!!.show(mBinding!!.llAccountStatus)
        }
    }

    /**
     * Rebuilds the strip from mSelectMemberMap on every call, so its order follows HashMap
     * iteration rather than the order of selection; with an empty map, the label and strip are
     * hidden.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun setTvAddStates() {
        if (mSelectMemberMap.size > 0) {
            mBinding!!.text1.visibility = View.VISIBLE
            mBinding!!.selectAccountList.visibility = View.VISIBLE
        } else {
            mBinding!!.text1.visibility = View.GONE
            mBinding!!.selectAccountList.visibility = View.GONE
        }
        val list = ArrayList<DepartmentModel>()
        mSelectMemberMap.forEach { (_, u) ->
            list.add(u)
        }
        mSelectAdapter!!.setList(list)
        // The label shows the number of selected members, for example 3 after three picks.
        mBinding!!.text1.text = "已选：${mSelectMemberMap.size}人"
    }


    private fun weChatShare(flag: Int) {
        // The WeChat app must be installed, checked through a separate API instance created
        // without an app id. The method also returns silently when no link secret has been loaded
        // yet.
        if (!WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled) {
            YZToastUtil.showMessage(mContext, getString(R.string.tip_please_install_wechat))
            return
        }
        if (mLinkSecret == null) {
            return
        }
        // The app logo bitmap becomes the message thumbnail, and the invite URL is the share
        // prefix plus the link secret, the same text that option 2 copies.
        val bmp = BitmapFactory.decodeResource(resources, R.mipmap.login_logo, null)
        // 初始化一个WXWebpageObject对象，填写url
        val webpage = WXWebpageObject()
        webpage.webpageUrl = "${UrlPath.shareTeamInfo}$mLinkSecret"
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(webpage)
        msg.title = "好友邀请您加入团队"
        msg.description = "永中文档，全新一代协作办公平台"
        msg.setThumbImage(bmp)
        // 构造一个Req
        val req = SendMessageToWX.Req()
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        // Option 0 sends to a chat session; every other value reaching this method posts to the
        // timeline.
        req.scene = if (flag == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        // 调用api接口，发送数据到微信
        api!!.sendReq(req)
    }
}
