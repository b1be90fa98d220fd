/*
 * Callback for downloads that reports progress and failure by position, and success with the file,
 * with or without its position.
 */
package cn.beldelix

import java.io.File

interface DownLoadCallBack {
    /**
     * 下载进度
     */
    fun onDownloadProgress(position: Int, progress: Float)

    /**
     * 下载失败
     */
    fun onDownloadErrorPosition(position: Int)

    /**
     * 下载成功
     */
    fun onDownloadSuccess(file: File)

    /**
     * 下载成功
     */
    fun onDownloadSuccessPosition(file: File, position: Int)

}
