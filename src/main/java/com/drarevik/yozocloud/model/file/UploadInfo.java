/*
 * Tracks one file upload: the source path and name, target parent folder, upload time, byte
 * progress and a state code. The object is itself the progress callback. requestProgress stores
 * the byte counts and passes the fraction to a percent listener, while setState stores the state
 * and notifies a status listener. The percent field changes only through setPercent; progress
 * callbacks never update it.
 */
package com.drarevik.yozocloud.model.file;

import cn.db.model.MolaModel;

import com.drarevik.yozocloud.pomelo.inter.ProgressRequestListener;
import cn.beldelix.TransferManager;

import java.util.Date;

public class UploadInfo extends MolaModel implements ProgressRequestListener {

    private String fileName;

    private String filePath;

    private long parentId;

    private long fileId;

    /**
     * Written both by setContentLength and by each progress callback.
     */
    private long contentLength = 0;

    private long bytesRead = 0;

    private long fileRefId = 0;//文件上传表id

    private long uploadTime = 0;//上传时间

    private boolean newVersion;//上传后是否需要新版本

    private float percent = (float) 0;//上传进度

    /**
     * isDone treats both 2 and 3 as finished.
     */
    private int state; //0:Wait upload; 1:Uploading state; 2:Uplaod succeed; 3:upload fail

    private TransferManager.TransferPercentListener percentListener;

    private TransferManager.TransferStatusListener statusListener;

    public TransferManager.TransferPercentListener getPercentListener() {
        return percentListener;
    }

    public void setPercentListener(TransferManager.TransferPercentListener percentListener) {
        this.percentListener = percentListener;
    }

    public UploadInfo() {
        super();
    }

    public UploadInfo(String filePath, String fileName, long tempParentId) {

        this.fileName = fileName;

        this.filePath = filePath;

        this.parentId = tempParentId;

        // Stamps uploadTime with the current time in milliseconds.
        this.uploadTime = new Date().getTime();
        // This assignment bypasses setState, so no status listener is notified of the initial
        // state.
        this.state = 0;//等待上传状态
    }

    public UploadInfo(String filePath, String fileName, long tempParentId, boolean newVer) {
        // Chains to the three-argument constructor, then sets newVersion.
        this(filePath, fileName, tempParentId);
        this.newVersion = newVer;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // The listener is called after the field changes, so it can read the new state through
        // getState.
        if (statusListener != null) {
            statusListener.onTransferStatusChange(state);
        }
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }


    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public long getFileRefId() {
        return fileRefId;
    }

    public void setFileRefId(long fileRefId) {
        this.fileRefId = fileRefId;
    }

    public boolean isDone() {
        return state == 2 || state == 3;
    }

    @Override
    public void requestProgress(long bytesRead, long contentLength, boolean done) {

        this.bytesRead = bytesRead;

        this.contentLength = contentLength;

        if (percentListener != null) {
            // Casts both counts to float so the division is not integer division. For example, 512
            // of 2048 gives 0.25 rather than 0.
            percentListener.onTransferPercent(((float) bytesRead / (float) contentLength));
        }

    }

    public void setStatusListener(TransferManager.TransferStatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
