/*
 * Lombok holder for one chat line.
 */
package com.drarevik.yozocloud.model;

import lombok.Data;

/**
 * 文件研讨中的一条聊天
 */
@Data
public class SalonChatMessage {
    private long mUserId;
    private String userName;
    private String text;
    private long time;

    /**
     * Hand-written accessors named setUserId and getmUserId; both work on mUserId.
     */
    public void setUserId(long userId) {
        mUserId = userId;
    }

    public long getmUserId() {
        return mUserId;
    }
}
