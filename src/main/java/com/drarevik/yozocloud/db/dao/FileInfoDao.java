/*
 * Declares FileInfo storage: single and batch inserts that return ids, deletes by file, folder or
 * entity, a lookup of one file and a listing of one folder's children.
 */
package com.drarevik.yozocloud.db.dao;

import cn.welrolor.FileInfo;

import java.util.List;

/**
 * FileInfo 操作接口
 */
public interface FileInfoDao {

    Long insert(FileInfo fileInfo);

    List<Long> insertAll(List<FileInfo> fileInfoList);

    /**
     * 根据文件的ID 删除
     */
    void delete(long curUserId, long fileId, String url);

    int delete(FileInfo fileInfo);

    /**
     * DiskDao reads a null result as meaning no file is stored for that user and id.
     */
    FileInfo querySync(long currUserId, long fileId);

    /**
     * 查找父文件夹下所有的子文件
     */
    List<FileInfo> queryAllSync(long currUserId, long parentId, int fileWay, String url);

    /**
     * 删除文件夹
     */
    void deleteDir(long curUserId, long fileId, String url);
}
