/*
 * Holds a feedback request and its reply thread as plain getter/setter fields. The top level
 * describes the original request: app, type, title, contact, attachment, creation time and asking
 * user. The nested FeedbacksBean list carries the individual follow-up entries. No method does
 * more than read or replace one field, so nothing here validates or copies values.
 */
package com.drarevik.yozocloud.model;

import java.util.List;

public class FeedBackResponse {
    /**
     * Null until setFeedbacks is called; the list reference is stored and returned as given, so
     * callers share the same list.
     */
    private List<FeedbacksBean> feedbacks;
    private String app;
    private String type;
    private String attachment;
    private String createTime;

    private String askId;
    /**
     * A primitive, so a response whose user ID was never set reports 0 rather than null.
     */
    private long userId;
    /**
     * memo, version, sign and status are typed Object, so they accept any value kind and callers
     * must check the runtime type before use.
     */
    private Object memo;
    private String title;
    private Object version;
    private Object sign;
    private String contact;
    private Object status;

    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public Object getVersion() {
        return version;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public Object getSign() {
        return sign;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public List<FeedbacksBean> getFeedbacks() {
        return feedbacks;
    }

    public void setFeedbacks(List<FeedbacksBean> feedbacks) {
        this.feedbacks = feedbacks;
    }

    /**
     * One entry in the feedback thread. modifyTime and progress are primitives that read 0 when
     * unset; attachment is an Object here, unlike the String attachment of the enclosing response.
     */
    public static class FeedbacksBean {
        private long modifyTime;
        private String feedbackContent;
        private Object attachment;
        private int progress;

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getFeedbackContent() {
            return feedbackContent;
        }

        public void setFeedbackContent(String feedbackContent) {
            this.feedbackContent = feedbackContent;
        }

        public Object getAttachment() {
            return attachment;
        }

        public void setAttachment(Object attachment) {
            this.attachment = attachment;
        }
    }
}
