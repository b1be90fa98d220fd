/*
 * Forwards DownloadManager listener events to a DownLoadCallBack, running each one on the UI
 * thread of the activity held in the Ref. The activity is read from the Ref at every event, so a
 * replaced element is picked up. A position of -1 means no list row, so success goes to the
 * position-less onDownloadSuccess.
 */
package com.drarevik.yozocloud.ui.file.network.viewmodel

import android.app.Activity

import cn.ellazo.DownloadManager

import com.drarevik.yozocloud.utils.DownLoadCallBack

import java.io.File

import kotlin.jvm.internal.Ref

class DownLoadFileListener(
    private var activity: Ref.ObjectRef<Activity>,
    private val position: Int,
    private var callback: DownLoadCallBack
) : DownloadManager.OnDownloadListener {
    override fun onSuccess(file: File?) {
        activity.element.runOnUiThread {
            if(position != -1){
                callback.onDownloadSuccessPosition(file!!,position)
            }else
                callback.onDownloadSuccess(file!!)
        }
    }

    override fun onProgress(progress: Int) {
        activity.element.runOnUiThread {
            callback.onDownloadProgress(position,progress.toFloat())
        }
    }

    /**
     * Failure always reports the position, even when it is -1.
     */
    override fun onFail() {
        activity.element.runOnUiThread {
            callback.onDownloadErrorPosition(position)
        }
    }
}
