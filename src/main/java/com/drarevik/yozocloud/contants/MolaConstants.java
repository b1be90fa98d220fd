/*
 * Collects integer codes and UI resources shared across the app: permission request codes, comment
 * visibility levels, file-action codes, enterprise-view flags, home tab labels and icons, and two
 * string keys. The int fields are compile-time constants that Java copies into each caller. The
 * label arrays and TabMessageEmptyTips are filled by static initializers calling
 * YoZoApplication.getInstance().getString(...) at class initialization, so the first use of these
 * fields must come after that instance exists. Their text stays in whatever language was active
 * then.
 */
package com.drarevik.yozocloud.contants;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;

public class MolaConstants {

    /**
     * Request codes in use are 0–3, 5–8 and 30–33; a new code must not repeat one whose result is
     * handled by the same receiver.
     */
    public static final int REQUEST_PERMISSION = 30;
    public static final int REQUEST_PERMISSION_FOR_NEW_VERSION = 31;
    public static final int REQUEST_PERMISSION_READ_STORAGE = 33;
    public static final int REQUESTCODE_PERMISSION_READ_CONTACTS = 0;
    public static final int REQUESTCODE_PERMISSION_CALL_PHONE = 1;
    public static final int REQUESTCODE_PERMISSION_CAMERA = 2;
    public static final int REQUESTCODE_PERMISSION_LOCATION = 3;
    public static final int REQUESTCODE_PERMISSION_WRITE_EXTERNAL_STORAGE = 32;
    public static final int REQUESTCODE_PERMISSION_READ_SMS = 5;
    public static final int REQUESTCODE_PERMISSION_RECORD_AUDIO= 6;
    public static final int REQUESTCODE_PERMISSION_BODY_SENSORS = 7;
    public static final int REQUESTCODE_PERMISSION_ACCESS_COARSE_LOCATION = 8;

    public static final int COMMENT_VISIBLE_TYPE_PUBLIC = 0;
    public static final int COMMENT_VISIBLE_TYPE_INTERNAL = 1;
    public static final int COMMENT_VISIBLE_TYPE_PRIVATE = 2;

    /**
     * These are whole codes, not bit flags, despite the hex form: UPLOAD 0x07 equals MOVE 0x01 |
     * SHARE 0x02 | COPY 0x04, so OR-ing codes would be ambiguous. Follow-up codes append 1 to a
     * base: STAR 3 gives 31, SHARE 2 gives 21, DELETE 6 gives 61, UPLOAD 7 gives 71, CREATE_FOLDER
     * 8 gives 81, STICKON 9 gives 91.
     */
    public static final int FILE_ACTION_TYPE_MOVE = 0x01;
    public static final int FILE_ACTION_TYPE_SHARE = 0x02;
    public static final int FILE_ACTION_TYPE_CREATE_FOLDER = 0x08;
    public static final int FILE_ACTION_TYPE_UPLOAD   = 0x07;
    public static final int FILE_ACTION_TYPE_COPY   = 0x04;
    public static final int FILE_ACTION_TYPE_RENAME = 0x05;
    public static final int FILE_ACTION_TYPE_STAR = 0x03;
    public static final int FILE_ACTION_TYPE_STAR_CANCEL = 31;
    public static final int FILE_ACTION_TYPE_SHARE_CANCEL = 21;
    public static final int FILE_ACTION_TYPE_CREATE_TEAM = 81;
    public static final int FILE_ACTION_TYPE_DELETE_VERSION = 61;
    public static final int FILE_ACTION_TYPE_UPLOAD_VERSION = 71;
    public static final int FILE_ACTION_TYPE_DELETE = 0x06;
    public static final int FILE_ACTION_TYPE_STICKON = 9;
    public static final int FILE_ACTION_TYPE_STICKON_CANCEL = 91;

    public static final int HIDE_SELECT_ENTERPRISE_TYPE_VIEW = 2;
    public static final int SHOW_SELECT_ENTERPRISE_TYPE_VIEW = 1;

    /**
     * Entries are in tab order and are looked up once, so later language changes do not update
     * them.
     */
    public static String[] HomeTabLabelArray = new String[]{
            YoZoApplication.getInstance().getString(R.string.A0021),
            YoZoApplication.getInstance().getString(R.string.A0780),
            YoZoApplication.getInstance().getString(R.string.A1056),
            YoZoApplication.getInstance().getString(R.string.A0029),
            YoZoApplication.getInstance().getString(R.string.A06541),
    };

    public static String TabMessageEmptyTips = YoZoApplication.getInstance().getString(R.string.A1058);

    public static String[] TabMoreGridLabelArray = new String[]{
            YoZoApplication.getInstance().getString(R.string.activity_share_title),
            YoZoApplication.getInstance().getString(R.string.more_teamManager_tv),
            YoZoApplication.getInstance().getString(R.string.more_recycleBin),
    };

    /**
     * Index i here and in TAB_ICONS_SELECTED is the same tab (main, file, app, more) in its two
     * states, so both arrays must keep the same order and length.
     */
    public static int[] TAB_ICONS_UNSELECTED = {
            R.mipmap.home_tab_main_deselected,
            R.mipmap.home_tab_file_deselected,
            R.mipmap.home_tab_app_deselected,
            R.mipmap.home_tab_more_deselected
    };

    public static int[] TAB_ICONS_SELECTED = {
            R.mipmap.home_tab_main_selected,
            R.mipmap.home_tab_file_selected,
            R.mipmap.home_tab_app_selected,
            R.mipmap.home_tab_more_selected
    };

    public static final String ONLY_WIFI_IS_OPEN = "ONLY_WIFI_IS_OPEN";

    public static final String SORT_TYPE = "sort_type";


}
