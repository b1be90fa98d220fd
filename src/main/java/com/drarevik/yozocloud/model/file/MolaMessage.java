/*
 * Models one chat message. The raw message text and a numeric type come in through the value
 * constructor, the JSON constructor or Builder, and each then calls parseMessage. For type 101 it
 * reads the text as a JSON body and fills messageType with the matching text, audio, marker or
 * file fields; for other types it builds a ChatNotify. The static helpers go the other way,
 * building the outgoing JSON for a sent message and formatting durations, while getMessageBody and
 * getChatNotify read the parsed results.
 */
package com.drarevik.yozocloud.model.file;

import android.provider.BaseColumns;
import android.util.Log;

import cn.welrolor.FileInfo;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.dao.DiskDao;
import com.drarevik.yozocloud.model.team.AtInfo;
import com.drarevik.yozocloud.model.team.ChatNotify;
import com.drarevik.yozocloud.model.user.ObjId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MolaMessage implements Serializable {
    private int id;
    private long curUserId;
    private long msgId;
    private long fileId;
    private String message;
    private long userId;
    private String username;
    /**
     * Seconds since the epoch: getDataTime multiplies by 1000 and setDataTime divides, so
     * sub-second precision is dropped.
     */
    private long time;
    private int type;
    private int visibleScope;
    private String messageBody;
    /**
     * Holds one of the MessageType constants below, set by parseMessage; it stays 0
     * (MessageTypeUnkown) on a fresh object whose body Type matches no case.
     */
    private int messageType;
    private String audioFilename;
    private List<ObjId> objIds;
    /**
     * Filled only for Mark bodies, from ImageId.
     */
    private ObjId imgPdfId;

    private String fileName;


    private UploadInfo uploadInfo;

    public final static int MessageTypeUnkown = 0;
    public final static int MessageTypeText = 1;
    public final static int MessageTypeAudio = 2;
    public final static int MessageTypeNotify = 3;
    public final static int MessageTypeImage = 4;
    public final static int MessageTypeMarker = 5;
    public final static int MessageTypeFile =6;

    /**
     * fileSize and fileRefId, like fileName and isTemp, come only from the nested JSON of a File
     * body.
     */
    private long fileSize;
    private long fileRefId;


    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    private boolean isTemp = false;

    /**
     * Transient, so it is null after Java deserialization; getChatNotify rebuilds it on demand.
     */
    private transient ChatNotify chatNotify;

    public static final class MessageEntry implements BaseColumns {
        public static final String TABLE_NAME = "molamessages";
        public static final String MESSAGE_ID = "messageId";
        public static final String CONTENT = "msgContent";
        public static final String SENDER_ID = "senderId";
        public static final String SENDERNAME = "senderName";
        public static final String TIME = "time";
        public static final String TYPE="type";
        public static final String VISIBLE_SCOPE="visibleScope";
        public static final String FILE_ID="fileId";

    }

    public Date getDataTime() {
        // Example: time 1500 gives Date(1500000 ms).
        return new Date(time*1000L);
    }

    public void setDataTime(Date date) {
        // Integer division truncates: 1500999 ms stores 1500.
        time = date.getTime()/1000;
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

    // 101 marks an ordinary chat message; other types are chat notifications
    public MolaMessage() {
        type = 101;
    }

    /**
     * dataTime must be non-null. type is fixed to 101 before parsing, so message is always treated
     * as a JSON body here.
     */
    public MolaMessage(long userId, long fileId, Date dataTime, String message, String username) {
        this.userId = userId;
        this.time = dataTime.getTime()/1000;
        this.message = message;
        this.username = username;
        this.fileId = fileId;
        this.type = 101;
        parseMessage();
    }

    /**
     * senderId and messageId arrive as strings and are parsed, defaulting to 0 when absent. time,
     * type and visibleScope use optLong or optInt, so missing keys read as 0, and a type of 0
     * sends parsing down the notification branch.
     */
    public MolaMessage(JSONObject json) {
        userId = Long.parseLong(json.optString("senderId","0"));
        msgId = Long.parseLong(json.optString("messageId","0"));
        username = json.optString("senderName");
        time = json.optLong("time");
        message = json.optString("msgContent");
        type = json.optInt("type");
        visibleScope = json.optInt("visibleScope");
        parseMessage();
    }

    /**
     * Builds a JSON array of user ids as strings. If any entry has id -100, everything collected
     * is discarded and the array becomes just ["All"]: ids 5, -100, 7 give ["All"], while 5, 7
     * give ["5","7"].
     */
    private static JSONArray wrapAtInfo(List<AtInfo> atInfos){
        JSONArray result=new JSONArray();
        for(AtInfo info:atInfos){
            result.put(Long.toString(info.getUserId()));
            if (info.getUserId()==-100){
                result=new JSONArray();
                result.put("All");
                break;
            }
        }
        return  result;
    }

    /**
     * Builds the outgoing JSON text with Type Text, Body, visibleScope and, when atInfos is
     * non-null, atIds. With fileId 0, atIds is the string All if any entry has id -100, otherwise
     * wrapAtInfo's array. With a nonzero fileId, atIds is always wrapAtInfo's array and fileName
     * is added from the file record loaded through DiskDao.
     */
    public static String wrapSendMessageWithAt(String content, long fileId,List<AtInfo> atInfos,int visibleScope) {
        JSONObject json = new JSONObject();
        String allInfo="";
        if (atInfos!=null) {
            for (AtInfo info : atInfos) {
                if (info.getUserId() == -100) {
                    allInfo = "All";
                    break;
                }
            }
        }
        if (fileId == 0) {
            try {
                json.put("Type", "Text");
                json.put("Body", content);
                json.put("visibleScope",visibleScope);
                if (atInfos!=null){
                    if (allInfo.equals("All")) {
                        json.put("atIds",allInfo);
                    }else {
                        JSONArray array=wrapAtInfo(atInfos);
                        json.put("atIds",array);
                    }
                }
            } catch (JSONException e) {
                // A JSONException is logged and the partly filled object is still returned as
                // text.
                Log.e("MolaMessage", "wrapSendMessage failed", e);
            }
        }else{
            // The FileInfo returned here is dereferenced directly, so a record must exist for any
            // nonzero fileId.
            FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(fileId);
            try {
                json.put("Type", "Text");
                json.put("Body",  content);
                json.put("fileName", fileInfo.getFileName());
                json.put("visibleScope",visibleScope);
                if (atInfos!=null){
                    json.put("atIds",wrapAtInfo(atInfos));
                }
            } catch (JSONException e) {
                Log.e("MolaMessage", "wrapSendMessage failed", e);
            }
        }
        return json.toString();
    }

    /**
     * interval is in milliseconds. Under a minute only seconds are shown, so 5000 gives 5 and a
     * double quote. Otherwise %2d pads minutes and seconds to width two with spaces, so 65000
     * gives minute 1 and second 5, each with a leading space.
     */
    public static String stringFromTimeInterval(long interval) {
        long seconds = interval / 1000;

        long min = seconds / 60;
        long remains = seconds % 60;

        if (min == 0) {
            return String.format(Locale.US, "%d\"", remains);
        } else {
            return String.format(Locale.US, "%2d'%2d\"", min, remains);
        }
    }

    /**
     * Element order is kept, and an empty array yields an empty list.
     */
    private static List<ObjId> unwrapObjIds(JSONArray array) throws JSONException {
        List<ObjId> ret = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String idText = array.getString(i);
            ObjId objId = new ObjId();
            objId.fromString(idText);

            ret.add(objId);
        }

        return ret;
    }

    /**
     * Inverse of unwrapObjIds: writes each ObjId's toString at consecutive indexes from 0.
     */
    private static JSONArray wrapObjIds(Iterable<ObjId> objIds) throws JSONException {
        JSONArray ret = new JSONArray();

        int i = 0;
        for (ObjId objId : objIds) {
            ret.put(i++, objId.toString());
        }

        return ret;
    }

    /**
     * Must run after type and message are set. For 101 the message is parsed as JSON, and
     * unparseable text, a missing Type key or a missing required key in the Audio, Mark or File
     * case throws JSONException. The catch then sets messageBody to the raw message text, while
     * fields written before the failure keep their values.
     */
    private void parseMessage() {
        if (type == 101) {
            try {
                JSONObject jbody = new JSONObject(message);
                String strType = jbody.getString("Type");
                String messageBody = jbody.optString("Body");
                // optInt returns 0 when visibleScope is absent, and 0 passes the >= 0 test, so a
                // body without it resets visibleScope to 0; only a negative value keeps the
                // earlier one.
                if (jbody.optInt("visibleScope")>=0){
                    this.visibleScope = jbody.optInt("visibleScope");
                }

                switch (strType) {
                    case "Text":
                        this.messageType = MessageTypeText;
                        this.messageBody = messageBody;
                        break;

                    case "Audio":
                        this.messageBody = messageBody;
                        String urlName = jbody.getString("Url");
                        this.audioFilename = urlName;
                        this.messageType = MessageTypeAudio;
                        break;
                    case "Mark":
                        String text = jbody.optString("Text");
                        this.messageBody = text;
                        JSONArray array = jbody.getJSONArray("ObjIds");
                        List<ObjId> objIds = unwrapObjIds(array);
                        this.objIds = objIds;
                        String imageName = jbody.getString("ImageId");
                        ObjId imgObjId = new ObjId();
                        this.imgPdfId = imgObjId;
                        imgObjId.fromString(imageName);
                        this.messageType = MessageTypeMarker;
                        break;
                    case "File":
                        // This assigns the local messageBody, not the field. The Body string is
                        // itself JSON holding the file details, and getMessageBody supplies the
                        // display text for file messages.
                        messageBody = jbody.getString("Body");
                        JSONObject jObject = new JSONObject(messageBody);
                        this.fileName = jObject.optString("fileName");
                        this.fileSize=jObject.getLong("fileSize");
                        this.fileRefId=jObject.getLong("fileRefId");
                        this.isTemp=jObject.optBoolean("isTemp");
                        this.fileId=jObject.getLong("fileId");
                        this.messageType=MessageTypeFile;
                        break;
                }

            } catch (JSONException e) {
                // Outside the try, messageBody names the field, so the raw text becomes the
                // displayed body.
                messageBody = message;
            }
        } else {
            try {
                // Any type other than 101 is handed to ChatNotify with the sender. On
                // JSONException the error is logged and both chatNotify and messageType keep their
                // previous values.
                chatNotify = new ChatNotify(message, type, userId, username);
                messageType = MessageTypeNotify;
            } catch (JSONException e) {
                Log.e("MolaMeessage", "解析ChatNotify失败");
            }
        }
    }
    public ChatNotify getChatNotify() {
        // Parses lazily when chatNotify is null, as after deserialization; a failed parse leaves
        // it null and is retried on every call.
        if (chatNotify == null && getType() != 101) {
            parseMessage();
        }
        return chatNotify;
    }
    public String getMessageBody() {
        // File messages get a localized string formatted with the sender's name instead of the
        // stored body.
        if (messageType==MessageTypeFile){
            return String.format(YoZoApplication.instance.getString(R.string.A0485),username);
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


    public void setChatNotify(ChatNotify chatNotify) {
        this.chatNotify = chatNotify;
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
     * Collects message fields, with type defaulting to 101 and visibleScope to 0; build then
     * assembles a MolaMessage and parses it.
     */
    public static final class Builder {
        private long messageId;
        private String content;
        private long senderId;
        private String senderName;
        private Date time;
        private int type = 101;
        private int visibleScope = 0;
        private long fileId;


        public long getFileId() {
            return fileId;
        }

        public Builder() {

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
            return content;
        }

        public Builder setFileId(long fileId) {
            this.fileId = fileId;
            return this;
        }

        public Builder setMessageId(long mId) {
            messageId = mId;
            return this;
        }

        public Builder setSenderId(long sId) {
            senderId = sId;
            return this;
        }

        public Builder setSenderName(String sName) {
            senderName = sName;
            return this;
        }

        public Builder setTime(Date date) {
            time = date;
            return this;
        }
        /**
         * ts is in seconds, matching MolaMessage.time: ts 1500 gives Date(1500000 ms).
         */
        public Builder setTime(long ts) {
            time=new Date(ts*1000L);
            return this;
        }

        public Builder setType(int t) {
            type = t;
            return this;
        }

        public Builder setVisibleScope(int scope) {
            visibleScope = scope;
            return this;
        }

        /**
         * time must be set before build, since setDataTime calls getTime on it. Values are copied
         * first and parseMessage runs last, because parsing reads type and message. For type 101,
         * a body visibleScope of 0 or more then replaces the one set on the builder.
         */
        public MolaMessage build() {
            MolaMessage ret = new MolaMessage();
            ret.setFileId(fileId);
            ret.setDataTime(time);
            ret.setMsgId(messageId);
            ret.setUsername(senderName);
            ret.setUserId(senderId);
            ret.setType(type);
            ret.setVisibleScope(visibleScope);
            ret.setMessage(content);
            ret.parseMessage();
            return ret;
        }
    }

}
