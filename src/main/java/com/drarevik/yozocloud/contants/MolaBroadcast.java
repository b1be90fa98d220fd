package com.drarevik.yozocloud.contants;

/**
 * Intent action names and extra keys for broadcasts inside the app. A sender and its receiver must
 * use the same constant. Most actions carry the "com.drarevik.yozocloud." prefix to stay distinct from
 * other apps' actions. FILE_SHARE_ROLEID_CHANGED and UNREAD_MESSAGE_COUNT_CHANGED have no prefix.
 */
public final class MolaBroadcast {
    public static final String SelectAtListItem = "com.drarevik.yozocloud.SelectAtListItem";
    //评论页面消息广播
    public static final String CommentComing = "com.drarevik.yozocloud.CommentComing";
    //Mola消息广播
    public static final String MessageComing = "com.drarevik.yozocloud.MessageComing";
    //Salon消息广播
    public static final String SalonMessageComing = "com.drarevik.yozocloud.Salon.MessageComing";
    //消息面板刷新广播
    public static final String MessagePanelShouldRefresh = "com.drarevik.yozocloud.MsgPanelShouldRefresh";
    //文件刷新广播
    public static final String RefreshViewer = "com.drarevik.yozocloud.RefreshViewer";
    //文件上传完毕
    public static final String UploadNewFile = "com.drarevik.yozocloud.UploadNewFile";
    //设定当前版本
    public static final String ChangeCurrentVersion = "com.drarevik.yozocloud.ChangeCurVer";
    //上传新版本
    public static final String UploadNewVersion = "com.drarevik.yozocloud.UploadNewVersion";

    public final static String FileMessageComing = "com.drarevik.yozocloud.FileMessageComing";

    /**
     * These are intent extra keys, not actions. They are read back with the same string the sender
     * used to put them.
     */
    public final static String MessageKey = "message";

    public final static String SalonMessagekey = "salonMessage";


    /**
     * These values contain spaces and have no package prefix. Match them character for character.
     */
    public final static String ScribbleCommentReciever = "received add scribble file_comment";

    public final static String NotifyType = "received file_comment version success";

    public final static String FileIdKey = "fileId";
    public final static String ObjIdKey = "objIdKey";

    /** 文件操作成功广播 */
    public static final String FILE_ACTION_SUCCESS="com.drarevik.yozocloud.FILE_ACTION_SUCCESS";
    /** 文件权限变化(根据不同的RoleID来区分) */
    public static final String FILE_SHARE_ROLEID_CHANGED="FILE_SHARE_ROLEID_CHANGED";
    /** 强制更新广播*/
    public static final String FORCE_UPDATE_BROCAST = "com.drarevik.yozocloud.activity.FORCE_UPDATE_BROCAST";
    /** 文件被阅读广播*/
    public static final String READ_FILE_SUCCESS="com.drarevik.yozocloud.READ_FILE_SUCCESS";
    /** 未读消息计数变化*/
    public static final String UNREAD_MESSAGE_COUNT_CHANGED = "UNREAD_MESSAGE_COUNT_CHANGED";

}
