/*
 * Serializable Lombok holder for a team notice's id, title and content.
 */
package com.drarevik.yozocloud.model.message;

import java.io.Serializable;

import lombok.Data;

/**
 * 团队公告
 */
@Data
public class GroupNoticeEntity implements Serializable {
    public long id;
    public String noticeTitle;
    public String content;
}
