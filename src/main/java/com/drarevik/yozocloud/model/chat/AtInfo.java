/*
 * Lombok holder for a mentioned user's id and name, with an empty constructor and a two-argument
 * one.
 */
package com.drarevik.yozocloud.model.chat;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 评论/聊天中 @ 的人
 */
@Data
@NoArgsConstructor
public class AtInfo {
    private long userId;
    private String userName;

    public AtInfo(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
}
