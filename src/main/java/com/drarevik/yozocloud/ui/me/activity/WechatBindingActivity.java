/*
 * Hosts a WebView that loads the WeChat binding page with the user's stored session cookies and
 * receives the bound user back from the page through a JavaScript bridge named "molaandroid".
 * onCreate copies the cookies saved for the base URL into the WebView cookie store before loading
 * the page. MyWebViewClient records each page URL as it starts, and postMessage ignores messages
 * unless that recorded URL's host matches the binding or base host. A parsed user is passed to
 * UserPresenter.LoginSuccess, and the activity finishes with RESULT_OK and a result code extra of
 * 0, or -1 when the message is malformed JSON.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.base.Joiner;
import com.google.common.collect.FluentIterable;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.CookieStorage;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;

import java.net.HttpCookie;
import java.util.List;

public class WechatBindingActivity extends AppCompatActivity {

    private WebView webView;
    private MyWebViewClient webViewClient;

    /**
     * js与java交互接口
     */
    private JavaScriptInterface JSInterface;

    /**
     * Written by onPageStarted on the UI thread and read by postMessage, which the WebView calls
     * on its own background thread, so volatile makes the latest page URL visible there.
     */
    private volatile String currentUrl;

    /**
     * Compares hosts case-insensitively against the hosts of the binding URL and the base URL; a
     * null URL or one with no host, such as "about:blank", yields false.
     */
    private static boolean isTrustedUrl(String url) {
        if (url == null) return false;
        String host = Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(UrlManager.WechatBindUrl()).getHost())
                || host.equalsIgnoreCase(Uri.parse(UrlManager.BaseUrl()).getHost()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wechat_binding);

        webViewClient = new MyWebViewClient();
        JSInterface = new JavaScriptInterface(this);

        // Joins the stored cookies as "name=value" pairs separated by ';', e.g. cookies a=1 and
        // b=2 become "a=1;b=2"; an empty list gives an empty string, which skips the cookie step
        // below.
        List<CookieStorage.CookieContainer> loadCookies = CookieStorage.loadCookies(UrlManager.BaseUrl());
        Joiner joiner = Joiner.on(';').skipNulls();
        String cookie = FluentIterable.from(loadCookies).transform(x -> {
                    return x.getName() + "=" + x.getValue();
                }
        ).join(joiner);


        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (!TextUtils.isEmpty(cookie)) {
            CookieSyncManager.createInstance(this);//Create a singleton CookieSyncManager within a context
            CookieManager cookieManager = CookieManager.getInstance();// get the singleton CookieManager instance
            // Session cookies left from an earlier WebView session are cleared before the stored
            // cookies are set for the base URL.
            cookieManager.removeSessionCookie();// Removes all session cookies, which are cookies without an expiration date
            cookieManager.setCookie(UrlManager.BaseUrl(), cookie);//设置cookie
            CookieSyncManager.getInstance().sync();//确保cookie manager同步
        }
        // The client and the bridge are installed before loadUrl so the first page start is
        // recorded in currentUrl and the page can call molaandroid.postMessage.
        webView.setWebViewClient(webViewClient);
        webView.addJavascriptInterface(JSInterface, "molaandroid");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(UrlManager.WechatBindUrl());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back navigation reports result code 0, the value of RESULT_CANCELED, with no intent.
        setResult(0);
    }

    /**
     * Extra key under which postMessage stores 0 for a parsed user and -1 for malformed JSON.
     */
    public final static String LoginResultKey = "resultCode";

    /**
     * MyWebViewClient类的作用是监听WebView的状态
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class JavaScriptInterface {
        final Context context;

        JavaScriptInterface(Context c) {
            context = c;
        }

        /**
         * Called by page script with the user as JSON. The LoginSuccess callbacks are empty, so
         * the result is set and the activity finished without waiting for them.
         */
        @JavascriptInterface
        public void postMessage(String user) {
            if (!isTrustedUrl(currentUrl)) {
                return;
            }
            android.util.Log.v("WechatBind", "postMessage user: \n" + user);
            Gson gson = new Gson();
            Intent intent = new Intent();
            try {
                MolaUser fromJson = gson.fromJson(user, MolaUser.class);
                UserPresenter.LoginSuccess(fromJson, "", null, new DaoCallback<MolaUser>() {
                    @Override
                    public void onSuccess(MolaUser result) {

                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
                intent.putExtra(LoginResultKey, 0);

                fromJson.setIsBindWX(1);
            } catch (JsonSyntaxException e) {
                intent.putExtra(LoginResultKey, -1);
            }
            setResult(RESULT_OK, intent);
            finish();
        }

    }

}
