package cn.renladex;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.BaseSetting;

/**
 * 服务器地址：协议和主机取自默认 SharedPreferences 的 YOZOScheme / YOZOHost（可带 :port）/ PomeloHost，
 * 未设置时用默认主机。isScheme 为 true 时返回 scheme://host，为 false 时只返回 host（供 contains 比较）；
 * 结尾都不带 “/”。
 */
public class Url {

    /**
     * Preference keys. A stored host may carry its own :port, which is passed through unchanged.
     */
    public static final String SchemeKey = "YOZOScheme";
    public static final String HostKey = "YOZOHost";
    public static final String PomeloHostKey = "PomeloHost";

    /**
     * Fallbacks, used only when the matching key has never been written to the preferences.
     */
    private static final String defaultScheme = "https";
    private static final String defaultHost = "www.clouddocs.example";
    private static final String defaultPomeloHost = "mobi.clouddocs.example:3080";

    private static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCw/p2Ztgd4qGie1N+Pf6yQMIWEU4zDQ29MIoDJWIctFXrK3XrMx7oGlUFX4P+1Ky5JbSicfvOkzjajhAp0HezJzMR2Q2XMySajzWXpljiNmUGjeLBCzzV997VCBRQs2YNGrRuQH95ZRl4zG3lkRIedUFACI+hUGwegQVEKokZ2KwIDAQAB";

    /**
     * BaseSetting must already hold a context before any getter here is called.
     */
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(BaseSetting.getInstance().getContext());
    }

    public static String getScheme() {
        return preferences().getString(SchemeKey, defaultScheme);
    }

    public static String getHost() {
        return preferences().getString(HostKey, defaultHost);
    }

    public static String getPomeloHost() {
        return preferences().getString(PomeloHostKey, defaultPomeloHost);
    }

    private static String build(boolean isScheme) {
        return isScheme ? getScheme() + "://" + getHost() : getHost();
    }

    // 网关：/auth、/api、/epdrive、/calendar、/message、/fileserver ...
    public static String getUrlBuilder(boolean isScheme) {
        return build(isScheme);
    }

    // 网页：模板市场、团队信息、附件下载
    public static String getUrlYoZo(boolean isScheme) {
        return build(isScheme);
    }

    // PDF 转换：/composite、/statistics、/file/uploadYc
    public static String getUrlPdf(boolean isScheme) {
        return build(isScheme);
    }

    // 模板市场接口：/yomoer
    public static String getYomoerBuilder(boolean isScheme) {
        return build(isScheme);
    }

    // 个人中心（权益、购买）
    public static String getPersonUrl(boolean isScheme) {
        return build(isScheme);
    }

    public static String getApkUpdateUrl(boolean isScheme) {
        return build(isScheme);
    }

    public static String getCmsBuilder(boolean isScheme) {
        return build(isScheme);
    }

    /**
     * 广告位的地址；name 为空时即 CMS 根地址。
     */
    public static String getCmsBuilder(boolean isScheme, String name) {
        // Null and empty names both return the CMS root, so the address never ends in a dangling
        // slash.
        if (name == null || name.isEmpty()) {
            return getCmsBuilder(isScheme);
        }
        // Example: the name banner gives <root>/cms-banner.
        return getCmsBuilder(isScheme) + "/" + getCmsPath(name);
    }

    /**
     * 广告位路径（init / banner / pop），作为 CmsApi 的 {path}，所以不含 “/”。
     */
    public static String getCmsPath(String name) {
        return "cms-" + name;
    }

    /**
     * pomelo websocket 地址：URI.create 需要协议，所以总是带 ws / wss。
     */
    public static String getPOMELOUrlBuilder(boolean isScheme) {
        // Only a stored scheme of exactly http yields ws. https or any other value yields wss, and
        // isScheme is not consulted.
        return ("http".equals(getScheme()) ? "ws" : "wss") + "://" + getPomeloHost();
    }

    /**
     * 加密密码用的 RSA 公钥（X.509，Base64）。
     */
    public static String getPublicKey() {
        return publicKey;
    }
}
