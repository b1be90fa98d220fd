/*
 * Room entity for the messagelist table, with one list entry per row: file id, type, unread count,
 * latest time and the latest message as raw JSON text. The JSONObject constructor fills an
 * instance from JSON. It parses the nested file info and latest message into in-memory objects and
 * keeps the message text for storage. Rows that Room loads through the no-arg constructor carry
 * only the stored columns, and every @Ignore field stays null or zero until set.
 */
package cn.db.model;

import android.provider.BaseColumns;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import cn.welrolor.FileInfo;

import java.io.Serializable;

import org.json.JSONObject;

@Entity(tableName = "messagelist")
public class MessageInfo implements Serializable {
    /**
     * Boxed so that a null id lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;
    /**
     * The JSON constructor does not set this, so a row inserted without assigning it is stored
     * with user 0.
     */
    @ColumnInfo(name = "_cur_user_id")
    public long curUserId;
    /**
     * 文件id
     */
    @ColumnInfo(name = "fid")
    public long fileId;

    /**
     * The JSON constructor does not read this either, so parsed instances have type 0 until set.
     */
    @ColumnInfo(name = "type")
    public int type;

    /**
     * 未读消息个数
     */
    @ColumnInfo(name = "unreadCount")
    public long unreadCount;
    /**
     * 最后一条消息时间
     */
    @ColumnInfo(name = "lastTime")
    public long latestTime;
    /**
     * 最后一条消息的 JSON 内容
     */
    @ColumnInfo(name = "latestMessage")
    public String latestMessageString;

    /**
     * Parsed form of latestMessageString; only the JSON constructor or setLatestMessage fills it,
     * so it is null after a Room load.
     */
    @Ignore
    public MolaMessage latestMessage;

    @Ignore
    public FileInfo fileInfo;

    /**
     * The fields from remarks to folderId are neither read from JSON nor stored; only their
     * setters fill them.
     */
    @Ignore
    public String remarks; //备注

    @Ignore
    public String creatorId; //创建者id

    @Ignore
    public String time;  //时间

    @Ignore
    public Object pubFolderId; //公共文件夹id

    @Ignore
    public String enterpriseId; // 企业id
    @Ignore
    public String name; // 企业名称
    @Ignore
    public int spaceLimit;     //企业空间
    @Ignore
    public String parent; //父id
    @Ignore
    public String folderId; // 文件夹id

    public MessageInfo() {
    }

    @Ignore
    public MessageInfo(JSONObject jsonObject) {
        // The id is read as a string, so numeric and quoted values both parse. A missing key falls
        // back to "0", giving 0, while a value such as "abc" or "1.5" makes parseLong throw
        // NumberFormatException.
        this.fileId = Long.parseLong(jsonObject.optString(MessageEntry.FILEID,"0"));
        // Missing keys give 0 for both the count and the time.
        this.unreadCount = jsonObject.optLong(MessageEntry.UNREADCOUNT);
        this.latestTime = jsonObject.optLong(MessageEntry.LATESTTIME);
        // fInfo is only a JSON key with no column, so the parsed FileInfo lives in memory only.
        JSONObject fileInfo = jsonObject.optJSONObject(MessageEntry.FILEINFO);
        if (fileInfo != null) {
            this.fileInfo = FileInfo.CreateFromJSON(fileInfo);
        }
        JSONObject latestMessage = jsonObject.optJSONObject(MessageEntry.LATESTMESSAGE);
        if (latestMessage != null) {
            this.latestMessage = new MolaMessage(latestMessage);
            // The raw object is kept as text so the message survives storage; when the key is
            // absent, both fields stay null.
            this.latestMessageString = latestMessage.toString();
        }


    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    /**
     * The JSON constructor uses these same strings as keys. FILEINFO names only a JSON key, and
     * LATESTMESSAGE is both the JSON key and the column that holds latestMessageString.
     */
    public static final class MessageEntry implements BaseColumns {

        public static final String TABLE_NAME = "messagelist";
        public static final String FILEID = "fid";
        public static final String TYPE = "type";
        public static final String UNREADCOUNT = "unreadCount";
        public static final String LATESTTIME = "lastTime";
        public static final String FILEINFO = "fInfo";
        public static final String LATESTMESSAGE = "latestMessage";
    }

}
