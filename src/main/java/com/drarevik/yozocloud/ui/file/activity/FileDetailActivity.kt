/*
 * Shows the details of one file record. The record comes in as a serialized intent extra and fills
 * the views. The user can reload the record from the server, share the file or browse its
 * versions. refreshUI and the click handlers read mFileInfo with !!, so they throw if the intent
 * carried no fileInfo extra. A reload shows a loading indicator. The observer hides it on every
 * response but replaces the record and redraws only on success.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import cn.draberex.BaseActivity
import cn.welrolor.FileInfo
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.beldelix.CommonFunUtil
import cn.beldelix.FileCanDoUtil
import cn.beldelix.MolaFileUtils
import cn.beldelix.OnMultiClickListener
import cn.beldelix.YZDateUtils
import cn.beldelix.YZGlideUtil
import com.drarevik.yozocloud.databinding.ActivityFileDetailBinding
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import com.drarevik.yozocloud.utils.OperateFileUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * 文件详情页面
 */

class FileDetailActivity :
    BaseActivity<ActivityFileDetailBinding>() {
    val mViewModel by viewModel<FileViewModel>()
    private var mFileInfo: FileInfo? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityFileDetailBinding {
        return ActivityFileDetailBinding.inflate(layoutInflater)
    }


    override fun initData() {
        // The cast is to a nullable type, so a missing extra yields null here and the refreshUI
        // call below then fails.
        mFileInfo = intent.getSerializableExtra("fileInfo") as FileInfo?
        refreshUI()
        // Hides the loading indicator on every response, including failures, so the indicator
        // shown by the title bar handler always clears; on failure the old record stays on screen.
        mViewModel.getFileInfoLiveData.observe(this) { resp: BaseResp<FileInfo> ->
            dismissLoading()
            if (resp.dataState == DataState.STATE_SUCCESS) {
                mFileInfo = resp.data
                refreshUI()
            }
        }
    }


    override fun initEvent() {
        mBinding!!.rxTitleBar.setRightBarClickListener {
            showLoading()
            // Uses the currently shown record's fileId; the result comes back through
            // getFileInfoLiveData, observed in initData.
            mViewModel.getFileInfo(mFileInfo!!.fileId, mContext)
        }

        mBinding!!.valueFileShare.setOnClickListener(object :OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                OperateFileUtils.shareFile(mContext, mFileInfo,intent.getStringExtra("fileWorkFrom"))
            }

        })

        mBinding!!.showFileVersion.setOnClickListener(object :OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                // Sets isPreview on the held record itself before passing it on, so the flag stays
                // set on mFileInfo afterwards.
                mFileInfo!!.isPreview = true
                OperateFileUtils.searchFileVersion(mContext, mFileInfo,intent.getStringExtra("fileWorkFrom"))
            }

        })
    }

    @SuppressLint("SetTextI18n")
    fun refreshUI() {

        //文件类型
        val fileTypeResourceId = mFileInfo!!.fileTypeResourceId
        YZGlideUtil.loadAnyImage(mContext,"",mBinding!!.imageFileType,fileTypeResourceId,mFileInfo!!.fileTypeResourceId)
        //文件名
        mBinding!!.tvFileName.text = mFileInfo!!.name
        //创建者
        mBinding!!.valueOwner.text = mFileInfo!!.ownerName
        //文件类型
        mBinding!!.valueFileType.text = MolaFileUtils.getFileExtension(mFileInfo!!.name).lowercase(Locale.getDefault()) + "文件"
        //文件大小
        var fileSize = CommonFunUtil.sizeToString(mFileInfo!!.size)
        // For type 1, a nonzero currentVersionSize replaces the plain size; with size 2048 and
        // currentVersionSize 0, the text is built from 2048.
        if (mFileInfo!!.type == 1) {
            if (mFileInfo!!.currentVersionSize != 0L) {
                fileSize = CommonFunUtil.sizeToString(mFileInfo!!.currentVersionSize)
            }
        }
        mBinding!!.valueFileSize.text = fileSize
        //创建时间
        mBinding!!.valueCreateTime.text = YZDateUtils.longToString(mFileInfo!!.ctime, "yyyy-MM-dd HH:mm")
        //是否可共享
        if (!FileCanDoUtil.isShare("",mFileInfo)) {
            // Both branches set alpha and enabled, because refreshUI runs again after each
            // successful reload and must undo an earlier dimmed, disabled state.
            mBinding!!.valueFileShare.alpha = 0.6f
            mBinding!!.valueFileShare.isEnabled = false
        } else {
            mBinding!!.valueFileShare.alpha = 1.0f
            mBinding!!.valueFileShare.isEnabled = true
        }
        //共享状态
        if (mFileInfo!!.isSharing == 1) {
            mBinding!!.tvFileShare.text = "已共享"
        } else {
            mBinding!!.tvFileShare.text = "未共享"
        }
        //版本
        mBinding!!.tvVersionNumber.text = "第" + (mFileInfo!!.currentVersion + 1) + "个版本"

        //下载次数
        mBinding!!.valueDownloadTimes.text = mFileInfo!!.downloadCount.toString() + "次"
        //查看次数
        mBinding!!.valueAccessTimes.text = mFileInfo!!.accessCount.toString() + "次"
        //访问人数
        mBinding!!.valueAccessUsers.text = mFileInfo!!.accessUserCount.toString() + "人"
    }

}
