/*
 * Second step of a download. The 200 response body is the download URL as text. That URL is
 * passed, with the target directory, file name and row position, to FileUtilCloud.downLoadFile,
 * which carries on reporting to the same callback. A non-200 code, a blank URL or a transport
 * failure reports onDownloadErrorPosition for the row instead.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.content.Context

import cn.renladex.net.NetworkCallback
import cn.beldelix.YZStringUtil

import com.drarevik.yozocloud.utils.DownLoadCallBack

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response

class GetDownloadFilesUrlCallback(
    val context: Context,
    private val cloud: FileUtilCloud,
    private val fileDir: String,
    private val fileName: String,
    private val position: Int,
    private val callback: DownLoadCallBack
) :
    NetworkCallback<ResponseBody>(context) {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        super.onResponse(call, response)
        if (response.code() == 200) {
            // bytes() reads the whole body into memory; the non-null assertion throws if a 200
            // arrives with no body.
            val bytes = response.body()!!.bytes()
            // Decoded with the platform default charset, which on Android is UTF-8.
            val url = String(bytes)
            // If this check fails, the row is reported as a failure.
            if (YZStringUtil.isNotEmpty(url, true)) {
                cloud.downLoadFile(context, url, fileDir, fileName, position, callback)
            } else {
                callback.onDownloadErrorPosition(position)
            }
        } else {
            callback.onDownloadErrorPosition(position)
        }
    }

    /**
     * The base failure handling runs first, then the caller learns that this row's download
     * failed.
     */
    override fun onFailure(call: Call<ResponseBody>, error: Throwable) {
        super.onFailure(call, error)
        callback.onDownloadErrorPosition(position)
    }
}
