/*
 * Keeps the signed-in user's local settings in one private SharedPreferences file: a UserModel
 * serialized with Gson under one key and a session id under another. Every getter parses the whole
 * stored JSON again. Every setter reads the model, changes one field and writes the whole object
 * back. Member rights are stored as JSON text and decoded with YZConvertUtil; the support file
 * lists go to AppCache instead.
 */
package cn.db;

import android.content.Context;
import android.content.SharedPreferences;

import cn.BaseSetting;
import cn.beldelix.YZConvertUtil;
import cn.beldelix.CommonFunUtil;
import cn.db.model.CookieModel;
import cn.db.model.MolaUser;
import cn.db.model.UserModel;
import cn.db.model.UserQuotaDTO;
import cn.db.model.UserRightsResponse;
import cn.welrolor.MemberRight;

import com.google.gson.Gson;

import org.json.JSONArray;

import java.util.List;
import java.util.UUID;

/**
 * 本地用户数据：整条 UserModel 以 JSON 存在 SharedPreferences 的 userInfo 下，每个 setter 读出、改一项、再存回。
 * 会话 sid 单独保存，退出登录（userCacheClear）后仍保留。文件名与旧版 com.drarevik.yozocloud.db.preference.UserCache
 * 的 userCacheData 不同，两者的数据格式不一样。
 */
public class UserCache {
    private static final String PREFS_NAME = "yzUserCache";
    private static final String USER_KEY = "userInfo";
    private static final String SID_KEY = "sid";

    /**
     * Every data member is static, so the instance returned by getInstance carries no state of its
     * own.
     */
    private static UserCache mInstance;

    public static UserCache getInstance() {
        if (mInstance == null) {
            synchronized (UserCache.class) {
                if (mInstance == null) {
                    mInstance = new UserCache();
                }
            }
        }
        return mInstance;
    }

