/*
 * Shows the web page named by the intent's targetUrl in a WebView that is created at runtime and
 * added to a container. The page title fills the title bar and is cut down when long. The system
 * back key and the title bar's left button follow one rule: step back in the web history first.
 * Otherwise the intent flags decide the exit: the main screen when logged in, a plain finish when
 * opened from the banner, and the welcome login screen in all other cases. initData must run
 * before initEvent and before any back press, because both use the WebView it creates. onDestroy
 * detaches and destroys that WebView.
 */
package com.drarevik.yozocloud.ui.home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity;
import com.drarevik.yozocloud.widget.RxTitleNormalBar;

public class AdvertisePreviewActivity extends BaseActivity {


    private String targetUrl;

    private RelativeLayout webview_rl;
    private WebView webView;
    private RxTitleNormalBar mTitleBarRx;



    /**
     * This comes from the "ISLOGIN" extra, which defaults to false, and chooses between the main
     * screen and the login screen on exit.
     */
    private boolean isLogin;
    private boolean isBanner;//是否来自轮播图 来自轮播图的话退出不跳转LoginActivity
    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        webview_rl = findViewById(R.id.webview_rl);
        mTitleBarRx = findViewById(R.id.rx_title_bar);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        targetUrl = intent.getStringExtra("targetUrl");
        isLogin = intent.getBooleanExtra("ISLOGIN",false);
        isBanner = intent.getBooleanExtra("isBanner",false);
        // The view is built with the application context, not the activity, and is added to
        // webview_rl in code rather than from the layout.
        webView = new WebView(getApplicationContext());
        Log.v("dsafasdfas","targetUrl:" +targetUrl);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        webview_rl.addView(webView);
        // Returning false makes the WebView load clicked links itself instead of passing them to
        // another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        // If the URL is null or empty, no page is loaded and the view stays blank.
        if (targetUrl != null){
            if (!TextUtils.isEmpty(targetUrl)){
                webView.loadUrl(targetUrl);
            }
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//打开js支持
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);//支持应用缓存
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
        // In this mode any cached copy is used even if it has expired, and the network is used
        // only when there is no cached copy.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置缓存模式
        settings.setSupportZoom(true); // 支持缩放
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The API 21 check avoids calling a method that older versions do not have.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setVerticalScrollBarEnabled(false);//取消纵向滚动条
        webView.setVerticalScrollbarOverlay(false);//取消纵向滚动条
        webView.setHorizontalScrollBarEnabled(false);//取消滚动条
        webView.setVerticalScrollBarEnabled(false);//取消滚动条
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setDisplayZoomControls(false);

        settings.setUseWideViewPort(true); // 关键点
        // Together with the wide viewport, this zooms the page out at first so its full width fits
        // the screen.
        settings.setLoadWithOverviewMode(true); // 关键点

    }

    @Override
    public void initEvent() {

        // This handler repeats onBackPressed, so any change to the exit rules must be made in both
        // places.
        mTitleBarRx.setLeftBarClickListener(new RxTitleNormalBar.LeftBarClickListener() {
            @Override
            public void onLeftBarClick() {

                if (!isLogin) {

                    // Going back in the web history takes priority over leaving the screen.
                    if (webView.canGoBack()) {
                        webView.goBack();// 返回前一个页面
                        return;
                    } else {
                        if(isBanner){
                            AdvertisePreviewActivity.this.finish();
                        }else {
                            WelcomeLoginActivity.showActivity(AdvertisePreviewActivity.this);
                            AdvertisePreviewActivity.this.finish();
                        }


                    }

                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();// 返回前一个页面
                        return;
                    } else {
                        // A logged-in user who leaves always lands on MainActivity, which is
                        // started before this screen finishes.
                        Intent main = new Intent(AdvertisePreviewActivity.this, MainActivity.class);
                        AdvertisePreviewActivity.this.startActivity(main);
                        AdvertisePreviewActivity.this.finish();
                    }
                }


            }
        });
        //通过WebChromeClient的onReceivedTitle来获取网页的标题
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles longer than 15 characters are cut. A 20-character title shows its first
                // 15 characters followed by "...", which is 18 characters in all.
                if (title.length()<=15){
                    mTitleBarRx.setText(title);
                }else {
                    mTitleBarRx.setText((title.substring(0,15))+"...");
                }
                super.onReceivedTitle(view, title);


            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webView != null){
            // The page's close() script is invoked before teardown begins.
            webView.loadUrl("javascript:close()");
            ViewParent parent = webView.getParent();
            // The WebView is removed from its parent before destroy is called.
            if(parent != null){
                ((ViewGroup)parent).removeView(webView);
            }
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            // The field is nulled, so the null check above skips teardown if onDestroy runs again.
            webView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // webView is used here without a null check, so it relies on initData having already run.
        if (!isLogin) {

            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return;
            } else {
                if(isBanner){
                    AdvertisePreviewActivity.this.finish();
                }else {
                    WelcomeLoginActivity.showActivity(this);
                    AdvertisePreviewActivity.this.finish();
                }


            }

        } else {
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return;
            } else {
                startActivity(new Intent(AdvertisePreviewActivity.this, MainActivity.class));
                AdvertisePreviewActivity.this.finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_adpreview;
    }

}
