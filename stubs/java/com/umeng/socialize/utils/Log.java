// Stand-in for the Umeng share SDK's log helper (com.umeng.umsdk:share-core, not served here): writes to
// the Android log.
package com.umeng.socialize.utils;

public class Log {
    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
