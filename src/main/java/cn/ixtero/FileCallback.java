/*
 * Saves an OkGo download to the given directory and file name, adding the login headers in onStart
 * before the request is sent.
 */
package cn.ixtero;

import com.lzy.okgo.request.base.Request;

import java.io.File;

/**
 * 下载到 destFileDir/destFileName，请求带上登录的 Cookie 和 token。
 */
public abstract class FileCallback extends com.lzy.okgo.callback.FileCallback {

    public FileCallback(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
        super.onStart(request);
        // Level 0 adds both the Cookie and the token headers, by setHead's rules.
        NetworkUtil.setHead(request, 0);
    }
}
