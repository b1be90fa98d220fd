/*
 * A calendar label with id, title, colour string and a checked flag, which the calendar selection
 * list shows as a tick.
 */
package com.drarevik.yozocloud.model.user;

import java.io.Serializable;

import lombok.Data;

/**
 * 日历标签（我的日历）
 */
@Data
public class CalendarTag implements Serializable {
    public int id;
    public String title;
    public String colour;
    public boolean ischecked;

    /**
     * Empty constructor leaves id at 0, strings null and ischecked false.
     */
    public CalendarTag() {
    }

    public CalendarTag(int id, String title, String colour, boolean ischecked) {
        this.id = id;
        this.title = title;
        this.colour = colour;
        this.ischecked = ischecked;
    }
}
