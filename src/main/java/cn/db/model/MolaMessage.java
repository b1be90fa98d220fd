/*
 * Room entity for one chat message row, whose msgContent column holds a JSON envelope with a Type
 * key of Text, Audio, Mark or File. Instances come from the no-arg constructor plus setters, the
 * Date constructor, a JSONObject or the nested Builder. All but the bare constructor end in
 * parseMessage, which runs only when type is 101 and decodes the envelope into the @Ignore fields
 * (messageBody, messageType, audioFilename, objIds, file details). Static helpers build the
 * outgoing Text envelope with @-mentions, convert ObjId lists to and from JSON string arrays, and
 * format durations. Times are kept in whole seconds.
 */
package cn.db.model;

import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import cn.BaseSetting;
import cn.draberex.base_util.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息类型Message Type:
 * <p>
 * Markdown Message:
 * {"Type":"Mark", "Text":"message origin text", "ObjIds":[], "ImageId":"img id", "visibleScope":"visibity scope bit map"}
 * <p>
 * Text Message:
 * {"Type":"Text", "Body":"message origin text", "atIds":[], "visibleScope":"visibity scope bit map"}
 * <p>
 * Audio Message:
 * {"Type":"Audio", "Url":"file http path", "Body"="text", "visibleScope":"visibity scope bit map"}
 */
@Entity(tableName = "molamessages")
public class MolaMessage implements Serializable {
    /**
     * parseMessage assigns MessageTypeText, MessageTypeAudio, MessageTypeMarker and
     * MessageTypeFile.
     */
    @Ignore
    public static final int MessageTypeUnkown = 0;

    @Ignore
    public static final int MessageTypeText = 1;

    @Ignore
    public static final int MessageTypeAudio = 2;

    @Ignore
    public static final int MessageTypeNotify = 3;

    @Ignore
    public static final int MessageTypeImage = 4;

    @Ignore
    public static final int MessageTypeMarker = 5;

    @Ignore
    public static final int MessageTypeFile = 6;

    @Ignore
    public UploadInfo uploadInfo;

    /**
     * Not persisted; parseMessage sets it from the File payload's isTemp, which gives false when
     * that key is absent.
     */
    @Ignore
    public boolean isTemp = false;

    public static final class MessageEntry implements BaseColumns {
        public static final String TABLE_NAME = "molamessages";
        public static final String SENDERNAME = "senderName";
        public static final String SENDER_ID = "senderId";
        public static final String TIME = "time";
        public static final String CONTENT = "msgContent";
        public static final String MESSAGE_ID = "messageId";
        public static final String FILE_ID = "fileId";
        public static final String TYPE = "type";
        public static final String VISIBLE_SCOPE = "visibleScope";
    }

    /**
     * Stored in column _cur_user_id, which has no constant in MessageEntry.
     */
    @ColumnInfo(name = "_cur_user_id")
    public long curUserId;
    /**
     * Room assigns the key on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "fileId")
    public long fileId;
    @ColumnInfo(name = "messageId")
    public long msgId;
    @ColumnInfo(name = "senderName")
    public String username;
    @ColumnInfo(name = "senderId")
    public long userId;
    /**
     * Seconds since the epoch, not milliseconds; getDataTime and setDataTime do the conversion.
     */
    @ColumnInfo(name = "time")
    public long time;
    @ColumnInfo(name = "msgContent")
    public String message;
    /**
     * 101 is the only value for which parseMessage decodes msgContent; any other value leaves the
     * derived fields untouched.
     */
    @ColumnInfo(name = "type")
    public int type = 101;
    @ColumnInfo(name = "visibleScope")
    public int visibleScope;

    @Ignore
    public String messageBody;
    @Ignore
    public int messageType;
    @Ignore
    public String audioFilename;
    @Ignore
    public List<ObjId> objIds;
    @Ignore
    public ObjId imgPdfId;
    @Ignore
    public long fileSize;
    @Ignore
    public long fileRefId;
    @Ignore
    public String fileName;

    public MolaMessage() {

    }

    /**
     * The first argument is stored as userId, the Date is truncated to whole seconds and type is
     * forced to 101 so parseMessage decodes the content; msgId stays 0.
     */
    @Ignore
    public MolaMessage(long sessionId, long fileId, Date time, String message, String username) {
        this.userId = sessionId;
        this.time = time.getTime() / 1000;
        this.message = message;
        this.username = username;
        this.fileId = fileId;
        this.type = 101;

        parseMessage();
    }

