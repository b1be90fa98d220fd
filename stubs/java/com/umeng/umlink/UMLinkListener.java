// Stand-in for the Umeng U-Link SDK (com.umeng.umsdk:link, not served here): the deep-link callbacks.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> queryParams);

    void onInstall(HashMap<String, String> installParams, Uri uri);

    void onError(String errorInfo);
}
