/*
 * Single callback receiving bytes read so far, the total length and a done flag.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.inter;

/**
 * 下载文件的进度回调
 */
public interface ProgressResponseListener {
	void responseProgress(long bytesRead,long contentLength,boolean done);

}
