/*
 * Lets the user walk a folder tree and pick where a set of files is moved or copied. Intent extras
 * supply the starting folder, the file ids and whether the action is a move, and the starting
 * folder seeds a stack of folder ids and names. Tapping a folder pushes it onto the stack, the
 * title bar's back button pops it, and each step reloads the listing through the view model, whose
 * results arrive in the observer set up in initData. The confirm button sends the current folder
 * id and the file ids to FileUtilCloud. EventBus messages can reload the listing or close the
 * screen, and the registration made in initData is removed in onDestroy.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.beldelix.MMRegexUtil
import cn.beldelix.OnMultiClickListener
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.ReviseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityMovetosingleBinding
import com.drarevik.yozocloud.ui.file.adapter.FolderItemAdapter
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileUtilCloud
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoveToSingleActivity : BaseActivity<ActivityMovetosingleBinding>() {

    private var mAdapter: FolderItemAdapter? = null

    private var mFileIds: List<Long>? = null
    /**
     * True means move and false means copy; it picks both the button label and which FileUtilCloud
     * call the confirm button makes.
     */
    private var mIsMove: Boolean = false

    // Folder stack for back navigation; ids and names are kept in step
    private val mFolderIdList = mutableListOf<Long?>()
    private val mFolderNameList = mutableListOf<String?>()
    /**
     * Always set to the id at the top of mFolderIdList; listing reloads and new folders both use
     * it, so it must change whenever the stack does.
     */
    internal var mFolderId: Long = 0

    internal val mViewModel by viewModel<FileViewModel>()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityMovetosingleBinding {
        return ActivityMovetosingleBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        EventBus.getDefault().register(this)
        mBinding!!.rxTitleBar.setRightICon(ContextCompat.getDrawable(mContext, R.mipmap.icon_black_add))
        var fileName = intent.getStringExtra("fileName")
        var foldName = intent.getStringExtra("foldName")
        var targetFileName = intent.getStringExtra("targetFileName")
        // Falls back to 0 when the extra is missing, and that value becomes the root of the folder
        // stack.
        var fileId = intent.getLongExtra("fileId", 0)
        mFileIds = intent.getSerializableExtra("fileIds") as List<Long>
        mIsMove = intent.getBooleanExtra("isMove", false)
        mBinding!!.movetoCurrentfolder.text = "移动至当前位置"
        // The label starts as the move text and is replaced with the copy text only when this is
        // not a move.
        if (!mIsMove)
            mBinding!!.movetoCurrentfolder.text = "复制至当前位置"
        mFolderIdList.add(fileId)
        mFolderNameList.add(foldName)
        // The stack holds just the starting folder here, so this is fileId, and the non-null
        // assertion cannot fail.
        mFolderId = mFolderIdList[mFolderIdList.size - 1]!!
        mBinding!!.rxTitleBar.text = foldName
        mBinding!!.fileNameText.text = targetFileName
        mBinding!!.folderRecyclerview.layoutManager = LinearLayoutManager(this)
        mAdapter = FolderItemAdapter()
        mBinding!!.folderRecyclerview.adapter = mAdapter
        // Refresh, navigation and event handling all repeat this call with the same fixed
        // arguments, changing only the folder id.
        mViewModel.getPathTreeDir(mFolderId, 100, 14, mContext)
        mViewModel.getFileListViewModel.observe(this) {
            // Runs for every listing result, so the pull-to-refresh spinner stops whatever
            // triggered the reload.
            mBinding!!.swipeLayout.finishRefresh()
            mAdapter!!.setList(it.data!!.fileArr)
        }
    }

    override fun initEvent() {
        mBinding!!.swipeLayout.setOnRefreshListener {
            mViewModel.getPathTreeDir(mFolderId, 100, 14, mContext)
        }
        mBinding!!.rxTitleBar.setRightBarClickListener {
            var dialog = ReviseDialog(this, "新建文件夹", "请输入名称", "", true)
            dialog.setMaxEms(80)
            dialog.setQueDingClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View?) {
                    MobclickAgent.onEvent(this@MoveToSingleActivity, "create_folder")
                    val etString: CharSequence = dialog.getEditValue()
                    // A name is rejected if its trimmed length falls outside 1 to 100 or if
                    // MMRegexUtil.checkFileName flags it; for example, "   " trims to length 0 and
                    // is rejected.
                    if ((etString.trim { it <= ' ' }.toString().length !in 1..100) || (MMRegexUtil.checkFileName(
                            etString.trim { it <= ' ' }.toString()))
                    ) {
                        // This tests the untrimmed text, so "   " is not empty and shows A2013
                        // rather than A20132. Either way the dialog stays open.
                        if (etString.isEmpty()) {
                            YZToastUtil.showMessage(this@MoveToSingleActivity, getString(R.string.A20132))
                            return
                        }
                        YZToastUtil.showMessage(this@MoveToSingleActivity, getString(R.string.A2013))
                        return
                    }
                    // The folder is created inside the folder being viewed, and the dialog is
                    // dismissed only after a name passes the checks.
                    FileUtilCloud.getInstance().postFileDir(
                        mContext,
                        mFolderId,
                        etString.trim { it <= ' ' }.toString(),
                        mViewModel
                    )
                    dialog.dismiss()
                }
            })
            dialog.setCancelOnClickListener(object : OnMultiClickListener() {
                override fun onMultiClick(view: View?) {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
        mBinding!!.movetoCurrentfolder.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                // Move and copy both target mFolderId, but the two calls take the folder id and
                // the file ids in opposite order.
                if (mIsMove)
                    FileUtilCloud.getInstance().postFileMove(mContext, mFolderId, mFileIds!!)
                else
                    FileUtilCloud.getInstance().postCopyFile(mContext, mFileIds!! as MutableList<Long>, mFolderId)
            }
        })

        mBinding!!.rxTitleBar.setLeftBarClickListener {
            // A single entry means the user is at the starting folder, so back closes the screen
            // instead of popping the stack.
            if (mFolderIdList.size == 1) {
                finish()
            } else {
                // Both lists are popped together to keep them aligned. For example, [root, A, B]
                // becomes [root, A], and the title and mFolderId then switch to A.
                mFolderIdList.removeAt(mFolderIdList.size - 1)
                mFolderNameList.removeAt(mFolderNameList.size - 1)
                mBinding!!.rxTitleBar.text = mFolderNameList[mFolderNameList.size - 1]!!
                mFolderId = mFolderIdList[mFolderIdList.size - 1]!!
                mViewModel.getPathTreeDir(mFolderId, 100, 14, mContext)
            }
        }

        mAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                mBinding!!.rxTitleBar.text = mAdapter!!.data[position].name
                val folder = mAdapter!!.data[position]
                mFolderIdList.add(folder.fileId)
                mFolderNameList.add(folder.name)
                mFolderId = folder.fileId
                mViewModel.getPathTreeDir(mFolderId, 100, 14, mContext)
            }
        })
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered.
     * The handler runs on the main thread, so it can reload or finish directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        if (messageEvent != null) {
            if (!YZStringUtil.isEmpty(messageEvent.message)) {
                // Any other message, or an empty one, is ignored.
                if (messageEvent.message == "REFRESH_FILE_LIST") {
                    mViewModel.getPathTreeDir(mFolderId, 100, 14, mContext)
                } else if (messageEvent.message == "FINISH_PAGE") {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check prevents unregistering when the activity is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

}
