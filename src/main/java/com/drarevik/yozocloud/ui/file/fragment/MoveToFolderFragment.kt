/*
 * Lists candidate destination folders for moving the files that the host activity received in its
 * "fileInfos" extra. initData must run first, since it creates the adapter and reads the files;
 * after that the host pushes the folder list in through setmData. Tapping a folder that passes
 * both permission checks opens MoveToSingleActivity with that folder and the files. Any result for
 * request 0 then finishes the host activity.
 */
package com.drarevik.yozocloud.ui.file.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.draberex.BaseFragment
import cn.welrolor.FileInfo
import cn.beldelix.FileActionUtil
import cn.beldelix.YZToastUtil

import com.drarevik.yozocloud.databinding.FragmentMovetofolderBinding
import com.drarevik.yozocloud.ui.file.activity.MoveToSingleActivity
import com.drarevik.yozocloud.ui.file.adapter.FolderItemAdapter

import java.io.Serializable

class MoveToFolderFragment : BaseFragment<FragmentMovetofolderBinding?>() {
    private val mData: MutableList<FileInfo> = ArrayList()
    private var mAdapter: FolderItemAdapter? = null
    private var fileInfos: List<FileInfo>? = null
    override fun getViewBinding(
        savedInstanceState: Bundle?,
        container: ViewGroup?
    ): FragmentMovetofolderBinding {
        return FragmentMovetofolderBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Needs initData to have run, because mAdapter and mBinding are dereferenced, and needs a
     * non-null list. The items are copied into mData, so the adapter and the click handler share
     * one list owned by this fragment.
     */
    public fun setmData(data: List<FileInfo>?) {
        mData.clear()
        mData.addAll(data!!)
        mAdapter!!.setList(mData)
        // An empty list shows the empty placeholder instead of a blank RecyclerView.
        if (mData.size > 0) {
            mBinding!!.emptyLayout.visibility = View.GONE
        } else {
            mBinding!!.emptyLayout.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        mActivity = getActivity()
        // The extra must be present, because the size check below dereferences the list without a
        // null check.
        fileInfos = mActivity!!.getIntent().getSerializableExtra("fileInfos") as List<FileInfo>?
        mBinding!!.folderRecyclerview.setLayoutManager(LinearLayoutManager(context))
        mAdapter = FolderItemAdapter()
        mBinding!!.folderRecyclerview.setAdapter(mAdapter)
        // With exactly one file its name is shown. Any other count, including zero, shows the
        // fixed multiple-files label.
        if (fileInfos!!.size == 1) {
            mBinding!!.fileNameText.text = fileInfos!![0].name
        } else {
            mBinding!!.fileNameText.text = "多个文件"
        }
    }

    override fun initEvent() {

        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (FileActionUtil.canUpload(mData[position]) && FileActionUtil.canCreateFolder(mData[position])) {
                val fileids: MutableList<Long> = java.util.ArrayList()
                for (fileInfo in fileInfos!!) {
                    fileids.add(fileInfo.fileId)
                }
                val intent = Intent(context, MoveToSingleActivity::class.java)
                intent.putExtra("fileInfo", mData[position])
                // The list is passed as Serializable, so its runtime type must be serializable for
                // the extra to be written.
                intent.putExtra("targetfileInfos", fileInfos as Serializable?)
                startActivityForResult(intent, 0)
            } else {
                YZToastUtil.showMessage(context, "无法移至该文件夹")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any return from request 0, including a cancel, closes the
        // host activity.
        if (requestCode == 0) {
            mActivity!!.finish()
        }
    }
}
