/*
 * Builds server addresses from a host, scheme and pomelo host kept in the default
 * SharedPreferences, falling back to built-in hosts chosen by whether the APK is debuggable. The
 * getters read preferences on every call, so a change made through setBaseUrl or setPomeloHost
 * affects every address built afterwards. That includes getAuth and the sso, feedback and
 * advertising bases. The class also runs an asynchronous version check that sets a static ready
 * flag, and parses shared file links for their s parameter.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api接口的管理
 */

public class UrlManager {

    /**
     * Relative API paths with no leading slash, unlike the paths this class appends to BaseUrl.
     */
    public static final String apiUrl = "yCloud/app/init";
    public static final String apiUrl_banner = "yCloud/app/event";
    public static final String apiUrl_pop = "yCloud/app/pop";


    /**
     * Default main host, chosen by getDefaultHost according to whether the APK is debuggable. A
     * stored host setting overrides it.
     */
    private static final String debugHost = "www.clouddocs.example";
    private static final String releaseHost = "www.clouddocs.example";


    private static final String debugPomeloHost = "mobi.clouddocs.example";
    private static final String releasePomeloHost = "mobi.clouddocs.example";

    private static final String PomeloHostKey = "PomeloHost";


    /**
     * Preference keys in the default SharedPreferences. HostKey holds a lower-cased host or
     * host:port, and SchemeKey holds the protocol.
     */
    private static final String HostKey = "YOZOHost";
    private static final String SchemeKey = "YOZOScheme";


    private static final String base_url_sso = "https://auth.clouddocs.example"; //sso地址
    /**
     * Auth host, returned by getAuth only while no host setting exists.
     */
    private static final String auth = "auth.clouddocs.example";
    private static final String base_url_gg = "http://advertise.clouddocs.example"; // 广告

    private static final String base_url_feedback = "https://auth.clouddocs.example";

    /**
     * Lowest wechatLoginCode from the version check that marks the server as ready.
     */
    private static final int minVersionSupportedByServer = 21;

    // 小程序跳转版本
    private static int miniptogram_type = 0;


    /**
     * Fallback scheme, used when no scheme is stored or preferences are unavailable.
     */
    private static String scheme = "https";

    private static int pomeloPort = 3080;
    private static int port = 80;

    /**
     * Set to true by checkServerIsReady on an OkHttp callback thread and never reset in this
     * class, so one passing check keeps it true for the rest of the process.
     */
    private static boolean serverIsReady = false;

    public static boolean isServerIsReady() {
        return serverIsReady;
    }

    public static String BaseUrl() {
        return getScheme() + "://" + getHost();
    }

    public static String DefaultReleaseBaseUrl() {
        return getScheme() + "://" + getHost();
    }

    public static String getEnterPriseHeadImageUrl(long enterpriseId) {
        return BaseUrl() + "/user/getEnterpriseLogo.do?enterpriseId=" + enterpriseId;
    }

    public static String AboutUrl() {
        return BaseUrl() + "/p/aboutUs.html";
    }

    public static String checkVersionForAndroidUrl() {
        return DefaultReleaseBaseUrl() + "/public/checkAndroidAppWechatLogin.do";
    }

    public static String LoginUrl() {
        return BaseUrl() + "/account/login.do";
    }

    public static String SignUpUrl() {
        return BaseUrl() + "/account/signup.do";
    }

    public static String ServiceUrl() {
        // Uses getAuth, so once a host setting exists the terms page is requested from that host.
        return getScheme() + "://" + getAuth() + "/account/terms.html#yozoService";
    }

    public static String PrivacyUrl() {
        return getScheme() + "://" + getAuth() + "/account/terms.html#yzcloudPrivacy";
    }

    public static String WechatBindUrl() {
        return BaseUrl() + "/account/bindThirdPartyUserEmail.do";
    }

    public static String GetOriginDocumentUrl() {
        return BaseUrl() + "/netdrive/getOriginFileUrl.do";
    }

    public static String GetDisplayDocumentUrl() {
        return BaseUrl() + "/netdrive/getDisplayDocumentUrl.do";
    }

    public static String DownloadThumbImageUrl() {
        return BaseUrl() + "/netdrive/downloadThumbnail.do";
    }

