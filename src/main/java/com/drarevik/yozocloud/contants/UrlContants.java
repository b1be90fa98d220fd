/*
 * Builds server endpoint URLs by appending fixed paths to three bases from Url: an upload base, a
 * main base and an SSO base.
 */
package com.drarevik.yozocloud.contants;

import com.drarevik.yozocloud.network.Url;

public interface UrlContants {
    String DEBUG = "debug";

    String ALPHA = "alpha";

    String RELEASE = "release";

    /**
     * This field is not a compile-time constant, so reading it initializes the interface and
     * freezes the URL from whatever the builder returns then.
     */
    String UploadOfficeFile = Url.getmUploadBuilder() + "/netdrive/uploadOfficeFile.do";

    String GetUploadUrl = Url.getmUrlBuilder() + "/netdrive/getUploadUrl.do";

    String GetVersion = Url.getmSSOBuilder() + "/apk_version/api/apkVersion/apkVersionList";

    String GetFileMouldList = Url.getmUrlBuilder() + "/rebuild/template/templates";

    String CreateFileByMould = Url.getmUrlBuilder() + "/rebuild/template/new";

    String GetUserInfo = Url.getmUrlBuilder() + "/user/getUserInfo.do";

    String GetUserRights = Url.getmUrlBuilder() + "/product/getUserRights.do";

}
