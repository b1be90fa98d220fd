/*
 * Declares storage operations for locally chosen file records, almost all scoped by a user id.
 */
package com.drarevik.yozocloud.db.database.dao;

import com.drarevik.yozocloud.model.filechooser.LocalFileChoose;

import java.util.List;

/**
 * 数据库表操作方法创建
 */
public interface LocalFileDao {

    /**
     * 插入数据
     */
    void insert(LocalFileChoose localFileChoose);

    /**
     * 查询数据
     */
    List<LocalFileChoose> queryAllSync(long userId);
    /**
     * These queries narrow by type, way, id or both way and type; even a lookup by id returns a
     * list.
     */
    List<LocalFileChoose> queryByFileType(long userId,String type);
    List<LocalFileChoose> queryByFileWay(long userId,String way);
    List<LocalFileChoose> queryByFileId(long userId, long id);
    List<LocalFileChoose> queryByFileWayByFileType(long userId,String way,String type);
    List<LocalFileChoose> queryAllSyncByFileType(long userId,String type);
    /**
     * The "Other" variants take no way argument, only the user and optionally a type.
     */
    List<LocalFileChoose> queryByFileOther(long userId);
    List<LocalFileChoose> queryByFileOtherByFileType(long userId,String type);
    /**
     * 删除数据
     */
    int delete(LocalFileChoose localFileChoose);

    /**
     * 清除所有数据
     */
    void clear();
    /**
     * Overload of clear that takes a user id and a numeric type, unlike the argument-free form.
     */
    void clear(long userId,long type);

    /**
     * 更新
     */
    int update(long id, String path, boolean  isDelete, long type,long time,int headId);
    /**
     * Shorter update overloads take a subset of the full form's fields: path with type, or type
     * with headId.
     */
    int update(long id, String path, long type);
    int update(long id, long type, int headId);

    /**
     * 设置是否删除
     */
    void updateFile(long id, long type,boolean time);
}