    @Ignore
    public MolaMessage(JSONObject jMessage) {

        // senderId and messageId are read as text defaulting to "0", so a non-numeric value throws
        // NumberFormatException from Long.parseLong.
        userId = Long.parseLong(jMessage.optString("senderId", "0"));
        msgId = Long.parseLong(jMessage.optString("messageId", "0"));
        username = jMessage.optString("senderName");
        time = jMessage.optLong("time");
        message = jMessage.optString("msgContent");
        // A missing type gives 0, in which case the parseMessage call below does nothing.
        type = jMessage.optInt("type");
        visibleScope = jMessage.optInt("visibleScope");
        parseMessage();
    }

    public Date getDataTime() {
        // Precision below one second was already dropped when time was stored, e.g. 1500 ms stored
        // as 1 comes back as 1000 ms.
        return new Date(time * 1000);
    }

    public void setDataTime(Date dateTime) {
        time = dateTime.getTime() / 1000;
    }

    /**
     * Each user id is written as a decimal string in list order; a -100 id discards what was
     * collected and yields ["All"], e.g. ids 5, -100, 7 give ["All"] while 5, 7 give ["5","7"].
     */
    public static JSONArray wrapAtInfo(List<AtInfo> atIds) {
        JSONArray jAtIds = new JSONArray();
        for (AtInfo atInfo : atIds) {
            jAtIds.put(Long.toString(atInfo.getUserId()));
            if (atInfo.getUserId() == -100) {
                jAtIds = new JSONArray();
                jAtIds.put("All");
                break;
            }
        }

        return jAtIds;
    }

    /**
     * {"Type":"Text", "Body":"message origin text", "atIds":[], "visibleScope":"visibity scope bit map"}
     */
    public static String wrapSendMessageWithAt(String content, long fileId, List<AtInfo> atInfo, int visibity) {
        JSONObject jMessages = new JSONObject();

        // Becomes "All" when any mentioned user has id -100.
        String atUser = "";
        if (atInfo != null) {
            for (AtInfo user : atInfo) {
                if (user.getUserId() == -100) {
                    atUser = "All";
                    break;
                }

            }
        }

        // Only a fileId of 0 produces a Text envelope; any other fileId returns "{}".
        if (fileId == 0) {
            try {
                jMessages.put("Type", "Text");
                jMessages.put("Body", content);
                jMessages.put("visibleScope", visibity);
                // With a null list atIds is omitted; with "All" it is the plain string "All", not
                // an array.
                if (atInfo != null) {
                    if (atUser.equals("All")) {
                        jMessages.put("atIds", "All");
                    } else {
                        jMessages.put("atIds", wrapAtInfo(atInfo));
                    }
                }
            } catch (JSONException ignored) {

            }
        }

        return jMessages.toString();
    }

    /**
     * Milliseconds are truncated to whole seconds; under a minute gives seconds plus a double
     * quote, e.g. 45000 gives 45", while 125000 gives 2 minutes and 5 seconds, each padded by %2d
     * to width two.
     */
    public static String stringFromTimeInterval(long milliSecond) {
        milliSecond /= 1000;
        long min = milliSecond / 60;
        milliSecond = milliSecond % 60;
        return 0 == min ?
                String.format(Locale.US, "%d\"", milliSecond) :
                String.format(
                        Locale.US,
                        "%2d'%2d\"", min, milliSecond);
    }

    @NonNull
    public static List<ObjId> unwrapObjIds(JSONArray jIds) throws JSONException {
        // Order is kept; each element is turned into an ObjId by fromString.
        List<ObjId> objIds = new ArrayList<>();
        for (int i = 0; i < jIds.length(); i++) {
            String idStr = jIds.getString(i);
            ObjId objId = new ObjId();
            objId.fromString(idStr);
            objIds.add(objId);
        }

        return objIds;
    }

    @NonNull
    public static JSONArray wrapObjIds(Iterable<ObjId> objIds) throws JSONException {
        // Writing at a running index fills the array in iteration order, and toString gives the
        // form that unwrapObjIds reads back.
        JSONArray jIds = new JSONArray();
        {
            int index = 0;
            for (ObjId objId : objIds) {
                jIds.put(index, objId.toString());
                ++index;
            }
        }
        return jIds;
    }

