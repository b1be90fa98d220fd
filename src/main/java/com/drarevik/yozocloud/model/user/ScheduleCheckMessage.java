/*
 * A schedule and its invitees share one class: the outer object describes a single invitee, and
 * its taskInfo holds the schedule, whose shareUsers list nests further instances of this same
 * class.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 日程：shareUsers 中的一项是受邀人（userId/userName/avatar/status），taskInfo 是日程本身；
 * shareId 是邀请人（创建人）id，acceptState 1 已接受 0 已拒绝 2 未响应
 */
@Data
public class ScheduleCheckMessage implements Serializable {
    public String userId;
    public String userName;
    public String avatar;
    /**
     * status and acceptState are boxed Integers, so a field the server omits stays null rather
     * than reading as 0.
     */
    public Integer status;
    public String shareId;
    public Integer acceptState;
    public TaskInfoBean taskInfo;

    /**
     * 日程详情；repeatValue 为 DAILY/WEEKLY/MONTHLY/YEARLY，时间为毫秒
     */
    @Data
    public static class TaskInfoBean implements Serializable {
        public int id;
        public String userId;
        public String userName;
        public String avatar;
        public String title;
        public String memo;
        public String address;
        /**
         * The time fields are primitive longs, so a missing value reads as 0.
         */
        public long beginTime;
        public long endTime;
        public long createTime;
        public boolean allDay;
        public boolean isRepeat;
        public String repeatValue;
        public Integer status;
        public int lableId;
        public String betweenTime;
        public String docUrl;
        public List<CallTimesBean> callTimes;
        public List<ScheduleCheckMessage> shareUsers;

        /**
         * 提醒：begin 为提前量，callTimeDate 为提醒基准时间
         */
        @Data
        public static class CallTimesBean implements Serializable {
            /**
             * begin and unit are boxed and may be null; callTimeDate stays a string and is not
             * parsed here.
             */
            public Integer begin;
            public Integer unit;
            public String callTimeDate;
        }
    }
}
