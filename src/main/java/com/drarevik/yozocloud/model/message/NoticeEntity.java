/*
 * Request body for publishing a notice, with start and end times sent as strings and an int notice
 * type.
 */
package com.drarevik.yozocloud.model.message;

import java.io.Serializable;

import lombok.Data;

/**
 * 要发布的公告
 */
@Data
public class NoticeEntity implements Serializable {
    public String noticeTitle;
    public String content;
    public String startTime;
    public String endTime;
    public int noticeType;
}
