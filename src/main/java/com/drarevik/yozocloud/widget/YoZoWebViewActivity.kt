/*
 * Shows a web page whose address comes from the launching intent, adds an access token to it, and
 * sends payment, phone, mail and app-scheme links out to other apps. initData sets up the WebView
 * first. It then registers the token observer before asking for the token, so the page loads
 * inside the observer once the token arrives. A first-open launch skips the token and loads the
 * address as given. The title bar's back button walks the WebView history or closes the screen.
 * onDestroy clears every cookie, and page scripts can call into the app through the injected
 * JsFunction object.
 */
package com.drarevik.yozocloud.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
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

import cn.ellazo.PublicUtilCloud
import cn.draberex.BaseActivity
import cn.drarilia.MolaConstants
import cn.db.AppCache
import cn.db.UserCache
import cn.renvotor.MessageEvent
import cn.renladex.UrlPath
import cn.renladex.beans.DataState
import cn.beldelix.SpUtils
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil

import com.drarevik.yozocloud.databinding.ActivityPersonRightsBinding
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * webView统一制作
 * h5和java交互
 * com.drarevik.yozocloud.widget.YoZoWebViewActivity.JsFunction
 * 在JavaScript语句里可以调用
 */
class YoZoWebViewActivity : BaseActivity<ActivityPersonRightsBinding>() {

    /**
     * Created lazily through Koin. Its getAccessTokenLiveData is the only source of the auth value
     * used when loading pages.
     */
    private val mViewModel: UserViewModel by viewModel()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityPersonRightsBinding {
        return ActivityPersonRightsBinding.inflate(layoutInflater)
    }

    /**
     * When true, no token is requested, the page loads without auth, and the back button posts no
     * VIP update event.
     */
    private var mIsFirstOPen: Boolean = false //首次进入打开的url

    override fun initData() {
        initWebView()
        // May be null. showActivity stores it under UrlKey, and a null or empty value falls
        // through to the personal-center index below.
        val url: String? = intent.getStringExtra(UrlKey)
        mIsFirstOPen = intent.getBooleanExtra("isFirstOPen", false)
        val getAccessTokenLiveData = mViewModel.getAccessTokenLiveData
        getAccessTokenLiveData.observe(this, androidx.lifecycle.Observer {
            // On any non-success state the token becomes an empty string, so the page still loads,
            // just with an empty auth value.
            val accessToken = if (it.dataState == DataState.STATE_SUCCESS) {
                it.data!!.auth
            } else {
                ""
            }
            // How auth is joined depends on the address. An empty address opens the index page,
            // BuyRecord gets "?auth=" plus appfrom, and template previews get "&auth=" on the
            // assumption that they already have a query. Any other address gets "&" or "?"
            // depending on whether it contains "?". For example, "a/b" becomes "a/b?auth=T" and
            // "a/b?x=1" becomes "a/b?x=1&auth=T".
            if (YZStringUtil.isEmpty(url)) {
                mBinding!!.webView?.loadUrl(UrlPath.GetPersonUrlIndex + "?auth=" + accessToken + "&appfrom=appyocloud");
            } else if (url == UrlPath.BuyRecord) { //加载购买记录
                mBinding!!.webView?.loadUrl(url + "?auth=" + accessToken + "&appfrom=appyocloud");
            } else if (url!!.contains(MolaConstants.templatePreview)) {
                //模板预览
                mBinding!!.webView?.loadUrl(url + "&auth=" + accessToken);
            } else {
                //系类活动
                if (!YZStringUtil.isEmpty(
                        SpUtils.decodeString(
                            AppCache.getMv(),
                            "activityUrl"
                        )
                    )
                ) {
                    // A stored "activityUrl" value is deleted once an activity page is opened
                    // here, so it is consumed only once.
                    SpUtils.removeKey(AppCache.getMv(), "activityUrl")
                }
                val index = url.indexOf("?")
                if (index >= 0) {
                    mBinding!!.webView?.loadUrl(url + "&auth=" + accessToken);
                } else {
                    mBinding!!.webView?.loadUrl(url + "?auth=" + accessToken);
                }
            }
        })

        //首次进入不需要登录
        if (mIsFirstOPen) {
            // The raw address is loaded with no token request, so the observer above never fires
            // for this launch.
            mBinding!!.webView?.loadUrl("$url")
        } else {
            // Only starts the fetch. The observer registered above receives the result and
            // performs the actual load.
            mViewModel.getAccessToken(mContext) //获取授权auth
        }
        if (url == UrlPath.BuyRecord) {
            mBinding!!.rxTitleBar?.text = "我的订单"
        }
    }

