/*
 * Message tied to a comment, parsed from a JSON object by the second constructor and turned into a
 * MolaMessage by toMolaMessage.
 */
package com.drarevik.yozocloud.model.team;

import android.provider.BaseColumns;

import cn.db.model.MolaMessage;
import cn.db.model.MolaModel;
import cn.db.model.ObjId;

import org.json.JSONObject;

public class CommentMessage extends MolaModel {

    public static final class CommentEntry implements BaseColumns{
        public static final String COMMENT_ID = "commentId";
        public static final String FILE_ID = "fileId";
        public static final String SENDER_ID = "sender";
        public static final String SENDERNAME = "senderName";
        public static final String MESSAGE = "message";
        public static final String TIME = "time";
    }

    public ObjId commentId; // 评论id
    public long time;
    public long senderId;
    public String senderName;
    public String message;

    public CommentMessage() {
    }

    public CommentMessage(JSONObject jsonObject) {
        commentId = new ObjId();
        // The comment id arrives as a string and is decoded by ObjId.fromString into a fresh
        // ObjId.
        commentId.fromString(jsonObject.optString(CommentEntry.COMMENT_ID));

        // optLong yields 0 when the key is missing or not a number.
        this.time = jsonObject.optLong(CommentEntry.TIME);
        // Read through optString so numeric or string JSON both work. The "0" default covers only
        // a missing key; a non-numeric value makes Long.parseLong throw NumberFormatException.
        this.senderId = Long.parseLong(jsonObject.optString(CommentEntry.SENDER_ID, "0"));
        this.senderName = jsonObject.optString(CommentEntry.SENDERNAME);
        this.message = jsonObject.optString(CommentEntry.MESSAGE);
    }

    public ObjId getCommentId() {
        return commentId;
    }

    public void setCommentId(ObjId commentId) {
        this.commentId = commentId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }


    /**
     * Builds a new MolaMessage on every call from the getter values, unlike CommentInfo's cached
     * one, with the type fixed at 101; commentId is not carried over.
     */
    public MolaMessage toMolaMessage(){
        return new MolaMessage.Builder()
                .setSenderId(getSenderId())
                .setSenderName(getSenderName())
                .setTime(getTime())
                .setContent(getMessage())
                .setType(101)
                .build();
    }
}
