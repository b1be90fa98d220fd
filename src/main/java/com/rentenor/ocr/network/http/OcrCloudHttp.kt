/*
 * Builds the multipart POST that uploads one file, inside a lazily created singleton. The returned
 * request is only configured, not sent. The caller executes it and handles the reply.
 */
package com.rentenor.ocr.network.http

import android.content.Context
import cn.ixtero.UrlContants
import cn.ixtero.YoZoClient
import cn.ixtero.model.AMBasePlusDto
import com.rentenor.ocr.model.UploadFileResponse
import com.lzy.okgo.OkGo
import com.lzy.okgo.request.PostRequest
import java.io.File

class OcrCloudHttp private constructor() {

    companion object {
        // Lazily created singleton
        private var instance: OcrCloudHttp? = null
            get() {
                if (field == null) {
                    field = OcrCloudHttp()
                }
                return field
            }
            set(value) {
                field = value
            }

        fun get(): OcrCloudHttp {
            // The getter above never yields null, so this assertion cannot throw.
            return instance!!
        }
    }

    fun postFileUpload(
        context: Context,
        appName: String,
        fileMd5: String,
        filePath: String,
        nonce: String,
        sign: String,
        taskId: String
    ): PostRequest<AMBasePlusDto<UploadFileResponse>> {
        // Replaces OkGo's global client on each call, which also affects every later OkGo request.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false))
        val file = File(filePath)
        // Tagging with the context lets callers cancel this request by that tag.
        return OkGo.post<AMBasePlusDto<UploadFileResponse>>(UrlContants.FileUpload).tag(context)
            .params("appName", appName)
            .params("fileMd5", fileMd5)
            .params("nonce", nonce)
            .params("sign", sign)
            .params("file", file)
            .params("app", "appyocloud")
            .params("taskId", taskId)
    }
}