    override fun initEvent() {
        // Each press either leaves the screen or moves within the WebView history, and then may
        // post the VIP image event.
        mBinding!!.rxTitleBar?.setLeftBarClickListener {
            //webview 返回上一个页面；PerSonUrlPayResult  比较特殊 属于多个独立的页面
            if (!mBinding!!.webView?.canGoBack()!!) {
                YZActivityUtil.finish(mContext)
            } else {
                if (mBinding!!.webView?.url!!.contains(UrlPath.GetAccountUrl)) {//订单记录：订单全部的psid=1 直接返回
                    YZActivityUtil.finish(mContext)
                } else if (mBinding!!.webView?.url!!.contains(UrlPath.GetPersonUrlIndex)) {//回退到个人中心的页面直接跳出
                    YZActivityUtil.finish(mContext)
                } else {
                    if (mBinding!!.webView?.url!!.contains(UrlPath.GetPersonUrlPayResult)) {
                        // Going back by (history size − 1) steps lands on the first history entry.
                        // With 4 entries this calls goBackOrForward(-3).
                        mBinding!!.webView?.goBackOrForward(-mBinding!!.webView?.copyBackForwardList()?.size!! + 1);
                    } else {
                        mBinding!!.webView?.goBack()
                    }
                }
            }

            if (!mIsFirstOPen) {
                //用户处于非企业会员；充值成功返回退显示充值vip
                if (!UserCache.getIsEnterprise()) {
                    // Posted on every back press for non-first-open, non-enterprise users, whether
                    // or not the screen finishes.
                    EventBus.getDefault().post(MessageEvent("UPDATE_VIP_IMAGE", ""))
                }
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // createInstance must run before CookieSyncManager.getInstance, which otherwise throws.
        // Removing all cookies drops any WebView session left by the pages.
        CookieSyncManager.createInstance(this)
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        CookieSyncManager.getInstance().sync();
        mBinding!!.webView?.webviewCancel()
    }


    private fun initWebView() {

        // Matches the 0–100 progress range that WebChromeClient reports.
        mBinding!!.progressHorizontal?.max = 100
        // Page scripts reach this object as window.JsYouYunFunction. Only methods marked
        // @JavascriptInterface are callable.
        mBinding!!.webView?.addJavascriptInterface(
            JsFunction(),
            "JsYouYunFunction"
        ) //第一个参数表示需要注入的类，第二个参数表示这个对象的别称
        //处理网页交互
        mBinding!!.webView?.webViewClient = object : WebViewClient() {

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                //证书校验失败时不继续加载
                handler.cancel();
            }

            // Always returns true, so the WebView never navigates by itself. Ordinary links are
            // reloaded explicitly at the end, and the special schemes are handed to other apps.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("https://wx.tenpay.com")) { //微信h5支付micromessenger
                    val extraHeaders: MutableMap<String, String> = HashMap()
                    // loadUrl with a header map sends the personal-center index as the Referer of
                    // the payment page request.
                    extraHeaders["Referer"] = UrlPath.GetPersonUrlIndex
                    view.loadUrl(url, extraHeaders)
                    return true
                }
                if (url.startsWith("https://mclient.alipay.com")) { //支付宝h5支付
                    val extraHeaders: MutableMap<String, String> = HashMap()
                    extraHeaders["Referer"] = UrlPath.GetPersonUrlIndex
                    view.loadUrl(url, extraHeaders)
                    return true
                }
                //拦截支付跳转，启动支付宝或者微信APP
                if (url.startsWith("weixin:") || url.startsWith("alipays:")) {
                    // Starting the activity throws when no installed app handles the scheme. That
                    // case is reported with a toast instead of crashing.
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: Exception) {
                        YZToastUtil.showMessage(mContext, "请检查是否有该支付软件~") //没有安装微信或者支付宝的提示
                    }
                    return true
                }
                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                    // If no app handles tel, sms or mailto, the link is silently ignored.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
                //点击支付完成的时候；加载支付结果
                if (url.startsWith("yozo://umeng.com/path/mine")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                    return true;
                }
                // Any other URL is loaded into the same WebView, keeping navigation inside this
                // screen.
                mBinding!!.webView?.loadUrl(url)
                return true
            }


        }


        //处理加载状态
        mBinding!!.webView?.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The title bar follows the page title, so it replaces the "我的订单" text set in
                // initData once the page reports its own title.
                mBinding!!.rxTitleBar?.text = title
            }

            override fun onProgressChanged(view: WebView, progress: Int) {
                super.onProgressChanged(view, progress)
            }
        }


        //下载文件
        mBinding!!.webView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (!YZStringUtil.isEmpty(url)) {
                // Only URLs containing "http" are forwarded, together with the current page title,
                // as a WEB_VIEW_DOWN_FILE event. No download starts here.
                if (url.contains("http")) {
                    EventBus.getDefault().post(MessageEvent("WEB_VIEW_DOWN_FILE", url,mBinding!!.webView?.title))
                }
            }
        }

        //chrome://inspect/#devices查看；下载后使用pc调试查看页面错误
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    }


    //js 调用android
    inner class JsFunction {
        /**
         * Called from page JavaScript on the WebView's bridge thread, not the main thread. The
         * numeric fileId is passed straight to the editing utility.
         */
        @JavascriptInterface
        public fun mobileGoToEdit(fileId: Long) {
            PublicUtilCloud.getInstance().editFileInfoCloud(mContext, fileId, "MyFileFragment")
        }
    }

    companion object {
        /**
         * No first-open extra is set here, so it defaults to false and the token is always
         * fetched.
         */
        fun showActivity(context: Context, url: String?) {
            val intent = Intent(context, YoZoWebViewActivity::class.java)
            intent.putExtra(UrlKey, url)
            context.startActivity(intent)
        }

        /**
         * Declared as var and read by both showActivity and initData, so a change affects the
         * writing and reading sides together.
         */
        var UrlKey = "url"
    }

}
