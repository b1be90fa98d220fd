/*
 * Reads one meta-data value declared on the application element of this app's own manifest and
 * returns it as text; a missing key, a missing bundle or a failed package lookup all give an empty
 * string.
 */
package com.drarevik.yozocloud.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取 AndroidManifest 中 application 的 meta-data
 */
public class ManifestDataUtil {
    public static String getMetaDataFromAppication(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf turns non-string meta-data such as an integer 5 or a boolean into
                // text, so "5" comes back rather than a typed value.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
