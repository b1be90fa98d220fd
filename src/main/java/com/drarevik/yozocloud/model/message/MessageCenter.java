/*
 * Row model for one message-center category.
 */
package com.drarevik.yozocloud.model.message;

import java.io.Serializable;

import lombok.Data;

/**
 * 消息中心的一个分类：名称、图标、未读数、最新一条
 */
@Data
public class MessageCenter implements Serializable {
    public String messageName;
    public int messageIcon;
    public int count;
    public long date;
    public String message;

    public MessageCenter() {
    }

    /**
     * Sets only name and icon; count and date start at 0 and message at null until filled in.
     */
    public MessageCenter(String messageName, int messageIcon) {
        this.messageName = messageName;
        this.messageIcon = messageIcon;
    }
}
