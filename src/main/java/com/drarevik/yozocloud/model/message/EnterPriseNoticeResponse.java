/*
 * One page of enterprise notices, with a flag for the last page and the total count across all
 * pages.
 */
package com.drarevik.yozocloud.model.message;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 企业公告列表（分页）
 */
@Data
public class EnterPriseNoticeResponse implements Serializable {
    public List<ListBean> list;
    public boolean isLastPage;
    public int total;

    /**
     * 一条公告，readMark 为 "0" 表示未读
     */
    @Data
    public static class ListBean implements Serializable {
        public long id;
        public String title;
        public String noticeTitle;
        public String content;
        /**
         * startTime and endTime are boxed Long, so either stays null when the server sends no such
         * bound.
         */
        public Long startTime;
        public Long endTime;
        public long createTime;
        public String readMark;
        public String creatorName;
    }
}
