// Stand-in for the carrier one-key sign-in SDK (no Maven coordinate). One-key sign-in needs the carrier's
// network gateway, which is not rebuilt: every request answers at once that the service is not available.
package com.mobile.auth.client;

import android.content.Context;

public class AuthClient {
    private static final AuthClient INSTANCE = new AuthClient();

    private AuthClient() {
    }

    public static AuthClient getInstance() {
        return INSTANCE;
    }

    public void request(Context context, int authType, String requestId, AuthCallback callback) {
        callback.onResult(0, "本机号码一键登录不可用");
    }
}
