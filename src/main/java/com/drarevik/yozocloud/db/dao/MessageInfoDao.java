/*
 * Declares inserts of MessageInfo rows and the per-user listing that DiskDao's message methods
 * read.
 */
package com.drarevik.yozocloud.db.dao;

import com.drarevik.yozocloud.model.file.MessageInfo;

import java.util.List;

/**
 * MessageInfo 操作接口
 */
public interface MessageInfoDao {

    Long insert(MessageInfo fileInfo);

    List<Long> insertAll(List<MessageInfo> fileInfoList);

    List<MessageInfo> queryAllSync(long currUserId);
}
