/*
 * Holds one chat entry parsed from server JSON by the CommentEntry key names, and converts it to a
 * MolaMessage for display.
 */
package com.drarevik.yozocloud.model.chat;

import android.provider.BaseColumns;

import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.ObjId;

import org.json.JSONObject;

public class CommentMessage extends MolaModel {
    /**
     * A separate nested class from CommentInfo.CommentEntry, with its own keys such as "sender"
     * and "time".
     */
    public static final class CommentEntry implements BaseColumns {
        public static final String COMMENT_ID = "commentId";
        public static final String FILE_ID = "fileId";
        public static final String SENDER_ID = "sender";
        public static final String SENDERNAME = "senderName";
        public static final String MESSAGE = "message";
        public static final String TIME = "time";
    }
    private ObjId commentId;
    private long time;
    private long senderId;
    private String senderName;
    private String message;

    public CommentMessage() {
    }

    public CommentMessage(JSONObject json) {
        commentId = new ObjId();
        // Parsed by ObjId from the string under "commentId". A missing key passes optString's
        // empty string.
        commentId.fromString(json.optString(CommentEntry.COMMENT_ID));
        time = json.optLong(CommentEntry.TIME);
        // Parsed from a string with "0" as the fallback, so a present non-numeric value throws
        // NumberFormatException.
        senderId = Long.parseLong(json.optString(CommentEntry.SENDER_ID, "0"));
        senderName = json.optString(CommentEntry.SENDERNAME);
        message = json.optString(CommentEntry.MESSAGE);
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

    // 101 is the comment message type
    public MolaMessage toMolaMessage(){
        // A new message is built on each call, so edits made through the setters show up on the
        // next call. commentId and fileId are not passed to the builder.
        return new MolaMessage.Builder()
                .setSenderId(getSenderId())
                .setSenderName(getSenderName())
                .setTime(getTime())
                .setContent(getMessage())
                .setType(101)
                .build();
    }
}
