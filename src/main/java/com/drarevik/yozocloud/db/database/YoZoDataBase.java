/*
 * Eager process-wide singleton that hands out one LocalFileDao, built lazily over the shared
 * cn.db.YoZoDataBase instance.
 */
package com.drarevik.yozocloud.db.database;

import com.drarevik.yozocloud.db.database.dao.LocalFileDao;
import com.drarevik.yozocloud.db.database.dao.LocalFileDao_Impl;

/**
 * 本地文件表的入口，表在工程数据库 cn.db.YoZoDataBase 中
 */
public class YoZoDataBase {
    private static final YoZoDataBase instance = new YoZoDataBase();
    private LocalFileDao localFileDao;

    public static YoZoDataBase getInstance() {
        return instance;
    }

    /**
     * Synchronized, so concurrent first calls create only one DAO; every later call returns that
     * same object.
     */
    public synchronized LocalFileDao localFileDao() {
        if (localFileDao == null) {
            localFileDao = new LocalFileDao_Impl(cn.db.YoZoDataBase.getInstance());
        }
        return localFileDao;
    }
}
