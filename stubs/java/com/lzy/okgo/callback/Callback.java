// Stand-in for OkGo 3 (com.lzy.net:okgo, not served here): what a request reports to. onStart runs on the
// main thread before the request is built (so headers added there go out), convertResponse on the
// network thread, the rest on the main thread; onFinish comes last, after onSuccess or onError.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    T convertResponse(okhttp3.Response response) throws Throwable;
}
