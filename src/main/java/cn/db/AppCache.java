/*
 * Keeps app-wide settings in one multi-process MMKV store. Most values live as fields of a single
 * AppInformation object, serialized to JSON under the appInfo key. The saved account list and the
 * UM link flag sit under their own keys. Each setter reads the whole record through
 * appInformation(), changes one field and writes it back through appCacheUpdate(), and each getter
 * parses the record again. The store handle mv is static but is assigned only in the constructor,
 * so getInstance() must run once before any static accessor, or mv is still null.
 */
package cn.db;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import cn.db.model.AppInformation;
import cn.db.model.CmsAdvertisementData;
import cn.beldelix.YZConvertUtil;
import cn.beldelix.YZStringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppCache {
    /**
     * Shared handle to the appCacheData store, opened in multi-process mode so every process of
     * the app reads and writes the same data; null until the first AppCache is constructed.
     */
    public static MMKV mv;
    public static final String appBuildConfig = "appBuildConfig";
    public static final String appCacheData = "appCacheData";
    public static final String advertisementPopDate = "advertisementPopDate";
    public static final String advertisementPop = "advertisementPop";
    public static final String appInfo = "appInfo";
    public static final String loginInfo = "loginInfo";//用户登录的信息
    public static final String appStr = "appyocloud";
    public static final String yomoerAppStr = "yozoCloudMobile";


    /**
     * 默认用户头像缩略图尺寸大小
     */
    public static final int DefaultUserAvatarSize = 90;


    public static AppCache mInstance;

    /**
     * Every construction reopens mv and resets mWXApiKey to hold exactly one entry, the release
     * key, so getWXKey() returns WXReleaseApiKey afterwards.
     */
    public AppCache() {
        mv = MMKV.mmkvWithID(appCacheData, MMKV.MULTI_PROCESS_MODE);
        mWXApiKey.clear();
        mWXApiKey.add(WXReleaseApiKey);
    }

    public static final String WXDebugApiKey = "WX_DEBUG_APP_ID";
    public static final String WXReleaseApiKey = "WX_RELEASE_APP_ID";
    /**
     * Filled only by the constructor; getWXKey() reads index 0.
     */
    public static final List<String> mWXApiKey = new ArrayList<>();

    /**
     * The list starts empty, so this throws IndexOutOfBoundsException if no AppCache has been
     * constructed yet.
     */
    public static String getWXKey() {
        return mWXApiKey.get(0);
    }


    /**
     * Lazy creation with a second null check inside the lock so only one instance is made; the
     * lock object is UserCache.class.
     */
    public static AppCache getInstance() {
        if (mInstance == null) {
            synchronized (UserCache.class) {
                if (mInstance == null) {
                    mInstance = new AppCache();
                }
            }
        }
        return mInstance;
    }

    public static final String UMLINK_ISFIRST = "UMLINK_ISFIRST";

    /**
     * 是否第一次进入友盟链接界面
     */
    public static boolean getUmLinkIsFirst() {
        // Defaults to true when the key has never been written, so the first visit reads as first.
        return mv.getBoolean(UMLINK_ISFIRST, true);
    }

    public static void setUmLinkIsFirst(boolean isFirstValue) {
        mv.putBoolean(UMLINK_ISFIRST, isFirstValue);
    }


    /**
     * Replaces the entire appInfo entry with this object's JSON, so callers must pass a record
     * first read through appInformation(), or any field they did not copy is written back as its
     * default.
     */
    public static void appCacheUpdate(AppInformation appInformation) {
        String appCacheJson = YZConvertUtil.toJson(appInformation);
        mv.encode(AppCache.appInfo, appCacheJson);
    }


    /**
     * Wipes every key in the appCacheData store, including the saved account list and the UM link
     * flag, not just appInfo.
     */
    public static void appCacheClear() {
        mv.clearAll();
    }

    /**
     * Returns a fresh default AppInformation when nothing is stored or the conversion yields null,
     * so callers never receive null.
     */
    public static AppInformation appInformation() {
        String appCacheJson = mv.getString(AppCache.appInfo, null);
        AppInformation appCache = YZConvertUtil.fromJson(appCacheJson, AppInformation.class);
        if (appCache == null) {
            appCache = new AppInformation();
        }
        return appCache;
    }

    /**
     * 保存登录账号（密码不写入本地存储）
     *
     * @param userAccount 登录账号
     * @param password    密码
     */
    public static void putUserInfo(String userAccount, String password) {
        // Accounts are kept as keys of a JSON map, so the key set is the list and saving the same
        // account twice leaves one entry.
        Map<String, String> userInfo;
        String loginInfoStr = mv.decodeString(loginInfo);
        if (YZStringUtil.isEmpty(loginInfoStr)) {
            userInfo = new HashMap<>();
        } else {
            userInfo = JSON.parseObject(loginInfoStr, new TypeReference<HashMap<String, String>>() {
            });
        }
        // Every value, including any read back from earlier data, is blanked to an empty string
        // before saving, so only account names reach storage.
        userInfo.put(userAccount, "");
        for (Map.Entry<String, String> entry : userInfo.entrySet()) {
            entry.setValue("");
        }
        mv.encode(loginInfo, YZConvertUtil.toJson(userInfo));
    }

    public static List<String> getAllUserInfo() {
        String loginInfoStr = mv.decodeString(loginInfo);
        // An empty or absent entry gives an empty list; otherwise the accounts come back in
        // HashMap iteration order, not the order they were saved.
        Map<String, String> userInfo = !YZStringUtil.isEmpty(loginInfoStr) ? JSON.parseObject(loginInfoStr, new TypeReference<HashMap<String, String>>() {
        }) : null;
        List<String> userAccount = new ArrayList<>();
        if (userInfo != null) {
            Set<Map.Entry<String, String>> entrySet = userInfo.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                userAccount.add(entry.getKey());
            }
        }
        return userAccount;
    }


    /**
     * This and each accessor pair below do a full read-modify-write of the appInfo record, so
     * every call parses, and each set also re-serializes, the whole object.
     */
    public static void setCheckNetwork(boolean isCheckNetwork) {
        AppInformation appInformation = appInformation();
        appInformation.setCheckNetwork(isCheckNetwork);
        appCacheUpdate(appInformation);
    }

    public static boolean isCheckNetwork() {
        AppInformation appInformation = appInformation();
        return appInformation.isCheckNetwork();
    }

    public static void setWight(int wight) {
        AppInformation appInformation = appInformation();
        appInformation.setWight(wight);
        appCacheUpdate(appInformation);
    }

    public static int getWight() {
        AppInformation appInformation = appInformation();
        return appInformation.getWight();
    }

    public static void setHeight(int height) {
        AppInformation appInformation = appInformation();
        appInformation.setHeight(height);
        appCacheUpdate(appInformation);
    }

    public static int getHeight() {
        AppInformation appInformation = appInformation();
        return appInformation.getHeight();
    }

    public static void setApkSize(long apkSize) {
        AppInformation appInformation = appInformation();
        appInformation.setApkSize(apkSize);
        appCacheUpdate(appInformation);
    }

    public static long getApkSize() {
        AppInformation appInformation = appInformation();
        return appInformation.getApkSize();
    }

    public static void setOldApkVersion(String VersionName) {
        AppInformation appInformation = appInformation();
        appInformation.setOldApkVersion(VersionName);
        appCacheUpdate(appInformation);
    }

    public static String getOldApkVersion() {
        AppInformation appInformation = appInformation();
        return appInformation.getOldApkVersion();
    }

    public static void setAgainEntryApp(boolean isAgain) {
        AppInformation appInformation = appInformation();
        appInformation.setAgainEntryApp(isAgain);
        appCacheUpdate(appInformation);
    }

    public static boolean getIsAgainEntryApp() {
        AppInformation appInformation = appInformation();
        return appInformation.isAgainEntryApp();
    }

    public static void setFirstPermission(boolean isFirst) {
        AppInformation appInformation = appInformation();
        appInformation.setFirstPermission(isFirst);
        appCacheUpdate(appInformation);
    }

    public static boolean isFirstPermission() {
        AppInformation appInformation = appInformation();
        return appInformation.isFirstPermission();
    }

    public static void setAdvertisementData(CmsAdvertisementData entity) {
        // A null entity returns early and leaves any previously stored advertisement in place;
        // this method does not clear it.
        if (entity == null) return;
        AppInformation appInformation = appInformation();
        appInformation.setAdvertisementData(YZConvertUtil.toJson(entity));
        appCacheUpdate(appInformation);
    }

    /**
     * The advertisement is a JSON string nested inside the appInfo record; unlike
     * appInformation(), the converted result is not replaced by a default.
     */
    public static CmsAdvertisementData getAdvertisementData() {
        AppInformation appInformation = appInformation();
        String advertisementData = appInformation.getAdvertisementData();
        return YZConvertUtil.fromJson(advertisementData, CmsAdvertisementData.class);
    }


    public static void setBitmap(Bitmap entity) {
        // A recycled bitmap cannot be compressed, so it is skipped along with null.
        if (entity == null || entity.isRecycled()) return;
        //创建一个字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //设置位图的压缩格式，质量为100%，并放入字节数组输出流中
        entity.compress(Bitmap.CompressFormat.PNG, 100, baos);
        //将字节数组输出流转化为字节数组byte[]
        byte[] bitmapglide = null;
        // PNG is lossless, so the quality argument of 100 has no effect and the image round-trips
        // pixel for pixel.
        bitmapglide = baos.toByteArray();
        //将字节数组转换为字符串
        String bitmaapstr = new String(Base64.encode(bitmapglide, Base64.DEFAULT));

        // The Base64 text is stored inside the appInfo JSON, so every other setter in this class
        // re-reads and re-writes it too.
        AppInformation appInformation = appInformation();
        appInformation.setBitmap(bitmaapstr);
        appCacheUpdate(appInformation);
    }

    /**
     * Falls back to defBitmap both when no image is stored and when BitmapFactory cannot decode
     * the bytes and returns null.
     */
    public static Bitmap getBitmap(Bitmap defBitmap) {
        AppInformation appInformation = appInformation();
        String bitmap = appInformation.getBitmap();
        if (YZStringUtil.isEmpty(bitmap)) return defBitmap;
        byte[] bytes = Base64.decode(bitmap.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        Bitmap resultBitmap = BitmapFactory.decodeStream(stream);
        if (resultBitmap != null) {
            return resultBitmap;
        } else {
            return defBitmap;
        }
    }

    public static void setCloseUpdateApk(boolean isClose) {
        AppInformation appInformation = appInformation();
        appInformation.setCloseUpdateApk(isClose);
        appCacheUpdate(appInformation);
    }

    public static boolean getCloseUpdateApk() {
        AppInformation appInformation = appInformation();
        return appInformation.isCloseUpdateApk();
    }

    /**
     * Gives other code direct access to the shared store; returns null before the first
     * construction.
     */
    public static MMKV getMv() {
        return mv;
    }
}
