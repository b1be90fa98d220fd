/*
 * Holds session, account, version, advertising and configuration values as plain fields, mostly
 * strings, with getter and setter pairs that store and return values unchanged. Boolean flags
 * default to false, except isShowLocalTip, which starts true. toString lists every field but
 * passes the six session and password fields through mask first, so their contents never appear in
 * its output.
 */
package com.drarevik.yozocloud.model.me;

import android.graphics.Bitmap;

public class UserModel {
    /**
     * Masked in toString, like password, sessionSso, sessionPersonalWeb, sessionEnterpriseWeb and
     * mysession.
     */
    private String sessionId;
    private String loginUserType;//用户名和用户类型
    /**
     * This is a String despite its name; the only Bitmap-typed field is defaultValue.
     */
    private String bitmap;//头像
    private String userEmail;
    private String dcsSupportFormat;
    private String phone;//手机号
    /**
     * setPassword stores the value as given, and toString shows only *** for it when it is
     * non-null.
     */
    private String password;
    private String account;//账号
    /**
     * The only field of Android Bitmap type; toString appends it through its own toString,
     * unmasked.
     */
    private Bitmap defaultValue;//userInfo里的
    private String versionName;//当前版本名称
    /**
     * An int, whereas versionName is a String; nothing in this class compares or converts between
     * them.
     */
    private int theLastVersionNum;//最新的版本号
    private String closeAdvTime;//关闭广告图片的时间
    private String quotaInfo;//配额
    private String softUpdateInfo;//软件更新信息
    private String advertisementData;//广告数据
    private String userRightsResponse;//组织信息
    private String enterpriseInfo;//企业信息
    private boolean isEnterprise;//是否是企业用户
    /**
     * isStartUpload and isKeepUploadChoose are plain flags that start false and change only
     * through their setters.
     */
    private boolean isStartUpload;
    private boolean isKeepUploadChoose;
    private boolean isCloseUpdateApk;//判断用户是否选择了本次版本不再提示，默认为false
    /**
     * The only flag initialised to true, so a fresh UserModel returns true from isShowLocalTip()
     * until setShowLocalTip(false) is called.
     */
    private boolean isShowLocalTip = true;



    private String currentUser;
    /**
     * These three session strings, along with sessionId and mysession, are the values that
     * toString hides behind mask.
     */
    private String sessionSso;
    private String sessionPersonalWeb;
    private String sessionEnterpriseWeb;


    /**
     * The edition fields are plain strings that toString prints as they are.
     */
    private String personEdition;
    private String professionalEdition;


    /**
     * Each supported-format field is a single String; no splitting or parsing of lists happens in
     * this class.
     */
    private String supportFileFormat;
    private String appSupportFileFormat;
    /**
     * Masked in toString, unlike the format fields around it.
     */
    private String mysession;
    private String supportAudioFileFormat;
    private String supportVideoFileFormat;

    /**
     * Printed unmasked by toString, as are schemeKey and pomeloHostKey.
     */
    private String hostKey;

    private String schemeKey;//DCS公用配置项（协议，分享地址host）
    private String pomeloHostKey;//DCS公用配置项（用于获取pomelo配置）


    /**
     * Session getters and setters pass values through unmasked; masking happens only inside
     * toString.
     */
    public String getSessionSso() {
        return sessionSso;
    }

    public void setSessionSso(String sessionSso) {
        this.sessionSso = sessionSso;
    }

    public String getSessionPersonalWeb() {
        return sessionPersonalWeb;
    }

    public void setSessionPersonalWeb(String sessionPersonalWeb) {
        this.sessionPersonalWeb = sessionPersonalWeb;
    }

    public String getSessionEnterpriseWeb() {
        return sessionEnterpriseWeb;
    }

    public void setSessionEnterpriseWeb(String sessionEnterpriseWeb) {
        this.sessionEnterpriseWeb = sessionEnterpriseWeb;
    }

    public String getPersonEdition() {
        return personEdition;
    }

    public void setPersonEdition(String personEdition) {
        this.personEdition = personEdition;
    }

    public String getProfessionalEdition() {
        return professionalEdition;
    }

    public void setProfessionalEdition(String professionalEdition) {
        this.professionalEdition = professionalEdition;
    }

    public String getSupportFileFormat() {
        return supportFileFormat;
    }

    public void setSupportFileFormat(String supportFileFormat) {
        this.supportFileFormat = supportFileFormat;
    }

    public String getAppSupportFileFormat() {
        return appSupportFileFormat;
    }

    public void setAppSupportFileFormat(String appSupportFileFormat) {
        this.appSupportFileFormat = appSupportFileFormat;
    }

    public String getMysession() {
        return mysession;
    }

    public void setMysession(String mysession) {
        this.mysession = mysession;
    }

    public String getSupportAudioFileFormat() {
        return supportAudioFileFormat;
    }

    public void setSupportAudioFileFormat(String supportAudioFileFormat) {
        this.supportAudioFileFormat = supportAudioFileFormat;
    }

    public String getSupportVideoFileFormat() {
        return supportVideoFileFormat;
    }

