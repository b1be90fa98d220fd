/*
 * Holds string identifiers for user-interaction events. They cover app launch and the login flow,
 * file operations, format conversion, scanning, sharing and advertising. Every member is a public
 * static final String, so callers read them without an instance, and no state or call order is
 * involved. Each string value is the identifier that leaves the class. Renaming a constant changes
 * only how Java code refers to it, while editing a value yields a different identifier.
 */
package com.drarevik.yozocloud.contants;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * nothing because every member is static.
 */
public class MobClickEventContants {

    /**
     * Letter case is part of each value: several below mix case, such as "joinTeam",
     * "sendFeedBack", "signup_Success" and "scan_QQ", and changing the case of one produces a
     * different string.
     */
    public static final String APP_LAUNCH = "app_launch"; //app启动
    public static final String PHONE = "phone"; //	输入手机号
    public static final String FORGET_PSW = "forget_psw"; //忘记密码
    public static final String SHOW_LOGIN  = "show_login"; //	激活即登录
    public static final String SHOW_CREATE  = "show_create"; //激活即注册
    public static final String WEIXIN_LOGIN  = "weixin_login"; //微信登录
    public static final String ENTERPRISELOGIN  = "enterpriselogin"; //企业登录
    public static final String PSW_LOGIN  = "psw_login"; //密码登录
    public static final String VERIFICATION_LOGIN  = "verification_login"; //验证码登录
    public static final String LOGIN_BTN  = "login_btn"; //登录（右上角按钮）
    public static final String LOGIN_NEXT  = "login_next"; //登录（下一步）
    public static final String ENTERPRISELOGIN_ENTER  = "enterpriselogin_enter"; //企业登录-进入精灵
    public static final String CLICK_MESSAGE  = "click_message"; //点击消息
    public static final String JOINTEAM  = "joinTeam"; //扫描二维码加入团队
    public static final String SEND_DISCUSS  = "send_discuss"; //评论协作文件
    public static final String TEAM_DISCUSS_CHANGE  = "team_discuss_change"; //切换评论（同上）
    public static final String IMAGECHECK_BTN  = "imagecheck_btn"; //点击图片验证下一步按钮
    public static final String APPLIANCE_CHANGE  = "appliance_change"; //应用界面切换
    public static final String HOME_CHANGE  = "home_change"; //首页切换
    public static final String CLICK_NOTIFY  = "click_notify"; //消息通知
    public static final String MYFILE_CHANGE  = "myfile_change"; //我的界面切换
    /**
     * Constants in this run carry no trailing note, so the value itself, spelled as written, is
     * the only description of the event and must be kept character for character.
     */
    public static final String PERMISSON  = "permisson";
    public static final String TEAM_FILE_CHANGE  = "team_file_change";
    public static final String ME_CHANGE  = "me_change";
    public static final String CLICK_FILE_LOG  = "click_file_log";
    public static final String VERIFICATION_TO_PSW  = "verification_to_psw";
    public static final String CREATE_TEAM  = "create_team";
    public static final String LINKING_SHARE  = "linking_share";
    public static final String WECHAT_SHARE  = "wechat_share";
    public static final String ERCODE_SHARE  = "ercode_share";
    public static final String COPY_FILE  = "copy_file";
    public static final String FILE_RENAME  = "file_rename";
    public static final String FILE_SEARCH  = "file_search";
    public static final String SENDFEEDBACK  = "sendFeedBack";
    public static final String USERINFO  = "userinfo"; //用户信息
    public static final String MESSAGE  = "message"; //消息
    public static final String MYCOLLECT  = "myCollect"; //我的收藏
    public static final String MYDOWNLOAD  = "myDownLoad"; //我的下载
    public static final String INTO_TEAM  = "into_team"; //进入团队
    public static final String SHARE_TO_ME  = "share_to_me"; //分享给我的
    public static final String MY_SHARE_FILE  = "my_share_file"; //我的分享
    public static final String CIRCLE_SHARE  = "circle_share"; //分享到微信朋友圈
    /**
     * The eight *_CONVERT constants from here to WORDTOPDF_CONVERT each have a SELECTFILE_ twin
     * below naming the same format pair, for example EXCLETOPDF_CONVERT "excletopdf_convert" and
     * SELECTFILE_EXCLETOPDF "selectfile_excletopdf"; keeping that pairing means adding both when a
     * conversion is added.
     */
    public static final String EXCLETOPDF_CONVERT  = "excletopdf_convert"; //excle转PDF
    public static final String FILE_LOG  = "file_log"; //文件日志
    public static final String FILE_VERSION  = "file_version"; //文件版本历史
    public static final String FINDLOCALFILE  = "findlocalfile"; //在本地查看
    public static final String MYFEEDBACK  = "myFeedBack"; //意见反馈
    public static final String OPENFILE  = "openFile"; //打开文件
    public static final String OPERATEWINDOW  = "operatewindow"; //文件操作窗口
    public static final String PDFTOEXCLE_CONVERT  = "pdftoexcle_convert"; //pdf转excle
    public static final String PDFTOHTML_CONVERT  = "pdftohtml_convert"; //pdf转html
    public static final String PDFTOIMAGE_CONVERT  = "pdftoimage_convert"; //pdf转图片
    public static final String PDFTOPPT_CONVERT  = "pdftoppt_convert"; //pdf转ppt
    public static final String PDFTOWORD_CONVERT  = "pdftoword_convert"; //pdf转word
    public static final String PPTTOPDF_CONVERT  = "ppttopdf_convert"; //ppt转pdf
    public static final String WORDTOPDF_CONVERT  = "wordtopdf_convert"; //word转pdf
    /**
     * Each SELECTFILE_ value is "selectfile_" plus the matching conversion value with its
     * "_convert" suffix removed, e.g. "pdftoword_convert" gives "selectfile_pdftoword".
     */
    public static final String SELECTFILE_EXCLETOPDF  = "selectfile_excletopdf";
    public static final String SELECTFILE_PDFTOEXCLE  = "selectfile_pdftoexcle";
    public static final String SELECTFILE_PDFTOHTML  = "selectfile_pdftohtml";
    public static final String SELECTFILE_PDFTOIMAGE  = "selectfile_pdftoimage";
    public static final String SELECTFILE_PDFTOPPT  = "selectfile_pdftoppt";
    public static final String SELECTFILE_PDFTOWORD  = "selectfile_pdftoword";
    public static final String SELECTFILE_PPTTOPDF  = "selectfile_ppttopdf";
    public static final String SELECTFILE_WORDTOPDF  = "selectfile_wordtopdf";
    public static final String SCAN_WECHAT  = "scan_wechat"; //微信扫一扫
    public static final String SCAN_QQ  = "scan_QQ"; //qq扫描
    public static final String SCAN_DINGDING  = "scan_dingding"; //钉钉扫描
    public static final String SCAN_FILE_OPEN  = "scan_file_open"; //二维码扫描文件打开
    public static final String SCAN_OTHER  = "scan_other"; //其他扫一扫（二维码）
    public static final String SCAN_ALL  = "scan_all"; //扫一扫（文件扫描）
    public static final String RESCAN_LOCALFILE  = "rescan_localfile";
    public static final String INVITESHARE  = "inviteshare";
    /**
     * The five "create_" values differ only in what is created; CREATE_UPLOAD "create_upload" is a
     * separate identifier from the plain UPLOAD value "upload" further down.
     */
    public static final String CREATE_FOLDER  = "create_folder";
    public static final String CREATE_UPLOAD  = "create_upload";
    public static final String CREATE_WORD  = "create_word";
    public static final String CREATE_PPT  = "create_ppt";
    public static final String CREATE_XLSX  = "create_xlsx";
    public static final String SHARE_ADDUSER  = "share_adduser";
    public static final String UPDATE  = "update";
    public static final String UPLOAD  = "upload";
    public static final String CLICK_INVITE  = "click_invite";
    public static final String FILE_SHARE  = "file_share";
    public static final String EDIT  = "edit";
    public static final String PREVIEW  = "preview";
    /**
     * SIGNUP_SUCCESS and JUST_SINGUP are used exactly as written, including the capital S in
     * "signup_Success", since any change makes a new identifier.
     */
    public static final String SIGNUP_SUCCESS  = "signup_Success";
    public static final String BIND_PHONE  = "bind_phone";
    public static final String BIND_EMAIL  = "bind_email";
    public static final String CHANGE_PASSWORD  = "change_password";
    public static final String JUST_SINGUP  = "just_singup";
    public static final String CLEAR_RECYCLE  = "clear_recycle";
    public static final String FILE_DOWNLOAD  = "file_download";
    public static final String FILE_THELAST  = "file_thelast";

    /**
     * The advertising values mix naming styles ("event_Advertising_pop", "clickBanner",
     * "close_Advertising"), so they cannot be derived from the constant names and have to be
     * copied verbatim.
     */
    public static final String EVENT_ADVERTISING_POP  = "event_Advertising_pop";            //弹广告
    public static final String CLICKBANNER  = "clickBanner";                                //点击广告栏
    public static final String CLOSE_ADVERTISING  = "close_Advertising";                    //关闭广告栏
    public static final String START_ADVERTISING  = "start_Advertising";                    // 广告
    /**
     * Order within the class carries no meaning, because only each string value identifies an
     * event, so new constants can be added anywhere.
     */
    public static final String LOGOUT  = "logout";                    //登出


}
