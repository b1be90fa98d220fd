/*
 * Tracks one file download: its destination path, file metadata, a state code and its progress,
 * with the annotated fields mapped to columns of a local SQLite table. A transfer layer feeds
 * progress through responseProgress, which passes a fraction to the percent listener, and setState
 * passes state changes to the status listener. The FileInfo constructor starts a new download at
 * state 0. The no-argument constructor starts at state 2 with no FileInfo, so getFileName falls
 * back to the path. DBHelper creates that table and rebuilds it when the version changes.
 */
package com.drarevik.yozocloud.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import cn.trinea.android.common.util.FileUtils;

import com.google.common.base.Optional;
import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.ProgressResponseListener;
import cn.beldelix.TransferManager;
import com.drarevik.yozocloud.utils.DBKey;

import java.util.Date;

public class DownloadInfo extends MolaModel implements ProgressResponseListener {

    /**
     * Fields marked with DBKey use the same key strings as the Entry columns; fields without it,
     * such as state, the listeners and fileInfo, exist only at runtime.
     */
    @DBKey(key = "toPath")
    private String toPath;

    @DBKey(key = "createtime")
    private long createTime;

    @DBKey(key = "creatorName")
    private String creatorName;

    @DBKey(key = "downloadTime")
    private long downloadTime;

    @DBKey(key = "contentLength")
    private long contentLength;

    private int state;
    private TransferManager.TransferPercentListener percentListener;
    private TransferManager.TransferStatusListener statusListener;
    /**
     * Set only by responseProgress.
     */
    private long bytesWrite;
    private FileInfo fileInfo;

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

    public void setState(int state) {
        // The field is set before the listener runs, so a listener that calls getState sees the
        // new value.
        this.state = state;
        if (statusListener != null) {
            statusListener.onTransferStatusChange(state);
        }
    }

    public String getFileName() {
        // Prefers the FileInfo name; otherwise FileUtils derives the name from toPath.
        if (fileInfo != null) {
            return fileInfo.getFileName();
        } else {
            return FileUtils.getFileName(toPath);
        }
    }

    public Optional<FileInfo> getFileInfo() {
        // Wrapped in Optional because instances from the no-argument constructor have no FileInfo.
        return Optional.fromNullable(fileInfo);
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public long getBytesWrite() {
        return bytesWrite;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getToPath() {
        return toPath;
    }

    public void setToPath(String toPath) {
        this.toPath = toPath;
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

    public DownloadInfo(FileInfo fileInfo, String toPath) {
        // fileInfo must be non-null, because it is dereferenced right away to copy the size,
        // creation time and creator name.
        this.fileInfo = fileInfo;
        this.toPath = toPath;
        // The first progress callback replaces this stored length with the live total.
        this.contentLength = this.fileInfo.getFileSize();
        this.createTime = this.fileInfo.getCreateTime();
        this.creatorName = this.fileInfo.getCreatorName();
        // Current time in milliseconds since the epoch.
        this.downloadTime = new Date().getTime();
        this.state = 0;
    }

    public DownloadInfo() {
        // Starts at state 2, while a new download from the FileInfo constructor starts at 0.
        this.state = 2;
    }


    /**
     * Replaces the stored contentLength with the live total. Example: 50 of 200 bytes reports
     * 0.25. Without a positive contentLength it reports 1 once done, else 0.
     */
    @Override
    public void responseProgress(long bytesRead, long contentLength, boolean done) {
        this.bytesWrite = bytesRead;
        this.contentLength = contentLength;
        if (percentListener != null) {
            percentListener.onTransferPercent(contentLength > 0 ? (float) bytesRead / (float) contentLength : (done ? 1f : 0f));
        }
    }



    @Override
    public String getDBTableName() {
        return Entry.TABLENAME;
    }

    public abstract static class Entry implements BaseColumns {
        public static final String TABLENAME = "DownloadInfo";
        public static final String TOPATH = "toPath";
        public static final String CREATETIME = "createtime";
        public static final String CREATORNAME = "creatorName";
        public static final String DOWNLOADTIME = "downloadTime";
        public static final String CONTENT_LENGTH = "contentLength";
    }

    public static final class DBHelper extends SQLiteOpenHelper {

        public static final String DATABASE_NAME = "DownloadInfo.db";
        public static final int DATABASE_VERSION = 1;

        /**
         * toPath is UNIQUE, so two rows cannot share a destination. The other columns have no
         * declared type, which SQLite accepts, and _cur_user_id has no Entry constant.
         */
        private static final String CREATE_TABLE = "CREATE TABLE " + DownloadInfo.Entry.TABLENAME + " (" +
                DownloadInfo.Entry._ID + " INTEGER PRIMARY KEY," +
                DownloadInfo.Entry.TOPATH + " UNIQUE," +
                DownloadInfo.Entry.CREATETIME + "," +
                DownloadInfo.Entry.CREATORNAME + "," +
                DownloadInfo.Entry.DOWNLOADTIME + "," +
                "_cur_user_id" + "," +
                DownloadInfo.Entry.CONTENT_LENGTH + " )";

        private static final String DROP_TABLE = "DROP TABLE IF EXISTS " + DownloadInfo.Entry.TABLENAME;

        public DBHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
            sqLiteDatabase.execSQL(DROP_TABLE);
            onCreate(sqLiteDatabase);
        }
    }

}
