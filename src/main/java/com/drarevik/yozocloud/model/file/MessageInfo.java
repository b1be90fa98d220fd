/*
 * Represents one message-list entry tied to a file, holding its unread count, latest time, the
 * file's info and the latest message. The JSON constructor reads the keys named in MessageEntry
 * and builds FileInfo and MolaMessage from the nested objects. It also takes type from the file.
 * The remaining fields, including id and curUserId, are filled only through setters.
 */
package com.drarevik.yozocloud.model.file;

import android.provider.BaseColumns;

import cn.welrolor.FileInfo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializing an instance succeeds only if each non-null field value is itself serializable;
 * MolaMessage is, while pubFolderId is typed Object.
 */
public class MessageInfo implements Serializable {
    public int   id;
    public long curUserId;
    public long fileId;

    public long unreadCount;
    public long latestTime;
    public int type;
    public String latestMessageString;
    /**
     * Parsed form of latestMessageString; the JSON constructor sets both from the same object.
     */
    public MolaMessage latestMessage;
    public FileInfo fileInfo;
    public String enterpriseId;
    public String name;
    public int spaceLimit;
    public String parent;
    public String folderId;
    public String remarks;
    public String creatorId;
    public String time;
    /**
     * Typed Object, so its accessors accept and return any value without conversion.
     */
    public Object pubFolderId;


    /**
     * Column names for the messagelist table, reused as the JSON keys by the JSON constructor;
     * BaseColumns adds _ID.
     */
    public static final class MessageEntry implements BaseColumns {
        public static final String TABLE_NAME = "messagelist";
        public static final String FILEID = "fid";
        public static final String UNREADCOUNT = "unreadCount";
        public static final String FILEINFO = "fInfo";
        public static final String TYPE = "type";
        public static final String LATESTTIME="lastTime";
        public static final String LATESTMESSAGE="latestMessage";
    }

    /**
     * Leaves every field at its default, for callers that fill the object through setters.
     */
    public MessageInfo(){

    }

    public MessageInfo (JSONObject json){
        // fid is read as text and parsed; a missing key yields 0, while a non-numeric value throws
        // NumberFormatException.
        fileId= Long.parseLong(json.optString(MessageEntry.FILEID,"0"));
        // optLong yields 0 for a missing or unparseable unreadCount or lastTime.
        unreadCount=json.optLong(MessageEntry.UNREADCOUNT);
        latestTime=json.optLong(MessageEntry.LATESTTIME);
        JSONObject obj=json.optJSONObject(MessageEntry.FILEINFO);
        // Without fInfo, fileInfo stays null and type keeps its default of 0.
        if (obj!=null){
            fileInfo=FileInfo.CreateFromJSON(obj);
            type =fileInfo.getType();
        }
        JSONObject objMsg=json.optJSONObject(MessageEntry.LATESTMESSAGE);
        if (objMsg!=null){
            // MolaMessage parses its own fields, including the JSON body, while it is constructed;
            // the raw text is kept alongside it.
            latestMessage=new MolaMessage(objMsg);
            latestMessageString=objMsg.toString();
        }
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCurUserId() {
        return curUserId;
    }

    public void setCurUserId(long curUserId) {
        this.curUserId = curUserId;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLatestMessageString() {
        return latestMessageString;
    }

    public void setLatestMessageString(String latestMessageString) {
        this.latestMessageString = latestMessageString;
    }

    public MolaMessage getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MolaMessage latestMessage) {
        this.latestMessage = latestMessage;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSpaceLimit() {
        return spaceLimit;
    }

    public void setSpaceLimit(int spaceLimit) {
        this.spaceLimit = spaceLimit;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Object getPubFolderId() {
        return pubFolderId;
    }

    public void setPubFolderId(Object pubFolderId) {
        this.pubFolderId = pubFolderId;
    }
}
