/*
 * Callback contract that reports either a resolved download URL, which may be null, or a failure.
 */
package com.drarevik.yozocloud.ui.file.network

interface DownUrlCallBack {
    public fun onDownloadUrlSuccess(url: String?)
    public fun onDownloadUrlError()
}
