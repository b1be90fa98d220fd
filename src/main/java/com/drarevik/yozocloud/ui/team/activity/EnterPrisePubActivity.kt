/*
 * Shows the contents of one enterprise public folder, passed in as a serialized FileInfo extra, by
 * hosting a BaseFileListFragment in fragment_list. When the fragment reports finishInitData, this
 * folder's id and name are added to the fragment's folder lists. The refresh and load-more
 * callbacks do nothing here.
 */
package com.drarevik.yozocloud.ui.team.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseActivity
import cn.welrolor.FileInfo
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityEnterprisepubBinding
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment

class EnterPrisePubActivity : BaseActivity<ActivityEnterprisepubBinding>() {

    private var fileInfo: FileInfo? = null
    private var mBaseFileFragment: BaseFileListFragment? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    override fun getViewBinding(save: Bundle?): ActivityEnterprisepubBinding {
        return ActivityEnterprisepubBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A missing extra gives null, and the !! on the next line then throws.
        fileInfo = intent.getSerializableExtra("FileInfo") as FileInfo?
        mBinding!!.rxTitleBar.setText(fileInfo!!.name)
        mBaseFileFragment = BaseFileListFragment(BaseFileListFragment.PageFrom.EnterPrisePubActivity)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_list, mBaseFileFragment!!).commit()

        // commit() only schedules the transaction, so the listener is set before the fragment is
        // attached.
        initBaseFileList()
        linearLayoutManager = LinearLayoutManager(this)
    }

    private fun initBaseFileList() {
        mBaseFileFragment!!.setBaseFileFragmentListener(object :
            BaseFileListFragment.BaseFileFragmentCallback {
            override fun finishInitData() {
                // Adds this folder as an entry to both the id list and the name list, so the two
                // lists stay the same length.
                mBaseFileFragment!!.mFolderIdList.add(fileInfo!!.fileId)
                mBaseFileFragment!!.mFolderNameList.add(fileInfo!!.name)
            }

            override fun onRefreshListener() {}
            override fun onLoadMoreListener() {}
        })
    }

    override fun initEvent() {}
}
