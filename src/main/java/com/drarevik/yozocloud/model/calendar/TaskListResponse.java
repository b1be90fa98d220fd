/*
 * Serializable page of to-do items: content holds the current page, and totalPages and
 * totalElements hold the overall counts.
 */
package com.drarevik.yozocloud.model.calendar;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 待办列表（分页）
 */
@Data
public class TaskListResponse implements Serializable {
    public List<ContentBean> content;
    public int totalPages;
    public long totalElements;

    /**
     * 一条待办；checked、keyStr 为界面状态
     */
    @Data
    public static class ContentBean implements Serializable {
        public int id;
        public String title;
        public String deadline;
        public int priority;
        public int status;
        public String createUserId;
        public String createUserName;
        /**
         * checked and keyStr are not part of the item's own data; they default to false and null.
         */
        public boolean checked;
        public String keyStr;
        public TodoUserMsgBean todoUserMsg;

        /**
         * 执行人总数与已完成数
         */
        @Data
        public static class TodoUserMsgBean implements Serializable {
            public int total;
            public int finishedCount;
        }
    }
}
