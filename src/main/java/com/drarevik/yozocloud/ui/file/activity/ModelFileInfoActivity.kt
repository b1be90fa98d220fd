/*
 * Shows a web page of templates for a file type inside a WebView and links it to native file
 * editing and external payment apps. The activity first installs the WebView clients and a
 * JavaScript bridge, then asks for an access token, and each token result builds the page URL from
 * the file type, folder id and auth value and loads it. The URL recorded at each page start is
 * shared with the bridge, which acts only while that URL is on the template host. The title-bar
 * back button and the system back key follow the same history rules, and leaving the activity
 * clears every WebView cookie.
 */
package com.drarevik.yozocloud.ui.file.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import org.koin.androidx.viewmodel.ext.android.viewModel

import cn.ellazo.PublicUtilCloud
import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.renladex.UrlPath
import cn.renladex.beans.DataState
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZToastUtil

import com.drarevik.yozocloud.databinding.ActivityPersonRightsBinding
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel

import org.greenrobot.eventbus.EventBus

class ModelFileInfoActivity : BaseActivity<ActivityPersonRightsBinding>() {
    private val mViewModel: UserViewModel by viewModel()
    private var fileType: String? = null
    /**
     * Sent as folderId in the page URL; it is 0 when the starting intent has no such extra.
     */
    private var fileId = 0L
    /**
     * The WebView client writes this on page start and the bridge reads it, and bridge methods run
     * on a WebView-owned background thread, so the write must be visible across threads.
     */
    @Volatile
    private var currentPageUrl: String? = null
    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPersonRightsBinding {
        return ActivityPersonRightsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mBinding!!.rxTitleBar.text = "选择模板"
        // Clients and bridge are set up before any URL is loaded, so the first page already has
        // them.
        initWebView()
        fileType = intent.getStringExtra("fileType")
        fileId = intent.getLongExtra("fileId", 0)
        val getAccessTokenLiveData = mViewModel.getAccessTokenLiveData
        getAccessTokenLiveData.observe(this) { userModelBaseResp ->
            val auth = if (userModelBaseResp.dataState === DataState.STATE_SUCCESS) {
                val userModel = userModelBaseResp.data
                userModel!!.getAuth()
            } else {
                ""
            }
            // For example, fileType "doc" and fileId 12 give the base URL followed by
            // "doc?folderId=12&auth=…&appfrom=appyocloud".
            val webUrl =
                UrlPath.GetModelFileUrl + fileType + "?folderId=" + fileId + "&auth=" + auth + "&appfrom=appyocloud"
            mBinding!!.webView.loadUrl(webUrl)
        }
        mViewModel.getAccessToken(mContext)
    }

    override fun initEvent() {
        mBinding!!.rxTitleBar.setLeftBarClickListener {
            // Leaves when there is no history or the current page is the index page; on the
            // pay-result page it jumps back to the oldest entry instead of going back one step.
            if (!mBinding!!.webView.canGoBack()) {
                YZActivityUtil.finish(mContext)
            } else {
                if (mBinding!!.webView.url!!.contains(UrlPath.GetPersonUrlIndex)) {
                    YZActivityUtil.finish(mContext)
                } else if (mBinding!!.webView.url!!.contains(UrlPath.GetPersonUrlPayResult)) {
                    // With 4 history entries the step is 4 * -1 + 1 = -3, which reaches the first
                    // entry when the current page is the last one.
                    mBinding!!.webView.goBackOrForward(mBinding!!.webView.copyBackForwardList().size * -1 + 1)
                } else {
                    mBinding!!.webView.goBack()
                }
            }
            // Posted after every tap, whether the activity finishes or not, but only for users who
            // are not enterprise users.
            if (!UserCache.getIsEnterprise()) {
                EventBus.getDefault().post(MessageEvent("UPDATE_VIP_IMAGE", ""))
            }
        }
    }

    /**
     * Same rules as the title-bar back button, so a change to one needs the same change in the
     * other.
     */
    override fun onBackPressed() {
        if (!mBinding!!.webView.canGoBack()) {
            YZActivityUtil.finish(mContext)
        } else {
            if (mBinding!!.webView.url!!.contains(UrlPath.GetPersonUrlIndex)) {
                YZActivityUtil.finish(mContext)
            } else if (mBinding!!.webView.url!!.contains(UrlPath.GetPersonUrlPayResult)) {
                mBinding!!.webView.goBackOrForward(mBinding!!.webView.copyBackForwardList().size * -1 + 1)
            } else {
                mBinding!!.webView.goBack()
            }
        }
        if (!UserCache.getIsEnterprise()) {
            EventBus.getDefault().post(MessageEvent("UPDATE_VIP_IMAGE", ""))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every cookie in the shared WebView cookie store, so the page's auth session does
        // not outlive the activity.
        CookieSyncManager.createInstance(this)
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        CookieSyncManager.getInstance().sync()
        mBinding!!.webView.webviewCancel()
    }

    inner class JsFunction {
        @JavascriptInterface
        fun mobileGoToEdit(fileId: Long) {
            // Ignores the call unless the last page that started is on the template host, so pages
            // from other hosts loaded in this view cannot open the editor.
            if (!isModelPage(currentPageUrl)) {
                return
            }
            PublicUtilCloud.getInstance().editFileInfoCloud(mContext, fileId,"MyFileFragment")
        }
    }

    private fun isModelPage(url: String?): Boolean {
        // A template URL with no host turns the bridge off, and a null page URL also yields false.
        val host = Uri.parse(UrlPath.GetModelFileUrl).host ?: return false
        return url != null && host.equals(Uri.parse(url).host, ignoreCase = true)
    }

    private fun initWebView() {
        mBinding!!.progressHorizontal.setMax(100)
        // Pages call mobileGoToEdit through the name JsYouYunFunction.
        mBinding!!.webView.addJavascriptInterface(JsFunction(), "JsYouYunFunction")
        mBinding!!.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                currentPageUrl = url
                super.onPageStarted(view, url, favicon)
            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                // Replaces the fixed title with the page title on every resource load.
                mBinding!!.rxTitleBar.text = view.title
            }

            override fun onReceivedSslError(
                view: WebView, handler: SslErrorHandler, error: SslError
            ) {
                // Any certificate error stops the load instead of proceeding.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Payment pages are reloaded with a Referer header set to the index URL; every
                // branch returns true, so this view always handles the navigation itself.
                if (url.startsWith("https://wx.tenpay.com")) { //微信支付
                    val extraHeaders: MutableMap<String, String> = HashMap()
                    extraHeaders["Referer"] = UrlPath.GetPersonUrlIndex
                    view.loadUrl(url, extraHeaders)
                    return true
                } else if (url.startsWith("https://mclient.alipay.com")) { //支付宝支付
                    val extraHeaders: MutableMap<String, String> = HashMap()
                    extraHeaders["Referer"] = UrlPath.GetPersonUrlIndex
                    view.loadUrl(url, extraHeaders)
                    return true
                } else if (url.startsWith("weixin:") || url.startsWith("alipays:")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: Exception) {
                        YZToastUtil.showMessage(mContext, "请检查是否有该支付软件~")
                    }
                    return true
                } else if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) { //电话、短信、邮件
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                } else {
                    // Any other URL is loaded in this same view.
                    mBinding!!.webView.loadUrl(url)
                    return true
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }
        }
        mBinding!!.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        })
        // Remote debugging of page content is turned on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    }
}