    public void setSupportVideoFileFormat(String supportVideoFileFormat) {
        this.supportVideoFileFormat = supportVideoFileFormat;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getSchemeKey() {
        return schemeKey;
    }

    public void setSchemeKey(String schemeKey) {
        this.schemeKey = schemeKey;
    }

    public String getPomeloHostKey() {
        return pomeloHostKey;
    }

    public void setPomeloHostKey(String pomeloHostKey) {
        this.pomeloHostKey = pomeloHostKey;
    }







    /**
     * For boolean fields, the setter drops the is prefix, so isEnterprise() pairs with
     * setEnterprise(); code that maps properties by name must follow this pattern.
     */
    public boolean isEnterprise() {
        return isEnterprise;
    }

    public void setEnterprise(boolean enterprise) {
        isEnterprise = enterprise;
    }



    public String getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    public int getTheLastVersionNum() {
        return theLastVersionNum;
    }

    public void setTheLastVersionNum(int theLastVersionNum) {
        this.theLastVersionNum = theLastVersionNum;
    }

    public boolean isShowLocalTip() {
        return isShowLocalTip;
    }

    public void setShowLocalTip(boolean showLocalTip) {
        isShowLocalTip = showLocalTip;
    }

    public boolean isStartUpload() {
        return isStartUpload;
    }

    public void setStartUpload(boolean startUpload) {
        isStartUpload = startUpload;
    }

    public boolean isKeepUploadChoose() {
        return isKeepUploadChoose;
    }

    public void setKeepUploadChoose(boolean keepUploadChoose) {
        isKeepUploadChoose = keepUploadChoose;
    }

    public boolean isCloseUpdateApk() {
        return isCloseUpdateApk;
    }

    public void setCloseUpdateApk(boolean closeUpdateApk) {
        isCloseUpdateApk = closeUpdateApk;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLoginUserType() {
        return loginUserType;
    }

    public void setLoginUserType(String loginUserType) {
        this.loginUserType = loginUserType;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getDcsSupportFormat() {
        return dcsSupportFormat;
    }

    public void setDcsSupportFormat(String dcsSupportFormat) {
        this.dcsSupportFormat = dcsSupportFormat;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Returns the stored Bitmap reference itself, so changes made through it affect the object
     * held here.
     */
    public Bitmap getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Bitmap defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getCloseAdvTime() {
        return closeAdvTime;
    }

    public void setCloseAdvTime(String closeAdvTime) {
        this.closeAdvTime = closeAdvTime;
    }

    public String getQuotaInfo() {
        return quotaInfo;
    }

    public void setQuotaInfo(String quotaInfo) {
        this.quotaInfo = quotaInfo;
    }

    public String getSoftUpdateInfo() {
        return softUpdateInfo;
    }

    public void setSoftUpdateInfo(String softUpdateInfo) {
        this.softUpdateInfo = softUpdateInfo;
    }

    public String getAdvertisementData() {
        return advertisementData;
    }

    public void setAdvertisementData(String advertisementData) {
        this.advertisementData = advertisementData;
    }

    public String getUserRightsResponse() {
        return userRightsResponse;
    }

    public void setUserRightsResponse(String userRightsResponse) {
        this.userRightsResponse = userRightsResponse;
    }

    public String getEnterpriseInfo() {
        return enterpriseInfo;
    }

    public void setEnterpriseInfo(String enterpriseInfo) {
        this.enterpriseInfo = enterpriseInfo;
    }

    /**
     * Concatenates all 36 fields in a fixed order, with the flags and the version number first,
     * and wraps string fields in single quotes. For example, password "abc" appears as
     * password='***', and a null sessionId appears as sessionId='null'. Unmasked fields such as
     * phone and account appear exactly as stored.
     */
    @Override
    public String toString() {
        return "UserModel{" +
                "isStartUpload=" + isStartUpload +
                ", isKeepUploadChoose=" + isKeepUploadChoose +
                ", isCloseUpdateApk=" + isCloseUpdateApk +
                ", isShowLocalTip=" + isShowLocalTip +
                ", isEnterprise=" + isEnterprise +
                ", theLastVersionNum=" + theLastVersionNum +
                ", sessionId='" + mask(sessionId) + '\'' +
                ", bitmap='" + bitmap + '\'' +
                ", loginUserType='" + loginUserType + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", dcsSupportFormat='" + dcsSupportFormat + '\'' +
                ", phone='" + phone + '\'' +
                ", password='" + mask(password) + '\'' +
                ", account='" + account + '\'' +
                ", defaultValue=" + defaultValue +
                ", versionName='" + versionName + '\'' +
                ", closeAdvTime='" + closeAdvTime + '\'' +
                ", quotaInfo='" + quotaInfo + '\'' +
                ", softUpdateInfo='" + softUpdateInfo + '\'' +
                ", advertisementData='" + advertisementData + '\'' +
                ", userRightsResponse='" + userRightsResponse + '\'' +
                ", enterpriseInfo='" + enterpriseInfo + '\'' +
                ", currentUser='" + currentUser + '\'' +
                ", sessionSso='" + mask(sessionSso) + '\'' +
                ", sessionPersonalWeb='" + mask(sessionPersonalWeb) + '\'' +
                ", sessionEnterpriseWeb='" + mask(sessionEnterpriseWeb) + '\'' +
                ", personEdition='" + personEdition + '\'' +
                ", professionalEdition='" + professionalEdition + '\'' +
                ", supportFileFormat='" + supportFileFormat + '\'' +
                ", appSupportFileFormat='" + appSupportFileFormat + '\'' +
                ", mysession='" + mask(mysession) + '\'' +
                ", supportAudioFileFormat='" + supportAudioFileFormat + '\'' +
                ", supportVideoFileFormat='" + supportVideoFileFormat + '\'' +
                ", hostKey='" + hostKey + '\'' +
                ", schemeKey='" + schemeKey + '\'' +
                ", pomeloHostKey='" + pomeloHostKey + '\'' +
                '}';
    }

    /**
     * Hides only the content: null stays null, so the output still shows whether a value was set,
     * while any non-null value becomes *** whatever its length.
     */
    private static String mask(String value) {
        return value == null ? null : "***";
    }
}
