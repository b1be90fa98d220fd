/*
 * Builds the OCR requests and passes each OcrApi call, as a suspend lambda, to the inherited
 * executeBaseResp along with the caller's StateLiveData and Context. License recognition posts raw
 * image bytes to an address picked from a shared preference on each call. Uploading is split into
 * two separate calls: a JSON pre-upload record with the file's MD5, name and size, and a multipart
 * upload of the file.
 */
package com.rentenor.ocr.network.repo

import android.content.Context
import android.preference.PreferenceManager
import cn.renladex.BaseRepository
import cn.renladex.Url
import cn.renladex.UrlPath
import cn.renladex.net.StateLiveData
import cn.beldelix.MD5Util
import com.google.gson.GsonBuilder
import com.drarevik.yozocloud.model.file.FilePreUploadResponse
import com.rentenor.ocr.model.ResultResponse
import com.rentenor.ocr.model.UploadFileResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.FileNotFoundException
import java.net.URL

const val OcrHostKey = "OcrHost"

class OcrRepo(@JvmField val service: OcrApi) : BaseRepository() {

    /**
     * 证照识别地址：设置 OcrHost（主机，可带 :port；协议取 YOZOScheme）指向的主机上的同一路径，
     * 未设置时为第三方地址 UrlPath.licenseRecog
     */
    fun licenseRecogUrl(mContext: Context): String {
        val host = PreferenceManager.getDefaultSharedPreferences(mContext).getString(OcrHostKey, null)
        // An absent or empty OcrHost keeps the full default address. Otherwise only the path of
        // UrlPath.licenseRecog survives, dropping its host, port and query. In that case it must
        // parse as an absolute URL, or URL() throws.
        return if (host.isNullOrEmpty()) UrlPath.licenseRecog else Url.getScheme() + "://" + host + URL(UrlPath.licenseRecog).path
    }

    /**
     * 证照识别
     */
    suspend fun licenseRecog(
        appKey: String,
        appSecret: String,
        imgInfo: Int,
        bytes: ByteArray,
        stateLiveData: StateLiveData<ResultResponse.ResultBean>,
        mContext: Context
    ) {
        // The whole array from offset 0 is sent, always labelled image/jpg whatever the bytes
        // hold.
        val body = bytes.toRequestBody("image/jpg".toMediaTypeOrNull(), 0, bytes.size)
        // The address is resolved on every call, so a changed OcrHost takes effect on the next
        // request without rebuilding the singleton service.
        executeBaseResp({ service.licenseRecog(licenseRecogUrl(mContext), appKey, appSecret, imgInfo, body) }, stateLiveData, mContext)
    }

    /**
     * 文件上传预处理
     */
    suspend fun preUploadExternalFile(
        filePath: String,
        typeOfSource: String,
        stateLiveData: StateLiveData<FilePreUploadResponse>,
        mContext: Context
    ) {
        val file = File(filePath)
        var md5 = ""
        try {
            // If the file is missing, md5 stays empty and fileSize below becomes 0, but the
            // request is still sent.
            md5 = MD5Util.md5HashCode32(filePath)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val map = HashMap<String, Any>()
        map["fileHash"] = md5
        map["fileName"] = file.name
        map["fileSize"] = file.length()
        map["typeOfSource"] = typeOfSource
        // All keys are Strings, so the map is written as a plain JSON object with fileSize as a
        // number.
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        executeBaseResp({ service.preUploadExternalFile(body) }, stateLiveData, mContext)
    }

    /**
     * 文件上传
     */
    suspend fun fileUpload(
        appName: String,
        fileMd5: String,
        filePath: String,
        nonce: String,
        sign: String,
        taskId: String,
        stateLiveData: StateLiveData<UploadFileResponse>,
        mContext: Context
    ) {
        val file = File(filePath)
        // The file is read only when the request is written, so a missing file fails during the
        // call rather than here.
        val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        executeBaseResp(
            { service.fileUpload(appName, fileMd5, nonce, sign, taskId, part) },
            stateLiveData,
            mContext
        )
    }

}
