/*
 * Plain data holder for a feedback entry and the list of replies attached to it. Every field is
 * public and also has a getter and setter, so a JSON mapper or a caller can fill it either way.
 * Each nested FeedbacksBean carries a modify time, a progress value, text content and an
 * attachment. Nothing validates or converts the values, and any field, including the feedbacks
 * list, stays null until it is set.
 */
package com.drarevik.yozocloud.model.user;

import java.util.List;

public class FeedBackList {

    public String askId;
    public String app;
    /**
     * userId is a primitive long, so an unset value reads as 0 rather than null.
     */
    public long userId;
    /**
     * createTime is kept as text, unlike FeedbacksBean.modifyTime, which is a long, so the two
     * cannot be compared directly.
     */
    public String createTime;
    public String title;
    public String type;
    /**
     * memo, version, sign and status are typed Object, so a caller must check the runtime type
     * before using them.
     */
    public Object memo;
    public Object version;
    public Object sign;
    public String attachment;
    public String contact;
    public Object status;
    /**
     * May be null when no replies were set; callers iterating it should check first.
     */
    public List<FeedbacksBean> feedbacks;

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
     * Static nested class, so it can be created without an outer FeedBackList instance.
     */
    public static class FeedbacksBean {

        public long modifyTime;
        /**
         * progress is a primitive int and reads 0 when unset.
         */
        public int progress;
        public String feedbackContent;
        /**
         * Typed Object here, while the outer attachment field is a String.
         */
        public Object attachment;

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
