/*
 * Groups one-shot network calls for update checks, SSO account lookup, token login, push
 * registration and loading the supported file formats, all behind one lazily created shared
 * instance. Each method builds a MainApi service from Url.getUrlBuilder(true) through
 * RetrofitManager, enqueues the call and reacts in a NetworkCallback whose base onResponse runs
 * first. Results leave only through side effects: starting activities, calling AppUpdateUtils,
 * posting EventBus messages, or writing to AppCache and UserCache. Apart from the instance itself,
 * nothing is kept between calls.
 */
package com.drarevik.yozocloud.ui.main.network.viewmodel

import android.content.Context
import android.content.Intent

import cn.db.AppCache
import cn.db.UserCache
import cn.db.model.MolaUser
import cn.db.model.SupportFilesBean
import cn.renvotor.MessageEvent
import cn.renladex.RetrofitManager
import cn.renladex.Url
import cn.renladex.beans.BaseResp
import cn.renladex.net.NetworkCallback
import cn.beldelix.CommonFunUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil

import com.google.gson.GsonBuilder
import com.drarevik.cpp.push.PushInfo
import com.drarevik.yozocloud.model.user.Version
import com.drarevik.yozocloud.ui.main.network.model.AccountCheck
import com.drarevik.yozocloud.ui.main.network.repo.MainApi
import com.drarevik.yozocloud.ui.user.activity.PasswordLoginActivity
import com.drarevik.yozocloud.ui.user.activity.VerificationCodeLoginActivity
import com.drarevik.yozocloud.ui.me.util.AppUpdateUtils
import com.drarevik.yozocloud.utils.LoginUtil

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Response

class MainUtilCloud {
    companion object {

        /**
         * Created on the first getInstance call and returned on every later call.
         */
        private var mInstance: MainUtilCloud? = null
        /**
         * Returns the stored instance when one exists; otherwise it creates one inside a lock on
         * the class object and stores it.
         */
        fun getInstance(): MainUtilCloud {
            if (mInstance == null) {
                synchronized(
                    MainUtilCloud::class.java
                ) {
                    mInstance = MainUtilCloud()
                }
                return mInstance!!
            } else {
                return mInstance!!
            }
        }
    }

    /**
     * 版本更新
     */
    fun getNewDataVersion(context: Context, isCheck: Boolean) {
        val currentApiUrl = Url.getUrlBuilder(true)
        // Builds a fresh service for each call; the boolean passed to initRetrofit is false here
        // and true in quickLogin and getSupportFiles.
        val mainApi = RetrofitManager.initRetrofit(currentApiUrl, false, 0).getService(
            MainApi::class.java
        )
        // Sends 1 and the installed version name; entry 0 of the returned list supplies the URL,
        // version, file name and description used below.
        mainApi.getNewDataVersion(1, CommonFunUtil.getVersionName()).enqueue(object :
            NetworkCallback<BaseResp<List<Version>>>(context) {
            override fun onResponse(
                call: Call<BaseResp<List<Version>>>,
                response: Response<BaseResp<List<Version>>>
            ) {
                super.onResponse(call, response)
                if (response.code() == 200) {
                    val resData = response.body()?.data
                    if (resData != null && resData.isNotEmpty()) {
                        // Strips the dots from the local version name, so "3.2.1" becomes "321",
                        // and compares that with the server's version string; only a result of -1
                        // from compareVersion leads to an update prompt.
                        val virtualVersionName = CommonFunUtil.getVersionName().replace(".", "")
                        val verDesc = resData[0].version
                        if (YZStringUtil.compareVersion(verDesc, virtualVersionName) == -1) {
                            //判断是否强制更新
                            var isForceUpdate = false
                            // Any entry in the list with updateMode 1 forces the update, even when
                            // entry 0 has a different mode.
                            resData.forEachIndexed { _, version ->
                                run {
                                    if (version.updateMode == 1) {
                                        isForceUpdate = true
                                    }
                                }
                            }
                            if (isForceUpdate) {//强制更新，不可跳过更新
                                // The forced path ignores both isCheck and the stored close-update
                                // setting.
                                AppUpdateUtils.getInstance(context)
                                    .startForceUpdate(
                                        resData[0].updateUrl,
                                        resData[0].version,
                                        resData[0].filename,
                                        resData[0].descripion
                                    )
                            } else if (resData[0].updateMode == 2) {
                                //可以跳过更新
                                if (isCheck) {
                                    // When entry 0 has updateMode 2, a check with isCheck true
                                    // always prompts, while a check with isCheck false prompts
                                    // only while AppCache.getCloseUpdateApk() returns false.
                                    AppUpdateUtils.getInstance(context)
                                        .startUpdate(
                                            resData[0].updateUrl,
                                            resData[0].version,
                                            resData[0].filename,
                                            resData[0].descripion
                                        )
                                } else if (!AppCache.getCloseUpdateApk()) {
                                    //查看关闭版本更新开关是否打开了
                                    AppUpdateUtils.getInstance(context)
                                        .startUpdate(
                                            resData[0].updateUrl,
                                            resData[0].version,
                                            resData[0].filename,
                                            resData[0].descripion
                                        )
                                }
                            } else {
                                // For any other mode on entry 0, the prompt appears only when
                                // isCheck is true; otherwise nothing happens and no event is
                                // posted.
                                if (isCheck) {
                                    AppUpdateUtils.getInstance(context)
                                        .startUpdate(
                                            resData[0].updateUrl,
                                            resData[0].version,
                                            resData[0].filename,
                                            resData[0].descripion
                                        )
                                }
                            }
                        } else {
                            // Posts VERSION_INFORMATION with isCheck when compareVersion returns
                            // anything other than -1.
                            EventBus.getDefault()
                                .post(MessageEvent("VERSION_INFORMATION", isCheck))
                        }
                    } else {
                        // Posts the same event when the list is null or empty; a non-200 code
                        // posts nothing in this method.
                        EventBus.getDefault()
                            .post(MessageEvent("VERSION_INFORMATION", isCheck))
                    }
                }
            }

        })
    }

