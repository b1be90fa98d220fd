/*
 * Lets the user pick files to upload into one destination folder, either by ticking recent gallery
 * images in a horizontal strip or through the camera, video, picture or local-file pickers.
 * initData reads the folder id, sets up the strip and starts a MediaStore loader that fills it,
 * and initEvent wires the buttons and the tick logic. Paths from the strip, or from a picker
 * result with code 188, go through checkUploadFile, then preUploadFile registers and pre-uploads
 * each one. mUploadListener then updates rows of an UploadRecyclerWindow by position, each time on
 * the UI thread.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ellazo.PublicUtilCloud
import cn.ellazo.UploadManager
import cn.draberex.BaseActivity
import cn.db.model.UploadInfo
import cn.renladex.net.NetworkCallback
import cn.beldelix.CheckNetworkUtil
import cn.beldelix.CommonFunUtil
import cn.beldelix.OnMultiItemClickListener
import cn.beldelix.TransferManager
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZChooseImageUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityUploadBinding
import com.drarevik.yozocloud.ui.file.adapter.LastImageAdapter
import com.drarevik.yozocloud.ui.file.util.FileUtil
import com.drarevik.yozocloud.ui.file.widget.UploadRecyclerWindow

import java.io.File

import retrofit2.Call
import retrofit2.Response

class UploadActivity : BaseActivity<ActivityUploadBinding>(), View.OnClickListener {
    /**
     * The isChecked flags of this adapter's items are the only record of which strip images are
     * selected; the click listener, configButtons and upLoadPhoto all read them.
     */
    private var mAdapter: LastImageAdapter? = null
    /**
     * Reused buffer for loader results; it is cleared and refilled on each non-empty delivery
     * before being handed to the adapter.
     */
    private val mImagePathList: MutableList<LocalMedia> = ArrayList()
    /**
     * Upper limit of 9, used both to cap ticked strip images and as the count passed to the
     * picture and video pickers.
     */
    private val mMax = 9
    /**
     * Destination folder id from the "currentFolderId" extra; it stays 0 when that extra or the
     * whole extras bundle is missing, and it is passed to LocalFileActivity and to every upload.
     */
    private var mDestDirId: Long = 0
    /**
     * Replaced by a fresh instance each time preUploadFile runs, so listener callbacks write into
     * the window of the latest batch.
     */
    private var window: UploadRecyclerWindow? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityUploadBinding = ActivityUploadBinding.inflate(
        layoutInflater
    )

    override fun initData() {
        val extras = intent.extras
        if (extras != null) {
            mDestDirId = extras.getLong("currentFolderId", 0)
        }
        mBinding!!.rxTitleBar.text = getString(R.string.popup_menu_option_upload)
        // One span with horizontal orientation lays the images out as a single scrolling row.
        mBinding!!.uploadLatestPhotoRecyclerView.layoutManager =
            GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
        mAdapter = LastImageAdapter()
        mBinding!!.uploadLatestPhotoRecyclerView.adapter = mAdapter
        // The adapter is assigned first because onLoadFinished writes into mAdapter with a
        // non-null assertion.
        loadRecentImages()
        // Nothing is ticked yet, so this sets the plain label with no count.
        configButtons()
        window = UploadRecyclerWindow(mContext, mUploadListener)
    }

    override fun initEvent() {
        mBinding!!.uploadDocumentButton.setOnClickListener(this)
        mBinding!!.uploadPhotoButton.setOnClickListener(this)
        mBinding!!.uploadCameraButton.setOnClickListener(this)
        mBinding!!.uploadVideoButton.setOnClickListener(this)
        mBinding!!.uploadConformButton.setOnClickListener(this)
        mAdapter!!.setOnItemClickListener(object : OnMultiItemClickListener() {
            override fun onMultiItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                // Collects the paths of items that are already ticked, preferring realPath and
                // falling back to path; ticked items with neither do not count toward the limit.
                val tempPath: MutableList<String?> = ArrayList()
                for (k in 0 until mAdapter!!.data.size) {
                    if (mAdapter!!.data[k]!!.isChecked) {
                        if (!YZStringUtil.isEmpty(mAdapter!!.data[k]!!.realPath)) {
                            tempPath.add(mAdapter!!.data[k]!!.realPath)
                        } else if (!YZStringUtil.isEmpty(mAdapter!!.data[k]!!.path)) {
                            tempPath.add(mAdapter!!.data[k]!!.path)
                        }
                    }
                }
                // the limit only blocks selecting more items, deselecting is always allowed
                if (tempPath.size >= mMax && !mAdapter!!.data[position]!!.isChecked) {
                    YZToastUtil.showMessage(
                        mContext, String.format(
                            getString(R.string.A0739),
                            mMax
                        )
                    )
                } else {

                    //-- 点击取反
                    mAdapter!!.data[position]!!.isChecked = !mAdapter!!.data[position]!!.isChecked
                    mAdapter!!.notifyDataSetChanged()
                    // UI显示
                    configButtons()
                }
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.upload_cameraButton -> {
                YZChooseImageUtil.openCarma(mActivity)
            }

            R.id.upload_video_Button -> YZChooseImageUtil.openVideo(mActivity, mMax)

            R.id.upload_documentButton -> {
                val bundle = Bundle()
                bundle.putLong("currentFolderId", mDestDirId)
                YZActivityUtil.skipActivity(this, LocalFileActivity::class.java, bundle)
            }

            R.id.upload_photoButton -> {
                YZChooseImageUtil.openPicture(mActivity, mMax)
            }

            R.id.upload_conform_button -> upLoadPhoto()
            else -> {}
        }
    }

    @SuppressLint("SetTextI18n")
    private fun configButtons() {
        val tempPath: MutableList<Any?> = ArrayList()
        for (i in 0 until mAdapter!!.data.size) {
            if (mAdapter!!.data[i]!!.isChecked) {
                tempPath.add(mAdapter!!.data[i])
            }
        }
        if (tempPath.size < 1) {
            mBinding!!.uploadConformButton.text = "立即上传"
        } else {
            mBinding!!.uploadConformButton.text = "立即上传(" + tempPath.size + ")"
        }
    }

    /**
     * Gathers the path of each ticked strip image and does nothing when none are ticked; otherwise
     * checkUploadFile runs inside the callback handed to CheckNetworkUtil.checkIsWifi.
     */
    private fun upLoadPhoto() {
        val tempPath: MutableList<String?> = ArrayList()
        for (i in 0 until mAdapter!!.data.size) {
            if (mAdapter!!.data[i]!!.isChecked) {
                tempPath.add(mAdapter!!.data[i]!!.path)
            }
        }
        if (tempPath.size <= 0) return
        CheckNetworkUtil.checkIsWifi(mContext) { checkUploadFile(tempPath) }
    }

    /**
     * load recent images
     */
    private fun loadRecentImages() {
        // Id 1 is the only id onCreateLoader handles; initLoader reuses an existing loader with
        // that id instead of creating a new one.
        LoaderManager.getInstance(this)
            .initLoader(1, null, object : LoaderManager.LoaderCallbacks<Cursor?> {
                override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor?> {
                    var cursorLoader: CursorLoader? = null
                    // Sorting by IMAGE_PROJECTION[2] (DATE_ADDED) in descending order puts the
                    // newest images first in the strip.
                    when (id) {
                        1 -> {
                            //查询Cursor的形式，返回了指定的列，查询的图片，对图片进行过滤，查询只得到jpg,png和gif格式的图
                            val selection = "mime_type=? or mime_type=? or mime_type=?"
                            val selectionArgs =
                                arrayOf("image/jpeg", "image/png", "image/gif")

                            /*
                        创建对应Cursor的Loader
                        context --Parent activity or fragment
                        uri --The URI to query. This will be the full URI sent by the client;
                        if the client is requesting a specific record, the URI will end in a record number that CursorLoader should
                        append to the query
                        projection --The list of columns to put into the cursor. If null all columns are included.
                        selection --A selection criteria to apply when filtering rows.If null then all rows are included.
                        selectionArgs --You may include ?s in selection,which will be replaced by the values from selectionArgs,
                        in order that they appear in the selection. The values will be bound as Strings
                        sortOrder --How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself).
                        Passing null will use the default sort order, which may be unordered.
                        */
                            cursorLoader = CursorLoader(
                                this@UploadActivity,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                IMAGE_PROJECTION, selection, selectionArgs, IMAGE_PROJECTION[2] + " DESC"
                            )
                        }
                    }
                    return cursorLoader!!
                }

                override fun onLoadFinished(loader: Loader<Cursor?>, data: Cursor?) {
                    if (data != null) {
                        // A null or empty cursor leaves the current list and adapter untouched.
                        if (data.count > 0) {
                            // the loader delivers again when the media store changes
                            mImagePathList.clear()
                            data.moveToFirst()
                            do {
                                // Reads the DATA column (IMAGE_PROJECTION[0]) as a file path; rows
                                // whose path is empty, or whose file no longer exists on disk, are
                                // skipped.
                                val path = data.getString(
                                    data.getColumnIndexOrThrow(
                                        IMAGE_PROJECTION[0]
                                    )
                                )
                                if (!YZStringUtil.isEmpty(path)) {
                                    val file = File(path)
                                    if (file.exists()) {
                                        val media = LocalMedia()
                                        media.path=(path)
                                        media.mimeType=(SelectMimeType.ofImage().toString())
                                        mImagePathList.add(media)
                                    }
                                }
                            } while (data.moveToNext())
                            mAdapter!!.setList(mImagePathList)
                        }
                    }
                }

                override fun onLoaderReset(loader: Loader<Cursor?>) {}
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results with request code 188 start an upload, and only when the
        // returned list is non-empty; super is called for every result.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                188 -> CheckNetworkUtil.checkIsWifi(
                    mContext
                ) {
                    val list = YZChooseImageUtil
                        .getImagePathList(data)
                    if (list.size > 0) {
                        checkUploadFile(list)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    //判断选择的文件总大小是否超过云库容量限制
    private fun checkUploadFile(filePaths: List<String?>) {
        // Example: two files of 3 MB and 5 MB send 8 MB to rightUploadSize, and the upload goes
        // ahead only if the body reads as "true" ignoring case, so a null or any other body
        // uploads nothing; non-enterprise accounts skip this check.
        if (CommonFunUtil.isEnterprise()) {
            var fileSize: Long = 0
            for (filePath in filePaths) {
                // File.length returns 0 for a missing file, so such a path adds nothing to the
                // total.
                fileSize += File(filePath!!).length()
            }
            PublicUtilCloud.getInstance().rightUploadSize(fileSize, object : NetworkCallback<String?>(mContext) {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    super.onResponse(call, response)
                    if (response.body() != null && response.body()!!.toBoolean()) {
                        preUploadFile(filePaths)
                    }
                }
            })
        } else {
            preUploadFile(filePaths)
        }
    }

    /**
     * 为选中的文件创建预上传信息
     */
    private fun preUploadFile(filePaths: List<String?>) {
        //为选中的文件创建预上传信息
        for (k in filePaths.indices) {
            // The index k is passed to filePreUpload as the position, and mUploadListener uses its
            // position argument to index window.uploadInfoList and the window adapter.
            val mUploadInfo = UploadInfo(
                filePaths[k]!!,
                FileUtil.getFileName(filePaths[k]!!), mDestDirId
            )
            mUploadInfo.contentLength=(File(filePaths[k]!!).length())
            // Initial state 1; the listener later sets 2 on success and 3 on failure.
            mUploadInfo.state=(1)
            TransferManager.getInstance().addUpload(mUploadInfo)
            UploadManager.getInstance().filePreUpload(
                mContext, filePaths[k]!!, mDestDirId, k, mUploadListener!!
            )
        }
        // This window replaces the one from initData or from an earlier batch and is anchored to
        // the upload button.
        window = UploadRecyclerWindow(mContext, mUploadListener)
        window!!.show(mBinding!!.uploadConformButton)
    }

    /**
     * 文件上传回调
     */
    private var mUploadListener: UploadManager.OnUploadListener? = object : UploadManager.OnUploadListener {
        // Each callback hops to the UI thread because it changes the window's list and notifies
        // its adapter.
        override fun onSuccess(file: File?, position: Int, fileId: Long, fileName: String) {
            this@UploadActivity.runOnUiThread {
                window!!.uploadInfoList[position].fileId=(fileId)
                window!!.uploadInfoList[position].state=(2)
                window!!.adapter.notifyItemChanged(position)
                window!!.uploadInfoList[position].fileId=(fileId)
            }
        }

        override fun onProgress(position: Int, progress: Int) {
            this@UploadActivity.runOnUiThread {
                // Progress arrives as a whole percent and is stored as a fraction; for example, 45
                // becomes 0.45.
                window!!.uploadInfoList[position].percent=(progress * 0.01f)
                window!!.adapter.notifyItemChanged(position)
            }
        }

        override fun onFail(position: Int) {
            this@UploadActivity.runOnUiThread {
                window!!.uploadInfoList[position].state=(3)
                window!!.adapter.notifyItemChanged(position)
            }
        }
    }

    companion object {
        /**
         * request code of choose file
         */
        const val FILE_SELECT_CODE = 0X01
        /**
         * Order matters: index 0 (DATA) is read as the file path and index 2 (DATE_ADDED) is the
         * sort column.
         */
        private val IMAGE_PROJECTION = arrayOf(  //查询图片需要的数据列
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID
        )

        const val UPLOAD_TYPE_VERSION = 2
        const val TYPE_IMAGE = 0x01

        const val UPLOAD_TYPE = "UPLOAD_TYPE"

        const val UPLOAD_MAX_NUMBER = "UPLOAD_MAX_NUMBER"
    }
}