    public final void parseMessage() {
        if (type != 101)
            return;

        try {
            // A message that is not JSON or lacks Type throws JSONException, which the catch below
            // turns into messageBody = message.
            JSONObject jMessage = new JSONObject(this.message);
            String originType = jMessage.getString("Type");

            String originText = jMessage.optString("Body");
            // optInt gives 0 when the key is absent, so a missing scope resets visibleScope to 0;
            // only a negative value keeps the current scope.
            int visiblity = jMessage.optInt("visibleScope");
            if (visiblity >= 0) {
                visibleScope = jMessage.optInt("visibleScope");
            }

            // A Type matching no case leaves messageType and messageBody as they were.
            switch (originType) {
                case "Text":
                    messageType = MessageTypeText;
                    messageBody = originText;
                    break;
                case "Audio":
                    messageBody = originText;
                    audioFilename = jMessage.getString("Url");
                    messageType = MessageTypeAudio;
                    break;
                // ObjIds and ImageId are required; if either is missing the catch replaces the
                // Text already read with the raw message.
                case "Mark":
                    messageBody = jMessage.optString("Text");
                    objIds = unwrapObjIds(jMessage.getJSONArray("ObjIds"));
                    String imgPdId = jMessage.getString("ImageId");
                    imgPdfId = new ObjId();
                    imgPdfId.fromString(imgPdId);
                    messageType = MessageTypeMarker;
                    break;

                // Body is itself a JSON string parsed a second time; fileSize, fileRefId and
                // fileId are required and fileId overwrites the field, while fileName and isTemp
                // are optional.
                case "File": {
                    String body = jMessage.getString("Body");
                    JSONObject files = new JSONObject(body);
                    fileName = files.optString("fileName");
                    fileSize = files.getLong("fileSize");
                    fileRefId = files.getLong("fileRefId");
                    isTemp = files.optBoolean("isTemp");
                    fileId = files.getLong("fileId");
                    messageType = MessageTypeFile;
                }
                break;
            }
        } catch (JSONException e) {
            // Fallback so callers still have text to show whenever decoding fails.
            messageBody = message;
        }
    }

    public String getMessageBody() {
        // File messages return a localized format string filled with username instead of the
        // stored body.
        if (messageType == MessageTypeFile) {
            return String.format(BaseSetting.getInstance().getContext().getString(R.string.A0485), username);
        }
        return messageBody;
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

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVisibleScope() {
        return visibleScope;
    }

    public void setVisibleScope(int visibleScope) {
        this.visibleScope = visibleScope;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getAudioFilename() {
        return audioFilename;
    }

    public void setAudioFilename(String audioFilename) {
        this.audioFilename = audioFilename;
    }

    public List<ObjId> getObjIds() {
        return objIds;
    }

    public void setObjIds(List<ObjId> objIds) {
        this.objIds = objIds;
    }

    public ObjId getImgPdfId() {
        return imgPdfId;
    }

    public void setImgPdfId(ObjId imgPdfId) {
        this.imgPdfId = imgPdfId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileRefId() {
        return fileRefId;
    }

    public void setFileRefId(long fileRefId) {
        this.fileRefId = fileRefId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public UploadInfo getUploadInfo() {
        return uploadInfo;
    }

    public void setUploadInfo(UploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public static int getMessageTypeAudio() {
        return MessageTypeAudio;
    }

    public static int getMessageTypeFile() {
        return MessageTypeFile;
    }

    public static int getMessageTypeImage() {
        return MessageTypeImage;
    }

    public static int getMessageTypeMarker() {
        return MessageTypeMarker;
    }

    public static int getMessageTypeNotify() {
        return MessageTypeNotify;
    }

    public static int getMessageTypeText() {
        return MessageTypeText;
    }

    public static int getMessageTypeUnkown() {
        return MessageTypeUnkown;
    }

    /**
     * Fields start at type 101 and scope 0; time must be set before build, since build passes it
     * to setDataTime, which calls getTime on it.
     */
    public static final class Builder {
        public int type = 101;
        public long messageId;
        public long fileId;
        public String senderName;
        public long senderId;
        public Date time;
        public int visibleScope = 0;
        public String content;

        public long getFileId() {
            return fileId;
        }

        public long getMessageId() {
            return messageId;
        }

        public int getType() {
            return type;
        }

        public int getVisibleScope() {
            return visibleScope;
        }

        public String getSenderName() {
            return senderName;
        }

        public long getSenderId() {
            return senderId;
        }

        public Date getTime() {
            return time;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public String getContent() {
            return this.content;
        }

        public Builder setFileId(long fileId) {
            this.fileId = fileId;
            return this;
        }

        public Builder setMessageId(long messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setSenderId(long senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setSenderName(String username) {
            senderName = username;
            return this;
        }

        public Builder setTime(Date time) {
            this.time = time;
            return this;
        }

        public Builder setTime(long secondsSince1970) {
            // Takes seconds and converts to a Date in milliseconds; build converts back, so 90
            // becomes 90000 ms and then time 90.
            this.time = new Date(secondsSince1970 * 1000);
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setVisibleScope(int scope) {
            this.visibleScope = scope;
            return this;
        }

        /**
         * Copies every field through the setters, then decodes the content, which happens only if
         * type is still 101.
         */
        public MolaMessage build() {
            MolaMessage result = new MolaMessage();
            result.setFileId(fileId);
            result.setDataTime(time);
            result.setMsgId(messageId);
            result.setUsername(senderName);
            result.setUserId(senderId);
            result.setType(type);
            result.setVisibleScope(visibleScope);
            result.setMessage(content);
            result.parseMessage();

            return result;
        }
    }
}
