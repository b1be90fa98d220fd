/*
 * Wraps the user-account network calls for the cloud app: single sign-on logout, enterprise,
 * WeChat, DingTalk and SMS logins, QR-code joining and captcha fetching. Each method builds a
 * service from RetrofitManager with the UserApi interface and enqueues an asynchronous call. The
 * login callbacks hand a successful MolaUser body to LoginUtil.userLoginHandle and then store the
 * account in AppCache. The byte-returning calls pass the caller's NetworkCallback through
 * unchanged. Logout clears push registration, the socket connection, the caches and images, then
 * returns to the login screen. One shared instance is handed out through getInstance.
 */
package com.drarevik.yozocloud.ui.user.network.viewmodel

import android.content.Context
import android.content.Intent
import cn.db.AppCache
import cn.db.UserCache
import cn.db.model.MolaUser
import cn.renladex.RetrofitManager
import cn.renladex.Url
import cn.renladex.net.NetworkCallback
import cn.beldelix.YZGlideUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZProgressDialogWork
import com.google.gson.GsonBuilder
import com.drarevik.cpp.push.PushInfo
import com.drarevik.cpp.push.PushMain
import com.drarevik.yozocloud.YoZoApplication
import com.drarevik.yozocloud.pomelo.PomeloClient
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity
import com.drarevik.yozocloud.ui.user.network.repo.UserApi
import com.drarevik.yozocloud.utils.EncryptUtils
import com.drarevik.yozocloud.utils.LoginUtil
import com.umeng.analytics.MobclickAgent
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class UserUtilCloud {
    /**
     * str names the screen that asked for logout and picks both the toast and whether the login
     * screen is restarted.
     */
    fun ssoLogout(str: String, context: Context) {
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(UserApi::class.java)
            .ssoLogoutCall("appyocloud")
            .enqueue(object : NetworkCallback<ResponseBody?>(context) {
                override fun onResponse(
                    call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    super.onResponse(call, response)
                    // Only an HTTP 200 tears down local state; any other status leaves the session
                    // data in place, with only the base callback's handling.
                    if (response.code() == 200) {
                        if (UserCache.getCurrentUser() != null
                            && !YZStringUtil.isEmpty(UserCache.getCurrentUser().userId)
                            && UserCache.getIsPush()) {
                            // Push cleanup runs before UserCache.userCacheClear because both calls
                            // read the current userId, which is not available after the cache is
                            // cleared.
                            PushMain.clearPush(context, UserCache.getCurrentUser().userId.toString())
                            setPushLogOff(context)
                        }
                        PomeloClient.getInstance(context).doDisConnect()
                        LoginUtil.clearCache()
                        UserCache.userCacheClear()

                        YZGlideUtil.clearImageAllCache(context)
                        // The hint shown depends on the screen that triggered the logout
                        if (str.trim { it <= ' ' } == "ChangePasswordActivity") {
                            MobclickAgent.onEvent(context, "logout")
                            YZToastUtil.showMessage(context, "密码修改成功，请重新登录")
                        } else if (str.trim { it <= ' ' } == "PhoneBindActivity") {
                            YZToastUtil.showMessage(context, "请重新登录")
                        } else if (str.trim { it <= ' ' } == "ModifyPasswordActivity") {
                            YZToastUtil.showMessage(context, "密码修改成功，请重新登录")
                        }
                        // This check compares str exactly, without trimming, so only the exact
                        // string "EnterpriseInfoActivity" skips the restart to the login screen.
                        if(str != "EnterpriseInfoActivity"){
                            val intent = Intent(YoZoApplication.getInstance().applicationContext, WelcomeLoginActivity::class.java)
                            // NEW_TASK is required to start an activity from the application
                            // context, and CLEAR_TASK removes the existing back stack so the
                            // signed-in screens cannot be reached with Back.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            YoZoApplication.getInstance().applicationContext.startActivity(intent)
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    super.onFailure(call, t)
                    // The network failure path only shows a toast; the caches, push and connection
                    // stay as they were.
                    YZToastUtil.showMessage(context, "登出失败")
                }
            })
    }

    /**
     * Reads the current user's userId, so a null current user here would throw; ssoLogout only
     * calls it after checking for a non-empty userId.
     */
    fun setPushLogOff(context: Context) {
        val info = PushInfo(PushInfo.getPushIntent(), PushMain.getType(),
                PushMain.getToken(), UserCache.getCurrentUser().userId.toString())
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(info).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The callback overrides nothing, so the result is handled only by NetworkCallback's own
        // default behaviour.
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(UserApi::class.java).setPushLogOffCall(body)
                .enqueue(object : NetworkCallback<ResponseBody>(context) {

                })
    }

    fun ssoEnterPriseLogin(app: String, phone: String, password: String, cropUserId:Long,
                           isCloseProgress: Boolean, context: Context){
        val map: MutableMap<String, Any> = HashMap()
        map["app"] = app
        map["id"] = phone
        // Only the request body carries the encrypted password; the plain password is still passed
        // to userLoginHandle and AppCache below.
        map["password"] = EncryptUtils.encrypt(Url.getPublicKey(), password)
        // Gson writes the Long cropUserId as a JSON number and the strings as JSON strings, all in
        // one object.
        map["cropUserId"] = cropUserId
        val gson = GsonBuilder().enableComplexMapKeySerialization().create()
        val body = gson.toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), true, 0).getService(UserApi::class.java).ssoEnterPriseLogin(body)
            .enqueue(object : NetworkCallback<MolaUser>(context) {
                override fun onResponse(call: Call<MolaUser>, response: Response<MolaUser>) {
                    super.onResponse(call, response)
                    if (response.code() == 200) {
                        // Callers that opened the progress dialog themselves pass true so it is
                        // closed once the login succeeds.
                        if (isCloseProgress) {
                            YZProgressDialogWork.getInstance.closeProgressDialog()
                        }
                        // The empty last argument is the login type; the WeChat, DingTalk and SMS
                        // logins pass "wechat", "dingding" and "phone" there.
                        LoginUtil.userLoginHandle(context, response.body(), phone, password, "")
                        AppCache.putUserInfo(phone, password)
                    }
                }
            })
    }

    fun ssoWeiXinLoginWithCode(app: String, code: String, state: String, sid: String,
                               mContext: Context){
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), true, 0).getService(UserApi::class.java).ssoWeiXinLoginWithCode(app, code, state, sid)
            .enqueue(object : NetworkCallback<MolaUser>(mContext) {
                override fun onResponse(call: Call<MolaUser>, response: Response<MolaUser>) {
                    // Unlike the other logins, super.onResponse runs here only for a 200 response,
                    // so the base callback never sees other status codes.
                    if (response.code() == 200) {
                        super.onResponse(call, response)
                        LoginUtil.userLoginHandle(mContext, response.body(), code, "", "wechat")
                        // The authorization code is stored as the account name, with an empty
                        // password.
                        AppCache.putUserInfo(code, "")
                    }
                }
            })
    }

    fun ssoDdLogin(app: String, code: String, oper: String, sid: String,
                   mContext: Context) {
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), true, 0).getService(UserApi::class.java).ssoDdLogin(app, code, oper, sid)
                .enqueue(object : NetworkCallback<MolaUser>(mContext) {
                    override fun onResponse(call: Call<MolaUser>, response: Response<MolaUser>) {
                        super.onResponse(call, response)
                        if (response.code() == 200) {
                            // The DingTalk code, not a phone number, is passed and stored as the
                            // account identifier.
                            LoginUtil.userLoginHandle(mContext, response.body(), code, "", "dingding")
                            AppCache.putUserInfo(code, "")
                        }
                    }
                })
    }

    fun ssoQrCodeJoin(corpName: String, inviter: String, inviterId: String, udId: String, url: String,
                      departmentId: Int, departmentName: String, callback: NetworkCallback<ByteArray>){
        // Uses the byte Retrofit builder so the caller's callback receives the raw response as a
        // ByteArray.
        RetrofitManager.initRetrofitByte(Url.getUrlBuilder(true), false, 0).getService(UserApi::class.java).ssoQrCodeJoin(corpName, inviter, inviterId, udId, url, departmentId, departmentName)
            .enqueue(callback)
    }

    fun ssoSmsLogin(app: String, code: String, phone: String, captcha: String, sid: String, mContext: Context) {
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), true, 0).getService(UserApi::class.java).ssoSmsLogin(app, code, phone, captcha, sid)
                .enqueue(object : NetworkCallback<MolaUser>(mContext) {
                    override fun onResponse(call: Call<MolaUser>, response: Response<MolaUser>) {
                        super.onResponse(call, response)
                        if (response.code() == 200) {
                            // The phone number is the stored account; the SMS code and captcha are
                            // not kept.
                            LoginUtil.userLoginHandle(mContext, response.body(), phone, "", "phone")
                            AppCache.putUserInfo(phone, "")
                        }
                    }
                })
    }

    fun ssoGetCaptcha(app: String, sid: String, callback: NetworkCallback<ByteArray>) {
        // The captcha response is returned as raw bytes to the caller's callback for display.
        RetrofitManager.initRetrofitByte(Url.getUrlBuilder(true), false, 0).getService(UserApi::class.java).ssoGetCaptcha(app, sid).enqueue(callback)
    }

    companion object {
        private var instance: UserUtilCloud? = null
        /**
         * The first call finds instance null, creates the object inside the class lock, stores it
         * and returns it; later calls return the stored object.
         */
        fun getInstance(): UserUtilCloud {
            if (instance == null) {
                val cloud: UserUtilCloud
                synchronized(UserUtilCloud::class.java) {
                    cloud = UserUtilCloud()
                    instance = cloud
                }
                return cloud
            }
            return instance as UserUtilCloud
        }
    }
}
