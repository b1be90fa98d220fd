/*
 * Keeps one lazily created shared instance and builds GET requests for files, setting OkGo's
 * global client first.
 */
package com.syrotro.pdf.ui.viewmodel

import android.content.Context
import cn.ixtero.YoZoClient
import com.lzy.okgo.OkGo
import com.lzy.okgo.request.GetRequest
import java.io.File

class FileDownloadHttp {
    companion object {
        @Volatile
        private var instance: FileDownloadHttp? = null
    }

    fun getInstance(): FileDownloadHttp {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized(FileDownloadHttp::class.java) { if (instance == null) instance = FileDownloadHttp() }
        }
        return instance as FileDownloadHttp
    }

    fun downLoadPdfFile(context: Context?, fileUrl: String?): GetRequest<File> {
        // This replaces the global OkGo client on every call, which changes all later OkGo
        // requests.
        OkGo.getInstance().okHttpClient = YoZoClient.getOkHttpClient(false)
        return OkGo.get<File>(fileUrl).tag(context) as GetRequest<File>
    }
}
