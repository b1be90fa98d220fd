/*
 * Runs the app's cloud file actions as asynchronous Retrofit calls: favoriting, rename, copy,
 * move, folder creation, several kinds of delete, file tags, download URLs and the download
 * itself. Each method builds a new FileApi service from RetrofitManager with the same arguments,
 * turns its parameters into the request, and enqueues it. Results go to an inline NetworkCallback,
 * a named callback class, or a callback the caller passes in, together with the dialogs,
 * FileViewModel or DownLoadCallBack needed to report them. The class keeps no state of its own,
 * and deleteFileAccess can chain into deleteFiles once its own request succeeds.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.app.Activity
import android.content.Context
import cn.ellazo.DownloadManager
import cn.renvotor.MessageEvent
import cn.welrolor.FileInfo
import cn.renladex.RetrofitManager
import cn.renladex.Url
import cn.renladex.beans.BaseResp
import cn.renladex.net.NetworkCallback
import cn.renladex.net.UtilCallback
import cn.beldelix.YZToastUtil
import cn.zalrefen.ClearRecordDialog
import cn.zalrefen.ReviseDialog
import com.google.gson.GsonBuilder
import com.drarevik.yozocloud.ui.file.network.model.FileUtilsModel
import com.drarevik.yozocloud.ui.file.network.model.ReNameFileModel
import com.drarevik.yozocloud.ui.file.network.repo.FileApi
import com.drarevik.yozocloud.utils.DownLoadCallBack
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref

/** 文件操作 */
class FileUtilCloud {
    // 收藏
    fun postFocusFile(
        context: Context,
        filId: Long,
        type: Int,
        callback: UtilCallback<Void>
    ) {
        // The service is rebuilt on every call, so nothing from earlier requests carries over. The
        // !! on the enqueue below throws a NullPointerException if the service hands back a null
        // Call.
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java)
            .postFocusFile(
                filId,
                type
            )
        // NetworkCallback is built with the context, and super.onResponse runs before the status
        // check, so the base class handles the response first.
        call!!.enqueue(object : NetworkCallback<Void>(context) {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                super.onResponse(call, response)
                // Only status 200 counts as success. Every other status, including other 2xx codes
                // such as 204, goes to onFailed. Transport failures are not overridden here, so
                // the UtilCallback hears nothing from them in this override.
                if (response.code() == 200) {
                    callback.onSuccess()
                } else {
                    callback.onFailed()
                }
            }

        })
    }

    // 取消栈钉
    fun deleteFocusFile(
        context: Context,
        filId: Long,
        type: Int,
        callback: UtilCallback<Void>
    ) {
        // This uses the same request shape and result handling as postFocusFile. Only the FileApi
        // endpoint differs.
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java)
            .deleteFocusFile(
                filId,
                type
            )
        call!!.enqueue(object : NetworkCallback<Void>(context) {

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                super.onResponse(call, response)
                // Only 200 counts as success, the same rule as in postFocusFile.
                if (response.code() == 200) {
                    callback.onSuccess()
                } else {
                    callback.onFailed()
                }
            }
        })
    }

    // 重命名
    fun postRenameFile(
        context: Context,
        filId: Long,
        newName: String,
        reviseDialog: ReviseDialog
    ) {
        // ReNameFileModel holds the id as text, so the Long is converted; 42L becomes "42".
        val postRequest = ReNameFileModel()
        postRequest.fileId = filId.toString()
        postRequest.newName = newName
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java)
            .postRenameFile(postRequest)
        // All result handling, including any use of newName and the dialog, is left to
        // PostRenameFileCallback.
        call!!.enqueue(PostRenameFileCallback(context, newName, reviseDialog))
    }

    // 复制
    fun postCopyFile(
        context: Context,
        fileIds: List<Long>,
        destId: Long
    ) {
        // FileUtilsModel is filled by position: destId is the sixth argument, fileIds the ninth,
        // and every other slot is null. postFileMove fills the same two slots, so copy and move
        // differ only in the endpoint called.
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java)
            .postCopyFile(
                FileUtilsModel(
                    null,
                    null,
                    null,
                    null,
                    null,
                    destId,
                    null,
                    null,
                    fileIds,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            )
        // PostCopyFileCallback gets only the context, so the caller is not told the outcome
        // directly.
        call!!.enqueue(PostCopyFileCallback(context))
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////// delete  ///////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////
    /** 清除访问记录  */
    fun deleteFileAccess(
        context: Context,
        fileIds: List<Long>,
        clearRecordDialog: ClearRecordDialog?,
        fileWorkFrom: String,
        post: String
    ) {
        // The id list is passed to the endpoint as it is, with no JSON map built here.
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java)
            .deleteFileAccess(fileIds)
        call!!.enqueue(object : NetworkCallback<Void>(context) {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                super.onResponse(call, response)
                // Only status 200 does anything. Any other status leaves the dialog, the toast and
                // the event bus untouched.
                if (response.code() == 200) {
                    // 勾选时同时删除文件本身
                    if (clearRecordDialog != null && clearRecordDialog.checkStates) {
                        // An empty id list skips the second request, so nothing further happens
                        // and no toast is shown.
                        if (fileIds.size > 0) {
                            // versionIds is null, so only fileIds goes into deleteFiles' body. The
                            // success message then comes from DeleteFilesCallback, not from this
                            // branch.
                            this@FileUtilCloud.deleteFiles(
                                context,
                                fileIds,
                                null,
                                post,
                                fileWorkFrom
                            )
                        }
                    } else {
                        YZToastUtil.showMessage(context, "清除记录成功")
                        // Subscribers must listen for this exact string to reload the list after
                        // records are cleared.
                        EventBus.getDefault().post(MessageEvent("REFRESH_FILE_LIST"))
                    }
                }
            }
        })
    }

    // 删除
    fun deleteFiles(
        context: Context,
        fileIds: List<Long>?,
        versionIds: List<Long>?,
        post: String,
        fileWorkFrom: String
    ) {
        val retrofit = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0)
        // A null list is not put into the map at all, so its key does not appear in the body. For
        // example, fileIds [1, 2] with versionIds null serializes to {"fileIds":[1,2]}.
        val map = HashMap<String, Any?>()
        if (fileIds != null) {
            map["fileIds"] = fileIds
        }
        if (versionIds != null) {
            map["versionIds"] = versionIds
        }
        // enableComplexMapKeySerialization changes only non-primitive keys. The keys here are
        // strings, so the output is a plain JSON object.
        val gson = GsonBuilder()
            .enableComplexMapKeySerialization()
            .create()
        val jsons = gson.toJson(map)
        val requestBody =
            jsons.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val call = retrofit.getService(FileApi::class.java).deleteFiles(requestBody)
        // The callback receives the original fileIds list, which may be null when only versions
        // are deleted.
        call!!.enqueue(DeleteFilesCallback(context, fileIds))
    }

    /** 文件版本删除  */
    fun deleteVersions(context: Context, fileId: Long, versionId: Int) {
        val retrofit = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0)
        // The body always has three keys. For fileId 7 and versionId 3 it holds version 3, fileId
        // 7 and deleteOption 0, with key order set by HashMap.
        val map = HashMap<String?, Any?>()
        map["version"] = versionId
        map["fileId"] = fileId
        map["deleteOption"] = 0
        val gson = GsonBuilder()
            .enableComplexMapKeySerialization()
            .create()
        val jsons = gson.toJson(map)
        val requestBody =
            jsons.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // DeleteVersionsCallback gets only the context. Whatever refresh follows, it does not come
        // from this method.
        val call = retrofit.getService(FileApi::class.java).deleteVersions(requestBody)
        call!!.enqueue(DeleteVersionsCallback(context))
    }

    /** 与别人共享的文件移除  */
    fun deleteJoinedShares(
        context: Context,
        fileIds: List<Long>,
        post: String,
        fileWorkFrom: String
    ) {
        // The list goes to the endpoint directly, and the callback receives only the context.
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java)
            .deleteJoinedShares(fileIds)
        call!!.enqueue(DeleteJoinedSharesCallback(context))
    }

    /** 版本历史删除 */
    fun deleteFileVersions(
        context: Context,
        fileIds: Long,
        pageNum: Int,
        versionIds: Int,
        deleteOption: Int,
        mViewModel: FileViewModel
    ) {
        val retrofit = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0)
        val map = HashMap<String, Any?>()
        // The single version id is wrapped in a one-item list and posted to the same deleteFiles
        // endpoint as deleteFiles. versionIds 5 gives {"versionIds":[5]}, with no fileIds key.
        val versionIdList: MutableList<Int> = ArrayList<Int>()
        versionIdList.add(versionIds)
        map["versionIds"] = versionIdList
        val gson = GsonBuilder()
            .enableComplexMapKeySerialization()
            .create()
        val jsons = gson.toJson(map)
        val requestBody =
            jsons.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val call = retrofit.getService(FileApi::class.java).deleteFiles(requestBody)
        call!!.enqueue(object : NetworkCallback<Void>(context) {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                super.onResponse(call, response)
                // A non-200 status is ignored, so the version list is reloaded only after a
                // successful delete.
                if (response.code() == 200) {
                    YZToastUtil.showMessage(context, "删除成功！")
                    // The versions of the same file are reloaded at the same pageNum, so the user
                    // stays on the page they were viewing.
                    mViewModel.getFileVersions(fileIds, false, pageNum, context)
                }
            }
        })
    }

    /** 切换版本时 使当前切换的版本添加 “当前版本”标签  */
    fun postCurrentVersion(
        context: Context,
        fileId: Long,
        version: Int,
        pageNum: Int,
        fileWorkFrom: String?,
        mViewModel: FileViewModel
    ) {
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java)
            .postCurrentVersion(
                fileId,
                version
            )
        // The callback receives the view model, fileId and pageNum, so any reload after the switch
        // is done there.
        call.enqueue(PostCurrentVersionCallback(context, mViewModel, fileId, pageNum))
    }

    // 添加文件夹
    fun postFileDir(
        context: Context,
        destDir: Long,
        dirName: String,
        mViewModel: FileViewModel
    ) {
        // destDir fills the seventh slot and dirName the eighth, and every other slot is null.
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java)
            .postFileDir(
                FileUtilsModel(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    destDir,
                    dirName,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                )
            )
        // This overload reports through PostFileDirCallback, which gets only the context.
        call.enqueue(PostFileDirCallback(context))
    }

    /**
     * The request matches the overload above. This one passes a ReviseDialog to the callback
     * instead of a view model, so it suits calls made from a dialog.
     */
    fun postFileDir(
        context: Context,
        destDir: Long,
        dirName: String,
        reviseDialog: ReviseDialog
    ) {
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java)
            .postFileDir(
                FileUtilsModel(
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    destDir,
                    dirName,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                )
            )
        // PostFileDirReviseCallback gets the dialog and decides what to do with it after the
        // response.
        call.enqueue(PostFileDirReviseCallback(context, reviseDialog))
    }

    // 移动
    fun postFileMove(
        context: Context,
        destDir: Long,
        fileIds: List<Long>
    ) {
        // destDir fills the sixth slot and fileIds the ninth, the same layout postCopyFile uses.
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java)
            .postFileMove(
                FileUtilsModel(
                    null,
                    null,
                    null,
                    null,
                    null,
                    destDir,
                    null,
                    null,
                    fileIds,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            )
        // Only the context reaches the callback, so no list or dialog is passed in here.
        call.enqueue(PostFileMoveCallback(context))
    }

    //获取文件标签列表
    fun getFileTagList(fileId: Long, callback: NetworkCallback<BaseResp<List<FileInfo.TagsDTO>>>) {
        // The tag methods do no handling of their own. The caller's NetworkCallback gets the
        // response as the service returns it.
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java).getFileTagList(fileId)
        call.enqueue(callback)
    }

    //添加文件标签
    fun setAddFileTag(
        text: String,
        fileId: Long,
        callback: NetworkCallback<BaseResp<FileInfo.TagsDTO>>
    ) {
        // The tag text and file id go to the endpoint as they are, and the result comes back as a
        // single TagsDTO.
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java).setAddFileTag(text, fileId)
        call.enqueue(callback)
    }

    //删除文件标签
    fun setDeleteFileTag(
        id: Long,
        fileId: Long,
        callback: NetworkCallback<BaseResp<FileInfo.TagsDTO>>
    ) {
        // Both the tag id and the file id are sent, so the tag is identified inside that file.
        val call =
            RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java).setDeleteFileTag(id, fileId)
        call.enqueue(callback)
    }

    //更新文件标签
    fun setPutFileTag(
        id: Long,
        fileId: Long,
        callback: NetworkCallback<BaseResp<FileInfo.TagsDTO>>
    ) {
        // This takes the same id and fileId pair as the delete call and returns a single TagsDTO
        // to the caller's callback.
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java).setPutFileTag(id, fileId)
        call.enqueue(callback)
    }

    /** 获取下载地址  */
    fun getDownloadUrl(
        context: Context,
        fileIds: Long,
        version: Long,
        fileDir: String,
        fileName: String,
        position: Int,
        callback: DownLoadCallBack
    ) {
        // One file and one version are requested, and the target folder, file name and list
        // position are passed through to the callback.
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java).getDownloadUrlCall(
            fileIds,
            version
        )
        // This instance is handed to the callback together with the download target, so the
        // callback can reach these methods.
        call.enqueue(GetDownloadUrlCallback(context, this, fileDir, fileName, position, callback))
    }

    /** 多文件下载获取下载地址  */
    fun getDownloadFilesUrl(
        context: Context,
        fileIds: List<String>,
        fileDir: String,
        fileName: String,
        position: Int,
        callback: DownLoadCallBack
    ) {
        // This call takes the ids as strings, unlike the Long ids used elsewhere.
        val call = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(FileApi::class.java)
            .downloadMultiFiles(fileIds)
        call.enqueue(GetDownloadFilesUrlCallback(context, this, fileDir, fileName, position, callback))
    }

    /** 下载文件  */
    fun downLoadFile(
        context: Context,
        url: String,
        saveDir: String,
        name: String,
        position: Int,
        callback: DownLoadCallBack
    ) {
        // The context must be an Activity. Any other context throws a ClassCastException before
        // the download starts.
        val activity = context as Activity
        // The listener gets the Activity wrapped in a Ref.ObjectRef, plus the list position and
        // DownLoadCallBack, so download progress and results can be reported against that row.
        DownloadManager.download(
            url,
            saveDir,
            name,
            DownLoadFileListener(Ref.ObjectRef<Activity>().also { it.element = activity }, position, callback)
        )
    }

    companion object {
        /**
         * The instance is created lazily and kept for the life of the process.
         */
        private var instance: FileUtilCloud? = null

        /**
         * The first call that finds the instance null creates it. Later calls return the stored
         * object.
         */
        fun getInstance(): FileUtilCloud {
            if (instance == null) {
                synchronized(FileUtilCloud::class.java) { instance = FileUtilCloud() }
            }
            // The cast turns the nullable field into the non-null return type.
            return instance as FileUtilCloud
        }
    }
}
