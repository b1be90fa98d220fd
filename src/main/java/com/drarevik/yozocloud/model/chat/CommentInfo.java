/*
 * Holds one comment on a file version, parsed from a server JSON object by the key names in
 * CommentEntry, plus a status value and a lazily built chat message. CompleteState, ReadState and
 * ReplyState give named int codes, and the JSON constructor uses CompleteState to set
 * commentStatus from the unread reply count. getMolaMessage turns the comment's text, file, sender
 * and time into a MolaMessage.
 */
package com.drarevik.yozocloud.model.chat;

import android.provider.BaseColumns;

import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.ObjId;

import org.json.JSONObject;

public class CommentInfo extends MolaModel {

    /**
     * JSON key names read by the JSON constructor. CREATETIME maps to the short key "cTime".
     */
    public static final class CommentEntry implements BaseColumns {
        public static final String FILE_ID = "fileId";
        public static final String VERSION = "version";

        public static final String ID = "id";
        public static final String CREATETIME = "cTime";
        public static final String COMPLETED = "completed";
        public static final String CREATOR_ID = "creator";
        public static final String CREATORNAME = "creatorName";
        public static final String MESSAGE = "message";
        public static final String UNREADREPLYCOUNT = "unreadReplyCount";
        public static final String VISIBLESCOPE = "visibleScope";
    }

    /**
     * Each of these three code sets reserves 0 for Default, with 1 and 2 for the two opposite
     * cases.
     */
    public static final class CompleteState {
        public static final int Default = 0;
        public static final int Completed = 1;
        public static final int Uncomplete = 2;
    }

    public static final class ReadState {
        public static final int Default = 0;
        public static final int Read = 1;
        public static final int Unread = 2;
    }

    public static final class ReplyState {
        public static final int Default = 0;
        public static final int NewReply = 1;
        public static final int NoReply = 2;
    }

    private long fileId;
    private int version;
    private ObjId objId;
    private long createTime;
    private boolean completed;
    private long creator;
    private String creatorName;
    private String message;
    private int unreadRelyCount;
    private int visibleScope;
    private int commentStatus;
    private MolaMessage molaMessage;

    public CommentInfo() {

    }

    public CommentInfo(JSONObject json) {
        objId = new ObjId();
        // The id string is handed to ObjId to parse. A missing key passes optString's empty
        // string.
        objId.fromString(json.optString(CommentEntry.ID));
        createTime = json.optLong(CommentEntry.CREATETIME);
        // Any non-zero int counts as completed. A missing key reads as 0, so false.
        completed = json.optInt(CommentEntry.COMPLETED) != 0 ? true : false;
        // Creator and file ids are parsed from strings with "0" as the fallback, so a present
        // non-numeric value throws NumberFormatException.
        creator = Long.parseLong(json.optString(CommentEntry.CREATOR_ID, "0"));
        creatorName = json.optString(CommentEntry.CREATORNAME);
        fileId = Long.parseLong(json.optString(CommentEntry.FILE_ID, "0"));
        version = json.optInt(CommentEntry.VERSION, 0);
        message = json.optString(CommentEntry.MESSAGE);
        unreadRelyCount = json.optInt(CommentEntry.UNREADREPLYCOUNT);
        visibleScope = json.optInt(CommentEntry.VISIBLESCOPE);
        // With no unread replies the comment is marked Completed (1), and any other count,
        // negatives included, leaves it Default (0). This does not depend on the completed flag
        // read above.
        if (unreadRelyCount == 0) {
            commentStatus = CompleteState.Completed;
        } else {
            commentStatus = CompleteState.Default;
        }
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean isCompleted) {
        this.completed = isCompleted;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long time) {
        this.createTime = time;
    }

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjId getObjId() {
        return objId;
    }

    public void setObjId(ObjId id) {
        this.objId = id;
    }


    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getUnreadRelyCount() {
        return unreadRelyCount;
    }

    public void setUnreadRelyCount(int unreadRelyCount) {
        this.unreadRelyCount = unreadRelyCount;
    }

    public int getVisibleScope() {
        return visibleScope;
    }

    public void setVisibleScope(int visibleScope) {
        this.visibleScope = visibleScope;
    }

    public MolaMessage getMolaMessage() {
        // The message is built once and cached, so later setter calls on message, fileId, creator,
        // creatorName or createTime don't change a message already returned. version, objId and
        // visibleScope are not carried over.
        if (this.molaMessage == null) {
            molaMessage = new MolaMessage.Builder()
                    .setContent(message)
                    .setFileId(fileId)
                    .setSenderId(creator)
                    .setSenderName(creatorName)
                    .setTime(createTime)
                    .build();
        }
        return molaMessage;
    }

}
