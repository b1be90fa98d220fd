// Stand-in for the carrier one-key sign-in SDK (no Maven coordinate): writes errors to the log.
package com.mobile.auth.monitor;

import android.util.Log;

public class DebugLogger {
    private DebugLogger() {
    }

    public static void error(String msg) {
        Log.e("DebugLogger", String.valueOf(msg));
    }
}
