// Stand-in for the carrier one-key sign-in SDK (no Maven coordinate). The carrier's cipher is not known
// here, and the stand-in AuthClient never returns data to decrypt, so decrypt refuses.
package com.mobile.auth.util;

import java.util.UUID;

public class AuthUtils {
    private AuthUtils() {
    }

    public static String generateRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String decrypt(String data, String key) {
        throw new UnsupportedOperationException("carrier sign-in is not available");
    }
}
