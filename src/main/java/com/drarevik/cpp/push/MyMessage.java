/*
 * Plain data holder for one push message, carrying event details, times, a deadline list and
 * display text. Lombok's @Data generates the accessors, equals, hashCode and toString.
 * getEventContent picks which text to show.
 */
package com.drarevik.cpp.push;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @des 自定义信息类
 */
@Data
public class MyMessage implements Serializable {
    public int event;

    public String extra;
    public String message;
    public String intentUrl;
    public int pushType;
    public int id;

    public String title;
    public String address;
    public String userName;
    /**
     * 事件发生时间
     */
    public long eventTime;
    /**
     * 备注
     */
    public String memo;

    /**
     * 呼叫时间
     */
    public long callTime;
    /**
     * 开始时间
     */
    public long beginTime;
    /**
     * 结束时间
     */
    public long endTime;
    /**
     * 呼叫次数
     */
    public int callTimeNum;
    /**
     * 事件名称
     */
    public String eventName;
    /**
     * 事件内容
     */
    public String content;
    /**
     * 事件内容，为空时取content
     */
    public String mobileMessage;
    /**
     * 截止时间点
     */
    public List<Integer> deadline;

    /**
     * 消息类型
     */
    public String type;

    /**
     * Lombok's generated equals calls canEqual on the other object, so any MyMessage instance,
     * subclasses included, can compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof MyMessage;
    }

    /**
     * Only null falls back to content. An empty mobileMessage is returned as it is, not replaced.
     */
    public String getEventContent(){
        return mobileMessage == null ? content : mobileMessage;
    }

}
