/*
 * Holds one schedule entry whose begin and end times are stored as "yyyy-MM-dd HH:mm:ss" strings.
 * The overloaded beginTime and endTime methods let callers work with long values instead,
 * converting through YZDateUtils. Lombok supplies the string getters, setters, equality and a
 * no-argument constructor.
 */
package com.drarevik.yozocloud.model.calendar;

import cn.beldelix.YZDateUtils;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ScheduleAndNeedTobe implements Serializable {

    public Integer id;
    public Object deadline;
    public String title;
    public String beginTime;
    public String endTime;
    public String type;
    public String userId;
    public boolean allDay;
    public Object labelId;
    public String repeatValue;
    public Object permissions;
    public String labelType;

    /**
     * Sets only the id and the two time strings, leaving every other field null or false.
     */
    public ScheduleAndNeedTobe(Integer id, String beginTime, String endTime) {
        this.id = id;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
    /**
     * Parses the stored string with the same pattern the setter writes, so the two forms stay
     * interchangeable.
     */
    public long beginTime(){
        return YZDateUtils.stringToLong(beginTime, "yyyy-MM-dd HH:mm:ss");
    }
    public long endTime(){
        return YZDateUtils.stringToLong(endTime, "yyyy-MM-dd HH:mm:ss");
    }
    /**
     * Overwrites the string form, so a later getBeginTime returns the reformatted text.
     */
    public void beginTime(long beginTime){
        this.beginTime=YZDateUtils.longToString(beginTime, "yyyy-MM-dd HH:mm:ss");
    }
    public void endTime(long endTime){
        this.endTime=YZDateUtils.longToString(endTime, "yyyy-MM-dd HH:mm:ss");
    }
}
