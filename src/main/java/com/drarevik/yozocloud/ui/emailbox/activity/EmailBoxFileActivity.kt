/*
 * Shows one email-box folder, received as a serialized FileInfo extra, inside the shared file-list
 * fragment. initData mounts the fragment, titles the bar and registers a callback. When the
 * fragment finishes its setup, that callback pushes the folder onto the fragment's id and name
 * stacks and marks it read. Back navigation pops one level and reloads, or finishes the screen
 * when only that root remains.
 */
package com.drarevik.yozocloud.ui.emailbox.activity

import android.os.Bundle

import cn.ellazo.PublicUtilCloud
import cn.draberex.BaseActivity
import cn.welrolor.FileInfo
import cn.beldelix.YZKeyboardUtil

import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityEmailboxfileBinding
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment

class EmailBoxFileActivity : BaseActivity<ActivityEmailboxfileBinding>() {
    private var mBaseFileFragment: BaseFileListFragment? = null
    private var fileInfo: FileInfo? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityEmailboxfileBinding {
        return ActivityEmailboxfileBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // PageFrom.EmailBoxFileActivity tells the shared fragment which list to load, and replace
        // swaps out whatever fragment_list already holds.
        mBaseFileFragment = BaseFileListFragment(BaseFileListFragment.PageFrom.EmailBoxFileActivity)
        supportFragmentManager.beginTransaction().replace(R.id.fragment_list, mBaseFileFragment!!)
            .commit()

        // The extra key must match the one the launching screen used.
        fileInfo = intent.getSerializableExtra("fileInfo") as FileInfo?

        mBinding!!.rxTitleBar.apply {
            titleTv.text = fileInfo!!.name
        }

        mBaseFileFragment!!.manuscriptBoxTime = fileInfo!!.manuscriptBoxTime
        if (fileInfo == null) return
        initBaseFileList()
    }

    override fun initEvent() {
        mBinding!!.rxTitleBar.setLeftBarClickListener {
            YZKeyboardUtil.closeKeyboard(mActivity)
            // A size of 1 means only the root added in finishInitData is left, so back closes the
            // screen. Both lists shrink together so they stay index-aligned.
            if (mBaseFileFragment!!.mFolderIdList.size == 1) {
                finish()
            } else {
                // Step back to the parent folder
                mBaseFileFragment!!.mFolderIdList.removeAt(mBaseFileFragment!!.mFolderIdList.size - 1)
                mBaseFileFragment!!.mFolderNameList.removeAt(mBaseFileFragment!!.mFolderNameList.size - 1)
                mBinding?.rxTitleBar!!.titleTv.text =
                    mBaseFileFragment!!.mFolderNameList[mBaseFileFragment!!.mFolderNameList.size - 1]
                mBaseFileFragment!!.updateList()
            }
        }
    }

    private fun initBaseFileList() {
        mBaseFileFragment!!.apply {
            setBaseFileFragmentListener(object : BaseFileListFragment.BaseFileFragmentCallback {
                override fun finishInitData() {
                    // Adds the root entry that both back handlers depend on, growing the id and
                    // name lists in step.
                    mBaseFileFragment!!.mFolderIdList.add(fileInfo!!.fileId)
                    mBaseFileFragment!!.mFolderNameList.add(fileInfo!!.name)
                    PublicUtilCloud.instance
                        .setFolderRead(mContext, fileInfo!!.fileId, fileInfo!!.currentVersion)
                }

                override fun onRefreshListener() {

                }

                override fun onLoadMoreListener() {

                }
            })
        }
    }


    /**
     * Repeats the title bar's pop-one-level logic, so any change must be made in both places.
     */
    override fun onBackPressed() {
        if (mBaseFileFragment!!.mFolderIdList.size == 1) {
            finish()
        } else {
            // Step back to the parent folder
            mBaseFileFragment!!.mFolderIdList.removeAt(mBaseFileFragment!!.mFolderIdList.size - 1)
            mBaseFileFragment!!.mFolderNameList.removeAt(mBaseFileFragment!!.mFolderNameList.size - 1)
            mBinding?.rxTitleBar!!.titleTv.text =
                mBaseFileFragment!!.mFolderNameList[mBaseFileFragment!!.mFolderNameList.size - 1]
            mBaseFileFragment!!.updateList()
        }
    }
}
