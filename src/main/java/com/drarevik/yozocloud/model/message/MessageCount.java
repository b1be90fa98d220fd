/*
 * Mutable bean of boxed counters, a result code and a latest-message value, exposed both as public
 * fields and through matching getters and setters.
 */
package com.drarevik.yozocloud.model.message;

public class MessageCount {

    /**
     * Counters are boxed Integer, so a field never set stays null rather than 0, and unboxing it
     * into an int throws NullPointerException.
     */
    public Integer resultCode;
    public Integer notificationsLength;
    public Integer count;
    public Integer forFile;
    public Integer forComment;
    public Integer atMe;
    public Integer notification;
    /**
     * Typed as Object, so any value can be stored here and the getter returns it as it is; callers
     * must cast to whatever type they put in.
     */
    public Object latestMessage;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public Integer getNotificationsLength() {
        return notificationsLength;
    }

    public void setNotificationsLength(Integer notificationsLength) {
        this.notificationsLength = notificationsLength;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getForFile() {
        return forFile;
    }

    public void setForFile(Integer forFile) {
        this.forFile = forFile;
    }

    public Integer getForComment() {
        return forComment;
    }

    public void setForComment(Integer forComment) {
        this.forComment = forComment;
    }

    public Integer getAtMe() {
        return atMe;
    }

    public void setAtMe(Integer atMe) {
        this.atMe = atMe;
    }

    public Integer getNotification() {
        return notification;
    }

    public void setNotification(Integer notification) {
        this.notification = notification;
    }

    public Object getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(Object latestMessage) {
        this.latestMessage = latestMessage;
    }
}
