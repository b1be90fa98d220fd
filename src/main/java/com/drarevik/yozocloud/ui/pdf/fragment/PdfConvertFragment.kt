/*
 * Lets the user browse a remote folder tree filtered by file extensions and returns the chosen
 * file to the host activity as its result. folderIdlist works as a navigation stack that starts at
 * root id 0. getDataList lists the folder on top of the stack, tapping a folder pushes its id, and
 * goBack pops one level or finishes the activity. Responses come through FileViewModel's LiveData
 * observer, which replaces fileInfos, sorts it and shows it. initEvent and getDataList use
 * mAdapter and progressDialogWork through !!, so initData must run first.
 */
package com.drarevik.yozocloud.ui.pdf.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.draberex.BaseFragment
import cn.welrolor.FileInfo
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.renladex.model.NewPage
import cn.beldelix.YZActivityUtil
import cn.zalrefen.YZProgressDialogWork
import com.drarevik.yozocloud.databinding.FragmentLocalFileBinding
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.drarevik.yozocloud.ui.file.widget.FileComparator
import com.syrotro.pdf.adapter.PdfConvertAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Collections

class PdfConvertFragment() : BaseFragment<FragmentLocalFileBinding?>() {

    /**
     * mType and suffix are kept in the arguments, so a fragment the system re-creates keeps them.
     */
    constructor(mType: Int, suffix: ArrayList<String>) : this() {
        arguments = Bundle().apply { putInt("mType", mType); putStringArrayList("suffix", suffix) }
    }

    /**
     * requireArguments throws if no arguments were set, so a fragment built with the no-argument
     * constructor alone cannot read mType or suffix.
     */
    val mType get() = requireArguments().getInt("mType")
    private val suffix get() = requireArguments().getStringArrayList("suffix")!!
    private var mAdapter: PdfConvertAdapter? = null
    private val fileInfos: MutableList<FileInfo> = ArrayList()
    private val mViewModel by viewModel<FileViewModel>()
    private var progressDialogWork: YZProgressDialogWork? = null
    /**
     * The last element is the folder currently shown.
     */
    private val folderIdlist: MutableList<Long> = ArrayList()

    /**
     * 从根目录（id 为 0）开始
     */
    init {
        folderIdlist.add(0L)
    }

    /**
     * 返回键操作
     */
    fun goBack(context: Context?) {
        // The stack is popped only while it is deeper than the root. At the root, back finishes
        // the activity.
        if (folderIdlist.size > 1) {
            folderIdlist.removeAt(folderIdlist.size - 1)
            getDataList()
            return
        } else {
            YZActivityUtil.finish(context)
        }
    }

    override fun getViewBinding(
        savedInstanceState: Bundle?,
        container: ViewGroup?
    ): FragmentLocalFileBinding {
        return FragmentLocalFileBinding.inflate(layoutInflater)
    }

    override fun initData() {
        progressDialogWork = YZProgressDialogWork.getInstance
        mBinding!!.rvRecycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = PdfConvertAdapter()
        mBinding!!.rvRecycleView.adapter = mAdapter
        // The progress dialog is closed for both successful and failed responses.
        mViewModel.getFileListNewPagerViewModel.observe(
            this,
            { resp: BaseResp<NewPage<FileInfo>> ->
                progressDialogWork!!.closeProgressDialog()
                if (resp.dataState == DataState.STATE_SUCCESS) {
                    fileInfos.clear()
                    // Copied into fileInfos so the click handler's positions match what the
                    // adapter shows.
                    for (fileInfo: FileInfo in resp.data!!.fileArr) {
                        fileInfos.add(fileInfo)
                    }
                    // fileinfo 排序
                    Collections.sort(fileInfos, FileComparator(0))

                    //更新列表
                    setAdapterData(fileInfos)
                    // setAdapterData always hides the empty view for a non-null list, so this line
                    // sets the final state from the size.
                    if (fileInfos.size == 0) mBinding!!.emptyLayout.visibility =
                        View.VISIBLE else mBinding!!.emptyLayout.visibility = View.GONE
                } else {
                    // On failure the refresh is marked failed and the old list stays.
                    mBinding!!.swipeLayout.finishRefresh(false)
                }
            })
        getDataList()
    }

    override fun initEvent() {
        mBinding!!.swipeLayout.setOnRefreshListener { getDataList() }
        mAdapter!!.setOnItemClickListener { _, _, position ->
            // 类型 2 为文件夹，进入下一级；否则返回所选文件
            if (fileInfos[position].type == 2) {
                folderIdlist.add(fileInfos[position].fileId)
                getDataList()
            } else {
                val intent = Intent()
                intent.putExtra("fileInfo", fileInfos[position])
                // The chosen FileInfo is returned under "fileInfo" with RESULT_OK.
                mActivity!!.setResult(Activity.RESULT_OK, intent)
                mActivity!!.finish()
            }
        }
    }

    /**
     * 数据填入列表
     *
     */
    private fun setAdapterData(fileInfos1: List<FileInfo>?) {
        if (fileInfos1 == null) {
            mBinding!!.emptyLayout.visibility = View.VISIBLE
        } else {
            mBinding!!.emptyLayout.visibility = View.GONE
            mAdapter!!.setList(fileInfos1)
        }
        mBinding!!.swipeLayout.finishRefresh(true)
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * 请求
     */
    fun getDataList() {
        // The list is never emptied by goBack, which stops at one element.
        if (folderIdlist.size <= 0) return
        val folderId = folderIdlist[folderIdlist.size - 1]
        progressDialogWork!!.showProgressDialog(mContext, "加载中")
        // The ViewModel's type code is shifted from mType: 0 becomes 1, 1 becomes 2, 2 wraps to 0,
        // and 3 becomes 4.
        var selectType = mType
        if (selectType != 2) {
            selectType++
        } else {
            selectType = 0
        }
        mViewModel.listDirByFileExtension(folderId, suffix, selectType, mContext)
    }
}
