/*
 * Declares the Retrofit service for sign-in, verification codes, account changes, enterprise
 * membership, feedback and drive data. A Retrofit instance turns each method into an HTTP request,
 * taking the path, query string, body or multipart parts from its annotations. Suspend methods
 * send the request when called and return the converted body; a non-2xx status surfaces as an
 * exception. Methods returning Call give back an unsent request that the caller must execute or
 * enqueue once, and must check for success itself. Many methods share the app and sid query
 * parameters, so a multi-step flow passes the same values to each step.
 */
package com.drarevik.yozocloud.ui.user.network.repo

import cn.db.model.MolaUser
import cn.db.model.SupportFilesBean
import cn.db.model.UserModel
import cn.db.model.UserQuotaDTO
import cn.welrolor.MemberRight
import cn.welrolor.UserRightsResponse
import cn.renladex.beans.BaseResp

import com.drarevik.yozocloud.model.team.PacketLinkSecretDTO
import com.drarevik.yozocloud.model.user.ApplyInfoResponse
import com.drarevik.yozocloud.model.user.ClearUserAccent
import com.drarevik.yozocloud.model.user.DeleteAccoutBean
import com.drarevik.yozocloud.model.user.DepartmentList
import com.drarevik.yozocloud.model.user.DepartmentSearchModel
import com.drarevik.yozocloud.model.user.Empty
import com.drarevik.yozocloud.model.user.EnterPriseInfoList
import com.drarevik.yozocloud.model.user.EnterPriseInfoResponse
import com.drarevik.yozocloud.model.user.FeedBackList
import com.drarevik.yozocloud.model.user.UserGetCode
import com.drarevik.yozocloud.model.user.VerifyCode
import com.drarevik.yozocloud.ui.user.model.IdNameVO

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path segments the base URL carries.
 */
interface UserApi {

    /**
     * 获取密钥信息
     */
    @GET("/api/account/accesstoken")
    suspend fun getAccessToken(): UserModel?

    @POST("/auth/api/account/v3/login")
    suspend fun ssoAccountLogin(
        @Body fileOperateDto: RequestBody
    ): MolaUser

    /**
     * Returns a Call rather than suspending, so nothing is sent until the caller executes it, and
     * an HTTP error shows up as an unsuccessful Response rather than an exception.
     */
    @GET("/api/dingtalk/loginWithCode")
    fun ssoDdLogin(
        @Query("app") app: String,
        @Query("code") code: String,
        @Query("oper") oper: String,
        @Query("sid") sid: String,
    ): Call<MolaUser>

    /**
     * Mirrors ssoDdLogin on a different path, with a state parameter in place of oper; the result
     * again needs the caller to execute the Call.
     */
    @GET("/api/wechat/loginWithCode")
    fun ssoWeiXinLoginWithCode(
        @Query("app") app: String,
        @Query("code") code: String,
        @Query("state") state: String,
        @Query("sid") sid: String,
    ): Call<MolaUser>

    /**
     * The body is read as a ByteArray rather than a model, and the Int departmentId is sent as its
     * decimal text, for example departmentId=42.
     */
    @GET("/api/corp/v2/qrCodeJoin")
    fun ssoQrCodeJoin(
        @Query("corpName") corpName: String,
        @Query("inviter") inviter: String,
        @Query("inviterid") inviterId: String,
        @Query("udid") udId: String,
        @Query("url") url: String,
        @Query("departmentId") departmentId: Int,
        @Query("departmentName") departmentName: String,
    ): Call<ByteArray>

    /**
     * Yields raw bytes rather than a parsed model and takes the same app and sid pair that
     * ssoTestCaptcha and ssoSmsLogin take.
     */
    @GET("/api/challenge/captcha")
    fun ssoGetCaptcha(
        @Query("app") app: String,
        @Query("sid") sid: String
    ): Call<ByteArray>

    /**
     * Sends the captcha text as a query parameter on a POST with no body, alongside the app and
     * sid values used by ssoGetCaptcha.
     */
    @POST("/api/challenge/validate/captch")
    suspend fun ssoTestCaptcha(
        @Query("app") app: String,
        @Query("captcha") captcha: String,
        @Query("sid") sid: String
    ): VerifyCode?

    @POST("/auth/api/challenge/email")
    suspend fun ssoSendEmailVerifyCode(
        @Query("app") app: String,
        @Query("email") email: String,
        @Query("type") type: Int,
        @Query("sid") sid: String
    ): VerifyCode?

    @POST("/auth/api/v2/challenge/sms")
    suspend fun ssoSendNewSMSVerifyCode(
        @Query("app") app: String,
        @Query("type") type: Int,
        @Query("phone") phone: String,
        @Query("captcha") captcha: String,
        @Query("sid") sid: String
    ): VerifyCode?

