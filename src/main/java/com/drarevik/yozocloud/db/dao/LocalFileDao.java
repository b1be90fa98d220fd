/*
 * Declares storage for LocalFileChoose rows: listing with optional fileType and fileWay filters,
 * lookup by file id, clearing, and updates to a row's selection and path. Most methods take the
 * user id first.
 */
package com.drarevik.yozocloud.db.dao;

import com.drarevik.yozocloud.model.file.LocalFileChoose;

import java.util.List;

/**
 * LocalFileChoose 操作接口
 */
public interface LocalFileDao {
    void insert(LocalFileChoose info);

    List<LocalFileChoose> queryAllSyncByFileType(long currUserId, String fileType);

    List<LocalFileChoose> queryAllSync(long currUserId);

    List<LocalFileChoose> queryByFileOther(long currUserId);

    List<LocalFileChoose> queryByFileOtherByFileType(long currUserId, String fileType);

    List<LocalFileChoose> queryByFileType(long currUserId, String fileType);

    List<LocalFileChoose> queryByFileWay(long currUserId, String fileWay);

    List<LocalFileChoose> queryByFileWayByFileType(long currUserId, String fileWay, String fileType);

    int delete(LocalFileChoose localFile);

    /**
     * Takes the file id before the user id, the reverse of the update overloads, and both are
     * long, so swapped arguments still compile.
     */
    void updateFile(long fileId, long currUserId, boolean selected);

    /**
     * Here selected is an int, while updateFile takes it as a boolean.
     */
    int update(long currUserId, long fileId, int selected);

    int update(long currUserId, String filePath, long fileId);

    int update(long currUserId, String filePath, boolean isFile, long fileId, long selectedChild, int selected);

    List<LocalFileChoose> queryByFileId(long currUserId, long fileId);

    /**
     * Takes no user id, unlike clear(long, long).
     */
    void clear();

    void clear(long curUserId, long fileId);

}
