/*
 * Loads a file by the "fileId" extra and, once the load succeeds, shows two tabs whose fragments
 * both receive that FileInfo. Nothing is built until getFileInfoLiveData reports STATE_SUCCESS,
 * and other states are ignored. After the tabs are built, the file's roles are requested.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import cn.draberex.BaseActivity
import cn.welrolor.FileInfo
import cn.renladex.beans.DataState
import cn.zalrefen.FragmentAdapter
import com.drarevik.yozocloud.databinding.ActivityInvitesharefileBinding
import com.drarevik.yozocloud.ui.file.fragment.InviteShareFragment
import com.drarevik.yozocloud.ui.file.fragment.LinkShareFragment
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteShareFileActivity : BaseActivity<ActivityInvitesharefileBinding>() {

    private val mViewModel by viewModel<FileViewModel>()
    private var mFileInfo: FileInfo? = null
    private var mAdapter: FragmentAdapter? = null

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityInvitesharefileBinding {
        return ActivityInvitesharefileBinding.inflate(layoutInflater)
    }

    override fun initEvent() {

    }

    override fun initData() {
        // A missing extra falls back to 0, which is still sent to getFileInfo.
        val fileId = intent.getLongExtra("fileId", 0)
        val titles: MutableList<String> = mutableListOf<String>()
        titles.add("分享")
        titles.add("协作")
        mViewModel.getFileInfo(fileId, mContext)
        // Each successful emission rebuilds both fragments and the adapter, then requests the
        // roles again.
        mViewModel.getFileInfoLiveData.observe(this, {
            if (it!!.dataState == DataState.STATE_SUCCESS) {
                mFileInfo = it.data
                val shareFragment = LinkShareFragment()
                val inviteShareFragment: InviteShareFragment = InviteShareFragment()
                shareFragment.setFileInfo(mFileInfo!!)
                inviteShareFragment.setFileInfo(mFileInfo!!)
                // The order must match titles: the link-share fragment takes the first title and
                // the invite fragment takes the second.
                val fragments = mutableListOf<Fragment>(shareFragment, inviteShareFragment)
                mAdapter = FragmentAdapter(supportFragmentManager, fragments, titles)
                mBinding!!.vpInviteshare.adapter = mAdapter
                mBinding!!.tabInviteshare.setupWithViewPager(mBinding!!.vpInviteshare)
                mBinding!!.vpInviteshare.currentItem = 0
                // Roles are fetched only after the file itself has loaded.
                mViewModel.getRolesForFile(fileId, mContext)
            }
        })
    }
}
