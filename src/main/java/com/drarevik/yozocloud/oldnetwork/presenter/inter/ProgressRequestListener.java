/*
 * Single callback receiving bytes written so far, the total length and a done flag.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.inter;

/**
 *
 * 上传文件的进度回调
 *
 */
public interface ProgressRequestListener {

	void requestProgress(long bytesWritten, long contentLength, boolean done);
}
