/*
 * Hosts one file-list fragment under a three-tab bar and switches which collection-folder list it
 * shows. The fragment starts in the first tab's mode. Each tab selection writes a new PageFrom
 * into the fragment's mFromPager and asks it to reload, so one fragment instance serves all three
 * lists.
 */
package com.drarevik.yozocloud.ui.emailbox.activity

import android.os.Bundle

import cn.draberex.BaseActivity

import com.google.android.material.tabs.TabLayout
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityEmailboxBinding
import com.drarevik.yozocloud.ui.file.fragment.BaseFileListFragment

class EmailBoxListActivity : BaseActivity<ActivityEmailboxBinding>() {
    private var mBaseFileFragment: BaseFileListFragment? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityEmailboxBinding {
        return ActivityEmailboxBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBaseFileFragment = BaseFileListFragment(BaseFileListFragment.PageFrom.CollectFolderToContribute)
        supportFragmentManager.beginTransaction().replace(R.id.fragment_list, mBaseFileFragment!!).commit()
        initBaseFileList()

        mBinding!!.tabCollectFolder.apply {
            // Tab order matters because onTabSelected maps positions 0 and 1 to specific modes and
            // any other position to the review mode.
            addTab(newTab().setText("我要投件"))
            addTab(newTab().setText("抄送给我"))
            addTab(newTab().setText("我要收件"))
        }
    }

    override fun initEvent() {
        mBinding!!.tabCollectFolder.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reselecting the current tab reloads nothing, because only onTabSelected calls
                // updateList.
                when(tab!!.position){
                    0->mBaseFileFragment!!.mFromPager = BaseFileListFragment.PageFrom.CollectFolderToContribute
                    1->mBaseFileFragment!!.mFromPager = BaseFileListFragment.PageFrom.CollectFolderToCopy
                    else-> mBaseFileFragment!!.mFromPager = BaseFileListFragment.PageFrom.CollectFolderToReview
                }
                mBaseFileFragment!!.updateList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun initBaseFileList() {
        mBaseFileFragment!!.apply {
            // Every callback is empty, so this screen sets a listener but reacts to none of the
            // fragment's events.
            setBaseFileFragmentListener(object : BaseFileListFragment.BaseFileFragmentCallback {
                override fun finishInitData() {
                }

                override fun onRefreshListener() {
                }

                override fun onLoadMoreListener() {
                }
            })
        }
    }
}