    private static SharedPreferences preferences() {
        // Needs BaseSetting to hold a context already, or this call cannot reach the preferences.
        return BaseSetting.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static UserModel user() {
        // Gson returns null when nothing is stored yet, so a first run gets a default UserModel
        // instead of null and setters can always change the result.
        UserModel userModel = new Gson().fromJson(preferences().getString(USER_KEY, null), UserModel.class);
        return userModel == null ? new UserModel() : userModel;
    }

    private static void userCacheUpdate(UserModel userModel) {
        // apply updates the in-memory preferences at once and writes to disk later, so a getter
        // called right after a setter already sees the new value.
        preferences().edit().putString(USER_KEY, new Gson().toJson(userModel)).apply();
    }

    public static void userCacheClear() {
        // Only the user JSON is removed, so the next read of any field gets a default UserModel.
        preferences().edit().remove(USER_KEY).apply();
    }

    /**
     * 当前登录用户；未登录时为 null
     */
    public static MolaUser getCurrentUser() {
        return user().getCurrentUser();
    }

    public static void setCurrentUser(MolaUser molaUser) {
        // A null user is ignored, so this cannot sign a user out; userCacheClear is the way to
        // drop the stored user.
        if (molaUser == null) {
            return;
        }
        UserModel userModel = user();
        userModel.setCurrentUser(molaUser);
        userCacheUpdate(userModel);
    }

    /**
     * 每次启动生成新的会话 id，验证码等接口用它识别客户端
     */
    public static void setSid() {
        // A random UUID with its dashes removed, 32 hex characters, replacing any earlier value.
        preferences().edit().putString(SID_KEY, UUID.randomUUID().toString().replace("-", "")).apply();
    }

    public static String getSid() {
        // Empty until setSid has run once.
        return preferences().getString(SID_KEY, "");
    }

    /**
     * 登录保存的 Cookie 串；没有时为空串
     */
    public static String getCookie() {
        String cookie = user().getCookie();
        return cookie == null ? "" : cookie;
    }

    public static void setCookie(String cookie) {
        UserModel userModel = user();
        userModel.setCookie(cookie);
        userCacheUpdate(userModel);
    }

    public static CookieModel getCookieModel() {
        return user().getCookieModel();
    }

    public static void setCookieModel(CookieModel cookieModel) {
        UserModel userModel = user();
        userModel.setCookieModel(cookieModel);
        userCacheUpdate(userModel);
    }

    public static boolean getIsEnterprise() {
        return user().isEnterprise();
    }

    public static void setIsEnterprise(boolean isEnterprise) {
        UserModel userModel = user();
        userModel.setEnterprise(isEnterprise);
        userCacheUpdate(userModel);
    }

    public static String getLoginUserType() {
        return user().getLoginUserType();
    }

    public static void setLoginUserType(String loginUserType) {
        UserModel userModel = user();
        userModel.setLoginUserType(loginUserType);
        userCacheUpdate(userModel);
    }

    public static String getAccount() {
        return user().getAccount();
    }

    public static void setAccount(String account) {
        UserModel userModel = user();
        userModel.setAccount(account);
        userCacheUpdate(userModel);
    }

    public static void setPassword(String password) {
        UserModel userModel = user();
        // 密码不写入本地，同时清除已存的值
        userModel.setPassword(null);
        userCacheUpdate(userModel);
    }

    public static void setUserEmail(String userEmail) {
        UserModel userModel = user();
        userModel.setUserEmail(userEmail);
        userCacheUpdate(userModel);
    }

    public static boolean getIsPush() {
        return user().isPush();
    }

    public static void setIsPush(boolean isPush) {
        UserModel userModel = user();
        userModel.setPush(isPush);
        userCacheUpdate(userModel);
    }

    public static boolean getIsUpload() {
        return user().isStartUpload();
    }

    public static void setIsUpload(boolean isUpload) {
        UserModel userModel = user();
        userModel.setStartUpload(isUpload);
        userCacheUpdate(userModel);
    }

    public static void setKeepUploadChoose(boolean keepUploadChoose) {
        UserModel userModel = user();
        userModel.setKeepUploadChoose(keepUploadChoose);
        userCacheUpdate(userModel);
    }

    public static boolean getShowLocalTip() {
        return user().isShowLocalTip();
    }

    public static void setShowLocalTip(boolean showLocalTip) {
        UserModel userModel = user();
        userModel.setShowLocalTip(showLocalTip);
        userCacheUpdate(userModel);
    }

    public static String getCloseAdvTime() {
        return user().getCloseAdvTime();
    }

    public static void setCloseAdvTime(String closeAdvTime) {
        UserModel userModel = user();
        userModel.setCloseAdvTime(closeAdvTime);
        userCacheUpdate(userModel);
    }

    public static UserQuotaDTO getQuotaInfo() {
        return user().getQuotaInfo();
    }

    public static void setQuotaInfo(UserQuotaDTO quotaInfo) {
        UserModel userModel = user();
        userModel.setQuotaInfo(quotaInfo);
        userCacheUpdate(userModel);
    }

    /**
     * 个人用户权益，json 为调用方以 YZConvertUtil.toJson 写出的权益，读取时用同一转换器
     */
    public static void setUserRightsResponse(String json) {
        UserModel userModel = user();
        userModel.setUserRightsResponse(json);
        userCacheUpdate(userModel);
    }

    public static UserRightsResponse getUserRightsResponse() {
        // Decoded on every call from the text stored by setUserRightsResponse; unlike
        // getMemberRightsResponse, no default object is supplied here.
        return YZConvertUtil.fromJson(user().getUserRightsResponse(), UserRightsResponse.class);
    }

    /**
     * 企业成员权益，json 为调用方以 YZConvertUtil.toJson 写出的权益，读取时用同一转换器
     */
    public static void setMemberRightsResponse(String json) {
        UserModel userModel = user();
        userModel.setMemberRightsResponse(json);
        userCacheUpdate(userModel);
    }

    public static MemberRight getMemberRightsResponse() {
        MemberRight memberRight = YZConvertUtil.fromJson(user().getMemberRightsResponse(), MemberRight.class);
        // Never returns null: with nothing stored or nothing decoded, a new MemberRight is
        // returned instead, so getRightsNum can loop without a check.
        return memberRight == null ? new MemberRight() : memberRight;
    }

    /**
     * 企业成员是否有 rightsKey 这项权益
     */
    public static boolean getRightsNum(String rightsKey) {
        // The first item whose key matches and that has detail decides the answer. Items with a
        // matching key but no detail are skipped, and no match gives false. rightsKey must not be
        // null, because equals is called on it.
        for (MemberRight.MemberRightItem item : getMemberRightsResponse()) {
            if (rightsKey.equals(item.getRightsKey()) && item.getCorpRightsRepDetail() != null) {
                return item.getCorpRightsRepDetail().getRightsNum();
            }
        }
        return false;
    }

    /**
     * 支持预览、编辑的文件格式，存到 CommonFunUtil 读取的 supportFileFormat / personEdition，并清掉它缓存的旧值
     */
    public static void setSupportFiles(List<String> preview, List<String> edit) {
        if (preview != null) {
            // These formats go to the AppCache store, not to the preferences file above; a null
            // list leaves its stored value untouched.
            AppCache.getMv().encode("supportFileFormat", new JSONArray(preview).toString());
            // A new preview list also resets professionalEdition, not only supportFileFormat.
            CommonFunUtil.supportFileFormat = null;
            CommonFunUtil.professionalEdition = null;
        }
        if (edit != null) {
            AppCache.getMv().encode("personEdition", new JSONArray(edit).toString());
            CommonFunUtil.personEdition = null;
        }
    }

    public static String getSupportAudioFileFormat() {
        // No method in this class writes the audio or video format fields, so these return
        // whatever the stored UserModel already carries.
        return user().getSupportAudioFileFormat();
    }

    public static String getSupportVideoFileFormat() {
        return user().getSupportVideoFileFormat();
    }
}
