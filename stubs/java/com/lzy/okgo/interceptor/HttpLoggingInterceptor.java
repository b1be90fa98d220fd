// Stand-in for OkGo 3 (com.lzy.net:okgo, not served here): an OkHttp interceptor that logs each exchange
// through java.util.logging under the given tag: the request and status lines (BASIC), plus headers
// (HEADERS), plus text bodies (BODY).
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    private static final long MAX_BODY_LOG = 64 * 1024;
    private final Logger mLogger;
    private volatile Level mPrintLevel = Level.NONE;
    private java.util.logging.Level mColorLevel = java.util.logging.Level.INFO;

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public HttpLoggingInterceptor(String tag) {
        mLogger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        mPrintLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        mColorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = mPrintLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (level != Level.BASIC) {
            log.append('\n').append(request.headers());
        }
        RequestBody body = request.body();
        // Request bodies longer than 64 KiB are left out of the log in this stub, whereas OkGo 3
        // logs any text body whole.
        if (level == Level.BODY && body != null && isText(body.contentType()) && body.contentLength() <= MAX_BODY_LOG) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            log.append('\n').append(buffer.readString(StandardCharsets.UTF_8));
        }
        mLogger.log(mColorLevel, log.toString());
        long start = System.nanoTime();
        // An exception from the call goes up unlogged here, while OkGo 3 logs it as a failed
        // exchange before throwing it on.
        Response response = chain.proceed(request);
        log = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        if (level != Level.BASIC) {
            log.append('\n').append(response.headers());
        }
        if (level == Level.BODY && response.body() != null && isText(response.body().contentType())) {
            // Only the first 64 KiB of a text response body is logged, where OkGo 3 reads and logs
            // all of it.
            log.append('\n').append(response.peekBody(MAX_BODY_LOG).string());
        }
        mLogger.log(mColorLevel, log.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }
}
