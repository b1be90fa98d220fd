/*
 * Handles callbacks from the share SDK when it launches this activity. initData creates an
 * IDDShareApi and hands it the launching intent with this activity as the IDDAPIEventHandler, so
 * the SDK calls back into onReq or onResp. onResp treats the response as either an authorization
 * result or a share result. A successful authorization starts a login through UserUtilCloud using
 * the returned code and the cached sid, and the other outcomes show a toast. The activity then
 * closes, and it has no layout because getViewBinding returns null.
 */
package com.drarevik.yozocloud.ddshare

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import cn.draberex.BaseActivity
import cn.db.UserCache
import cn.beldelix.YZToastUtil

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler
import com.android.dingtalk.share.ddsharemodule.IDDShareApi
import com.android.dingtalk.share.ddsharemodule.message.BaseReq
import com.android.dingtalk.share.ddsharemodule.message.BaseResp
import com.android.dingtalk.share.ddsharemodule.message.SendAuth
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserUtilCloud

class DDShareActivity : BaseActivity<ViewBinding>(), IDDAPIEventHandler {
    override fun getViewBinding(savedInstanceState: Bundle?): ViewBinding? {
        return null
    }


    /**
     * Assigned only in initData and left null if creation throws.
     */
    private var mIDDShareApi: IDDShareApi? = null


    override fun initData() {
        try {
            mIDDShareApi = DDShareApiFactory.createDDShareApi(
                this,
                "YOUR_DINGTALK_APP_ID",
                false
            )
            // Must run after creation, since it is what delivers the intent to onReq or onResp;
            // any exception is only printed, and this path never reaches finish.
            mIDDShareApi!!.handleIntent(intent, this)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initEvent() {

    }

    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(baseResp: BaseResp) {
        // 100: 授权响应; 0: 成功; -2: 用户取消
        if (baseResp.type == 100 && baseResp is SendAuth.Resp) {//钉钉授权逻辑
            // An authorization response with any other error code shows nothing but still reaches
            // finish.
            when (baseResp.mErrCode) {
                0 -> {//授权成功
                    // Sends the one-time code from the response together with the current sid,
                    // passing this activity as context.
                    UserUtilCloud.getInstance().ssoDdLogin(
                        "appyocloud",
                        baseResp.code,
                        "Create", UserCache.getSid(), this
                    )
                }
                -2 -> {
                    YZToastUtil.showMessage(this, "授权取消")
                }
            }
        } else {
            // A response of type 100 that is not a SendAuth.Resp also lands here and is reported
            // as a share result.
            when (baseResp.mErrCode) {
                0 -> {
                    YZToastUtil.showMessage(this, "分享成功")
                }
                -2 -> {
                    YZToastUtil.showMessage(this, "分享取消")

                }
                else -> {
                    YZToastUtil.showMessage(this, "分享失败" + baseResp.mErrStr)
                }
            }
        }
        // Runs for every response, so the activity lasts for a single callback.
        finish()
    }


}
