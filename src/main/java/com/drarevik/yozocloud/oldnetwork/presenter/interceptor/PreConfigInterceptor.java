package com.drarevik.yozocloud.oldnetwork.presenter.interceptor;

import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The client's base address is fixed when it is built; a request to it goes to the server that
 * the settings name now (UrlManager's scheme and host, which may carry a port).
 */
public class PreConfigInterceptor implements Interceptor {

    private final HttpUrl built = HttpUrl.parse(UrlManager.BaseUrl());

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl now = HttpUrl.parse(UrlManager.BaseUrl());
        if (built == null || now == null || !request.url().host().equals(built.host()) || request.url().port() != built.port()) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme(now.scheme()).host(now.host()).port(now.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
