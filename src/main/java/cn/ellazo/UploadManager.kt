/*
 * Uploads one local file through a chain of three asynchronous requests, each started from the
 * previous request's callback. filePreUpload hashes the file and asks for signing fields.
 * getFileUpload sends those fields to the file server. If the answer says the bytes are still
 * needed, postFileUpload sends them as multipart. Every outcome reaches the caller through
 * OnUploadListener, tagged with the caller's position, so one listener can follow several files.
 * The class keeps no state beyond its singleton, and each step builds its service from
 * RetrofitManager again.
 */
package cn.ellazo

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.drarilia.MobClickEventContants
import cn.drarilia.MolaBroadcast
import cn.renvotor.EventBusMessage
import cn.renvotor.MessageEvent
import cn.welrolor.FileDownloadModel
import cn.welrolor.FilePreUploadDTO
import cn.welrolor.FileServerPreUploadDTO
import cn.welrolor.UploadFIleData
import cn.renladex.RetrofitManager
import cn.renladex.Url
import cn.renladex.beans.BaseResp
import cn.renladex.net.NetworkCallback
import cn.beldelix.MD5Util
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZToastUtil
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class UploadManager {
    /**
     * The position argument is passed through unchanged from the caller. It is never read here and
     * only identifies which item a callback belongs to.
     */
    interface OnUploadListener {
        fun onProgress(position: Int, progress: Int)
        fun onSuccess(file: File?, position: Int, fileId: Long, fileName: String)
        fun onFail(position: Int)
    }

    /**
     * First step of the chain. It builds the pre-upload request from the file's path, hash, name
     * and length, and on a 200 response hands the returned signing fields to getFileUpload.
     */
    fun filePreUpload(
        context: Context,
        filePath: String,
        parentId: Long,
        position: Int,
        listener: OnUploadListener
    ) {
        val file = File(filePath)
        // A missing file only shows a toast. No listener method is called, so the caller gets
        // neither onSuccess nor onFail for this position.
        if (!file.exists()) {
            YZToastUtil.showMessage(context, "该文件已不存在，请重新选择")
            return
        }
        // If hashing throws FileNotFoundException, fileMD5 stays empty and the pre-upload request
        // is still sent. Other exception types propagate to the caller.
        var fileMD5 = ""
        try {
            fileMD5 = MD5Util.md5HashCode32(filePath)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val filePreUploadModel =
            FilePreUploadDTO(fileMD5, parentId, file.name, file.length(), 0L)

        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(PublicUtilApi::class.java)
            .filePreUpload(filePreUploadModel)
            .enqueue(object : NetworkCallback<FileServerPreUploadDTO?>(context) {
                override fun onResponse(
                    call: Call<FileServerPreUploadDTO?>,
                    response: Response<FileServerPreUploadDTO?>
                ) {
                    super.onResponse(call, response)
                    // Only status 200 continues the chain. Any other status ends the upload with
                    // onFail.
                    if (response.code() == 200) {
                        val dto = response.body()!!
                        getFileUpload(
                            context,
                            filePath,
                            dto.appName,
                            dto.fileMd5,
                            dto.nonce,
                            dto.sign,
                            dto.taskId,
                            position,
                            listener
                        )
                    } else {
                        listener.onFail(position)
                    }
                }

                // Transport errors, such as no connection, also end the upload with onFail after
                // the base callback runs.
                override fun onFailure(call: Call<FileServerPreUploadDTO?>, error: Throwable) {
                    super.onFailure(call, error)
                    listener.onFail(position)
                }
            })
    }

    /**
     * Second step of the chain. It sends the signing fields as a query and reads errorCode to
     * decide whether the file bytes still have to be posted.
     */
    fun getFileUpload(
        context: Context,
        filePath: String,
        appName: String?,
        fileMd5: String?,
        nonce: String?,
        sign: String?,
        taskId: String?,
        position: Int,
        listener: OnUploadListener
    ) {
        // The app value is the fixed string "appyocloud". All other query values come unchanged
        // from the pre-upload response.
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(PublicUtilApi::class.java)
            .getFileUpload("appyocloud", appName, fileMd5, nonce, sign, taskId)
            .enqueue(object : NetworkCallback<BaseResp<FileDownloadModel>>(context) {
                override fun onResponse(
                    call: Call<BaseResp<FileDownloadModel>>,
                    response: Response<BaseResp<FileDownloadModel>>
                ) {
                    super.onResponse(call, response)
                    if (response.code() == 200) {
                        val dto = response.body()!!
                        // Code 1000 passes the same fields on to postFileUpload. Any other
                        // errorCode is handled as a completed upload: the nested JSON string in
                        // data.appResponseData.body is parsed into UploadFIleData to get the file
                        // id and name.
                        if (dto.errorCode == 1000) {
                            postFileUpload(
                                context,
                                filePath,
                                appName!!,
                                fileMd5,
                                nonce,
                                sign,
                                taskId,
                                position,
                                listener
                            )
                        } else {
                            val baseResp =
                                YZConvertUtil.fromJson(dto.data!!.appResponseData!!.body, UploadFIleData::class.java)
                            val file = File(filePath)
                            // The list-refresh event and the analytics event are sent only on this
                            // branch. The postFileUpload path sends neither.
                            EventBus.getDefault().post(MessageEvent(EventBusMessage.refreshFileList))
                            MobclickAgent.onEvent(context, MobClickEventContants.UPLOAD)
                            listener.onSuccess(file, position, baseResp.data.fileId, baseResp.data.fileName)
                        }
                    } else {
                        listener.onFail(position)
                    }
                }

                override fun onFailure(call: Call<BaseResp<FileDownloadModel>>, t: Throwable) {
                    super.onFailure(call, t)
                    listener.onFail(position)
                }
            })
    }

    /**
     * Last step of the chain. It streams the file as multipart form data and reports upload
     * progress through the listener.
     */
    fun postFileUpload(
        context: Context,
        filePath: String,
        appName: String?,
        fileMd5: String?, nonce: String?, sign: String?, taskId: String?,
        position: Int,
        listener: OnUploadListener
    ) {
        val file = File(filePath)
        // Forwards the upload progress of the file part to the listener
        val fileRequestBody = UploadFileRequestBody(file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
        ) { progress ->
            listener.onProgress(position, progress)
        }
        // The form fields repeat the GET query. Each signing value must be non-null here, because
        // !! throws before the request is built.
        val body = MultipartBody.Builder().apply {
            addFormDataPart("app", "appyocloud")
            addFormDataPart("appName", appName!!)
            addFormDataPart("fileMd5", fileMd5!!)
            addFormDataPart("nonce", nonce!!)
            addFormDataPart("sign", sign!!)
            addFormDataPart("taskId", taskId!!)
            // The part is named "file" with the literal filename "fileName", not the file's real
            // name.
            addFormDataPart("file","fileName", fileRequestBody)
            setType("multipart/form-data".toMediaTypeOrNull()!!)
        }.build()

        // This step uses initCommonRetrofit with its own arguments, while the first two steps use
        // initRetrofit.
        RetrofitManager.initCommonRetrofit(120, Url.getUrlBuilder(true), false).getService(PublicUtilApi::class.java)
            .postFileUpload(body)
            .enqueue(object : NetworkCallback<BaseResp<FileDownloadModel>>(context) {
                override fun onResponse(
                    call: Call<BaseResp<FileDownloadModel>>,
                    response: Response<BaseResp<FileDownloadModel>>
                ) {
                    super.onResponse(call, response)

                    // The FileMessageComing local broadcast with type 2 is sent on every HTTP
                    // response, before the status check, so it also fires for failed uploads. It
                    // is not sent from onFailure.
                    context.let {
                        val intent = Intent(MolaBroadcast.FileMessageComing)
                        intent.putExtra(
                            "type",
                            2
                        )
                        LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                    }
                    // A non-200 status or an empty body fails the upload. Otherwise the nested
                    // JSON in data.appResponseData.body is parsed the same way as in
                    // getFileUpload.
                    if (response.code() != 200 || response.body() == null) {
                        listener.onFail(position)
                        return
                    }
                    val baseResp =
                        YZConvertUtil.fromJson(response.body()!!.data!!.appResponseData!!.body, UploadFIleData::class.java)
                    listener.onSuccess(
                        file,
                        position,
                        baseResp.data.fileId,
                        baseResp.data.fileName
                    )
                }
                override fun onFailure(call: Call<BaseResp<FileDownloadModel>>, t: Throwable) {
                    super.onFailure(call, t)
                    listener.onFail(position)
                }
            })
    }

    companion object {
        private var instance: UploadManager? = null

        /**
         * Creates the shared instance on the first call that finds it null, and returns the stored
         * instance after that.
         */
        fun getInstance(): UploadManager {
            if (instance == null) {
                synchronized(UploadManager::class.java) {
                    instance = UploadManager()
                }
            }
            return instance as UploadManager
        }
    }
}
