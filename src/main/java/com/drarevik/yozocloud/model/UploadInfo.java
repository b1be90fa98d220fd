/*
 * Tracks one file upload: its local path and name, target parent folder, server file id, byte
 * progress and an integer state. Progress arrives through requestProgress, which stores the byte
 * counts and passes a fraction to the percent listener. setState stores the state and notifies the
 * status listener. Both listeners are plain fields that may be null, and each notification is
 * skipped until one is set.
 */
package com.drarevik.yozocloud.model;

import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.ProgressRequestListener;
import cn.beldelix.TransferManager;

import java.util.Date;

public class UploadInfo extends MolaModel implements ProgressRequestListener {

    private String fileName;
    private String filePath;
    private long fileId;
    private long parentId;

    /**
     * Stays 0 until the first progress callback, because only requestProgress changes it or
     * bytesRead.
     */
    private long contentLength = 0;
    private long bytesRead = 0;
    private long uploadTime = 0;
    private int state;
    private boolean newVersion;

    private TransferManager.TransferStatusListener statusListener;

    private TransferManager.TransferPercentListener percentListener;

    /**
     * Chains to the three-argument constructor first, so the timestamp and initial state are set
     * before the version flag.
     */
    public UploadInfo(String path, String name, long parentId, boolean isNewVersion) {
        this(path, name, parentId);
        this.newVersion = isNewVersion;
    }

    public UploadInfo(String path, String name, long parentId) {
        this.fileName   = name;
        this.filePath   = path;
        this.parentId   = parentId;
        // Milliseconds since the epoch at construction. fileId is not set here and stays 0 until
        // setFileId.
        this.uploadTime = new Date().getTime();
        this.state      = 0;
    }

    public TransferManager.TransferPercentListener getPercentListener() {
        return percentListener;
    }

    public void setPercentListener(TransferManager.TransferPercentListener listener) {
        this.percentListener = listener;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // The state is stored before notifying, so a listener that calls getState sees the new
        // value. Every call notifies, even when the state is unchanged.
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

    // states 2 and 3 are the final transfer states
    public boolean isDone(){
            return  state == 2 ||
                    state == 3;
    }

    @Override
    public void requestProgress(long bytesRead, long contentLength, boolean done) {
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        if (percentListener != null) {
                // The cast makes this float division, so 512 of 2048 bytes gives 0.25, a fraction
                // rather than a percentage. The done flag is not read here; completion comes
                // through setState.
                float percent = (float) bytesRead / contentLength;
                percentListener.onTransferPercent(percent);
        }
    }

    public void setStatusListener(TransferManager.TransferStatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
