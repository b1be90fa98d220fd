/*
 * Gathers app-wide constants: file action codes, permission request codes, comment visibility
 * levels, cache keys, page URLs and localized labels for the home screen tabs. Most are
 * compile-time int or String constants that are inlined where used. templatePreview and the label
 * fields are computed when the class is initialized, on first use of one of them. They draw on Url
 * and on the context held by BaseSetting, which must be ready by then. The labels are resolved
 * once, so a later change of app language does not update them.
 */
package cn.drarilia;

import cn.BaseSetting;
import cn.draberex.base_util.R;
import cn.renladex.Url;

import com.umeng.analytics.MobclickAgent;

/**
 * Codes repeat across groups (31 is both FILE_ACTION_TYPE_STAR_CANCEL and
 * REQUEST_PERMISSION_FOR_NEW_VERSION), so a value only has meaning within its own group. Within
 * the file actions, a variant appends a digit to its base code: share 2 becomes cancel 21, star 3
 * becomes 31, stick-on 9 becomes 91, and upload 7 becomes upload-version 71.
 */
public class MolaConstants {
    // 手机设备类型 1 . 手机 2 . 平板
    public static final int DEVICE_TYPE = 1;

    public static final boolean LOG_ENABLED = true;
    public static final String SORT_TYPE = "sort_type";
    /**
     * Built once from Url.getUrlYoZo(true) when the class initializes, so later changes to that
     * method's result are not seen here.
     */
    public static final String templatePreview = Url.getUrlYoZo(true) + "/mobile_template_site/preview/";
    public static final String aboutUsUrl = "file:///android_asset/aboutUs.html";
    /**
     * 仅 wifi 开关的缓存键
     */
    public static final String ONLY_WIFI_IS_OPEN = "ONLY_WIFI_IS_OPEN";
    /**
     * 显示选择企业类型视图
     */
    public static final int SHOW_SELECT_ENTERPRISE_TYPE_VIEW = 1;
    /**
     * 不显示
     */
    public static final int HIDE_SELECT_ENTERPRISE_TYPE_VIEW = 2;

    /**
     * 文件移动操作码
     */
    public static final int FILE_ACTION_TYPE_MOVE = 1;
    /**
     * 文件执行分享操作码
     */
    public static final int FILE_ACTION_TYPE_SHARE = 2;
    /**
     * 文件执行取消分享操作码
     */
    public static final int FILE_ACTION_TYPE_SHARE_CANCEL = 21;
    /**
     * 文件执行收藏操作码
     */
    public static final int FILE_ACTION_TYPE_STAR = 3;
    /**
     * 文件执行取消收藏操作码
     */
    public static final int FILE_ACTION_TYPE_STAR_CANCEL = 31;
    /**
     * 文件执行复制操作码
     */
    public static final int FILE_ACTION_TYPE_COPY = 4;
    /**
     * 文件执行重命名操作码
     */
    public static final int FILE_ACTION_TYPE_RENAME = 5;
    /**
     * 文件执行删除操作
     */
    public static final int FILE_ACTION_TYPE_DELETE = 6;
    /**
     * 文件执行上传操作
     */
    public static final int FILE_ACTION_TYPE_UPLOAD = 7;
    /**
     * 文件执行上传版本操作
     */
    public static final int FILE_ACTION_TYPE_UPLOAD_VERSION = 71;
    /**
     * 文件执行创建文件夹操作
     */
    public static final int FILE_ACTION_TYPE_CREATE_FOLDER = 8;

    /**
     * 文件执行创建团队操作
     */
    public static final int FILE_ACTION_TYPE_CREATE_TEAM = 81;
    /**
     * 文件执行置顶操作码
     */
    public static final int FILE_ACTION_TYPE_STICKON = 9;
    /**
     * 文件执行取消置顶操作码
     */
    public static final int FILE_ACTION_TYPE_STICKON_CANCEL = 91;

    /**
     * 文件执行删除版本操作
     */
    public static final int FILE_ACTION_TYPE_DELETE_VERSION = 61;

    /**
     * 请求权限
     */
    public static final int REQUEST_PERMISSION = 30;
    /**
     * 请求应用更新
     */
    public static final int REQUEST_PERMISSION_FOR_NEW_VERSION = 31;
    /**
     * 写入权限
     */
    public static final int REQUESTCODE_PERMISSION_WRITE_EXTERNAL_STORAGE = 32;
    /**
     * 读取权限
     */
    public static final int REQUEST_PERMISSION_READ_STORAGE = 33;

    /**
     * 读取联系人权限
     */
    public static final int REQUESTCODE_PERMISSION_READ_CONTACTS = 0;
    /**
     * 电话拨号权限
     */
    public static final int REQUESTCODE_PERMISSION_CALL_PHONE = 1;
    /**
     * 摄像头权限
     */
    public static final int REQUESTCODE_PERMISSION_CAMERA = 2;
    /**
     * 定位权限
     */
    public static final int REQUESTCODE_PERMISSION_LOCATION = 3;
    /**
     * 读取短信权限
     */
    public static final int REQUESTCODE_PERMISSION_READ_SMS = 5;
    /**
     * 录音权限
     */
    public static final int REQUESTCODE_PERMISSION_RECORD_AUDIO = 6;
    /**
     * 身体传感器权限
     */
    public static final int REQUESTCODE_PERMISSION_BODY_SENSORS = 7;

    /**
     * 定位权限
     */
    public static final int REQUESTCODE_PERMISSION_ACCESS_COARSE_LOCATION = 8;

    /**
     * 评论可见范围（0：公共评论，1：内部评论，2：私有评论）
     */
    public static final int COMMENT_VISIBLE_TYPE_PUBLIC = 0;
    public static final int COMMENT_VISIBLE_TYPE_INTERNAL = 1;
    public static final int COMMENT_VISIBLE_TYPE_PRIVATE = 2;

    //首页底部tab标签
    public static String[] HomeTabLabelArray = new String[]{
            BaseSetting.getInstance().getContext().getString(R.string.A0021),
            BaseSetting.getInstance().getContext().getString(R.string.A0780),
            BaseSetting.getInstance().getContext().getString(R.string.A1056),
            BaseSetting.getInstance().getContext().getString(R.string.A0029),
            BaseSetting.getInstance().getContext().getString(R.string.A06541)
    };
    //消息为空的提示标语
    public static String TabMessageEmptyTips = BaseSetting.getInstance().getContext().getString(R.string.A1058);
    //首页底部更多tab grid 标签
    public static String[] TabMoreGridLabelArray = new String[]{
            BaseSetting.getInstance().getContext().getString(R.string.activity_share_title),
            BaseSetting.getInstance().getContext().getString(R.string.more_teamManager_tv),
            BaseSetting.getInstance().getContext().getString(R.string.more_recycleBin),
    };

   /**
    * AUTO tells the Umeng analytics SDK to record Activity pages by itself rather than through
    * manual page calls.
    */
   public static final MobclickAgent.PageMode PAGE_COLLECTION_MODE = MobclickAgent.PageMode.AUTO;
}
