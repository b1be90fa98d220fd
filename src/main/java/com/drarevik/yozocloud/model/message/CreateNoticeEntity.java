/*
 * Serializable Lombok holder for a published notice's id, title and body content.
 */
package com.drarevik.yozocloud.model.message;

import java.io.Serializable;

import lombok.Data;

/**
 * 发布公告的结果
 */
@Data
public class CreateNoticeEntity implements Serializable {
    public long id;
    public String noticeTitle;
    public String content;
}
