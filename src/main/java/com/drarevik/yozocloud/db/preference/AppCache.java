/*
 * Keeps one AppInformation record as a JSON string under a single key in the private
 * "appCacheData" shared-preferences file of the application instance. appInformation() reads and
 * converts it, giving a new default object when nothing usable is stored, and appCacheUpdate()
 * serialises and writes it back. Each typed setter reads the whole record, changes one field and
 * rewrites it, and each getter reads one field from a fresh load. Generic Gson helpers at the end
 * turn single objects and lists to and from JSON strings.
 */
package com.drarevik.yozocloud.db.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.AppInformation;
import com.drarevik.yozocloud.utils.ConvertUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：所有app需要到缓存数据</p>
 */

public class AppCache {
    /**
     * Only key used in the preferences file; the whole AppInformation lives under it, so removing
     * it resets every cached app field at once.
     */
    private static final String App_KEY = "appInfo";
    private static final String PREFS_NAME = "appCacheData";

    /*保存在本地的键值对*/

    public static void appCacheUpdate(AppInformation data) {
        String userData = ConvertUtil.toJson(data);
        YoZoApplication application = YoZoApplication.getInstance();
        SharedPreferences preferences =
                application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(App_KEY, userData);
        // apply() changes the in-memory preferences at once and writes to disk in the background,
        // so an appInformation() call made right after already sees the new JSON.
        editor.apply();
    }

    /**
     * After the key is removed, appInformation() falls back to a new AppInformation, so the
     * getters return that object's defaults.
     */
    public static void AppCacheClear() {
        YoZoApplication application = YoZoApplication.getInstance();
        SharedPreferences preferences =
                application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(App_KEY);
        editor.apply();
    }

    public static AppInformation appInformation() {
        YoZoApplication application = YoZoApplication.getInstance();
        SharedPreferences preferences =
                application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String userData = preferences.getString(App_KEY, null);
        AppInformation data = ConvertUtil.fromJson(userData, AppInformation.class);
        // Covers a missing key as well as any stored JSON that ConvertUtil turns into null, so
        // callers never get null back and the getters below can call methods on the result without
        // checks.
        if (data == null) {
            return new AppInformation();
        }
        return data;
    }


    public static void setApkSize(long apkSize) {
        // Read-modify-write: loading the whole record first keeps the other cached fields, because
        // appCacheUpdate replaces the entire stored JSON string.
        AppInformation appInformation = appInformation();
        appInformation.setApkSize(apkSize);
        appCacheUpdate(appInformation);
    }

    public static long getApkSize() {
        AppInformation appInformation = appInformation();
        return appInformation.getApkSize();
    }

    public static void setOldApkVersion(String oldApkVersion) {
        AppInformation appInformation = appInformation();
        appInformation.setOldApkVersion(oldApkVersion);
        appCacheUpdate(appInformation);
    }

    public static String getOldApkVersion() {
        AppInformation appInformation = appInformation();
        return appInformation.getOldApkVersion();
    }

    public static void setFirstApk(boolean isFirstApk) {
        AppInformation appInformation = appInformation();
        appInformation.setFirstApk(isFirstApk);
        appCacheUpdate(appInformation);
    }

    public static boolean getIsFirstApk() {
        AppInformation appInformation = appInformation();
        return appInformation.isFirstApk();
    }


    /*存储一个数据对象到本地JSon格式*/
    private static <T> String saveModel(T model) {
        return new Gson().toJson(model);
    }

    /*读取一个缓存的数据对象*/
    private static <T> T getModel(Class<T> clas, String resultString) {
        // A null string yields null without reaching Gson; Gson itself also returns null for an
        // empty string.
        if (resultString != null) {
            return new Gson().fromJson(resultString, clas);
        }
        return null;
    }

    /*存储一个数据集合*/
    public <T> String saveModelList(List<T> modelList, String with) {
        String jsonString = "";
        // An empty list is saved as an empty string rather than "[]"; jsonStringToList turns
        // either form back into an empty list.
        if (modelList.size() > 0) {
            Gson gson = new Gson();
            jsonString = gson.toJson(modelList);
        }
        return jsonString;
    }

    /*读取一个数据集合*/
    public <T> List<T> getModelList(Class<T> clas, String jsonString) {
        List<T> modelArray = null;
        modelArray = jsonStringToList(jsonString, clas);
        return modelArray;
    }

    public <T> ArrayList<T> jsonStringToList(String json, Class<T> clazz) {
        // Elements are first read as generic JsonObjects because T is erased at runtime and cannot
        // form the list type; each one is then converted with the concrete clazz, so an array of
        // two objects becomes two instances of clazz.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        // an empty string (as saved for an empty list) parses to null
        if (jsonObjects == null) {
            return arrayList;
        }
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }
}
