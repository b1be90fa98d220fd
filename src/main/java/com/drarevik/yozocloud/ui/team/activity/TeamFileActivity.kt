/*
 * Shows one team's files: initData reads the folder id, display name and team info from the
 * launching Intent, puts a BaseFileListFragment in the list area and sets up the title-bar icons,
 * while initEvent makes those icons open team settings, the enterprise notice screen or a notice
 * dialog. mTeamInfo and mTeamId are shared by the click handlers and by the sticky EventBus
 * subscriber. The subscriber renames the title, updates mTeamInfo's fields, or returns to
 * TeamListActivity when this team is removed or deleted. mTeamId is set before registering, so
 * sticky events delivered at registration already compare against the right id.
 */
package com.drarevik.yozocloud.ui.team.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import cn.draberex.BaseActivity
import cn.renvotor.EventBusMessage
import cn.renvotor.MessageEvent
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityTeamfileBinding
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment
import com.drarevik.yozocloud.ui.message.activity.MessageEnterpriseNoticeActivity
import com.drarevik.yozocloud.ui.message.network.viewmodel.MessageViewModel
import com.drarevik.yozocloud.ui.team.network.model.PacketInfoDTO
import com.drarevik.yozocloud.widget.TeamNoticeDialog
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class TeamFileActivity : BaseActivity<ActivityTeamfileBinding>() {
    /**
     * Created in initData; its callback adds mFileId and mName to the fragment's folder lists once
     * the fragment finishes its own data setup.
     */
    private var mBaseFileFragment: BaseFileListFragment? = null
    private var mFileId: Long? = null
    private var mName: String? = null
    private var mIsDep: Boolean = false
    private val mViewModel: MessageViewModel by viewModel()
    private var mTeamInfo: PacketInfoDTO? = null
    private var mTeamNoticeDialog: TeamNoticeDialog? = null
    /**
     * Stays 0 when no teamInfo extra is passed, and that 0 is then sent in notice requests and
     * compared against in kick-out and delete events.
     */
    private var mTeamId: Long = 0L

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityTeamfileBinding {
        return ActivityTeamfileBinding.inflate(layoutInflater)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initData() {
        MobclickAgent.onEvent(mContext, "into_team")
        mFileId = intent.getLongExtra("fileId", 0L)
        mTeamInfo = intent.getSerializableExtra("teamInfo") as PacketInfoDTO?
        mIsDep = intent.getBooleanExtra("isDep", false)
        mName = intent.getStringExtra("name")
        // Names over 15 characters are cut. A 20-character name shows its first 15 characters plus
        // "...", 18 characters in all.
        if (!YZStringUtil.isEmpty(mName)) {
            val nameString = mName!!
            if (nameString.length <= 15) {
                mBinding!!.rxTitleBar.setText(nameString)
            } else {
                mBinding!!.rxTitleBar.setText(nameString.substring(0, 15) + "...")
            }
        }

        if (null != mTeamInfo) {
            mTeamId = mTeamInfo!!.id!!
        }
        // Registering here, once the team info and id are read, delivers the latest sticky
        // MessageEvent at once, so updates posted before this screen opened still reach
        // onFileUploadSuccessEvent.
        EventBus.getDefault().register(this)

        // The transaction commits asynchronously, so the listener set by initBaseFileList is in
        // place before the fragment runs its own lifecycle.
        mBaseFileFragment = BaseFileListFragment(BaseFileListFragment.PageFrom.TeamFileActivity)
        supportFragmentManager.beginTransaction().replace(R.id.fragment_list, mBaseFileFragment!!)
            .commit()
        initBaseFileList()


        // A successful load opens the dialog with the returned posts, and an error opens it with
        // null. Any other state shows nothing.
        mViewModel.listPublishedPacketLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                mTeamNoticeDialog = TeamNoticeDialog(mContext, it.data)
                mTeamNoticeDialog!!.show()
            } else if (it.dataState == DataState.STATE_ERROR) {
                mTeamNoticeDialog = TeamNoticeDialog(mContext, null)
                mTeamNoticeDialog!!.show()
            }
        }

        // Enterprise accounts show both icons only when the isDep extra is false, while
        // non-enterprise accounts always show both.
        if (CommonFunUtil.isEnterprise()) {
            if (!mIsDep) {
                mBinding!!.rxTitleBar.setRightMoreICon(
                    resources.getDrawable(
                        R.mipmap.icon_enterprise_approval,
                        null
                    )
                )
                mBinding!!.rxTitleBar.setRightICon(
                    resources.getDrawable(
                        R.mipmap.me_setting_icon,
                        null
                    )
                )
            }
        } else {
            mBinding!!.rxTitleBar.setRightMoreICon(
                resources.getDrawable(
                    R.mipmap.icon_enterprise_approval,
                    null
                )
            )
            mBinding!!.rxTitleBar.setRightICon(
                resources.getDrawable(
                    R.mipmap.me_setting_icon,
                    null
                )
            )
        }
    }

    override fun initEvent() {
        // Both branches open TeamSettingActivity with the same team info. The comeFrom flag is the
        // only difference: TEAM_FLAG outside enterprise mode, GROUP_FLAG inside it.
        mBinding!!.rxTitleBar.setRightBarClickListener {
            if (!CommonFunUtil.isEnterprise()) {
                val intent = Intent(mContext, TeamSettingActivity::class.java)
                intent.putExtra("teamInfo", mTeamInfo)
                intent.putExtra("comeFrom", TeamSettingActivity.TEAM_FLAG)
                startActivity(intent)
            } else {
                val intent = Intent(mContext, TeamSettingActivity::class.java)
                intent.putExtra("teamInfo", mTeamInfo)
                intent.putExtra("comeFrom", TeamSettingActivity.GROUP_FLAG)
                startActivity(intent)
            }
        }
        // In enterprise mode this opens the notice screen for mTeamId. Otherwise it asks the view
        // model for published posts, and the result appears through the observer set up in
        // initData.
        mBinding!!.rxTitleBar.setRightMOreBarClickListener {
            if (CommonFunUtil.isEnterprise()) {
                startActivity(
                    Intent(mContext, MessageEnterpriseNoticeActivity::class.java).putExtra(
                        "packetId",
                        mTeamId
                    )
                )
            } else {
                mViewModel.listPublishedPacketPosts(mTeamId, mContext)
            }
        }
    }

    private fun initBaseFileList() {
        mBaseFileFragment!!.setBaseFileFragmentListener(object :
            BaseFileListFragment.BaseFileFragmentCallback {
            override fun onLoadMoreListener() {
            }

            override fun onRefreshListener() {
            }

            override fun finishInitData() {
                // Seeds the fragment's navigation lists with the team's root folder, so its folder
                // path starts at this id and name.
                mBaseFileFragment!!.mFolderIdList.add(mFileId!!)
                mBaseFileFragment!!.mFolderNameList.add(mName!!)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if registered, so sticky and normal events stop reaching this screen
        // once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread, so it may change the title bar directly. Being sticky, it also
     * receives the last MessageEvent posted before this screen registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFileUploadSuccessEvent(event: MessageEvent?) {
        if (event == null || YZStringUtil.isEmpty(event.message)) {
            return
        }
        if (event.message == EventBusMessage.teamNameChange) {
            if (!YZStringUtil.isEmpty(event.detail)) {
                if (event.detail!!.length <= 15) {
                    mBinding!!.rxTitleBar.setText(event.detail)
                } else {
                    mBinding!!.rxTitleBar.setText(event.detail!!.substring(0, 15) + "...")
                }
                // Team-info updates require mTeamInfo, so they throw if the screen was opened
                // without a teamInfo extra. An empty detail (a pushed topic change) keeps the name.
                mTeamInfo!!.name = event.detail
            }
        } else if (event.message == EventBusMessage.teamInfo) {
            // The teamInfo message replaces the description text. The teamDownload message parses
            // detail into an int download option.
            mTeamInfo!!.info = event.detail
        } else if (event.message == EventBusMessage.teamDownload) {
            mTeamInfo!!.downloadOption = YZStringUtil.stringToInt(event.detail)
        } else if (event.message == "PACKET_MEMBER_KICK_OUT") {
            // Detail carries the team id as text. With mTeamId 42, a detail of "42" parses to 42
            // and matches, so a toast is shown and TeamListActivity is started with CLEAR_TOP,
            // dropping the activities above an existing instance of it.
            if (YZStringUtil.stringToLong(event.detail) == mTeamId) {
                YZToastUtil.showMessage(mContext, "您已被团队移除")
                val intent = Intent(mContext, TeamListActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        } else if (event.message == EventBusMessage.teamDelete) {
            // Deletion reads the team id from detail4 rather than detail. Unlike the kick-out
            // branch, it also finishes this screen.
            val teamId = event.detail4
            if (teamId != null && teamId == mTeamId) {
                val intent = Intent(mContext, TeamListActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
                finish()
            }
        }
    }
}
