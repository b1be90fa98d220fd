/*
 * WebView with scripts, DOM storage, file access, wide viewport and mixed-content compatibility
 * turned on. When a page asks for files, the chrome client keeps the page's callback and opens the
 * image picker. The hosting screen must then fetch that callback with getmUploadMessageAboveL and
 * pass it the picked result. webviewCancel tears the view down when its screen closes.
 */
package cn.zalrefen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 打开网页与在线文档的 WebView：开启脚本与本地存储；网页选择文件时打开图片选择，
 * 所在界面在 onActivityResult（请求码 188）里把结果交给 getmUploadMessageAboveL()
 */

public class YZYoZoWebView extends WebView {

    private ValueCallback<Uri[]> mUploadMessageAboveL;

    public YZYoZoWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public YZYoZoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning false tells the WebView the chooser was not handled. This check does
                // not unwrap a ContextWrapper, so an activity reached only through a wrapper also
                // ends up here.
                if (!(getContext() instanceof Activity)) {
                    return false;
                }
                // Overwrites any earlier stored callback, so only the latest request can receive
                // results.
                mUploadMessageAboveL = filePathCallback;
                YZChooseImageUtil.openPicture((Activity) getContext(), 1);
                return true;
            }
        });
    }

    public ValueCallback<Uri[]> getmUploadMessageAboveL() {
        return mUploadMessageAboveL;
    }

    public void setmUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        mUploadMessageAboveL = uploadMessageAboveL;
    }

    /**
     * 界面关闭时停止加载并释放
     */
    public void webviewCancel() {
        stopLoading();
        clearHistory();
        // The view is detached from its parent before destroy(), so it is no longer part of the
        // layout when released.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroy();
    }
}
