/*
 * Serializable to-do detail with public fields and Lombok accessors, plus three nested lists for
 * assignees, reminders and log entries. The deadline and user ids arrive as strings, while log
 * times are numeric.
 */
package com.drarevik.yozocloud.model.calendar;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 待办详情：执行人、提醒设置和操作记录；priority 1/3/5/7，status 0 未完成 1 已完成
 */
@Data
public class TaskDetailResponse implements Serializable {
    public int id;
    public String title;
    public String description;
    public String deadline;
    public int priority;
    public int status;
    public int deleteStatus;
    public String createUserId;
    public String createUserName;
    public String createUserAvatar;
    public List<TodoUserDtoListBean> todoUserDtoList;
    public List<TodoSetDtoListBean> todoSetDtoList;
    public List<TodoLogDtoListBean> todoLogDtoList;

    /**
     * 执行人，status 1 为已标记完成
     */
    @Data
    public static class TodoUserDtoListBean implements Serializable {
        public int id;
        public String userId;
        public String userName;
        public String userAvatar;
        public int status;
    }

    /**
     * 截止前提醒：begin 为数量，unit 0 分钟 1 天
     */
    @Data
    public static class TodoSetDtoListBean implements Serializable {
        public int begin;
        public int unit;
        /**
         * Neither constructor sets select, so it starts false.
         */
        public boolean select;

        public TodoSetDtoListBean() {
        }

        /**
         * Builds a reminder option: (30, 0) means 30 minutes before the deadline, and (1, 1) means
         * one day before.
         */
        public TodoSetDtoListBean(int begin, int unit) {
            this.begin = begin;
            this.unit = unit;
        }
    }

    /**
     * 操作记录
     */
    @Data
    public static class TodoLogDtoListBean implements Serializable {
        public int id;
        public String userName;
        public String userAvatar;
        public String content;
        public long createTime;
    }
}
