/*
 * Shows a remote page in a WebView, first asking the view model for an access token and then
 * loading the index URL with or without its auth value. initWebView runs before the token observer
 * is registered, so the page always loads with the custom URL handling already in place. The title
 * bar's back button walks the WebView history or closes the screen. onDestroy removes every
 * WebView cookie.
 */
package com.drarevik.yozocloud.ui.user.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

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
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.HashMap

class PersonRightsActivity : BaseActivity<ActivityPersonRightsBinding>() {


    /**
     * Tab number sent as the tab query parameter; it defaults to 1 when the intent has no RightTab
     * extra.
     */
    private var mRightTab = 1

    private val mViewModel: UserViewModel by viewModel()


    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPersonRightsBinding {
        return ActivityPersonRightsBinding.inflate(layoutInflater)
    }

    override fun initData() {


        initWebView()

        mRightTab = intent.getIntExtra("RightTab", 1)


        // A successful token result appends auth, so with tab 2 the URL ends in
        // ?auth=<auth>&appfrom=appyocloud&tab=2. Any other state loads the same page without auth.
        mViewModel.getAccessTokenLiveData.observe(this) {
            if (it.dataState == DataState.STATE_SUCCESS) {
                mBinding!!.webView.loadUrl(UrlPath.GetPersonUrlIndex + "?auth=${it.data!!.auth}&appfrom=appyocloud&tab=$mRightTab")

            } else {
                mBinding!!.webView.loadUrl(UrlPath.GetPersonUrlIndex + "?appfrom=appyocloud&tab=$mRightTab")
            }
        }

        mViewModel.getAccessToken(mContext)
    }


    override fun initEvent() {
        mBinding!!.rxTitleBar.setLeftBarClickListener {


            if (mBinding!!.webView.canGoBack()) {
                // Once the index page is showing, back closes the screen even if the WebView still
                // has earlier history.
                if (mBinding!!.webView.url!!.contains(UrlPath.GetPersonUrlIndex)) {
                    YZActivityUtil.finish(mContext)
                } else if (mBinding!!.webView.url!!.contains(UrlPath.GetPersonUrlPayResult)) {

                    // On the pay result page, the offset goes back to the first history entry.
                    // With 4 entries, 4 * -1 + 1 = -3, which lands on index 0.
                    mBinding!!.webView.goBackOrForward((mBinding!!.webView.copyBackForwardList().size * -1 + 1))

                } else {

                    mBinding!!.webView.goBack()
                }
            } else {
                YZActivityUtil.finish(mContext)
            }

            // Non-enterprise users post UPDATE_VIP_IMAGE after every back tap, whether the screen
            // closes or only navigates.
            if (!UserCache.getIsEnterprise()) {

                EventBus.getDefault().post(MessageEvent("UPDATE_VIP_IMAGE", ""))
            }

        }

    }


    override fun onDestroy() {
        super.onDestroy()

        // Cookies are removed after super.onDestroy, so no login state from this page outlives the
        // screen.
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().removeAllCookie()
        CookieSyncManager.getInstance().sync()

        mBinding!!.webView.webviewCancel()
    }


    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        mBinding!!.progressHorizontal.max = 100

        mBinding!!.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
            ) {

                // Cancelling the handler stops any page with a certificate error from loading.
                handler!!.cancel()
            }

            // Every branch returns true, so the WebView never runs its default navigation and all
            // loads pass through this method.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                // Pages on the WeChat Pay and Alipay web hosts are loaded with the index URL as
                // Referer.
                if (url.startsWith("https://wx.tenpay.com")) {
                    val extraHeaders =
                            HashMap<String, String>()
                    extraHeaders["Referer"] = UrlPath.GetPersonUrlIndex
                    view!!.loadUrl(url, extraHeaders)
                    return true
                } else if (url.startsWith("https://mclient.alipay.com")) {
                    val extraHeaders =
                            HashMap<String, String>()
                    extraHeaders["Referer"] = UrlPath.GetPersonUrlIndex
                    view!!.loadUrl(url, extraHeaders)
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
                } else {
                    if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // no app can handle this link
                        }
                        return true
                    }
                }
                // Any other URL is loaded again in the same WebView without extra headers.
                mBinding!!.webView.loadUrl(url)
                return true
            }
        }

        mBinding!!.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }
        }

        // Remote debugging of web content is switched on only when the app is built with the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

    }


}