    @POST("/auth/api/challenge/validate/email")
    suspend fun ssoValidateEmailCode(
        @Query("app") app: String,
        @Query("code") code: String,
        @Query("email") email: String,
        @Query("sid") sid: String
    ): VerifyCode?

    @POST("/api/challenge/validate/sms")
    suspend fun ssoValidatePhoneCode(
        @Query("app") app: String,
        @Query("sid") sid: String,
        @Query("code") code: String,
        @Query("phone") phone: String
    ): VerifyCode?

    @POST("/api/account/v3/forgotPassword")
    suspend fun ssoForgotPassword(
        @Body requestBody: RequestBody
    ): MolaUser


    /**
     * Like ssoForgotPassword, the whole request is the caller-built RequestBody, so its content
     * type and fields are fixed by the caller and not by this interface.
     */
    @POST("/api/account/v3/modifyPassword")
    suspend fun ssoModifyPassword(
        @Body requestBody: RequestBody
    ): MolaUser

    /**
     * A GET whose only input is app; any account context has to travel outside the query string,
     * for example in headers added by the client.
     */
    @GET("/api/gateway/auth/checkAccount")
    suspend fun ssoOpAllowed(
        @Query("app") app: String,
    ): ClearUserAccent?

    @POST("/api/account/bind/phone")
    suspend fun ssoBindPhone(
        @Query("app") app: String,
        @Query("code") code: String,
        @Query("phone") phone: String,
        @Query("server") server: Boolean,
        @Query("sid") sid: String,
    ): MolaUser


    /**
     * Carries the SMS code and the captcha together in one request and returns an unsent Call,
     * unlike most of the sign-in methods, which suspend.
     */
    @POST("/api/account/smsLogin")
    fun ssoSmsLogin(
        @Query("app") app: String,
        @Query("code") code: String,
        @Query("phone") phone: String,
        @Query("captcha") captcha: String,
        @Query("sid") sid: String,
    ): Call<MolaUser>

    /**
     * Returns the raw ResponseBody, so the caller parses it and should close it, since OkHttp
     * holds the connection until the body is closed.
     */
    @POST("/api/account/v3/bind/email")
    suspend fun ssoBindEmail(
        @Body requestBody: RequestBody
    ): ResponseBody?

    @POST("/api/challenge/userCancellationSms")
    suspend fun ssoUserCancellationSms(
        @Query("app") app: String,
        @Query("phone") phone: String,
        @Query("sid") sid: String,
    ): UserGetCode?

    @POST("/api/account/cancellation")
    suspend fun ssoCancellation(
        @Query("app") app: String,
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Query("userId") userId: Long,
        @Query("userRole") userRole: String,
        @Query("sid") sid: String,
    ): Boolean?

    @POST("/api/corp/v2/v3/getUserCorp")
    suspend fun ssoGetEnterPriseList(
        @Body requestBody: RequestBody
    ): EnterPriseInfoList

    /**
     * Combines a caller-built JSON-style body with a phoneWarn flag sent in the query string, for
     * example phoneWarn=true.
     */
    @POST("/api/corp/v3/userinfo")
    suspend fun ssoUpdateUserInfo(
        @Body requestBody: RequestBody,
        @Query("phoneWarn") phoneWarn: Boolean
    ): MolaUser

    /**
     * Shares the getUserCorp path prefix with ssoGetEnterPriseList but returns an unsent Call that
     * the caller must execute.
     */
    @POST("/api/corp/v2/v3/login")
    fun ssoEnterPriseLogin(
        @Body requestBody: RequestBody
    ): Call<MolaUser>

    /**
     * Same path as getUserInfo but sent as POST with a body; the two are told apart only by the
     * HTTP method.
     */
    @POST("/auth/api/account/userinfo")
    suspend fun ssoAccountUserInfo(
        @Body requestBody: RequestBody
    ): MolaUser

    /**
     * Needs only app; whatever identifies the account must come from outside the query string.
     */
    @POST("/api/gateway/auth/deleteAccount")
    suspend fun ssoDeleteAccount(
        @Query("app") app: String,
    ): DeleteAccoutBean

    /**
     * Both logout methods hit the same endpoint: this one suits callers outside a coroutine, which
     * run the Call themselves.
     */
    @GET("/api/account/logout")
    fun ssoLogoutCall(
        @Query("app") app: String,
    ): Call<ResponseBody?>

    /**
     * The suspend form of ssoLogoutCall, returning the raw body, which the caller should close if
     * it reads it.
     */
    @GET("/api/account/logout")
    suspend fun ssoLogout(
        @Query("app") app: String,
    ): ResponseBody?

