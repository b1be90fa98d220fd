/*
 * Wraps OcrApi calls for licence recognition, file pre-upload and file upload. Each method builds
 * an OkHttp request body from its inputs, then hands the service call and the caller's
 * StateLiveData to executeResp from BaseRepository. Recognition sends raw image bytes, pre-upload
 * sends a JSON description of a local file, and upload sends the file itself as multipart form
 * data.
 */
package com.rentenor.ocr.repo

import cn.draberex.BaseRepository
import cn.renladex.net.StateLiveData
import cn.beldelix.MD5Util
import com.google.gson.GsonBuilder
import com.rentenor.ocr.model.FilePreUploadResponse
import com.rentenor.ocr.model.ResultResponse
import com.rentenor.ocr.model.UploadFileResponse
import java.io.File
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OcrRepo(private val service: OcrApi) : BaseRepository() {
    /**
     * 证件识别（图片输入）
     */
    suspend fun licenseRecog(
        appKey: String,
        appSecret: String,
        imgInfo: Int,
        bytes: ByteArray,
        stateLiveData: StateLiveData<ResultResponse.ResultBean>
    ) {
        // The whole byte array, from offset 0 to its size, becomes the request body labelled
        // image/jpg.
        val image = bytes.toRequestBody(
            "image/jpg".toMediaTypeOrNull(),
            0, bytes.size
        )
        executeResp({ service.licenseRecog(appKey, appSecret, imgInfo, image) }, stateLiveData)
    }

    /**
     * 预上传文件
     */
    suspend fun preUploadExternalFile(
        filePath: String,
        typeOfSource: String,
        stateLiveData: StateLiveData<FilePreUploadResponse>
    ) {
        val f = File(filePath)
        var md5 = ""
        try {
            // The hash is computed from the path. If the file is missing, the exception is only
            // printed and the request still goes out with the initial value.
            md5 = MD5Util.md5HashCode32(filePath)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        val map: MutableMap<String, Any> = HashMap()
        map["fileHash"] = md5
        map["fileName"] = f.name
        // File.length() returns 0 for a file that does not exist.
        map["fileSize"] = f.length()
        map["typeOfSource"] = typeOfSource
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(map).toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        executeResp({ service.preUploadExternalFile(body) }, stateLiveData)
    }

    /**
     * 上传文件
     */
    suspend fun fileUpload(
        appName: String,
        fileMd5: String,
        filePath: String,
        nonce: String,
        sign: String,
        taskId: String,
        stateLiveData: StateLiveData<UploadFileResponse>
    ){
        val file = File(filePath)
        val reqFile = file.asRequestBody(
            "multipart/form-data"
                .toMediaTypeOrNull())
        val body =
            MultipartBody.Part.createFormData("file", file.name, reqFile)
        // The part is named "file" and carries the file name, while the other values are passed as
        // separate service arguments.
        executeResp({ service.fileUpload(appName, fileMd5, nonce, sign, taskId, body) }, stateLiveData)
    }
}
