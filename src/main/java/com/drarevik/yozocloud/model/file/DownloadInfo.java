/*
 * Holds one download record for a FileInfo: target path, size, creator, timing and state, plus
 * listeners that the UI can attach. Transfer code feeds progress through responseProgress, which
 * stores byte counts and pushes a fraction to the percent listener. setState stores the state and
 * pushes it to the status listener. Entry names the table and columns the record is stored under.
 * Both constructors read the current user's id, so UserCache must hold a current user before
 * either runs.
 */
package com.drarevik.yozocloud.model.file;

import android.provider.BaseColumns;

import cn.db.UserCache;
import cn.welrolor.FileInfo;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarevik.yozocloud.pomelo.inter.ProgressResponseListener;
import cn.beldelix.TransferManager;

import java.util.Date;
import java.util.List;

public class DownloadInfo implements ProgressResponseListener{
    public int id;

    public long curUserId;
    public String toPath;
    public long contentLength;
    public long createTime;
    public String creatorName;
    public long downloadTime;
    public FileInfo fileInfo;
    /**
     * Starts at 0 and changes only through setPercent; responseProgress sends its fraction to the
     * listener without writing this field.
     */
    public float percent=0;
    public long bytesWrite;
    /**
     * Stored as a plain int; the no-arg constructor starts it at 2 and the FileInfo constructor at
     * 0.
     */
    public int state;
    public TransferManager.TransferPercentListener percentListener;
    public TransferManager.TransferStatusListener statusListener;
    public String fileName;
    /**
     * JSON array text of the ids passed to the FileInfo constructor, stored as one string and
     * named by the FILEIDS column.
     */
    public String fileIds;

    public TransferManager.TransferPercentListener getPercentListener() {
        return percentListener;
    }

    public void setPercentListener(TransferManager.TransferPercentListener percentListener) {
        this.percentListener = percentListener;
    }

    public void setStatusListener(TransferManager.TransferStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public int getState() {
        return state;
    }

    /**
     * The field is written before the listener fires, so a listener that calls getState sees the
     * new value; with no listener attached only the field changes.
     */
    public void setState(int state) {
        this.state = state;
        if (statusListener!=null) {
            statusListener.onTransferStatusChange(state);
        }
    }



    /**
     * Leaves fileInfo and the other fields at their defaults for records filled in later by
     * setters, which is why getFileInfo has to cope with a null fileInfo.
     */
    public DownloadInfo(){
        curUserId=UserCache.getCurrentUser().getUserId();
        state=2;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Copies size, creation time, creator and name out of info, so info must be non-null;
     * downloadTime is the current wall clock in milliseconds.
     */
    public DownloadInfo(FileInfo info, String topath, List<String> fileIds){
        Gson gson=new GsonBuilder().enableComplexMapKeySerialization().create();
        fileInfo=info;
        this.toPath =topath;
        // Gson writes the list as a JSON array string, e.g. ids a and b become ["a","b"].
        this.fileIds=gson.toJson(fileIds);
        contentLength=info.getFileSize();
        createTime=info.getCreateTime();
        creatorName=info.getCreatorName();
        downloadTime=new Date().getTime();
        curUserId=UserCache.getCurrentUser().getUserId();
        fileName=info.getFileName();
        state=0;
    }
    /**
     * Wrapped in Guava's Optional because the no-arg constructor leaves fileInfo null.
     */
    public Optional<FileInfo> getFileInfo() {
        return Optional.fromNullable(fileInfo);
    }


    @Override
    public void responseProgress(long writeBytes, long allBytes, boolean done) {
        bytesWrite=writeBytes;
        contentLength=allBytes;
         if (percentListener!=null) {
            percentListener.onTransferPercent(allBytes > 0 ? writeBytes/(float)allBytes : (done ? 1f : 0f));
        }
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "id=" + id +
                ", curUserId=" + curUserId +
                ", toPath='" + toPath + '\'' +
                ", contentLength=" + contentLength +
                ", createTime=" + createTime +
                ", creatorName='" + creatorName + '\'' +
                ", downloadTime=" + downloadTime +
                ", fileInfo=" + fileInfo +
                ", percent=" + percent +
                ", bytesWrite=" + bytesWrite +
                ", state=" + state +
                ", percentListener=" + percentListener +
                ", statusListener=" + statusListener +
                ", fileName=" + fileName +
                ", fileIds=" + fileIds +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCurUserId() {
        return curUserId;
    }

    public void setCurUserId(long curUserId) {
        this.curUserId = curUserId;
    }

    public String getToPath() {
        return toPath;
    }

    public void setToPath(String toPath) {
        this.toPath = toPath;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public long getBytesWrite() {
        return bytesWrite;
    }

    public void setBytesWrite(long bytesWrite) {
        this.bytesWrite = bytesWrite;
    }

    public TransferManager.TransferStatusListener getStatusListener() {
        return statusListener;
    }

    public String getFileIds() {
        return fileIds;
    }

    /**
     * Column names for the DownloadInfo table; implementing BaseColumns adds the standard _ID and
     * _COUNT names.
     */
    public static abstract class  Entry implements BaseColumns {
        public static final String TABLENAME = "DownloadInfo";
        public static final String TOPATH="toPath";
        public static final String CONTENT_LENGTH="contentLength";
        public static final String CREATETIME="createtime";
        public static final String CREATORNAME="creatorName";
        public static final String DOWNLOADTIME="downloadTime";
        public static final String STATE="state";
        public static final String FILENAME="fileName";
        public static final String FILEIDS="fileIds";

    }
}
