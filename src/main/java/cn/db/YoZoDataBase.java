/*
 * Declares the app's Room database of seven entity tables at schema version 4 and hands out one
 * shared instance. The instance sits in a holder class whose static initializer runs on the first
 * getInstance() call. It uses the context from BaseSetting, so that must be ready before then.
 * Room generates the implementation of each abstract accessor, which returns the DAO for one
 * table.
 */
package cn.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.BaseSetting;
import cn.db.dao.DownLoadInfoDao;
import cn.db.dao.LocalFileDao;
import cn.db.dao.MessageInfoDao;
import cn.db.dao.MolaMessageDao;
import cn.db.dao.RoleInfoDao;
import cn.db.dao.SearchHistoryInfoDao;
import cn.db.dao.TeamMemberDao;
import cn.db.model.DownloadInfo;
import cn.db.model.LocalFileChoose;
import cn.db.model.MessageInfo;
import cn.db.model.MolaMessage;
import cn.db.model.RoleInfo;
import cn.db.model.SearchHistoryInfo;
import cn.db.model.TeamMember;

@Database(entities = {LocalFileChoose.class, MessageInfo.class, MolaMessage.class, RoleInfo.class, TeamMember.class, DownloadInfo.class, SearchHistoryInfo.class},
        version = 4, exportSchema = false)
public abstract class YoZoDataBase extends RoomDatabase {

    public static class InstanceHolder {
        /**
         * allowMainThreadQueries lets DAO calls run on the UI thread instead of failing Room's
         * main-thread check.
         */
        public static final YoZoDataBase INSTANCE = Room.databaseBuilder(BaseSetting.getInstance().getContext(),
                YoZoDataBase.class, DB_NAME).allowMainThreadQueries().build();
    }

    public static YoZoDataBase getInstance() {
        return YoZoDataBase.InstanceHolder.INSTANCE;
    }

    public abstract LocalFileDao localFileDao();

    public abstract RoleInfoDao roleInfoDao();

    public abstract MolaMessageDao molaMessageDao();

    public abstract MessageInfoDao messageInfoDao();

    public abstract TeamMemberDao teamMemberDao();

    public abstract DownLoadInfoDao downLoadInfoDao();

    public abstract SearchHistoryInfoDao searchHistoryInfoDao();


    public static final String DB_NAME = "yo_zo_app";
}
