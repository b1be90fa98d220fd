/*
 * Static helpers that each open one fixed page in the in-app web view: the about page from
 * MolaConstants, and the terms and privacy pages from UrlPath.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Context;

import cn.drarilia.MolaConstants;
import cn.renladex.UrlPath;
import cn.zalrefen.WebViewActivity;

/**
 * 关于我们、服务条款、隐私政策页面
 */
public class ServiceOrPrivacy {

    public static void showAbout(Context context) {
        WebViewActivity.Companion.showActivity(context, MolaConstants.aboutUsUrl);
    }

    public static void showService(Context context) {
        WebViewActivity.Companion.showActivity(context, UrlPath.GetYoZoService);
    }

    public static void showPrivacy(Context context) {
        WebViewActivity.Companion.showActivity(context, UrlPath.GetPrivacyUrl);
    }
}
