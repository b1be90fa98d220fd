// Stand-in for the carrier one-key sign-in SDK (no Maven coordinate): reports an exception to the log.
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void report(Throwable tr) {
        Log.e("ExceptionReporter", String.valueOf(tr), tr);
    }
}
