package com.drarevik.yozocloud.ui.chat.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.oldbase.BaseActivity;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ChatFileWebActivity extends BaseActivity {

    WebView webView;
    String uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_prase);
        webView = (WebView) findViewById(R.id.web_view);
        uri = getIntent().getStringExtra("uri");
        String fileName = getIntent().getStringExtra("fileName");
        // A 20-character name becomes its first 15 characters plus "..."; names of 15 or fewer
        // characters, and null, go to setTitle unchanged.
        if (fileName != null && fileName.length() > 15) {
            setTitle(fileName.substring(0, 15) + "...");
        } else {
            setTitle(fileName);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        // The suffix test is case-sensitive, so a name ending in "MP3" is still loaded.
        if (uri.endsWith("mp3") || uri.endsWith("mp4")) {
            ToastUtil.showMessage(this, getString(R.string.A0118));
        } else {
            if (uri.endsWith("txt")) {
                // Only paths ending in txt get a detected default encoding; other files use the
                // WebView default.
                String codeFormat = getCodeFormat(uri);
                webSettings.setDefaultTextEncodingName(codeFormat);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // After 500 ms the progress dialog is closed. A height under 20 pixels then
                    // gets the same message as a load error.
                    webView.postDelayed(() -> {
                        closeProgressDialog();
                        int bottom = webView.getBottom();
                        int width = webView.getWidth();
                        int height = webView.getHeight();
                        if (height < 20) {
                            ToastUtil.showMessage(ChatFileWebActivity.this, getString(R.string.A0118));
                        }
                    }, 500);
                }


                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    ToastUtil.showMessage(ChatFileWebActivity.this, getString(R.string.A0118));
                }
            });
            webView.loadUrl("file://" + uri);
        }

    }

    /**
     * Reads the first three bytes and matches byte-order marks: EF BB BF gives "utf-8", FF FE
     * gives "unicode", FE FF gives "utf-16be" and FF FF gives "utf-16le". Any other start gives
     * "GBK". FF FE is tested before FF FF, so a file starting FF FE always gets "unicode". A file
     * shorter than three bytes leaves the unread slots 0; an empty file leaves all of them 0 and
     * gets "GBK". A missing or unreadable file falls back to "utf-8".
     */
    public String getCodeFormat(String filePath) {
        File file = new File(filePath);

        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
            bis.mark(4);
            byte[] first3Bytes = new byte[3];
            bis.read(first3Bytes);
            bis.reset();
            if (first3Bytes[0] == (byte) 0xEF && first3Bytes[1] == (byte) 0xBB
                    && first3Bytes[2] == (byte) 0xBF) {
                return "utf-8";//UTF-8
            }
            if (first3Bytes[0] == (byte) 0xFF && first3Bytes[1] == (byte) 0xFE) {
                return "unicode";//UTF-16LE
            }
            if (first3Bytes[0] == (byte) 0xFE && first3Bytes[1] == (byte) 0xFF) {
                return "utf-16be";//UTF-16BE
            }
            if (first3Bytes[0] == (byte) 0xFF && first3Bytes[1] == (byte) 0xFF) {
                return "utf-16le";
            }
            return "GBK";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "utf-8";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before loading is stopped, its state is cleared
        // and destroy is called, since a WebView should be detached before it is destroyed.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
