/*
 * Shows a web page whose URL arrives in an intent extra written by showActivity. initWebView
 * installs the URL routing, a JavaScript bridge and a download hook before initData loads the
 * page, and payment, phone, mail and deep-link URLs are handed elsewhere. The title bar's back
 * button walks page history but exits early on certain pages, and onDestroy clears all cookies.
 */
package cn.zalrefen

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
import cn.draberex.base_util.databinding.ActivityWebviewBinding
import cn.drarilia.FileWorkContants
import cn.renvotor.EventBusMessage
import cn.renvotor.MessageEvent
import cn.renladex.UrlPath
import cn.beldelix.YZActivityUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import org.greenrobot.eventbus.EventBus

class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {
    override fun getViewBinding(saveInstanceState: Bundle?): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(layoutInflater)
    }

    /**
     * initWebView runs first so the routing and the bridge exist before the first load.
     */
    override fun initData() {
        initWebView()
        var url = intent.getStringExtra(UrlKey)
        mBinding!!.webView.loadUrl(url.toString())
    }

    override fun initEvent() {
        // Finishes when there is no history, or when the current page is the account or person
        // index page even if history exists; getUrl() must be non-null once history exists.
        mBinding!!.rxTitleBar.setLeftBarClickListener {
            if (!mBinding!!.webView.canGoBack()) {
                YZActivityUtil.finish(mContext)
            } else if (mBinding!!.webView.getUrl()!!.contains(UrlPath.GetAccountUrl)) { //返回账户页面
                YZActivityUtil.finish(mContext)
            } else if (mBinding!!.webView.getUrl()!!.contains(UrlPath.GetPersonUrlIndex)) {
                YZActivityUtil.finish(mContext)
            } else if (mBinding!!.webView.getUrl()!!.contains(UrlPath.GetPersonUrlPayResult)) {
                // Jumps to the first history entry: with four entries and the current page last, a
                // size of 4 gives -4 + 1 = -3 steps back.
                mBinding!!.webView.goBackOrForward(-1 * mBinding!!.webView.copyBackForwardList().size + 1)
            } else {
                mBinding!!.webView.goBack()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cookies are cleared for every WebView in the process, not only for this screen's.
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().removeAllCookie()
        CookieSyncManager.getInstance().sync()
        mBinding!!.webView.webviewCancel()
    }

    fun initWebView() {
        mBinding!!.progressHorizontal.max = 100

        //增加JS交互方法
        mBinding!!.webView.addJavascriptInterface(JsFunction(), "JsYouYunFunction")
        mBinding!!.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                handler.cancel() // 证书校验失败时不继续加载
            }

            //网页跳转
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Pages on these two payment hosts are loaded with a Referer header set to the
                // person index URL.
                if (url.startsWith("https://wx.tenpay.com")) {
                    val extraHeaders = HashMap<String, String>()
                    extraHeaders["Referer"] = UrlPath.GetPersonUrlIndex
                    view.loadUrl(url, extraHeaders)
                    return true
                } else if (url.startsWith("https://mclient.alipay.com")) {
                    val extraHeaders = HashMap<String, String>()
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
                } else if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse(url))
                        startActivity(intent)
                    } catch (ignored: ActivityNotFoundException) {
                    }
                    return true
                } else if (url.startsWith("yozo://umeng.com/path/mine")) {
                    try {
                        val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        startActivity(viewIntent)
                    } catch (e: java.lang.Exception) {
                    }
                    return true //返回true，表明在这里处理了跳转
                } else {
                    mBinding!!.webView.loadUrl(url)
                }
                return true
            }
        }
        mBinding!!.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView?, s: String?) {
                super.onReceivedTitle(webView, s)
                mBinding!!.rxTitleBar.setText(s)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }
        // Only non-empty URLs containing http are forwarded; they are posted on the event bus with
        // the page title for a subscriber to handle, and the WebView itself downloads nothing.
        mBinding!!.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->                                     //做下载处理
            if (!YZStringUtil.isEmpty(url) && url.contains("http")) {
                EventBus.getDefault()
                    .post(MessageEvent(EventBusMessage.webViewDownFile, url, mBinding!!.webView.title))
            }
        }
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    }

    /**
     * JS交互接口
     */
    inner class JsFunction {
        /**
         * Called by page JavaScript on a WebView background thread, not the main thread; passes
         * the file id to editFileInfoCloud with the MYFILEFRAGMENT constant.
         */
        @JavascriptInterface
        fun mobileGoToEdit(fileId: Long) {
            PublicUtilCloud.getInstance().editFileInfoCloud(mContext, fileId, FileWorkContants.MYFILEFRAGMENT)
        }
    }

    companion object {

        /**
         * The extra key is shared by showActivity, which writes the URL, and initData, which reads
         * it; changing it affects both sides.
         */
        public var UrlKey = "url"
        fun showActivity(context: Context, url: String?) {
            var intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(UrlKey, url)
            context.startActivity(intent)
        }
    }


}
