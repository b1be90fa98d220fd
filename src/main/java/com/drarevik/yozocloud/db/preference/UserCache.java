/*
 * Stores the signed-in user's settings, sessions and cached server data as one UserModel
 * serialised to JSON under a single key in the private "userCacheData" shared-preferences file.
 * user() loads the record, falling back to a fresh UserModel, and userCacheUpdate() writes it
 * back; each setter loads the whole record, changes one field and rewrites it, while each getter
 * loads it and reads one field. String setters skip values that StringUtil.isNotEmpty rejects and
 * object setters skip null, so such calls leave the stored value as it was. Nested models such as
 * QuotaInfo are kept as their own JSON strings inside UserModel and decoded on read, and the
 * avatar bitmap is kept as Base64 PNG text.
 */
package com.drarevik.yozocloud.db.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.AdvertisementData;
import com.drarevik.yozocloud.model.EnterpriseInfo;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.QuotaInfo;
import com.drarevik.yozocloud.model.SoftUpdateInfo;
import com.drarevik.yozocloud.model.UserRightsResponse;
import com.drarevik.yozocloud.model.me.UserModel;
import com.drarevik.yozocloud.utils.ConvertUtil;
import com.drarevik.yozocloud.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @description <p>描述：本地用户数据保存</p>
 */

public class UserCache {
    /**
     * Sole key in the file; userCacheClear removes it, which drops every field below at once,
     * sessions, password and nested model strings included.
     */
    private static final String USER_KEY = "userInfo";
    private static final String PREFS_NAME = "userCacheData";

    /*保存在本地的键值对*/

