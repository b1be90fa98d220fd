/*
 * Serializable record for one backlog entry: ids, three text fields, timestamps, status integers,
 * and two view-side values, parentIndex and checked. Setters store values unchanged. The text
 * getters convert on every read by running title, memo or address through
 * YZStringUtil.stringToUtf. If that call throws UnsupportedEncodingException, the getter prints
 * the stack trace and returns null.
 */
package com.drarevik.yozocloud.model.user;

import cn.beldelix.YZStringUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class BackLogResponse implements Serializable {

    public int id;
    public String userId;
    public String title;
    public String memo;
    public String address;
    public long callTime;
    public long createTime;
    public int finish;
    public int state;
    public long eventTime;
    /**
     * Starts at 0 and changes only through the setter or a direct write to the public field.
     */
    public int parentIndex = 0;
    /**
     * Plain flag that defaults to false and feeds no other getter.
     */
    public boolean checked;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getTitle() {
        // Title gets no empty check, so the stored value goes straight into the conversion.
        try {
            return YZStringUtil.stringToUtf(title);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getMemo() {
        // An empty memo, as judged by YZStringUtil.isEmpty, returns "" before conversion is tried.
        // Callers can therefore get "", the converted text, or null if the conversion fails.
        if (YZStringUtil.isEmpty(memo)) {
            return "";
        }
        try {
            return YZStringUtil.stringToUtf(memo);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
    public void setMemo(String memo) {
        this.memo = memo;
    }
    public String getAddress() {
        // Same rule as getMemo: an empty address gives "", and a failed conversion gives null.
        if (YZStringUtil.isEmpty(address)) {
            return "";
        }
        try {
            return YZStringUtil.stringToUtf(address);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public long getCallTime() {
        return callTime;
    }
    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }
    public long getCreateTime() {
        return createTime;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public int getFinish() {
        return finish;
    }
    public void setFinish(int finish) {
        this.finish = finish;
    }
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public int getParentIndex() {
        return parentIndex;
    }
    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }
    public long getEventTime() {
        return eventTime;
    }
    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }
}
