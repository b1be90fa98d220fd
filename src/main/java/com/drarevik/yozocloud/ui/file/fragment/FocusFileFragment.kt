/*
 * Hosts a BaseFileListFragment, built for the FocusFileFragment page, as a child in fragment_list
 * and registers a callback on it. When the child reports finishInitData, the callback shows the
 * child's choose layout and sets its header title. The load-more and refresh hooks do nothing on
 * this page.
 */
package com.drarevik.yozocloud.ui.file.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.draberex.BaseFragment
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.FragmentThelastBinding

class FocusFileFragment:BaseFragment<FragmentThelastBinding>() {
    /**
     * Assigned in initData; every later !! assumes initData has already run.
     */
    private var mBaseFileFragment: BaseFileListFragment? = null


    override fun getViewBinding(savedInstanceState: Bundle?, container: ViewGroup?)=
        FragmentThelastBinding.inflate(layoutInflater, container, false)


    override fun initData() {
        //初始化文件模块
        mBaseFileFragment = BaseFileListFragment(BaseFileListFragment.PageFrom.FocusFileFragment)
        val fragmentTransaction = childFragmentManager.beginTransaction()!!
        fragmentTransaction.replace(R.id.fragment_list, mBaseFileFragment!!).commit()
        // commit only schedules the transaction, so the listener is registered before the child
        // fragment has created its views.
        initBaseFileList()
    }


    override fun initEvent() {
    }

    /**
     * 初始化公用模块
     */
    private fun initBaseFileList() {
        //设置基本文件的监听
        mBaseFileFragment!!.setBaseFileFragmentListener(object :
            BaseFileListFragment.BaseFileFragmentCallback {
            // The !! on mCommonHeadBinding requires the child to have bound its header before it
            // calls this.
            override fun finishInitData() {
                //初始化模块之后可以进行的操作的配置
                mBaseFileFragment!!.mCommonHeadBinding!!.chooseLayout.visibility = View.VISIBLE
                mBaseFileFragment!!.mCommonHeadBinding!!.titleText.text = "所有收藏文件"
            }

            override fun onLoadMoreListener() {
            }

            override fun onRefreshListener() {
            }
        })
    }


}
