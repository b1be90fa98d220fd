/*
 * Streams a URL into saveDir/fileName through a copy of the shared OkHttp client with its logging
 * interceptors taken out. The call is enqueued, so download returns at once. Every listener call
 * comes from OkHttp's callback thread: onProgress each time the percentage changes, then onSuccess
 * or onFail.
 */
package cn.ellazo

import cn.renladex.RetrofitManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.io.IOException

/**
 * 下载文件到 saveDir/fileName，在请求线程上回调进度（0-100）、成功或失败。
 */
object DownloadManager {

    /**
     * Receives the download events. onSuccess is passed the file that was written.
     */
    interface OnDownloadListener {
        fun onSuccess(file: File?)
        fun onProgress(progress: Int)
        fun onFail()
    }

    fun download(url: String, saveDir: String, fileName: String, listener: OnDownloadListener) {
        val request = Request.Builder().url(url).build()
        // 带登录头；不记录响应体，否则整个文件会先读进内存，进度也就没有意义
        val builder = RetrofitManager.getOkHttpClient(false, 0).newBuilder()
        // The removal acts on the builder's own interceptor list, so the shared client keeps its
        // logging.
        builder.interceptors().removeAll { it is HttpLoggingInterceptor }
        builder.build().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onFail()
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body
                // A non-2xx response or a missing body ends in onFail without writing a file. The
                // response is closed first to release the connection.
                if (!response.isSuccessful || body == null) {
                    response.close()
                    listener.onFail()
                    return
                }
                val file = File(saveDir, fileName)
                try {
                    // The result of mkdirs is ignored. If the directory cannot be made, opening
                    // the output stream throws an IOException, which is handled below.
                    file.parentFile?.mkdirs()
                    // contentLength is -1 when the server sends no length. Progress then stays 0
                    // until success.
                    val total = body.contentLength()
                    var read = 0L
                    var lastProgress = -1
                    body.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val count = input.read(buffer)
                                if (count == -1) break
                                output.write(buffer, 0, count)
                                read += count
                                // Long arithmetic before toInt keeps read * 100 from overflowing
                                // an Int. For example, 5,000 of 20,000 bytes gives 25.
                                val progress = if (total > 0) (read * 100 / total).toInt() else 0
                                // Only changes are reported, so there is one call per percentage
                                // step instead of one per 8 KB chunk.
                                if (progress != lastProgress) {
                                    lastProgress = progress
                                    listener.onProgress(progress)
                                }
                            }
                        }
                    }
                } catch (e: IOException) {
                    // The partial file is deleted before onFail, so a failed download does not
                    // leave a truncated file at the path.
                    file.delete()
                    listener.onFail()
                    return
                }
                // Runs after use has closed both streams, so the file is complete.
                listener.onSuccess(file)
            }
        })
    }
}
