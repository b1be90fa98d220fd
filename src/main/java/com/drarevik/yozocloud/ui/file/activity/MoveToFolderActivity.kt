/*
 * Lets the user pick a destination folder for copying or moving the files whose ids arrive in the
 * launching Intent. initData registers with EventBus, builds three tabs, reads the extras and
 * requests the path tree. The view model's LiveData then delivers a NewPage, which is cached in
 * mData and drawn by setDataUi for whichever tab is selected. initEvent wires up the new-folder
 * dialog, the button that moves or copies with folder id 0, taps on items that open
 * MoveToSingleActivity, and tab switches. Sticky MessageEvents either reload the tree or close the
 * page, and the EventBus registration is removed in onDestroy.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.welrolor.FileInfo
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.renladex.model.NewPage
import cn.beldelix.CommonFunUtil
import cn.beldelix.FileActionUtil
import cn.beldelix.MMRegexUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityMovetofolderBinding
import com.drarevik.yozocloud.ui.file.adapter.FolderItemAdapter
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileUtilCloud
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 移动到文件夹
 */
class MoveToFolderActivity : BaseActivity<ActivityMovetofolderBinding>() {
    /**
     * Read from the "fileIds" extra. Its size picks the prompt wording, and in move mode a tapped
     * folder whose id is in this list is refused.
     */
    private var mFileIds: List<Long>? = null
    private var mFileName: String? = null
    /**
     * Never read here; it is only forwarded to MoveToSingleActivity.
     */
    private var mFileWorkFrom: String? = null
    /**
     * True means move and false means copy. It defaults to false when the extra is absent.
     */
    private var mIsMove = false
    private var mAdapter: FolderItemAdapter? = null
    private val mViewModel by viewModel<FileViewModel>()
    /**
     * Holds the last successful response, and is null until the first one arrives. Tab switches
     * redraw from this cache without sending a new request.
     */
    private var mData: NewPage<FileInfo>? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityMovetofolderBinding {
        return ActivityMovetofolderBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Because the subscriber is sticky, an already-posted sticky MessageEvent reaches
        // onMessageEvent as part of this registration, before the extras below are read.
        EventBus.getDefault().register(this)
        // Tab positions 0, 1 and 2 must stay in step with the branches in setDataUi. This label
        // checks CommonFunUtil.isEnterprise, while setDataUi picks tab 1's contents using
        // UserCache.getIsEnterprise.
        val packetTabStr = if (CommonFunUtil.isEnterprise()) "企业部门/群组" else "团队"
        mBinding!!.tabMovetofolder.addTab(mBinding!!.tabMovetofolder.newTab().setText("文件"))
        mBinding!!.tabMovetofolder.addTab(mBinding!!.tabMovetofolder.newTab().setText(packetTabStr))
        mBinding!!.tabMovetofolder.addTab(mBinding!!.tabMovetofolder.newTab().setText("共享给我的"))
        // The extra must be present, because this cast and every later mFileIds!! depend on it.
        mFileIds = intent.getSerializableExtra("fileIds") as List<Long>
        mFileWorkFrom = intent.getStringExtra("fileWorkFrom")
        mIsMove = intent.getBooleanExtra("isMove", false)
        mFileName = intent.getStringExtra("fileName")
        mBinding!!.folderRecyclerview.layoutManager = LinearLayoutManager(mContext)
        mAdapter = FolderItemAdapter()
        mBinding!!.folderRecyclerview.adapter = mAdapter
        // Move wording is the default, and the copy branch below overwrites it.
        mBinding!!.movetoCurrentfolder.text = "移动至当前位置"
        val actionStr: String
        if (!mIsMove) {
            actionStr = " 复制"
            mBinding!!.movetoCurrentfolder.text = "复制至当前位置"
        } else {
            actionStr = " 移动"
        }
        // With one id named a.doc in move mode, the text reads "将 a.doc 移动至当前文件夹", since actionStr
        // carries the leading space. Two or more ids, or none, use "将 多个文件 移动至当前文件夹".
        if (mFileIds!!.size == 1) {
            mBinding!!.fileNameText.text = "将 $mFileName${actionStr}至当前文件夹"
        } else {
            mBinding!!.fileNameText.text = "将 多个文件$actionStr${"至当前文件夹"}"
        }
        // This icon opens the new-folder dialog, and onTabSelected shows it only on tab 0.
        mBinding!!.rxTitleBar.setRightICon(ContextCompat.getDrawable(mContext!!, R.mipmap.icon_black_add))
        //查询根文件夹列表
        mViewModel.getPathTree(0, ArrayList(), 2, mContext!!)
        // A successful response replaces mData and redraws the current tab. Any other state leaves
        // the previous list on screen.
        mViewModel.getFileListNewPagerViewModel.observe(this, Observer<Any?> { `object` ->
            val resp = `object` as BaseResp<NewPage<FileInfo>>
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mData = resp.data
                setDataUi()
            }
        })
    }

    override fun initEvent() {
        mBinding!!.rxTitleBar.setRightBarClickListener {
            val reviseDialog = ReviseDialog(this, "新建文件夹", "请输入名称", "", true)
            reviseDialog.setMaxEms(80)
            reviseDialog.setQueDingClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    MobclickAgent.onEvent(this@MoveToFolderActivity, "create_folder")
                    // The trim removes every character up to and including a space, control
                    // characters included. For example, "  report " becomes "report" (length 6).
                    // The folder is created only when the name is 1 to 100 characters long and
                    // MMRegexUtil.checkFileName returns false for it.
                    val trimmedName = reviseDialog.editValue.toString().trim { it <= ' ' }
                    if (trimmedName.length in 1..100 && !MMRegexUtil.checkFileName(trimmedName)) {
                        FileUtilCloud.getInstance().postFileDir(
                            mContext!!,
                            0,
                            reviseDialog.editValue.toString().trim { it <= ' ' },
                            mViewModel
                        )
                        // The dialog closes only after a valid name, so a rejected name stays in
                        // place for editing.
                        reviseDialog.dismiss()
                    } else if (reviseDialog.editValue.isNullOrEmpty()) {
                        YZToastUtil.showMessage(
                            this@MoveToFolderActivity,
                            getString(R.string.A20132)
                        )
                    } else {
                        YZToastUtil.showMessage(
                            this@MoveToFolderActivity,
                            getString(R.string.A2013))
                    }
                }
            })
            reviseDialog.setCancelOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(v: View?) {
                    reviseDialog.dismiss()
                }
            })
            reviseDialog.show()
        }
        // Both calls pass folder id 0 with all of the selected ids. Note the argument order
        // differs: postFileMove takes the id before the list, and postCopyFile takes it after.
        mBinding!!.movetoCurrentfolder.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                if (mIsMove) { //移动
                    FileUtilCloud.getInstance()
                        .postFileMove(mContext!!, 0, mFileIds!!)
                } else {
                    //复制
                    FileUtilCloud.getInstance().postCopyFile(
                        mContext!!,
                        mFileIds!!,
                        0
                    )
                }
            }
        })
        mAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                // A copy may target any listed folder. A move is refused when the folder is itself
                // one of the files being moved; for example, moving ids [5, 9] and tapping folder
                // 9 gives false.
                val canMove = if (!mIsMove) {
                    true
                } else {
                    var flag = true
                    for (fileId in mFileIds!!) {
                        if (fileId == mAdapter!!.data[position]!!.fileId) {
                            flag = false
                            break
                        }
                    }
                    flag
                }
                // The folder must also pass both FileActionUtil permission checks, whatever the
                // mode.
                if (FileActionUtil.canUpload(mAdapter!!.data[position]!!)
                    && FileActionUtil.canCreateFolder(
                        mAdapter!!.data[position]!!
                    ) && canMove
                ) {
                    // Opening the next level carries the whole selection and the current prompt
                    // text through extras, so that screen repeats this one's state.
                    val intent = Intent(mContext, MoveToSingleActivity::class.java)
                    intent.putExtra("fileId", mAdapter!!.data[position]!!.fileId)
                    intent.putExtra("fileName", mFileName)
                    intent.putExtra("foldName", mAdapter!!.data[position]!!.name)
                    intent.putExtra("targetFileName", mBinding!!.fileNameText.text.toString())
                    intent.putExtra("fileIds", mFileIds as Serializable?)
                    intent.putExtra("isMove", mIsMove)
                    intent.putExtra("fileWorkFrom", mFileWorkFrom)
                    startActivity(intent)
                } else {
                    // The refusal message depends on the mode.
                    if (mIsMove) {
                        // After a refused move, the current-location button stays enabled.
                        mBinding!!.movetoCurrentfolder.isEnabled = true
                        YZToastUtil.showMessage(mContext, "无法移至该文件夹")
                    } else {
                        YZToastUtil.showMessage(mContext, "无法创建副本到该文件夹")
                    }
                }
            }
        })
        // Switching tabs only redraws from the cached mData. Tabs 1 and 2 hide the
        // current-location button, the prompt and the add icon, so from those tabs a destination
        // is chosen only by opening a folder.
        mBinding!!.tabMovetofolder.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setDataUi()
                if (tab!!.position != 0){
                    mBinding!!.movetoCurrentfolder.visibility = View.GONE
                    mBinding!!.fileNameText.visibility = View.GONE
                    mBinding!!.rxTitleBar.setRightICon(null)

                }else{
                    mBinding!!.movetoCurrentfolder.visibility = View.VISIBLE
                    mBinding!!.fileNameText.visibility = View.VISIBLE
                    mBinding!!.rxTitleBar.setRightICon(ContextCompat.getDrawable(mContext!!, R.mipmap.icon_black_add))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    /**
     * Fills the adapter for the selected tab. In enterprise mode, tab 1 shows department files
     * followed by packet files, concatenated in that order. When mData is null, the adapter keeps
     * its old contents, and those decide whether the empty layout shows.
     */
    private fun setDataUi() {
        when (mBinding!!.tabMovetofolder.selectedTabPosition) {
            0 -> if (mData != null) {
                mAdapter!!.setList(mData!!.homeFiles)
            }
            1 -> if (mData != null) {
                val arrayList = ArrayList<FileInfo>()
                if (UserCache.getIsEnterprise())
                {
                    arrayList.addAll(mData!!.departmentFiles)
                    arrayList.addAll(mData!!.packetFiles)
                }else{
                    arrayList.addAll(mData!!.packetFiles)
                }
                mAdapter!!.setList(arrayList)
            }
            2 -> if (mData != null) {
                mAdapter!!.setList(mData!!.joinedShareFiles)
            }
        }
        // Visibility is based on the adapter after the update, not on mData.
        if (mAdapter!!.data.size > 0) {
            mBinding!!.emptyLayout.visibility = View.GONE
        }else{
            mBinding!!.emptyLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Handlers run on the main thread, so they may touch views and call finish directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // Null events and empty messages are ignored, as is any message other than the two below.
        if (event == null || YZStringUtil.isEmpty(event.message)) {
            return
        }
        if (event.message == "REFRESH_FILE_LIST") {
            // Repeats the initial request, and the observer set up in initData redraws the list.
            mViewModel.getPathTree(0, ArrayList<Long>(), 2, mContext!!)
        } else if (event.message.equals("FINISH_PAGE")) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
