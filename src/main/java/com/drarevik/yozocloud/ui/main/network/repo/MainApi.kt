/*
 * Retrofit endpoints for login, account check, supported file types, app versions and push user
 * info; each returns a Call that the caller must execute or enqueue.
 */
package com.drarevik.yozocloud.ui.main.network.repo

import cn.db.model.MolaUser
import cn.db.model.SupportFilesBean
import cn.renladex.beans.BaseResp
import com.drarevik.yozocloud.model.user.Version
import com.drarevik.yozocloud.ui.main.network.model.AccountCheck
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MainApi {
    /**
     * The query parameters go in the URL even on this POST, which sends no body.
     */
    @POST("/auth/api/account/quickLogin")
    fun quickLogin(
        @Query("accessToken") accessToken: String,
        @Query("app") app: String
    ): Call<MolaUser>

    /**
     * Unlike the two endpoints below, the result is not wrapped in BaseResp.
     */
    @POST("/api/account/check")
    fun ssoAccountCheck(
        @Query("app") app: String,
        @Query("name") name: String
    ): Call<AccountCheck>

    @GET("/epdrive/api/v1/public/supportFiles")
    fun getSupportFiles(
        @Query("app") app: String
    ): Call<BaseResp<SupportFilesBean>>

    @GET("/apk_version/api/apkVersion/apkVersionList")
    fun getNewDataVersion(
        @Query("productId") productId: Int,
        @Query("effectVersion") effectVersion: String
    ): Call<BaseResp<List<Version>>>

    // 推送用户所属类型
    @POST("/message/api/mobile/push/userinfo")
    fun setMobileType(@Body requestBody: RequestBody): Call<Boolean>

}
