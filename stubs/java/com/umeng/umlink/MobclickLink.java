// Stand-in for the Umeng U-Link SDK (com.umeng.umsdk:link, not served here). A deep link is resolved
// locally: its path and query parameters go to onLink. Install attribution needs Umeng's service, which
// is not rebuilt, so getInstallParams reports an install without parameters. Callbacks run on the main
// thread after the call returns.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class MobclickLink {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MobclickLink() {
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (listener == null) {
            return;
        }
        if (uri == null || uri.toString().isEmpty()) {
            HANDLER.post(() -> listener.onError("uri is empty"));
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        HANDLER.post(() -> listener.onLink(path, params));
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        if (listener != null) {
            HANDLER.post(() -> listener.onInstall(new HashMap<>(), Uri.EMPTY));
        }
    }
}
