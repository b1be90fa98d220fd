/*
 * Gives the older request code its API, upload and single sign-on base addresses by delegating to
 * the parent's builders.
 */
package com.drarevik.yozocloud.network;

/**
 * 旧接口的服务器地址，与 cn.renladex.Url 同一主机（取自 YOZOScheme / YOZOHost 设置）
 */
public class Url extends cn.renladex.Url {

    public static String getmUrlBuilder() {
        return getUrlBuilder(true);
    }

    /**
     * Same call as the API address, so uploads always go to the same server.
     */
    public static String getmUploadBuilder() {
        return getUrlBuilder(true);
    }

    public static String getmSSOBuilder() {
        return getApkUpdateUrl(true);
    }
}