    /**
     * 在sso中是否查找存在的用户
     */
    fun ssoAccountCheck(context: Context, phone: String,comeFrom:String) {
        val currentApiUrl = Url.getUrlBuilder(true)
        val mainApi = RetrofitManager.initRetrofit(currentApiUrl, false, 0).getService(
            MainApi::class.java
        )
        // Sends the fixed string "appyocloud" together with the phone number.
        mainApi.ssoAccountCheck("appyocloud", phone).enqueue(object :
            NetworkCallback<AccountCheck>(context) {
            override fun onResponse(
                call: Call<AccountCheck>,
                response: Response<AccountCheck>
            ) {
                super.onResponse(call, response)
                if (response.code() == 200) {
                    // Type 0 opens password login, unless comeFrom is "SignUpActivity", in which
                    // case a toast saying the account already exists is shown instead; any other
                    // type opens verification-code login with IsFirst set to true.
                    if (response.body()!!.type == 0){
                        if (comeFrom != "SignUpActivity"){
                            val intentLogin =
                                Intent(context, PasswordLoginActivity::class.java)
                            intentLogin.putExtra("phone", phone)
                            context.startActivity(intentLogin)
                        }else{
                            YZToastUtil.showMessage(context,"账号已存在")
                        }

                    }else{
                        val intentLogin =
                            Intent(context, VerificationCodeLoginActivity::class.java)
                        intentLogin.putExtra("phone", phone)
                        intentLogin.putExtra("IsFirst", true)
                        context.startActivity(intentLogin)
                    }
                } else {
                    //服务器内异常
                    val intentLogin =
                        Intent(context, VerificationCodeLoginActivity::class.java)
                    intentLogin.putExtra("phone", phone)
                    intentLogin.putExtra("IsFirst", true)
                    context.startActivity(intentLogin)
                }
            }
        })
    }

    /**
     * sso返回的accessToken登录钼塔云
     */
    fun quickLogin(accessToken: String, context: Context) {
        val currentApiUrl = Url.getUrlBuilder(true)
        val mainApi = RetrofitManager.initRetrofit(currentApiUrl, true, 0).getService(
            MainApi::class.java
        )
        // Exchanges the SSO accessToken for a MolaUser; only a 200 code has any effect here.
        mainApi.quickLogin(accessToken, "appyocloud")
            .enqueue(object : NetworkCallback<MolaUser>(context) {
                override fun onResponse(call: Call<MolaUser>, response: Response<MolaUser>) {
                    super.onResponse(call, response)
                    if (response.code() == 200) {
                        //登录成功
                        LoginUtil.userLoginHandle(context, response.body(), response.body()!!.phone,
                            "",""
                        )
                        // Runs after LoginUtil.userLoginHandle and stores the returned phone with
                        // an empty second value in AppCache.
                        AppCache.putUserInfo(response.body()!!.phone, "")
                    }
                }
            })
    }

    /**
     * PUSH中心系统：设置推送类型
     */
    fun setMobileType(type: String, token: String, userId: String, mContext: Context) {
        // Wraps the push intent, type, token and userId in a PushInfo object, which Gson
        // serializes with complex map-key serialization enabled; the result is sent as a UTF-8
        // JSON body.
        val pushInfo = PushInfo(PushInfo.getPushIntent(), type, token, userId);
        val gm = GsonBuilder().enableComplexMapKeySerialization().create()
        val pushInfoStr = gm.toJson(pushInfo);
        val reqBody: RequestBody = pushInfoStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val currentApiUrl = Url.getUrlBuilder(true)
        // Uses initRetrofitByte rather than initRetrofit, unlike the other methods.
        val api = RetrofitManager.initRetrofitByte(currentApiUrl, false, 0).getService(
            MainApi::class.java
        )
        // The callback overrides nothing, so the Boolean response is left entirely to
        // NetworkCallback's default handling.
        api.setMobileType(reqBody).enqueue(object : NetworkCallback<Boolean>(mContext) {})
    }

    /**
     * 获取支持的文件格式
     */
    fun getSupportFiles(app: String, mContext: Context) {
        val currentApiUrl = Url.getUrlBuilder(true)
        val mainApi = RetrofitManager.initRetrofit(currentApiUrl, true, 0).getService(
            MainApi::class.java
        )
        mainApi.getSupportFiles(app).enqueue(object :
            NetworkCallback<BaseResp<SupportFilesBean>>(mContext) {
            override fun onResponse(
                call: Call<BaseResp<SupportFilesBean>>,
                response: Response<BaseResp<SupportFilesBean>>
            ) {
                super.onResponse(call, response)
                // Runs for every response without checking the status code; when the body or its
                // data is missing, null is passed for both preview and edit.
                UserCache.setSupportFiles(
                    response.body()?.data?.preview,
                    response.body()?.data?.edit
                )
            }
        })
    }
}