    /**
     * Example: fileId 7, width 300 and version 2 give BaseUrl() followed by
     * /netdrive/downloadDisplayImage.do?fileId=7&size=300&version=2.
     */
    public static String DownloadDisplayImageUrl(long fileId, long width, int version) {
        return BaseUrl() + "/netdrive/downloadDisplayImage.do?fileId=" + fileId + "&size=" + width + "&version=" + version;
    }

    public static String PomeloUrl() {
        return getScheme() + "://" + getPomeloHost();
    }

    public static int getPomeloPort() {
        return pomeloPort;
    }

    public synchronized static void setPomeloPort(int pomeloPort) {
        UrlManager.pomeloPort = pomeloPort;
    }

    public interface CheckServerListening {
        void onCheckServerSuccess(boolean isReady);

        void onCheckServerFailed(int errorCode);
    }

    /**
     * Runs asynchronously, and the listener is called on OkHttp's callback thread, not the main
     * thread. Failure codes are -2 for a network error, -1 when the body is not valid JSON or
     * lacks a key it needs, and otherwise the HTTP status when success is false. A success whose
     * code is below the minimum still calls onCheckServerSuccess, passing the current flag value.
     */
    public static void checkServerIsReady(final CheckServerListening listening) {
        // Builds a fresh client on each call, with 5-second connect and read timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();
        System.out.println("---->>" + checkVersionForAndroidUrl());
        Request request = new Request.Builder().url(checkVersionForAndroidUrl()).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("UrlManager", "checkServerIsReady failed e=" + e);
                if (listening != null) {
                    listening.onCheckServerFailed(-2);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        int version = jsonObject.getInt("wechatLoginCode");
                        // Example: a code of 21 or more sets the flag, while 20 leaves it
                        // unchanged.
                        if (version >= minVersionSupportedByServer) {
                            serverIsReady = true;
                        }
                        if (listening != null) {
                            listening.onCheckServerSuccess(serverIsReady);
                        }
                    } else {
                        int code = response.code();
                        if (listening != null) {
                            listening.onCheckServerFailed(code);
                        }
                    }
                } catch (JSONException e) {
                    if (listening != null) {
                        listening.onCheckServerFailed(-1);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    // The server setting (YOZOHost / PomeloHost, host may carry ":port") comes first, as in the Url classes.
    public static String getHost() {
        SharedPreferences sp = YoZoApplication.getDefaultPreference();
        // The value may include a port, such as host:8443, and BaseUrl then carries that port into
        // every address built from it.
        return sp.getString(HostKey, getDefaultHost());
    }

    public static String getPomeloHost() {
        SharedPreferences sp = YoZoApplication.getDefaultPreference();
        return sp.getString(PomeloHostKey, YoZoApplication.isApkDebugable() ? debugPomeloHost : releasePomeloHost);
    }

    public static String getDefaultHost() {
        if (YoZoApplication.isApkDebugable()) {
            return debugHost;
        }
        return releaseHost;
    }

    public static String getScheme() {
        SharedPreferences sp = YoZoApplication.getDefaultPreference();
        // Preferences may be null here, in which case the scheme falls back to the field value.
        if (sp != null)
            return sp.getString(SchemeKey, scheme);
        return scheme;
    }

    /**
     * Stores the host with its explicit port, if the URL has one, and stores the protocol, both
     * lower-cased. For example, host EXAMPLE with port 8443 becomes example:8443. A null URL
     * removes both keys, so getHost, getScheme and getAuth return to their defaults. apply()
     * updates the in-memory preferences at once and writes to disk in the background.
     */
    public synchronized static void setBaseUrl(URL url) {
        SharedPreferences.Editor sp = YoZoApplication.getDefaultPreference().edit();
        if (url == null) {
            sp.remove(HostKey);
            sp.remove(SchemeKey);
        } else {
            sp.putString(HostKey, (url.getPort() == -1 ? url.getHost() : url.getHost() + ":" + url.getPort()).toLowerCase());
            sp.putString(SchemeKey, url.getProtocol().toLowerCase());
        }
        sp.apply();
    }

    /**
     * A null host removes the setting, so getPomeloHost falls back to its default. Otherwise the
     * host is stored lower-cased.
     */
    public synchronized static void setPomeloHost(String host) {
        SharedPreferences.Editor sp = YoZoApplication.getDefaultPreference().edit();
        if (host == null) {
            sp.remove(PomeloHostKey);
        } else {
            sp.putString(PomeloHostKey, host.toLowerCase());
        }
        sp.apply();
    }

    public static String verifyEnterpriseDomainUrl(String domain) {
        // Uses the default host rather than a stored one, together with the stored scheme. The
        // domain is appended without URL encoding.
        return getScheme() + "://" + getDefaultHost() + "/public/validateEnterpriseDomain.do?domain=" + domain;
    }

    /**
     * Compares host names only, case-insensitively, after removing any :port from the setting. A
     * malformed URL returns false.
     */
    public static boolean isHostMatching(String fileUrl) {
        try {
            URL url = new URL(fileUrl);
            int length = fileUrl.length();
            return length > 0 && url.getHost().equalsIgnoreCase(getHost().split(":")[0]);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }

    // 解析出fileUrl中的fileId
    public static long getFileId(Context context, String fileUrl) {
        // Returns the parsed s parameter for a matching link. It returns 0, after showing a toast,
        // when s is too long or is not a valid long. It returns Long.MAX_VALUE when the host
        // differs, the URL is malformed, or s is missing or empty.
        if (isHostMatching(fileUrl)) {
            Map<String, String> stringStringMap = getURLRequestMap(fileUrl);
            String fileIdString = stringStringMap.get("s");
            if (fileIdString != null && !fileIdString.isEmpty()) {
                int length = fileIdString.length();
                // Long.MAX_VALUE has 19 digits, so a 20-digit s is rejected before parsing. A
                // 19-digit value above the maximum fails in Long.valueOf and is rejected there.
                String longLengthString = Long.MAX_VALUE + "";
                int longLength = longLengthString.length();
                if (length > longLength) {
                    ToastUtil.showMessage(context, "该链接不合法");
                    return 0L;
                }
                try {
                    return Long.valueOf(fileIdString);
                } catch (NumberFormatException e) {
                    ToastUtil.showMessage(context, "该链接不合法");
                    return 0L;
                }
            }

        }
        return Long.MAX_VALUE;
    }

    public static String getUrlRequestString(String fileUrl) {
        URL url;
        String query = null;
        try {
            url = new URL(fileUrl);
            query = url.getQuery();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return query;
    }

    public static Map<String, String> getURLRequestMap(String fileUrl) {
        Map<String, String> map = new HashMap<>();
        String requestString = getUrlRequestString(fileUrl);
        if (requestString == null) return map;
        // Example: a=1&b&&c=2=3 gives {a=1, b=, c=2}. Empty segments are skipped, text after a
        // second = is dropped, a repeated key keeps its last value, and nothing is URL-decoded.
        String[] arrParameters = requestString.split("[&]");
        for (String tempParameters : arrParameters) {
            String[] arrTempParameters = tempParameters.split("[=]");
            if (arrTempParameters.length > 1) {
                map.put(arrTempParameters[0], arrTempParameters[1]);
            } else {
                if (!arrTempParameters[0].isEmpty()) {
                    String defaultValue = "";
                    map.put(arrTempParameters[0], defaultValue);
                }
            }
        }
        return map;
    }

    public static int getMiniptogram_type() {
        return miniptogram_type;
    }

    /**
     * Returns the stored main host when one is set, otherwise the fixed auth host. CookieStorage
     * compares request hosts against this value to pick its cookie slot.
     */
    public static String getAuth() {
        return YoZoApplication.getDefaultPreference().getString(HostKey, auth);
    }

    public static String getBase_url_feedback() {
        return settingOr(base_url_feedback);
    }

    public static String getBase_url_gg() {
        return settingOr(base_url_gg);
    }

    public static String getBase_url_sso() {
        return settingOr(base_url_sso);
    }

    /**
     * Follows getBase_url_sso, so it also moves to the stored host once one is set.
     */
    public static String getInvitation() {
        return getBase_url_sso() + "/account/invitation.html";
    }

    // A fixed address gives way to the server setting once one is set.
    private static String settingOr(String fixedUrl) {
        return YoZoApplication.getDefaultPreference().contains(HostKey) ? getScheme() + "://" + getHost() : fixedUrl;
    }

}
