/*
 * Declares the stored operations on DownloadInfo rows; every method except insert is scoped by a
 * user id passed as currUserId.
 */
package com.drarevik.yozocloud.db.dao;

import com.drarevik.yozocloud.model.file.DownloadInfo;

import java.util.List;

/**
 * DownLoadInfo 操作接口
 */
public interface DownLoadInfoDao {

    void insert(DownloadInfo fileInfo);

    void delete(long currUserId);

    void update(long currUserId, int state,String toPath);

    List<DownloadInfo> queryAllSync(long currUserId);

    List<DownloadInfo> queryPathSync(long currUserId,String toPath);
}