    public static void userCacheUpdate(UserModel data) {
        String userData = ConvertUtil.toJson(data);
        YoZoApplication application = YoZoApplication.getInstance();
        SharedPreferences preferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_KEY, userData);
        // apply() updates the in-memory preferences immediately and writes to disk asynchronously,
        // so a following user() call already sees the change.
        editor.apply();
    }

    public static void userCacheClear() {
        YoZoApplication application = YoZoApplication.getInstance();
        SharedPreferences preferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(USER_KEY);
        editor.apply();
    }

    public static UserModel user() {
        YoZoApplication application = YoZoApplication.getInstance();
        SharedPreferences preferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String userData = preferences.getString(USER_KEY, null);
        UserModel data = ConvertUtil.fromJson(userData, UserModel.class);
        // Covers an absent key and any JSON that ConvertUtil converts to null, so callers never
        // receive null and every getter can read from the result directly.
        if (data == null) {
            return new UserModel();
        }
        return data;
    }

    /*app存储版本*/
    public static void setTheLastVersionNum(int theLastVersionNum) {
        // Loading first matters: userCacheUpdate overwrites the whole stored JSON, so writing a
        // fresh UserModel here would wipe every other cached field.
        UserModel userModel = user();
        userModel.setTheLastVersionNum(theLastVersionNum);
        userCacheUpdate(userModel);
    }

    public static int getTheLastVersionNum() {
        UserModel userModel = user();
        return userModel.getTheLastVersionNum();
    }

    public static void setSessionId(String session) {
        // When StringUtil.isNotEmpty(session, true) is false the call returns early and the stored
        // session stays unchanged; the same guard opens every String setter below.
        if (!StringUtil.isNotEmpty(session, true)) {
            return;
        }
        UserModel userModel = user();
        userModel.setSessionId(session);
        userCacheUpdate(userModel);
    }

    public static String getSessionId() {
        UserModel userModel = user();
        return userModel.getSessionId();
    }

    public static void setBitmap(Bitmap bitmap) {

        // A recycled bitmap can no longer be compressed, so both null and recycled inputs return
        // early and keep the previously stored image.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // PNG is lossless, so the quality argument 100 has no effect; Base64.DEFAULT wraps the
        // output in lines, which Base64.decode in getBitmap accepts.
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // 把位图的压缩信息写入到字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
        // 然后通过toByteArray（）方法得到字节数组
        byte[] ba = bao.toByteArray();
        // 使用base64码将字节数组变成base64字符串
        String base64 = new String(Base64.encode(ba, Base64.DEFAULT));

        UserModel userModel = user();
        userModel.setBitmap(base64);
        userCacheUpdate(userModel);
    }

    public static Bitmap getBitmap(Bitmap defBitmap) {
        UserModel userModel = user();
        String base64 = userModel.getBitmap();

        // Nothing stored, null or empty, yields the caller's default rather than null.
        if (TextUtils.isEmpty(base64)) {
            return defBitmap;
        }

        // 使用base64码将字节字符串变成字节数组
        byte[] ba = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        // 将字节数组转换bitmap
        ByteArrayInputStream bais = new ByteArrayInputStream(ba);
        // decodeStream returns null when the bytes are not a decodable image, and the default is
        // returned then too; text that is not valid Base64 already makes Base64.decode throw
        // IllegalArgumentException.
        Bitmap bitmap = BitmapFactory.decodeStream(bais);
        if (bitmap != null) {
            return bitmap;
        }
        return defBitmap;
    }

    public static void setLoginUserType(String data) {
        if (!StringUtil.isNotEmpty(data, true)) {
            return;
        }
        UserModel userModel = user();
        userModel.setLoginUserType(data);
        userCacheUpdate(userModel);
    }

    public static String getLoginUserType() {
        UserModel userModel = user();
        return userModel.getLoginUserType();
    }

    public static void setShowLocalTip(boolean showLocalTip) {
        UserModel userModel = user();
        userModel.setShowLocalTip(showLocalTip);
        userCacheUpdate(userModel);
    }

    public static boolean getShowLocalTip() {
        UserModel userModel = user();
        return userModel.isShowLocalTip();
    }

    public static void setCloseUpdateApk(boolean closeUpdateApk) {
        UserModel userModel = user();
        userModel.setCloseUpdateApk(closeUpdateApk);
        userCacheUpdate(userModel);
    }

    public static boolean getCloseUpdateApk() {
        UserModel userModel = user();
        return userModel.isCloseUpdateApk();
    }

    public static void setIsUpload(boolean startUpload) {
        UserModel userModel = user();
        userModel.setStartUpload(startUpload);
        userCacheUpdate(userModel);
    }

    public static boolean getIsUpload() {
        UserModel userModel = user();
        return userModel.isStartUpload();
    }

    public static void setIsEnterprise(boolean startUpload) {
        UserModel userModel = user();
        userModel.setEnterprise(startUpload);
        userCacheUpdate(userModel);
    }

    public static boolean getIsEnterprise() {
        UserModel userModel = user();
        return userModel.isEnterprise();
    }

    public static void setUserEmail(String data) {
        if (!StringUtil.isNotEmpty(data, true)) {
            return;
        }
        UserModel userModel = user();
        userModel.setUserEmail(data);
        userCacheUpdate(userModel);
    }

    public static String getUserEmail() {
        UserModel userModel = user();
        return userModel.getUserEmail();
    }

    /**
     * The value is expected to be a JSON array of strings, because praseFileFormat parses it with
     * getAsJsonArray.
     */
    public static void setDcsSupportFormat(String data) {
        if (!StringUtil.isNotEmpty(data, true)) {
            return;
        }
        UserModel userModel = user();
        userModel.setDcsSupportFormat(data);
        userCacheUpdate(userModel);
    }

    public static String getDcsSupportFormat() {
        UserModel userModel = user();
        return userModel.getDcsSupportFormat();
    }

    public static void setPhone(String data) {
        if (!StringUtil.isNotEmpty(data, true)) {
            return;
        }
        UserModel userModel = user();
        userModel.setPhone(data);
        userCacheUpdate(userModel);
    }

    public static String getPhone() {
        UserModel userModel = user();
        return userModel.getPhone();
    }

    public static void setPassword(String data) {
        if (!StringUtil.isNotEmpty(data, true)) {
            return;
        }
        UserModel userModel = user();
        userModel.setPassword(data);
        userCacheUpdate(userModel);
    }

    public static String getPassword() {
        UserModel userModel = user();
        return userModel.getPassword();
    }

    public static void setVersionName(String data) {
        if (!StringUtil.isNotEmpty(data, true)) {
            return;
        }
        UserModel userModel = user();
        userModel.setVersionName(data);
        userCacheUpdate(userModel);
    }

    public static String getVersionName() {
        UserModel userModel = user();
        return userModel.getVersionName();
    }

    public static void setSessionSso(String data) {
        if (!StringUtil.isNotEmpty(data, true)) {
            return;
        }
        UserModel userModel = user();
        userModel.setSessionSso(data);
        userCacheUpdate(userModel);
    }

    public static String getSessionSso() {
        UserModel userModel = user();
        return userModel.getSessionSso();
    }

    public static void setSessionPersonalWeb(String data) {
        if (!StringUtil.isNotEmpty(data, true)) {
            return;
        }
        UserModel userModel = user();
        userModel.setSessionPersonalWeb(data);
        userCacheUpdate(userModel);
    }

    public static String getSessionPersonalWeb() {
        UserModel userModel = user();
        return userModel.getSessionPersonalWeb();
    }

    public static void setSessionEnterpriseWeb(String data) {
        if (!StringUtil.isNotEmpty(data, true)) {
            return;
        }
        UserModel userModel = user();
        userModel.setSessionEnterpriseWeb(data);
        userCacheUpdate(userModel);
    }

    public static String getSessionEnterpriseWeb() {
        UserModel userModel = user();
        return userModel.getSessionEnterpriseWeb();
    }

    public static void setAccount(String data) {
        if (!StringUtil.isNotEmpty(data, true)) {
            return;
        }
        UserModel userModel = user();
        userModel.setAccount(data);
        userCacheUpdate(userModel);
    }

    public static String getAccount() {
        UserModel userModel = user();
        return userModel.getAccount();
    }

    public static void setKeepUploadChoose(boolean keepUploadChoose) {
        UserModel userModel = user();
        userModel.setKeepUploadChoose(keepUploadChoose);
        userCacheUpdate(userModel);
    }

    public static boolean getKeepUploadChoose() {
        UserModel userModel = user();
        return userModel.isKeepUploadChoose();
    }

    public static void setCloseAdvTime(String data) {
        if (!StringUtil.isNotEmpty(data, true)) {
            return;
        }
        UserModel userModel = user();
        userModel.setCloseAdvTime(data);
        userCacheUpdate(userModel);
    }

    public static String getCloseAdvTime() {
        UserModel userModel = user();
        return userModel.getCloseAdvTime();
    }

    /**
     * saveModel turns the QuotaInfo into its own JSON string, which is then held as a string field
     * of UserModel and written with the rest of the record; getQuotaInfo reverses this through
     * getModel.
     */
    public static void setQuotaInfo(QuotaInfo data) {
        if (data == null) {
            return;
        }
        UserModel userModel = user();
        userModel.setQuotaInfo(saveModel(data));
        userCacheUpdate(userModel);
    }

    public static QuotaInfo getQuotaInfo() {
        UserModel userModel = user();
        // Unlike the scalar getters, this returns null when no quota string is stored; the same
        // holds for each model getter below, since all of them go through getModel.
        return getModel(QuotaInfo.class, userModel.getQuotaInfo());
    }

    public static void setAdvertisementData(AdvertisementData data) {
        if (data == null) {
            return;
        }
        UserModel userModel = user();
        userModel.setAdvertisementData(saveModel(data));
        userCacheUpdate(userModel);
    }

    public static AdvertisementData getAdvertisementData() {
        UserModel userModel = user();
        return getModel(AdvertisementData.class, userModel.getAdvertisementData());
    }

    public static void setUserRightsResponse(UserRightsResponse data) {
        if (data == null) {
            return;
        }
        UserModel userModel = user();
        userModel.setUserRightsResponse(saveModel(data));
        userCacheUpdate(userModel);
    }

    public static UserRightsResponse getUserRightsResponse() {
        UserModel userModel = user();
        return getModel(UserRightsResponse.class, userModel.getUserRightsResponse());
    }

    public static void setSoftUpdateInfo(SoftUpdateInfo data) {
        if (data == null) {
            return;
        }
        UserModel userModel = user();
        userModel.setSoftUpdateInfo(saveModel(data));
        userCacheUpdate(userModel);
    }

    public static SoftUpdateInfo getSoftUpdateInfo() {
        UserModel userModel = user();
        return getModel(SoftUpdateInfo.class, userModel.getSoftUpdateInfo());
    }

    public static void setEnterpriseInfo(EnterpriseInfo data) {
        if (data == null) {
            return;
        }
        UserModel userModel = user();
        userModel.setEnterpriseInfo(saveModel(data));
        userCacheUpdate(userModel);
    }

    public static EnterpriseInfo getEnterpriseInfo() {
        UserModel userModel = user();
        return getModel(EnterpriseInfo.class, userModel.getEnterpriseInfo());
    }


    public static void setCurrentUser(MolaUser data) {
        if (data == null) {
            return;
        }
        UserModel userModel = user();
        userModel.setCurrentUser(saveModel(data));
        userCacheUpdate(userModel);
    }

    public static MolaUser getCurrentUser() {
        UserModel userModel = user();
        return getModel(MolaUser.class, userModel.getCurrentUser());
    }

    /*存储一个数据对象到本地JSon格式*/
    private static <T> String saveModel(T model) {
        return new Gson().toJson(model);
    }

    /*读取一个缓存的数据对象*/
    private static <T> T getModel(Class<T> clas, String resultString) {
        // A null string short-circuits before Gson; an empty string also comes back null from
        // Gson, while malformed JSON makes Gson throw JsonSyntaxException.
        if (resultString != null) {
            return new Gson().fromJson(resultString, clas);
        }
        return null;
    }

    /*存储一个数据集合*/
    public <T> String saveModelList(List<T> modelList, String with) {
        String jsonString = "";
        // An empty list is saved as an empty string rather than "[]"; jsonStringToList maps that
        // back to an empty list.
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
        // T is erased at runtime, so the array is first parsed into generic JsonObjects and each
        // is then converted with the concrete clazz; an array of three objects gives three
        // instances of clazz.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        // A JSON array whose elements are not objects, or a top-level value that is not an array,
        // makes this Gson call throw.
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

    /**
     * 解析字符串获取数据
     */
    public ArrayList<String> praseFileFormat() {
        ArrayList<String> formatList = new ArrayList<>();

        Gson gson = new Gson();
        // Read through the static getter, so the result comes from the persisted record whatever
        // UserCache instance this method is called on.
        String endFormat = UserCache.getDcsSupportFormat();
        if (endFormat == null) {
            return formatList;
        }
        JsonParser parser = new JsonParser();
        // Example: a stored value of ["doc","pdf"] gives the list [doc, pdf]; a value that parses
        // to anything other than an array makes getAsJsonArray throw IllegalStateException.
        JsonArray asJsonArray = parser.parse(endFormat).getAsJsonArray();
        for (JsonElement json : asJsonArray) {
            // Each element is converted by Gson to String, so a JSON null element becomes a null
            // entry in the returned list.
            String format = gson.fromJson(json, String.class);
            formatList.add(format);
        }

        return formatList;
    }


}
