/*
 * Wraps one private SharedPreferences file named "default" behind a lazily created singleton, with
 * typed getters and chainable setters plus helpers built on them. Lists are stored as Gson JSON
 * strings under keys derived from the element class, and login details are stored as one joined
 * string. Every write opens its own editor and is committed with apply, so later reads see the
 * value at once while the disk write happens in the background.
 */
package com.drarevik.yozocloud.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.preference.UserCache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SharedPrefUtil {

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    private static volatile SharedPrefUtil instance;

    private SharedPreferences mPrefs;

    private SharedPrefUtil() {
        mPrefs = YoZoApplication.getInstance().getApplicationContext()
                .getSharedPreferences("default", Context.MODE_PRIVATE);
    }

    public static SharedPrefUtil getInstance() {
        if (instance == null) {
            synchronized (SharedPrefUtil.class) {
                if (instance == null) {
                    instance = new SharedPrefUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Each put opens a separate editor and applies it, so a chain such as putInt(a,
     * 1).putString(b, "x") makes two asynchronous commits rather than one; returning the singleton
     * is what makes the chaining possible.
     */
    public SharedPrefUtil putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
        return instance;
    }

    public SharedPrefUtil putLong(String key, long value) {

        mPrefs.edit().putLong(key, value).apply();
        return instance;
    }

    public SharedPrefUtil putString(String key, String value) {

        mPrefs.edit().putString(key, value).apply();
        return instance;
    }

    public SharedPrefUtil putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
        return instance;
    }

    public SharedPrefUtil remove(String key) {
        mPrefs.edit().remove(key).apply();
        return instance;
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    /**
     * Both parts are joined by "!", so "ann" and "pw1" become "ann!pw1"; string concatenation
     * turns a null part into the text "null".
     */
    public void saveLoginInfo(String key, String username, String password) {
        putString(key, "" + username + "!" + password);
    }

    /**
     * Returns null when nothing was saved under the key.
     */
    public String getLastLoginInfo(String key) {
        return getString(key, null);
    }

    /**
     * 保存一个序列化列表
     *
     * @param list 空列表也会写入，替换之前保存的列表
     * @param tClass 列表的model类，与getModelList的相同
     * @param preKey key后缀
     * @param <T>
     */
    public <T> void saveModelList(List<T> list, Class<T> tClass, String preKey) {
        // The key is "list-" plus the class's simple name plus "-" plus the suffix, e.g. User with
        // "recent" gives "list-User-recent", so two classes with the same simple name in different
        // packages share a slot.
        Gson gson = new Gson();
        String json = gson.toJson(list);
        putString("list-" + tClass.getSimpleName() + "-" + preKey, json);
    }

    /**
     * 获取序列化列表
     *
     * @param tClass 列表的model类
     * @param key key后缀
     * @param <T>
     * @return
     */
    public <T> List<T> getModelList(Class<T> tClass, String key) {
        String string = getString("list-" + tClass.getSimpleName() + "-" + key, null);
        // A missing key yields null, while a saved empty list comes back as an empty list, so
        // callers can tell "never saved" apart from "saved empty".
        if (string != null) {
            return jsonStringToList(string, tClass);
        }
        return null;
    }

    public <T> ArrayList<T> jsonStringToList(String json, Class<T> clazz) {
        // Parses in two steps because the element type is erased at runtime: first into generic
        // JSON objects, then each object into clazz. Every array element therefore has to be a
        // JSON object.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }


    public ArrayList<String> praseFileFormat() {
        Gson gson = new Gson();
        String dcsSupportFormat = UserCache.getDcsSupportFormat();
        // Returns null when no format list is cached; otherwise the cached value must be a JSON
        // array, because getAsJsonArray throws for any other JSON.
        if (dcsSupportFormat == null || TextUtils.isEmpty(dcsSupportFormat)) {
            return null;
        }
        ArrayList<String> fileFormats = new ArrayList<>();
        JsonArray jsonArray = new JsonParser().parse(dcsSupportFormat).getAsJsonArray();
        if (jsonArray == null) return null;
        for (JsonElement jsonElement : jsonArray) {
            // Each element is converted to a Java String, so an array like ["doc","pdf"] yields a
            // two-item list in the same order.
            fileFormats.add(gson.fromJson(jsonElement, String.class));
        }
        return fileFormats;
    }
}
