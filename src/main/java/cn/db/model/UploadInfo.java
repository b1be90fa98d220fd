/*
 * Tracks one file upload in memory: source path and name, target parent id, byte counts, progress
 * and a numeric state. Callers attach TransferManager percent and status listeners. setState
 * passes each state change to the status listener, while setPercent only stores the value. isDone
 * treats states 2 and 3 as finished.
 */
package cn.db.model;

import cn.beldelix.TransferManager;

import java.util.Date;

public class UploadInfo extends MolaModel {

    public String fileName;//上传文件名
    public String filePath;//上传文件路径
    /**
     * Stored exactly as given; setPercent does not notify percentListener.
     */
    public float percent;
    /**
     * Epoch milliseconds when created through the path constructors, and 0 when created through
     * the no-argument one.
     */
    public long uploadTime;
    public long contentLength = 0;
    public long bytesRead = 0;
    public long parentId;
    public long fileRefId = 0L;
    public boolean newVersion; //是否为新的版本
    public long fileId;
    /**
     * Set to 0 by the path constructors. The values 2 and 3 make isDone return true.
     */
    public int state;
    public TransferManager.TransferPercentListener percentListener;
    public TransferManager.TransferStatusListener statusListener;

    public UploadInfo() {
        uploadTime = 0L;
    }

    public UploadInfo(String filePath, String fileName, long parentId) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.parentId = parentId;
        this.uploadTime = new Date().getTime();
        this.state = 0;
    }

    /**
     * Delegates to the three-argument constructor first, so the timestamp and initial state are
     * set before the version flag.
     */
    public UploadInfo(String filePath, String fileName, long parentId, boolean isNewVersion) {
        this(filePath, fileName, parentId);
        this.newVersion = isNewVersion;
    }

    public TransferManager.TransferPercentListener getPercentListener() {
        return percentListener;
    }

    public void setPercentListener(TransferManager.TransferPercentListener mPercentListener) {
        this.percentListener = mPercentListener;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public int getState() {
        return state;
    }

    /**
     * The field is updated before the listener runs, so a listener that reads getState sees the
     * new value. With no listener attached, the change is silent.
     */
    public void setState(int state) {
        this.state = state;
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

    /**
     * Only states 2 and 3 count as done; 0, 1 and every other value return false.
     */
    public boolean isDone() {
        return state == 2 ||
                state == 3;
    }

    public void setStatusListener(TransferManager.TransferStatusListener listener) {
        statusListener = listener;
    }

}
