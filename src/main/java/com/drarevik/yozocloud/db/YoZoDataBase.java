/*
 * Provides the app's single Room database, named by DB_NAME, with one abstract accessor per DAO;
 * it is built lazily on the first getInstance call and then shared by every caller.
 */
package com.drarevik.yozocloud.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.db.dao.SearchHistoryInfoDao;

import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.dao.DownLoadInfoDao;
import com.drarevik.yozocloud.db.dao.FileInfoDao;
import com.drarevik.yozocloud.db.dao.LocalFileDao;
import com.drarevik.yozocloud.db.dao.MessageInfoDao;
import com.drarevik.yozocloud.db.dao.MolaMessageDao;
import com.drarevik.yozocloud.db.dao.RoleInfoDao;
import com.drarevik.yozocloud.db.dao.TeamMemberDao;

/**
 * 描述：工程数据库
 */
public abstract class YoZoDataBase extends RoomDatabase {
    private static final String DB_NAME = "yo_zo_app";

    /**
     * The holder class is only initialised on first access, so the JVM builds the database once
     * and thread-safely, and YoZoApplication.instance must already be set by then.
     */
    public static YoZoDataBase getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        /**
         * allowMainThreadQueries turns off Room's main-thread check, so blocking reads and writes
         * such as DiskDao's Sync methods do not throw on the main thread.
         */
        private static final YoZoDataBase INSTANCE = Room.databaseBuilder(
                YoZoApplication.instance, YoZoDataBase.class, DB_NAME).allowMainThreadQueries().build();
    }

    public abstract FileInfoDao fileInfoDao();

    public abstract LocalFileDao localFileDao();

    public abstract MessageInfoDao messageInfoDao();

    public abstract RoleInfoDao roleInfoDao();

    public abstract DownLoadInfoDao downLoadInfoDao();

    public abstract TeamMemberDao teamMemberDao();

    public abstract MolaMessageDao molaMessageDao();

    public abstract SearchHistoryInfoDao searchHistoryInfoDao();
}
