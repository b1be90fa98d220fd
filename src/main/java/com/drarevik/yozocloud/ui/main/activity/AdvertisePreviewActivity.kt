/*
 * Loads a web page named in the launching Intent into a WebView, adding an access token fetched
 * through UserViewModel as an "auth" query parameter. initData reads the extras, sends one
 * custom-scheme URL prefix to the system as a view intent, and copies page titles into the title
 * bar. The page loads only after the token LiveData reports success. The title-bar arrow and the
 * system back key share one exit path, chosen by the ISLOGIN and isBanner extras.
 */
package com.drarevik.yozocloud.ui.main.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.draberex.BaseActivity
import cn.db.model.UserModel
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.beldelix.YZStringUtil
import com.drarevik.yozocloud.databinding.AcitivityAdpreviewBinding
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdvertisePreviewActivity : BaseActivity<AcitivityAdpreviewBinding>() {

    /**
     * 广告
     */
    private var isBanner: Boolean = false

    /**
     * 登录
     */
    private var isLogin: Boolean = false

    /**
     * Comes from the "targetUrl" extra; when it is null or empty, no page is ever loaded.
     */
    private var targetUrl: String? = null

    private val mViewModel by viewModel<UserViewModel>()

    override fun getViewBinding(savedInstanceState: Bundle?): AcitivityAdpreviewBinding {
        return AcitivityAdpreviewBinding.inflate(layoutInflater)
    }

    override fun initData() {
        targetUrl = intent.getStringExtra("targetUrl")
        isLogin = intent.getBooleanExtra("ISLOGIN", false)
        isBanner = intent.getBooleanExtra("isBanner", false)

        getMBinding()!!.webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                // Only this prefix is intercepted. Returning true stops the WebView from loading
                // it, and a failure to start the activity is ignored. Every other URL returns
                // false, so the WebView loads it itself.
                if (url.startsWith("yozo://umeng.com/path/mine")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {

                    }

                    return true
                }
                return false
            }
        })
        getMBinding()!!.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                // 标题过长时截断为 15 个字符
                if (title.length <= 15) {
                    getMBinding()!!.rxTitleBar.setText(title)
                } else {
                    // A 20-character title shows its first 15 characters plus "...", which is 18
                    // characters in all.
                    getMBinding()!!.rxTitleBar.setText(title.substring(0, 15) + "...")
                }
                super.onReceivedTitle(view, title)
            }
        })

        // Failed or other states leave the WebView blank.
        mViewModel.getAccessTokenLiveData
            .observe(this) { resp: BaseResp<UserModel?> ->
                if (resp.dataState == DataState.STATE_SUCCESS) {
                    if (targetUrl != null && !YZStringUtil.isEmpty(targetUrl)) {
                        // The separator depends on whether a query already exists: "page" becomes
                        // "page?auth=T", while "page?a=1" becomes "page?a=1&auth=T". resp.data is
                        // joined without encoding.
                        if (targetUrl!!.indexOf("?") >= 0) {
                            getMBinding()!!.webView.loadUrl(targetUrl + "&auth=" + resp.data)
                        } else {
                            getMBinding()!!.webView.loadUrl(targetUrl + "?auth=" + resp.data)
                        }
                    }
                }
            }

        mViewModel.getAccessToken(mContext)

    }

    /**
     * Goes back in web history when possible. Otherwise it finishes, first opening
     * WelcomeLoginActivity for a non-banner visit when not logged in, or MainActivity when logged
     * in.
     */
    override fun initEvent() {
        getMBinding()!!.rxTitleBar.setLeftBarClickListener {

            //未登录
            if (!isLogin) {

                //如果网页能返回
                if (getMBinding()!!.webView.canGoBack()) {
                    getMBinding()!!.webView.goBack()
                } else {
                    if (!isBanner) {
                        WelcomeLoginActivity.showActivity(this)
                    }

                    finish()
                }
            } else {

                if (getMBinding()!!.webView.canGoBack()) {
                    getMBinding()!!.webView.goBack()
                } else {
                    startActivity(Intent(this@AdvertisePreviewActivity, MainActivity::class.java))
                    finish()
                }



            }



        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (getMBinding()!!.webView != null) {
            getMBinding()!!.webView.webviewCancel()
        }
    }

    /**
     * Repeats the title-bar arrow logic, so a change to one must be copied to the other.
     */
    override fun onBackPressed() {

        if (!isLogin) {

            //如果网页能返回
            if (getMBinding()!!.webView.canGoBack()) {
                getMBinding()!!.webView.goBack()
            } else {
                if (!isBanner) {
                    WelcomeLoginActivity.showActivity(this)
                }

                finish()
            }
        } else {

            if (getMBinding()!!.webView.canGoBack()) {
                getMBinding()!!.webView.goBack()
            } else {
                startActivity(Intent(this@AdvertisePreviewActivity, MainActivity::class.java))
                finish()
            }
        }

    }
}
