/*
 * Writes debug and error messages to the Android log under one fixed tag.
 */
package cn.beldelix;

import android.util.Log;

/**
 * 网络请求日志
 */

public class OkLogger {

    private static final String TAG = "OkLogger";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
