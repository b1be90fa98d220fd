/*
 * Persists one download record as a Room row and keeps its live progress in memory beside it. Room
 * can use only the public no-arg constructor, because the other is @Ignore'd. The FileInfo
 * constructor builds a fresh record from a file description. Fields marked @Ignore (fileInfo,
 * percent, bytesWrite and both listeners) are never stored, so a record read back from the table
 * has them at their defaults. setState updates the stored state and also pushes the new value to
 * any attached status listener.
 */
package cn.db.model;

import android.provider.BaseColumns;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import cn.db.UserCache;
import cn.welrolor.FileInfo;
import cn.beldelix.TransferManager;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.List;

@Entity(tableName = "DownloadInfo")
public class DownloadInfo {

    /**
     * Both constructors leave this at 0, and with autoGenerate Room treats 0 as unset and assigns
     * the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "_cur_user_id")
    public long curUserId;

    @ColumnInfo(name = "toPath")
    public String toPath;

    @ColumnInfo(name = "contentLength")
    public long contentLength;

    @ColumnInfo(name = "createtime")
    public long createTime;

    @ColumnInfo(name = "creatorName")
    public String creatorName;

    @ColumnInfo(name = "downloadTime")
    public long downloadTime;

    /**
     * Only the FileInfo constructor or setFileInfo fills this, so it is null on records loaded
     * from the table.
     */
    @Ignore
    public FileInfo fileInfo;

    @Ignore
    public float percent = 0;

    @Ignore
    public long bytesWrite;

    /**
     * Writing this public field directly skips the status listener; only setState notifies.
     */
    @ColumnInfo(name = "state")
    public int state;
    @Ignore
    public TransferManager.TransferPercentListener percentListener;
    @Ignore
    public TransferManager.TransferStatusListener statusListener;

    @ColumnInfo(name = "fileName")
    public String fileName;

    @ColumnInfo(name = "fileIds")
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
     * The value is assigned before the listener is called, so a listener that reads getState sees
     * the new value. With no listener attached this is a plain setter.
     */
    public void setState(int state) {
        this.state = state;
        if (statusListener != null) {
            statusListener.onTransferStatusChange(state);
        }
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The current user is dereferenced without a null check, so UserCache.getCurrentUser() must
     * return a user. Room then replaces curUserId with the stored column value.
     */
    public DownloadInfo() {
        curUserId = UserCache.getCurrentUser().getUserId();
    }

    /**
     * fileInfo must be non-null, because its size, ctime, creatorName and name are read unguarded.
     */
    @Ignore
    public DownloadInfo(FileInfo fileInfo, String toPath, List<String> fileIds) {

        final Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();

        this.fileInfo = fileInfo;
        this.toPath = toPath;
        // The id list is stored as one JSON array string; for example ["7", "9"] becomes
        // ["7","9"]. getFileIds returns this string, not the list.
        this.fileIds = gson.toJson(fileIds);
        contentLength = fileInfo.getSize();
        createTime = fileInfo.ctime;
        creatorName = fileInfo.creatorName;

        Date date = new Date();
        // Wall-clock epoch milliseconds at construction, unlike createTime, which is copied from
        // the file's ctime.
        downloadTime = date.getTime();// 下载时间

        curUserId = UserCache.getCurrentUser().getUserId();
        fileName = fileInfo.name;
        // The field is written directly, and no listener can be attached yet during construction.
        state = 0;
    }


    /**
     * Wraps the transient fileInfo so callers have to handle records loaded from the table, where
     * it is absent.
     */
    public Optional<FileInfo> getFileInfo() {
        return Optional.fromNullable(fileInfo);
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

    public static abstract class Entry implements BaseColumns {
        public final static String TABLENAME = "DownloadInfo";
        public final static String TOPATH = "toPath";
        public final static String CONTENT_LENGTH = "contentLength";
        public final static String CREATETIME = "createtime";
        public final static String CREATORNAME = "creatorName";
        public final static String DOWNLOADTIME = "downloadTime";
        public final static String STATE = "state";
        public final static String FILENAME = "fileName";
        public final static String FILEIDS = "fileIds";
    }
}
