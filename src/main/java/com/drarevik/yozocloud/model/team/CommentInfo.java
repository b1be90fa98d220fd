/*
 * Comment record parsed from a server JSON object. Nested classes hold the JSON key names and the
 * integer codes for completion, read and reply states. The JSON constructor fills every field and
 * derives commentStatus from the unread reply count. getMolaMessage then converts the comment into
 * a MolaMessage that is built once and cached. Fields are public and also exposed through getters
 * and setters, so either path changes the same state.
 */
package com.drarevik.yozocloud.model.team;

import android.provider.BaseColumns;

import cn.db.model.MolaMessage;
import cn.db.model.MolaModel;
import cn.db.model.ObjId;

import org.json.JSONObject;

public class CommentInfo extends MolaModel {

    /**
     * Key strings read by the JSON constructor; implementing BaseColumns also brings in its _ID
     * and _COUNT constants.
     */
    public static final class CommentEntry implements BaseColumns{
        public static final String ID = "id";
        public static final String CREATETIME = "cTime";
        public static final String CREATOR_ID = "creator";
        public static final String CREATORNAME = "creatorName";
        public static final String FILE_ID = "fileId";
        public static final String MESSAGE = "message";
        public static final String VERSION = "version";
        public static final String COMPLETED = "completed";
        public static final String UNREADREPLYCOUNT = "unreadReplyCount";
        public static final String VISIBLESCOPE = "visibleScope";
    }

    public static final class CompleteState {
        public static final int Default = 0;
        public static final int Completed = 1;
        public static final int Uncomplete = 2;
    }

    /**
     * Codes stored in commentStatus: the JSON constructor sets Read when there are no unread
     * replies and Default otherwise.
     */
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

    public boolean completed;
    public long createTime;
    public long creator;
    public String creatorName;
    public long fileId;
    public ObjId objId;
    public int version;
    public String message;
    public int commentStatus;
    public int unreadRelyCount;
    public int visibleScope;
    /**
     * Cache for getMolaMessage; null until the first call.
     */
    public MolaMessage molaMessage;

    public CommentInfo() {
    }

    public CommentInfo(JSONObject jsonObject) {
        objId = new ObjId();
        objId.fromString(jsonObject.optString(CommentEntry.ID));
        createTime = jsonObject.optLong(CommentEntry.CREATETIME);
        // Any nonzero integer counts as completed; a missing key gives optInt's default of 0, so
        // false.
        completed = jsonObject.optInt(CommentEntry.COMPLETED) != 0;
        // Read as a string so both numeric and quoted ids work. The "0" default only covers a
        // missing key; a present but non-numeric or empty value makes Long.parseLong throw
        // NumberFormatException and aborts construction. The same holds for fileId below.
        creator = Long.parseLong(jsonObject.optString(CommentEntry.CREATOR_ID, "0"));
        creatorName = jsonObject.optString(CommentEntry.CREATORNAME);
        fileId = Long.parseLong(jsonObject.optString(CommentEntry.FILE_ID,"0"));
        version = jsonObject.optInt(CommentEntry.VERSION,0);
        message = jsonObject.optString(CommentEntry.MESSAGE);

        unreadRelyCount = jsonObject.optInt(CommentEntry.UNREADREPLYCOUNT);
        visibleScope = jsonObject.optInt(CommentEntry.VISIBLESCOPE);
        // For example, unreadReplyCount 3 gives Default, while 0 or a missing key gives Read;
        // Unread is never chosen here.
        if(unreadRelyCount == 0){
            commentStatus = ReadState.Read;
        }else {
            commentStatus = ReadState.Default;
        }
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public ObjId getObjId() {
        return objId;
    }

    public void setObjId(ObjId objId) {
        this.objId = objId;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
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

    /**
     * Built lazily on the first call from message, fileId, creator, creatorName and createTime,
     * then reused. Setter changes made after that first call are not reflected until molaMessage
     * itself is replaced.
     */
    public MolaMessage getMolaMessage() {
        if(molaMessage == null){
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
