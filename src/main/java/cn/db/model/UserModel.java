/*
 * Gathers the signed-in user, login tokens, quota and per-user settings into one mutable object
 * with Lombok accessors.
 */
package cn.db.model;

import lombok.Data;

/**
 * 本地保存的用户数据（UserCache 以 JSON 存入 SharedPreferences）；auth 是 accesstoken 接口返回的网页授权码。
 */
@Data
public class UserModel {

    private String auth;
    private MolaUser currentUser;
    private String cookie;
    private CookieModel cookieModel;
    private String loginUserType;
    private String account;
    private String password;
    private String userEmail;
    private boolean isEnterprise;
    private boolean isPush;
    private boolean isStartUpload;
    private boolean isKeepUploadChoose;
    /**
     * The only field with a non-default start value: a new model has the local tip switched on.
     */
    private boolean isShowLocalTip = true;
    private String closeAdvTime;
    private UserQuotaDTO quotaInfo;
    private String userRightsResponse;
    private String memberRightsResponse;
    private String supportAudioFileFormat;
    private String supportVideoFileFormat;
}