    @Multipart
    @POST("/api/account/avatar")
    suspend fun ssoUploadAvatar(
        @Part file: MultipartBody.Part
    ): Empty?

    @POST("/auth/api/token/duration")
    suspend fun setTokenTime(
        @Query("app") app: String,
        @Query("days") days: Int,
    ): ResponseBody?


    @POST("/message/api/mobile/push/logOff")
    fun setPushLogOffCall(
        @Body requestBody: RequestBody
    ): Call<ResponseBody>

    /**
     * 查询用户信息
     */
    @GET("/auth/api/account/userinfo")
    suspend fun getUserInfo(
        @Query("app") app: String,
    ): MolaUser

    /**
     * 获取企业信息
     */
    @GET("/api/corp/v2/userCorpList")
    suspend fun getUserCorpList(
        @Query("app") app: String,
    ): EnterPriseInfoResponse

    /**
     * The Boolean is sent as the text true or false, and corpId as decimal text, for example
     * department=true&corpId=7.
     */
    @GET("/api/corp/department/listMembers")
    suspend fun getDepartmentList(
        @Query("app") app: String,
        @Query("department") department: Boolean,
        @Query("corpId") corpId: Int
    ): List<DepartmentList>

    /**
     * 通讯录搜索
     *
     * @param app
     * @param phoneEmail
     * @param pageNum
     * @param pageSize
     */
    @GET("/auth/api/account/search")
    suspend fun getDepartmentSearch(
        @Query("app") app: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("phoneEmail") phoneEmail: String
    ): DepartmentSearchModel

    /**
     * Takes no query parameters, unlike the methods around it that all pass app.
     */
    @GET("/epdrive/api/v1/user/quota")
    suspend fun getQuota(): UserQuotaDTO

    /**
     *
     * 获取用户权益
     *
     * @param app
     */
    @GET("/epdrive/api/v1/pulbic/product/rights")
    suspend fun getUserRights(@Query("app") app: String): UserRightsResponse

    /**
     *
     * 获取企业成员权益
     *
     * @param app
     */
    @GET("/epdrive/api/v1/corp/product/member/rights")
    suspend fun getMemberRights(@Query("app") app: String): MemberRight


    /**
     * 意见反馈 MultipartBody.Part
     * @param parts 图片
     */
    @Multipart
    @POST("/feedback/api/ask/commit")
    suspend fun feedBack(
        @Query("app") app: String,
        @Query("contact") contact: String,
        @Query("title") title: String,
        @Query("type") type: String,
        @Part parts: List<MultipartBody.Part>
    ): BaseResp<String>

    /**
     * Overload that sends the same query fields with no body at all, for feedback without images;
     * Kotlin picks it when no parts list is given.
     */
    @POST("/feedback/api/ask/commit")
    suspend fun feedBack(
        @Query("app") app: String,
        @Query("contact") contact: String,
        @Query("title") title: String,
        @Query("type") type: String
    ): BaseResp<String>

    /**
     * 查询列表
     * @param app 名称
     */
    @GET("/feedback/api/ask/getUserAsks")
    suspend fun getUserAsks(
        @Query("app") app: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<List<FeedBackList>>

    /**
     * 查询详情
     * @param askId Id
     */
    @GET("/feedback/api/ask/getById")
    suspend fun getById(
        @Query("askId") askId: String
    ): FeedBackList

    /**
     * 通讯录搜索
     *
     * @param app
     * @param phoneEmail
     * @param pageNum
     * @param pageSize
     */
    @GET("/auth/api/account/search")
    suspend fun departmentSearch(
        @Query("app") app: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("phoneEmail") phoneEmail: String
    ): DepartmentSearchModel

    /**
     * Pages with pageNum and pageSize like getUserAsks, and filters by customKey and srcTypeId,
     * both sent in the query string.
     */
    @GET("/workflow/api/workflow/info/nextTasks")
    suspend fun ssoGetApplyInfos(
        @Query("customKey") customKey: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("srcTypeId") srcTypeId: Int
    ): ApplyInfoResponse

    /**
     * 最近联系人列表
     */
    @GET("/epdrive/api/v1/public/contactList")
    suspend fun latestContacts(): List<IdNameVO>

    /**
     * 支持格式列表（只查询支持的搜索格式）
     */
    @GET("/epdrive/api/v1/public/supportFiles")
    suspend fun supportFiles(
        @Query("app") app: String,
    ): SupportFilesBean

    /**
     * The packetId is written into the path in place of the placeholder, so packetId 15 requests
     * /epdrive/api/v1/packet/15.
     */
    @GET("/epdrive/api/v1/packet/{packetId}")
    suspend fun getLinkSecret(@Path("packetId") packetId: Long): PacketLinkSecretDTO


}
