/*
 * Holds the string constants used around broadcasts. Most values share one dotted prefix, and the
 * rest are short unprefixed strings, some containing spaces. They are compile-time constants, so
 * callers embed the literal and must be recompiled if one changes.
 */
package cn.drarilia;

/**
 * @Description 存储广播
 */

public final class MolaBroadcast {

    public static final String FORCE_UPDATE_BROCAST = "com.drarevik.yozocloud.activity.FORCE_UPDATE_BROCAST";
    public static final String MessageComing = "com.drarevik.yozocloud.MessageComing";
    /**
     * The Salon and plain message values differ only by the .Salon segment, so the two never
     * compare equal.
     */
    public static final String SalonMessageComing = "com.drarevik.yozocloud.Salon.MessageComing";
    public static final String SalonMessagekey = "salonMessage";
    public static final String MessageKey = "message";
    /**
     * ScribbleCommentReciever and NotifyType are plain phrases with spaces rather than dotted
     * names.
     */
    public final static String ScribbleCommentReciever = "received add scribble file_comment";
    public final static String FILE_ACTION_SUCCESS = "com.drarevik.yozocloud.FILE_ACTION_SUCCESS";
    public final static String READ_FILE_SUCCESS = "com.drarevik.yozocloud.READ_FILE_SUCCESS";
    public static final String CommentComing = "com.drarevik.yozocloud.CommentComing";
    public static final String FileMessageComing = "com.drarevik.yozocloud.FileMessageComing";
    public static final String FileIdKey = "fileId";
    public final static String MessagePanelShouldRefresh = "com.drarevik.yozocloud.MsgPanelShouldRefresh";
    public final static String NotifyType = "received file_comment version success";
    public final static String ChangeCurrentVersion = "com.drarevik.yozocloud.ChangeCurVer";
    public final static String UploadNewVersion = "com.drarevik.yozocloud.UploadNewVersion";
    public final static String RefreshViewer = "com.drarevik.yozocloud.RefreshViewer";
    public final static String SelectAtListItem = "com.drarevik.yozocloud.SelectAtListItem";
    public final static String UploadNewFile = "com.drarevik.yozocloud.UploadNewFile";
    public final static String ObjIdKey = "objIdKey";
    //更新文件权限时，通知广播
    public static final String FILE_SHARE_ROLEID_CHANGED = "FILE_SHARE_ROLEID_CHANGED";

    /**
     * Like FILE_SHARE_ROLEID_CHANGED, the value is the constant's own name with no prefix.
     */
    public static final String UNREAD_MESSAGE_COUNT_CHANGED = "UNREAD_MESSAGE_COUNT_CHANGED";
}
