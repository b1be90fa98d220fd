/*
 * Represents one chat message, both as a row of the molamessages table and as the JSON the client
 * sends. Static wrapSend helpers build the outgoing JSON strings for text, audio, file and mark
 * messages. The constructors and Builder fill the column fields and then call parseMessage, which
 * decodes the content string into messageType, messageBody and the file, audio or mark fields.
 * Type 101 selects that JSON decoding; any other type is handed to ChatNotify as a notification.
 * DBHelper creates the table whose columns match the @DBKey fields.
 */
package com.drarevik.yozocloud.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Preconditions;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.database.MolaModel;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.chat.AtInfo;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.utils.DBKey;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话界面Model
 */
@SuppressWarnings({"SpellCheckingInspection", "UnusedReturnValue"})
public class MolaMessage extends MolaModel
        implements Serializable {

    // Values for messageType, which parseMessage derives from the content. On a fresh object 0 is
    // left when the content Type is unrecognised or parsing fails, since messageType is not
    // assigned on those paths. These are separate from the type column, which holds 101 or a
    // notification code.
    public final static int MessageTypeUnkown = 0;
    public final static int MessageTypeText = 1;
    public final static int MessageTypeAudio = 2;
    public final static int MessageTypeNotify = 3;
    public final static int MessageTypeImage = 4;
    public final static int MessageTypeMarker = 5;
    public final static int MessageTypeFile = 6;

    /**
     * 昵称
     */
    @DBKey(key = MessageEntry.SENDERNAME)
    private String username;
    /**
     * 用户id
     */
    @DBKey(key = MessageEntry.SENDER_ID)
    private long userId;
    /**
     * 文件Id
     */
    @DBKey(key = MessageEntry.FILE_ID)
    private long fileId;
    /**
     * 时间
     */
    @DBKey(key = MessageEntry.TIME)
    private long time;
    /**
     * 内容
     */
    @DBKey(key = MessageEntry.CONTENT)
    private String message;
    /**
     * 消息的类型
     */
    @DBKey(key = MessageEntry.TYPE)
    private int type;
    /**
     * 消息id
     */
    @DBKey(key = MessageEntry.MESSAGE_ID)
    private long msgId;


    // Stored as a column, but parseMessage also overwrites it from the content's visibleScope when
    // that value is not negative.
    @DBKey(key = MessageEntry.VISIBLE_SCOPE)
    private int visibleScope;

    // The fields from here down have no @DBKey, so they are not mapped to columns; the parsed ones
    // are filled by parseMessage from the content, and uploadInfo is set only through its setter.
    private UploadInfo uploadInfo;
    /**
     * 语音文件地址
     */
    private String audioFilename;

    // Transient, so it is null after deserialization; getChatNotify rebuilds it on demand.
    private transient ChatNotify chatNotify;
    private int messageType;
    private String messageBody;
    // True only for file messages whose body carries isTemp, as built by wrapTempFileMessage.
    private boolean isTemp = false;

    //标注图片Id
    private ObjId imgPdfId;
    //标注消息列表
    private List<ObjId> objIds;

    private long fileSize;
    private long fileRefId;
    private String fileName;


    // Sets type 101 but does not parse; Builder.build sets the content and calls parseMessage
    // afterwards.
    public MolaMessage() {
        type = 101;
    }

    // Converts the Date to whole seconds, e.g. 1999 ms becomes 1, then parses the content as a
    // type 101 message.
    public MolaMessage(long userId, long fileId, Date time, String message, String username) {
        this.userId = userId;
        this.time = time.getTime() / 1000;
        this.message = message;
        this.username = username;
        this.fileId = fileId;
        type = 101;

        parseMessage();
    }

    public MolaMessage(JSONObject json) {
        super();
        // optString turns a numeric senderId into text and falls back to "0"; Long.parseLong
        // throws NumberFormatException on anything non-numeric.
        userId = Long.parseLong(json.optString("senderId", "0"));

        msgId = Long.parseLong(json.optString("messageId", "0"));
        username = json.optString("senderName");
        time = json.optLong("time");
        // optString also turns a nested JSONObject into its text, which is how wrapTempFileMessage
        // passes its content here.
        message = json.optString("msgContent");
        type = json.optInt("type");
        visibleScope = json.optInt("visibleScope");

        parseMessage();
    }

    public boolean isTemp() {
        return isTemp;
    }

    public UploadInfo getUploadInfo() {
        return uploadInfo;
    }

    public void setUploadInfo(UploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getFileRefId() {
        return fileRefId;
    }

    public String getFileName() {
        return fileName;
    }

    public static String wrapSendMessage(String message, long fileId, int visibleScope) {
        return wrapSendMessageWithAt(message, fileId, null, visibleScope);
    }

    // Converts mentions to a JSON array of user-id strings; as soon as an entry has user id -100
    // the array is replaced by the single element "All", e.g. ids 7, -100, 9 give ["All"].
    private static JSONArray wrapAtInfo(List<AtInfo> atInfos) {
        JSONArray atIds = new JSONArray();
        for (AtInfo atInfo : atInfos) {
            atIds.put(Long.toString(atInfo.getUserId()));
            if(atInfo.getUserId() == -100){
                atIds = new JSONArray();
                atIds.put("All");
                return atIds;
            }
        }

        return atIds;
    }

    // Builds the Text message JSON. atIds is added only when atInfos is non-null: as the string
    // All when any mention has user id -100, otherwise as the array from wrapAtInfo. A
    // JSONException is logged and the JSON built so far is still returned.
    public static String wrapSendMessageWithAt(String message, long fileId, List<AtInfo> atInfos, int visibleScope) {
        String atIds = "";
        if (atInfos != null) {
            for (AtInfo atInfo : atInfos) {
                if(atInfo.getUserId() == -100){
                    atIds = "All";
                }
            }
        }
        JSONObject msgJson = new JSONObject();
        if (fileId == 0) {
            try {
                msgJson.put("Type", "Text");
                msgJson.put("Body", message);
                msgJson.put("visibleScope", visibleScope);
                if (null != atInfos) {
                    if(atIds.equals("All")){
                        msgJson.put("atIds", "All");
                    }else {
                        msgJson.put("atIds", wrapAtInfo(atInfos));
                    }
                }
            } catch (JSONException e) {
                Log.e("MolaMessage", "wrapSendMessage failed", e);
            }
        } else {
            // A nonzero fileId triggers a synchronous DiskDao lookup to add the file name; the
            // lookup result must be non-null for getFileName to succeed.
            FileInfo fileInfo = DiskDao.getInstance().getFileInfoSync(fileId);
            try {
                msgJson.put("Type", "Text");
                msgJson.put("Body", message);
                msgJson.put("fileName", fileInfo.getFileName());
                msgJson.put("visibleScope", visibleScope);
                if (null != atInfos) {
                    msgJson.put("atIds", wrapAtInfo(atInfos));
                }
            } catch (JSONException e) {
                Log.e("MolaMessage", "wrapSendMessage failed", e);
            }
        }

        return msgJson.toString();
    }

    // audioUrl must be a bare name without a slash, or Preconditions throws
    // IllegalArgumentException; timeInterval is in milliseconds and becomes the displayed duration
    // in Body.
    public static String wrapSendAudio(String audioUrl, long timeInterval, int visibleScope) {
        Preconditions.checkArgument(!audioUrl.contains("/"));

        String timeVal = stringFromTimeInterval(timeInterval);

        JSONObject msgJson = new JSONObject();
        try {
            msgJson.put("Type", "Audio");
            msgJson.put("Body", timeVal);
            msgJson.put("visibleScope", visibleScope);
            msgJson.put("Url", audioUrl);
        } catch (JSONException e) {
            Log.e("MolaMessage", "wrapSendAudio failed", e);
        }

        return msgJson.toString();
    }

    // Builds a local placeholder file message without sending anything. The file details go into a
    // Body string, that goes into a File content object, and that into a row-shaped JSON with type
    // 101 and the current user as sender, which the JSON constructor then parses. The id argument
    // is stored as the time, and isTemp in the body makes isTemp() true. A current user must be
    // logged in, since its name is read.
    public static MolaMessage wrapTempFileMessage(long id, long fileId, String filePath, long fileRefId) {
        File file = new File(filePath);
        String fileName = file.getName();
        Preconditions.checkArgument(!fileName.contains("/"));

        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("fileName", fileName);
            bodyJson.put("fileName", fileName);
            // File.length() returns 0 for a file that does not exist rather than throwing.
            bodyJson.put("fileSize", file.length());
            bodyJson.put("fileRefId", fileRefId);
            bodyJson.put("isTemp", true);
            bodyJson.put("fileId", fileId);
        } catch (JSONException e) {
            Log.e("MolaMessage", "wrapSendFile failed", e);
        }

        JSONObject msgJson = new JSONObject();
        try {
            msgJson.put("Type", "File");
            msgJson.put("Body", bodyJson.toString());
        } catch (JSONException e) {
            Log.e("MolaMessage", "wrapSendFile failed", e);
        }

        JSONObject json = new JSONObject();
        try {
            json.put("id", 0);
            json.put("senderId", UserManager.getCurrentUserId());
            json.put("fileId", fileId);
            json.put("time", id);
            json.put("type", 101);
            json.put("senderName", UserManager.getInstance().getCurrentUser().getName());
            json.put("userId", UserManager.getCurrentUserId());
            json.put("msgContent", msgJson);
        } catch (JSONException e) {
            Log.e("MolaMessage", "wrapSendFile failed", e);
        }

        return new MolaMessage(json);
    }

    // Same nested Body layout as wrapTempFileMessage but without isTemp, returned as the content
    // string to send.
    public static String wrapSendFile(long fileId, String filePath, long fileRefId) {
        File file = new File(filePath);
        String fileName = file.getName();
        Preconditions.checkArgument(!fileName.contains("/"));

        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("fileName", fileName);
            bodyJson.put("fileSize", file.length());
            bodyJson.put("fileRefId", fileRefId);
            bodyJson.put("fileId", fileId);
        } catch (JSONException e) {
            Log.e("MolaMessage", "wrapSendFile failed", e);
        }

        JSONObject msgJson = new JSONObject();
        try {
            msgJson.put("Type", "File");
            msgJson.put("Body", bodyJson.toString());
        } catch (JSONException e) {
            Log.e("MolaMessage", "wrapSendFile failed", e);
        }

        return msgJson.toString();
    }

    // Text is added only when message is non-empty. imgPdfId must be non-null since its toString
    // is called, and each ObjId is sent in its toString form, which unwrapObjIds reads back with
    // fromString.
    public static String wrapSendMark(List<ObjId> objIds, ObjId imgPdfId, String message, int visibleScope) {
        JSONObject msgJson = new JSONObject();
        try {
            msgJson.put("Type", "Mark");
            if (!TextUtils.isEmpty(message)) {
                msgJson.put("Text", message);
            }

            msgJson.put("ObjIds", wrapObjIds(objIds));
            msgJson.put("ImageId", imgPdfId.toString());
            msgJson.put("visibleScope", visibleScope);
        } catch (JSONException e) {
            Log.e("MolaMessage", "wrapSendMark failed", e);

        }

        return msgJson.toString();
    }

    // Turns milliseconds into a duration label. Under a minute gives seconds only, e.g. 42000
    // gives 42". 75500 gives m=1 and t=15, formatted with width-2 fields as " 1'15"". Fractional
    // seconds are dropped.
    public static String stringFromTimeInterval(long timeInterval) {
        long t = timeInterval / 1000;

        long m = t / 60;
        t = t % 60;

        String timeNotation;
        if (m == 0) {
            timeNotation = String.format(Locale.US, "%d\"", t);
        } else {
            timeNotation = String.format(Locale.US, "%2d'%2d\"", m, t);
        }

        return timeNotation;
    }

    // Inverse of wrapObjIds; getString throws JSONException on a bad entry, which parseMessage
    // catches.
    private static List<ObjId> unwrapObjIds(JSONArray jsonArray) throws JSONException {
        List<ObjId> objIds = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String idStr = jsonArray.getString(i);
            ObjId id = new ObjId();
            id.fromString(idStr);
            objIds.add(id);
        }

        return objIds;
    }

    // Writing at index i++ appends in iteration order, the same result as put(value).
    private static JSONArray wrapObjIds(Iterable<ObjId> iterable) throws JSONException {
        int i = 0;
        JSONArray jsonArray = new JSONArray();
        for (ObjId objId : iterable) {
            jsonArray.put(i++, objId.toString());
        }

        return jsonArray;
    }

    public ObjId getImgPdfId() {
        return imgPdfId;
    }

    public List<ObjId> getObjIds() {
        return objIds;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // Decodes the content string according to the type column. For 101 the content must be JSON
    // with a Type key; on any JSONException the raw content becomes messageBody and messageType
    // keeps its previous value. Other types build a ChatNotify and mark the message as a
    // notification; a failure there is only logged.
    private void parseMessage() {
        if (type == 101) {
            try {
                JSONObject jsonObject = new JSONObject(message);

                String type = jsonObject.getString("Type");
                String body = jsonObject.optString("Body");

                // optInt returns 0 for a missing key, so only a negative value keeps the
                // visibleScope already set from the column.
                if(jsonObject.optInt("visibleScope") >= 0) {
                    visibleScope = jsonObject.optInt("visibleScope");
                }

                switch (type) {
                    case "Text":
                        messageType = MessageTypeText;
                        messageBody = body;
                        break;
                    case "Audio":
                        audioFilename = jsonObject.getString("Url");
                        messageType = MessageTypeAudio;
                        messageBody = body;
                        break;
                    case "File":
                        // Body here is itself a JSON string holding the file details. getLong
                        // makes fileSize, fileRefId and fileId mandatory, and messageType is
                        // assigned last, so a missing key leaves it unchanged. messageBody is not
                        // set; getMessageBody supplies a text for file messages.
                        body = jsonObject.getString("Body");
                        JSONObject fileObject = new JSONObject(body);
                        fileName = fileObject.optString("fileName");
                        fileSize = fileObject.getLong("fileSize");
                        fileRefId = fileObject.getLong("fileRefId");
                        isTemp = fileObject.optBoolean("isTemp");
                        fileId = fileObject.getLong("fileId");
                        messageType = MessageTypeFile;


                        break;
                    case "Mark":
                        messageBody = jsonObject.optString("Text");
                        objIds = unwrapObjIds(jsonObject.getJSONArray("ObjIds"));
                        String str = jsonObject.getString("ImageId");
                        imgPdfId = new ObjId();
                        imgPdfId.fromString(str);
                        messageType = MessageTypeMarker;
                        break;

                    // Unrecognised Type values leave messageType and messageBody as they were.
                    default:
                }
            } catch (JSONException e) {
                messageBody = message;
            }
        } else {
            try {
                chatNotify = new ChatNotify(message, type, userId, username);
                messageType = MessageTypeNotify;
            } catch (JSONException e) {
                Log.e("MolaMeessage", "解析ChatNotify失败");
            }
        }
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    // time is kept in seconds, so it is scaled back to milliseconds, e.g. 90 gives Date(90000).
    public Date getTime() {
        return new Date(time * 1000);
    }

    // Integer division drops the millisecond part; time must be non-null.
    public void setTime(Date time) {
        this.time = time.getTime() / 1000;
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

    public String getAudioFilename() {
        return audioFilename;
    }

    // Parses lazily when chatNotify is null, for example after deserialization dropped the
    // transient field. Type 101 messages never get one, so they return null.
    public ChatNotify getChatNotify() {
        if (chatNotify == null) {
            if (getType() != 101) {
                parseMessage();
            }
        }

        return chatNotify;
    }

    // File messages have no messageBody, so a localized string formatted with the sender's name is
    // returned instead.
    public String getMessageBody() {
        if(messageType == MessageTypeFile){
           return String.format(YoZoApplication.getInstance().getString(R.string.A0485), username);
        }
        return messageBody;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    @Override
    public String getDBTableName() {
        return MessageEntry.TABLE_NAME;
    }

    /**
     * 消息表字段
     */
    public static final class MessageEntry implements BaseColumns {
        /**
         * Also used by DBHelper as the database file name.
         */
        public static final String TABLE_NAME = "molamessages";
        /**
         * 发送者id
         */
        public static final String SENDER_ID = "senderId";
        public static final String FILE_ID = "fileId";
        public static final String MESSAGE_ID = "messageId";
        public static final String SENDERNAME = "senderName";
        public static final String TIME = "time";
        public static final String CONTENT = "msgContent";

        public static final String TYPE = "type";

        public static final String VISIBLE_SCOPE = "visibleScope";
    }

    // Defaults to type 101 and visibleScope 0. setTime must be called before build, because the
    // Date setter of MolaMessage dereferences it.
    public static final class Builder {
        private long fileId;
        private long messageId;
        private long senderId;
        private String senderName;
        private Date time;
        private String content;
        private int type = 101;

        private int visibleScope = 0;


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

        public Builder setMessageId(long messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setSenderId(long senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setSenderName(String senderName) {
            this.senderName = senderName;
            return this;
        }

        public Builder setTime(Date time) {
            this.time = time;
            return this;
        }

        /**
         * Takes seconds, matching the stored time, e.g. 90 becomes Date(90000).
         */
        public Builder setTime(long time) {
            this.time = new Date(time * 1000);
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setVisibleScope(int visibleScope) {
            this.visibleScope = visibleScope;
            return this;
        }

        /**
         * Sets the content last and then parses it, so the type set here decides how the content
         * is decoded; parsing may overwrite visibleScope from the content.
         */
        public MolaMessage build() {
            MolaMessage molaMessage = new MolaMessage();
            molaMessage.setFileId(fileId);
            molaMessage.setTime(time);
            molaMessage.setMsgId(messageId);
            molaMessage.setUsername(senderName);
            molaMessage.setUserId(senderId);
            molaMessage.setType(type);
            molaMessage.setVisibleScope(visibleScope);
            molaMessage.setMessage(content);
            molaMessage.parseMessage();
            return molaMessage;
        }
    }

    // Creates the message table in a database named after it. Columns have no declared types, and
    // _cur_user_id has no matching field in this class.
    public static class DBHelper extends SQLiteOpenHelper {

        private final static int version = 1;
        private static final String SQL_CREATE_TABLE = "CREATE TABLE " + MessageEntry.TABLE_NAME + " ("
                + MessageEntry._ID + " INTEGER PRIMARY KEY,"
                + "_cur_user_id" + ","
                + MessageEntry.FILE_ID + ","
                + MessageEntry.MESSAGE_ID + ","
                + MessageEntry.SENDER_ID + ","
                + MessageEntry.SENDERNAME + ","
                + MessageEntry.TIME + ","
                + MessageEntry.CONTENT + ","
                + MessageEntry.TYPE + ","
                + MessageEntry.VISIBLE_SCOPE
                + ")";
        private static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + MessageEntry.TABLE_NAME;
        /**
         * Allows one row per message id for each current user; inserting the same pair again
         * violates the unique index.
         */
        private static final String SQL_CREATE_INDEX = "CREATE UNIQUE INDEX _umid ON " + MessageEntry.TABLE_NAME
                + " (" + "_cur_user_id" + "," + MessageEntry.MESSAGE_ID + ")";

        public DBHelper(Context context) {
            super(context, MessageEntry.TABLE_NAME, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE_TABLE);
            db.execSQL(SQL_CREATE_INDEX);
        }

        /**
         * Any version change drops the table and recreates it, discarding every stored message.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL(SQL_DROP_TABLE);
            onCreate(db);
        }
    }
}
