// Stand-in for OkGo 3 (com.lzy.net:okgo, not served here) over the served OkHttp 4: a request being built
// (params, headers, tag) and its asynchronous execution. 404 and 5xx answers end in HttpException; any
// other answer goes through the callback's convertResponse on the network thread; the callback's other
// methods run on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final OkHttpClient client;
    protected Object tag;
    protected final Map<String, List<String>> urlParams = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
        // Requests start with no headers or params in this stub, while OkGo 3 adds its common
        // headers and params and the Accept-Language and User-Agent headers here.
        this.client = OkGo.getInstance().getOkHttpClient();
    }

    public String getUrl() {
        return url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            List<String> values = new ArrayList<>();
            values.add(value);
            urlParams.put(key, values);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, char value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** Adds each value under the same key. */
    public R addUrlParams(String key, List<String> values) {
        if (key != null && values != null) {
            List<String> list = urlParams.get(key);
            if (list == null) {
                list = new ArrayList<>();
                urlParams.put(key, list);
            }
            for (String value : values) {
                if (value != null) {
                    list.add(value);
                }
            }
        }
        return (R) this;
    }

    /** The OkHttp request with the given body; called after onStart. */
    protected abstract okhttp3.Request generateRequest(Callback<T> callback);

    protected okhttp3.Request.Builder newBuilder(String requestUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(requestUrl).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    public void execute(final Callback<T> callback) {
        HttpUtils.runOnUiThread(() -> {
            callback.onStart(this);
            okhttp3.Request request;
            try {
                request = generateRequest(callback);
            } catch (Throwable e) {
                finish(callback, Response.error(e, null), false);
                return;
            }
            send(client.newCall(request), callback, 0);
        });
    }

    private void send(Call call, Callback<T> callback, int retried) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (e instanceof SocketTimeoutException && retried < OkGo.getInstance().getRetryCount() && !c.isCanceled()) {
                    send(c.clone(), callback, retried + 1);
                    return;
                }
                finish(callback, Response.error(e, null), false);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    finish(callback, Response.error(new HttpException("服务器数据异常，状态码 " + code), response), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    finish(callback, Response.success(body, response), true);
                } catch (Throwable e) {
                    finish(callback, Response.error(e, response), false);
                }
            }
        });
    }

    private void finish(Callback<T> callback, Response<T> response, boolean success) {
        HttpUtils.runOnUiThread(() -> {
            try {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            } finally {
                if (response.getRawResponse() != null) {
                    response.getRawResponse().close();
                }
            }
        });
    }

    /** Wraps a body so that its bytes, as they are written out, are reported to uploadProgress. */
    protected RequestBody withUploadProgress(RequestBody body, Callback<T> callback) {
        return new ProgressRequestBody(body, callback);
    }
}
