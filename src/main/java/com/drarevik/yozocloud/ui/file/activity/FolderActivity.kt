/*
 * Shows the contents of a folder by hosting a BaseFileListFragment and keeping a breadcrumb in
 * that fragment's two parallel lists, mFolderIdList and mFolderNameList. initData attaches the
 * fragment, reads the starting FileInfo and manuscriptBoxTime from the intent, and registers a
 * callback. When the fragment reports finishInitData, the callback pushes the starting folder as
 * the root entry and marks it read. The back arrow and the system back button each pop one level
 * and reload the list, and close the activity once only the root is left.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.ellazo.PublicUtilCloud
import cn.draberex.BaseActivity
import cn.welrolor.FileInfo
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZKeyboardUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityFolderBinding
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment

class FolderActivity : BaseActivity<ActivityFolderBinding>() {

    private var mBaseFileFragment: BaseFileListFragment? = null
    private var mFileInfo: FileInfo? = null
    private var mIsPdfConvert = false
    private var manuscriptBoxTime: Long? = 0L

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityFolderBinding {
        return ActivityFolderBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBaseFileFragment =
            BaseFileListFragment(BaseFileListFragment.PageFrom.FolderActivity)

        // The fragment is added before the intent is read, so its callback and fields are set on
        // an instance that is already committed.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_list, mBaseFileFragment!!)
            .commit()

        // The "fileInfo" extra is required: the next lines dereference mFileInfo with !!.
        mFileInfo = intent.getSerializableExtra("fileInfo") as FileInfo?
        manuscriptBoxTime = intent.getLongExtra("manuscriptBoxTime", 0L)
        mBaseFileFragment!!.manuscriptBoxTime = manuscriptBoxTime
        mBinding!!.folderName.text = mFileInfo!!.name
        initBaseFileList()
    }

    private fun initBaseFileList() {
        mBaseFileFragment!!.setBaseFileFragmentListener(object :
            BaseFileListFragment.BaseFileFragmentCallback {
            override fun onLoadMoreListener() {}
            override fun onRefreshListener() {}
            override fun finishInitData() {
                // Pushes the root entry, so the breadcrumb lists hold at least one item after this
                // point.
                mBaseFileFragment!!.mFolderIdList.add(mFileInfo!!.fileId)
                mBaseFileFragment!!.mFolderNameList.add(mFileInfo!!.name)
                PublicUtilCloud.getInstance().setFolderRead(mContext, mFileInfo!!.fileId, mFileInfo!!.currentVersion)
            }
        })
    }

    /**
     * Returns 0L while the id list is empty, for example before finishInitData has run.
     */
    fun getCurrentFolderId(): Long = mBaseFileFragment!!.mFolderIdList.lastOrNull() ?: 0L

    override fun initEvent() {
        //搜索
        mBinding!!.llSearch.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZKeyboardUtil.hideInputMethod(v)
                val intent = Intent(this@FolderActivity, SearchFileActivity::class.java)
                startActivity(intent)
            }
        })
        mBinding!!.backImage.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                YZKeyboardUtil.hideInputMethod(v)
                // A size of 1 means only the root folder is left, so there is no parent to go back
                // to.
                if (mBaseFileFragment!!.mFolderIdList.size == 1) {
                    finish()
                } else {
                    // Both lists are popped together to keep them parallel. For example, ids [10,
                    // 25, 31] become [10, 25], and the title shows the name stored for 25.
                    mBaseFileFragment!!.mFolderIdList.removeAt(mBaseFileFragment!!.mFolderIdList.size - 1)
                    mBaseFileFragment!!.mFolderNameList.removeAt(mBaseFileFragment!!.mFolderNameList.size - 1)
                    mBinding!!.folderName.text = mBaseFileFragment!!.mFolderNameList[mBaseFileFragment!!.mFolderNameList.size - 1]
                    mBaseFileFragment!!.updateList()
                }
            }
        })
    }

    /**
     * Repeats the back-arrow logic for the system back button.
     */
    override fun onBackPressed() {
        if (mBaseFileFragment!!.mFolderIdList.size == 1) {
            finish()
        } else {
            mBaseFileFragment!!.mFolderIdList.removeAt(mBaseFileFragment!!.mFolderIdList.size-1)
            mBaseFileFragment!!.mFolderNameList.removeAt(mBaseFileFragment!!.mFolderNameList.size-1)
            mBinding!!.folderName.text = mBaseFileFragment!!.mFolderNameList[mBaseFileFragment!!.mFolderNameList.size-1]
            mBaseFileFragment!!.updateList()
        }
    }
}
