/*
 * Builds one shared Retrofit HttpService on top of an OkHttp client, and adds helpers that create
 * other clients. Each request on the shared client passes through four interceptors in turn: a
 * pre-config interceptor, a progress interceptor, a logging interceptor that masks tokens, cookies
 * and passwords, and a final interceptor. The final interceptor either moves requests tagged with
 * a url_name header to the sso, gg or feedback host, or adds ACCESS-TOKEN and REFRESH-TOKEN
 * headers taken from stored cookies. A custom converter factory turns responses into JSONObject,
 * MolaUser or Result of MolaUser. The static instance and httpClient are set when the class loads,
 * and getMolaOkHttpClient derives its client from that shared httpClient.
 */
package com.drarevik.yozocloud.oldnetwork.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.EnterpriseUrlModel;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.oldnetwork.presenter.interceptor.PreConfigInterceptor;
import com.drarevik.yozocloud.oldnetwork.presenter.interceptor.ProgressInterceptor;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.CookieStorage;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import cn.beldelix.TransferManager;
import com.drarevik.yozocloud.utils.CommonFunUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;

public class MolaClient {
    /**
     * Matches a whole log line that is a token or cookie header. Group 1 keeps the name and colon
     * so only the value is replaced; e.g. "Cookie: a=b" becomes "Cookie: ***".
     */
    private static final Pattern SENSITIVE_HEADER = Pattern.compile(
            "^((?:ACCESS-TOKEN|REFRESH-TOKEN|Cookie|Set-Cookie):\\s*).*$", Pattern.CASE_INSENSITIVE);
    /**
     * Matches a query or form parameter with a password or token name, up to the next & or
     * whitespace; e.g. "password=abc&app=x" becomes "password=***&app=x".
     */
    private static final Pattern SENSITIVE_PARAM = Pattern.compile(
            "\\b((?:oldPassword|passwordR|password|access_token|refresh_token)=)[^&\\s]*", Pattern.CASE_INSENSITIVE);
    /**
     * Matches a JSON string member with one of the same names, keeping the key prefix and the
     * closing quote; e.g. {"password":"abc"} becomes {"password":"***"}. Non-string values are not
     * matched.
     */
    private static final Pattern SENSITIVE_JSON = Pattern.compile(
            "(\"(?:oldPassword|passwordR|password|access_token|refresh_token)\"\\s*:\\s*\")[^\"]*(\")", Pattern.CASE_INSENSITIVE);
    /**
     * Assigned by the constructor. Because instance is created when the class loads, this is
     * already set before any static method, such as getMolaOkHttpClient, can read it. Each further
     * constructor call replaces it.
     */
    private static OkHttpClient httpClient;
    private static MolaClient instance = new MolaClient();
    /**
     * Retrofit proxy built once in the constructor and handed out by getService.
     */
    private HttpService service;
    /**
     * Added first to the interceptor chain, so it sees each request before the progress, logging
     * and routing interceptors.
     */
    private PreConfigInterceptor preConfigInterceptor = new PreConfigInterceptor();

    public MolaClient() {
        ProgressInterceptor progressInterceptor = new ProgressInterceptor();

        // 日志显示级别
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                String message = s;

                // Blank or whitespace-only log lines are dropped; every other line is masked
                // before it reaches Logcat.
                if (TextUtils.isEmpty(message.trim())) {
                } else {
                    Log.d("okhttp",""+maskCredentials(message));
                }
            }
        });
        // BODY level logs headers and full bodies in both directions, which is why every line goes
        // through maskCredentials.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // cookie持久化存储
        CookieStorage cookieStorage = new CookieStorage();

        // Application interceptors run in the order they are added. Logging comes before the
        // routing lambda, so a logged request still carries the url_name header and the original
        // host, and lacks the token headers the lambda adds. Responses are logged after the lambda
        // has run.
        httpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(preConfigInterceptor)
                .addInterceptor(progressInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(chain -> {
                    // Every change below goes through requestBuilder, a copy of the incoming
                    // request, because OkHttp requests are immutable.
                    Request request = chain.request();
                    Request.Builder requestBuilder = request.newBuilder();


                    // When the network check fails, the request is sent as it is: url_name is not
                    // removed, the host is not switched and no token headers are added.
                    if(!TransferManager.getInstance().checkNetWork(YoZoApplication.getInstance().getBaseContext())){
                        return chain.proceed(requestBuilder.url(request.url()).build());
                    }

                    // 根据 url_name 头切换到对应服务的地址
                    List<String> ssoList = request.headers("url_name");
                    // Requests tagged with url_name skip the cookie token headers below; they only
                    // get their host switched.
                    if(ssoList != null && ssoList.size()>0){
                        HttpUrl httpUrl = null;
                        requestBuilder.removeHeader("url_name");
                        // Only the first url_name value counts, and sso, gg and feedback are the
                        // names recognised here.
                        String urlName = ssoList.get(0);
                        if("sso".equals(urlName)){
                            httpUrl = HttpUrl.parse(UrlManager.getBase_url_sso());
                        }else if("gg".equals(urlName)){
                            httpUrl = HttpUrl.parse(UrlManager.getBase_url_gg());
                        }else if("feedback".equals(urlName)){
                            httpUrl = HttpUrl.parse(UrlManager.getBase_url_feedback());
                        }

                        // Only scheme, host and port come from the service base URL. The path and
                        // query that Retrofit resolved against the default base URL are kept, and
                        // any path inside the service base URL is not used.
                        HttpUrl newHttpUrl = request.url().newBuilder().scheme(httpUrl.scheme()).host(httpUrl.host()).port(httpUrl.port()).build();
                        Request newRequest = requestBuilder.url(newHttpUrl).build();
                        // The url_name header was removed from requestBuilder above, so it never
                        // reaches the server.
                        return chain.proceed(newRequest);
                    }



                    // Tokens come from cookies stored for the auth URL and are copied into
                    // headers. Empty values are skipped, and because addHeader appends, two
                    // cookies with the same name give two headers.
                    List<CookieStorage.CookieContainer> cookieList =  CookieStorage.loadCookies(UrlManager.getAuth());
                    for(CookieStorage.CookieContainer cookie : cookieList) {
                        if(cookie.getName().equals("access_token")){
                            if (!TextUtils.isEmpty(cookie.getValue())) {
                                requestBuilder.addHeader("ACCESS-TOKEN", cookie.getValue());
                            }
                        }else if(cookie.getName().equals("refresh_token")){
                            if (!TextUtils.isEmpty(cookie.getValue())) {
                                requestBuilder.addHeader("REFRESH-TOKEN", cookie.getValue());
                            }
                        }
                    }




                    // The URL is rebuilt unchanged, so untagged requests keep the default base
                    // host while gaining the token headers.
                    HttpUrl httpUrl = request.url().newBuilder().build();
                    Request newRequest = requestBuilder.url(httpUrl).build();
                    return chain.proceed(newRequest);

                })
                .cookieJar(cookieStorage)
                .build();

        // Read only once, at construction. Later changes to UrlManager.BaseUrl do not reach this
        // service, unlike the url_name hosts, which are looked up on every request.
        String base_url = UrlManager.BaseUrl();

        // Retrofit's built-in converters handle ResponseBody returns before this factory is
        // consulted, so only JSONObject, MolaUser and Result<MolaUser> depend on it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(new JSONObjectConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callFactory(httpClient)
                .build();

        // Every HttpService method on the returned proxy builds its request from its annotations
        // and runs it through httpClient.
        service = retrofit.create(HttpService.class);
    }

    /**
     * Applies the three masks in turn, each working on the output of the previous one. For
     * example, "REFRESH-TOKEN: xyz" becomes "REFRESH-TOKEN: ***", and a body line holding both a
     * password parameter and a JSON password member has both masked.
     */
    private static String maskCredentials(String message) {
        String masked = SENSITIVE_HEADER.matcher(message).replaceAll("$1***");
        masked = SENSITIVE_PARAM.matcher(masked).replaceAll("$1***");
        return SENSITIVE_JSON.matcher(masked).replaceAll("$1***$2");
    }

    /**
     * Returns the instance created at class load; calling the public constructor elsewhere does
     * not change this reference.
     */
    public static MolaClient getInstance() {
        return instance;
    }

    /**
     * Static shortcut to the service of the class-load instance.
     */
    public static HttpService getService() {
        return instance.service;
    }

    /**
     * Picks a converter by the declared return type. Returning null for any other type lets
     * Retrofit look further, and without a match Retrofit reports that no converter exists.
     */
    private static class JSONObjectConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if(type == JSONObject.class)
                return new JSONObjectConverter();
            if(type == MolaUser.class)
                return new MolaUserConverter();
            // Matches Result<MolaUser> exactly; Result with any other type argument falls through
            // to null.
            if(type instanceof ParameterizedType) {
                ParameterizedType pType = (ParameterizedType)type;
                if(pType.getRawType() == Result.class) {
                    Type[] argTypes = pType.getActualTypeArguments();
                    if(argTypes.length == 1 && argTypes[0] == MolaUser.class)
                        return new ResultUserConverter();
                }
            }

            return null;
        }
    }

    private static class JSONObjectConverter implements Converter<ResponseBody, JSONObject> {
        @Override
        public JSONObject convert(ResponseBody value) throws IOException {
            try
            {
                // Reads the whole body as one string. Malformed JSON is rethrown as IOException so
                // Retrofit reports it through onFailure, and the finally block closes the body on
                // every path.
                return new JSONObject(value.string());
            } catch (JSONException ex) {
                throw new IOException("can't not convert ResponseBody to JSONObject.\n" + ex.getMessage());
            } finally {
                value.close();
            }
        }

    }

    private static class MolaUserConverter implements Converter<ResponseBody, MolaUser> {
        @Override
        public MolaUser convert(ResponseBody value) throws IOException {
            try {
                JSONObject jsonObj = new JSONObject(value.string());
                // A missing success key throws JSONException, caught below. A success of false
                // throws IOException rather than returning null.
                if(jsonObj.getBoolean("success")) {
                    // babelUser wins when both keys are present; if neither exists, getJSONObject
                    // throws and the call fails.
                    JSONObject userObj = jsonObj.has("babelUser") ? jsonObj.getJSONObject("babelUser") : jsonObj.getJSONObject("user");
                    // A new Gson is created for each response, and only the nested user object is
                    // mapped into MolaUser.
                    Gson gson = new Gson();
                    return gson.fromJson(userObj.toString(), MolaUser.class);
                }
                throw new IOException("Request failed");
            } catch (JSONException ex) {
                throw new IOException("can't not convert ResponseBody to MolaUser.");
            } finally {
                value.close();
            }
        }

    }
    /**
     * Unlike the other converters, this one never throws on bad JSON. A JSON error produces a
     * Result with code -4 and null msg and result, so callers must check code instead of expecting
     * onFailure.
     */
    public static class ResultUserConverter implements Converter<ResponseBody, Result<MolaUser>>  {
        @Override
        public Result<MolaUser> convert(ResponseBody value) throws IOException {
            Result<MolaUser> result = null;
            try {
                // The mapping from the parsed JSON into code, msg and result is done by
                // CommonFunUtil.
                result = CommonFunUtil.getResultUserFromJson(new JSONObject(value.string()));
            } catch (JSONException ex) {
                result  = new Result<>();
                result.code = -4;
            } finally {
                value.close();
            }

            return result;
        }
    }

    /**
     * Holder for a status code, a message and a payload; unset fields stay 0 or null.
     */
    public static class Result<T> {
        public int code;
        public String msg;
        public T result;
    }

    /**
     * Methods tagged url_name:sso, gg or feedback are sent to those hosts by the routing
     * interceptor; the rest go to the default base URL with token headers. Paths starting with /
     * resolve from the host root, others relative to the default base URL path, and the host
     * switch keeps whichever path resolved.
     */
    public interface HttpService {

        //腾讯gg  获取消息
        @GET("/selectApiAndResource/")
        @Headers("url_name:gg")
        Call<JSONObject> getAdvertisement(@Query("apiUrl")String apiUrl);



        //创建create
        @GET("/netdrive/createNewFile.do")
        Call<JSONObject> createNewFile(@Query("folderId") long folderId, @Query("fileName") String fileName, @Query("fileType") int fileType, @Query("ownerId") long ownerId);


        //钉钉登陆
        @GET("api/dingtalk/loginWithCode")
        @Headers("url_name:sso")
        Call<JSONObject> ddLogin(@Query("app") String type, @Query("code") String dingcode, @Query("oper") String oper);


        //物联网-sso 登陆

        @POST("/api/account/login")
        @Headers("url_name:sso")
        Call<JSONObject> ssoAccountLogin(@Query("app") String appKey, @Query("captcha") String captcha, @Query("id") String id,
                                         @Query("password") String password, @Query("rememberMe") String rememberMe);

        //物联网-sso 退出登陆
        @GET("/api/account/logout")
        @Headers("url_name:sso")
        Call<JSONObject> ssologout(@Query("app") String appKey);


        //物联网- 验证码
        @GET("/api/challenge/captcha")
        @Headers("url_name:sso")
        Call<ResponseBody> ssoGetCaptcha(@Query("sid") String sid);

       //物联网 验证验证码
        @Headers("url_name:sso")
        @POST("/api/challenge/validate/captch")
        Call<JSONObject> ssoTestCaptaha(@Query("captcha") String captcha, @Query("sid") String sid);

        //物联网-车联微信绑定
        @Headers("url_name:sso")
        @POST("/api/account/bind/phone")
        Call<JSONObject> ssobindPhone(@Query("phone") String phone, @Query("code") String code, @Query("server") boolean server);

        //物联网-车联微信绑定
        @Headers("url_name:sso")
        @POST("/api/account/bind/email")
        Call<JSONObject> ssobindEmail(@Query("code") String code, @Query("email") String email, @Query("password") String password, @Query("sid") String sid);


        //sms验证码
        @Headers("url_name:sso")
        @POST("/auth/api/v2/challenge/sms")
        Call<JSONObject> ssosendNewSMSVerifyCode(@Query("captcha") String captcha, @Query("phone") String phone, @Query("type") int type);


        /**
         * Takes the same parameters as ssosendNewSMSVerifyCode but posts to the non-v2 path.
         */
        @Headers("url_name:sso")
        @POST("/api/challenge/sms")
        Call<JSONObject> ssosendSMSVerifyCode(@Query("captcha") String captcha, @Query("phone") String phone, @Query("type") int type);

        //邮箱验证码
        @Headers("url_name:sso")
        @POST("/api/challenge/email")
        Call<JSONObject> ssosendEmailVerifyCode(@Query("email") String email, @Query("type") int type);


        //测试sms验证码
        @Headers("url_name:sso")
        @POST("/api/challenge/validate/sms")
        Call<JSONObject> ssoValidatePhoneCode(@Query("code") String vericode, @Query("phone") String phone, @Query("sid") String sid);

        //测试邮箱验证码
        @Headers("url_name:sso")
        @POST("/api/challenge/validate/email")
        Call<JSONObject> ssoValidateEmailCode(@Query("code") String vericode, @Query("email") String email);


        //APP 登录名有效验证
        @Headers("url_name:sso")
        @POST("/api/account/check")
        Call<JSONObject> ssoCheck(@Query("name") String name);

        //APP 企业登录
        @Headers("url_name:sso")
        @POST("/api/corp/v2/login")
        Call<JSONObject> ssoEnterpriseLogin(@Query("cropUserId") String cropUserId, @Query("id") String id, @Query("password") String password);

        //APP 用户忘记密码
        @Headers("url_name:sso")
        @POST("/api/account/forgotPassword")
        Call<JSONObject> ssoForgotPassword(@Query("app") String app, @Query("code") String code, @Query("name") String name, @Query("password") String password
                , @Query("passwordR") String passwordr);

       //设计绑定的时候  设置账户接口的时候必传
        @Headers("url_name:sso")
        @POST("/api/account/modifyPassword")
        Call<JSONObject> ssoModifyPassword(@Query("oldPassword") String oldPassword, @Query("password") String password,
                                           @Query("passwordR") String passwordR);


        //APP 用户注册
        @Headers("url_name:sso")
        @POST("/api/account/register/phone")
        Call<JSONObject> ssoRegisterPhone(@Query("app") String app, @Query("code") String code, @Query("password") String password
                , @Query("passwordR") String passwordr, @Query("phone") String phone, @Query("name") String name);


        //物联网版本 获取用户信息
        @Headers("url_name:sso")
        @POST("/api/account/userinfo")
        Call<JSONObject> ssoAccountUserInfo(@Body RequestBody body);
        //物联网版本保存用户信息
        @Headers("url_name:sso")
        @POST("/api/corp/userinfo")
        Call<JSONObject> ssoUpdateuserInfo(@Body RequestBody body);
        //物联网-ori 微信 登录
        @GET("/api/wechat/loginWithCode")
        @Headers("url_name:sso")
        Call<JSONObject> ssoLoginWithCode(@Query("app") String appKey, @Query("code") String code, @Query("state") String state);

        //物联网-ori sso 登陆
        @POST("/api/account/smsLogin")
        @Headers("url_name:sso")
        Call<JSONObject> ssoSmsLogin(@Query("app") String appKey, @Query("code") String code, @Query("phone") String phone, @Query("captcha") String captcha);


        //物联网-证书切换时 保存头像
        @GET("/api/account/avatar")
        @Headers("url_name:sso")
        Call<ResponseBody> ssogetAvatar(@Query("userId") String userId);
        //物联网-证书切换时上传图片
        @Headers("url_name:sso")
        @Multipart
        @POST("/api/account/avatar")
        Call<ResponseBody> ssouploadAvatar(@Part("file") RequestBody requestBody);

        // 订单操作
        @POST("/payment/alipayAppPayment.do")
        Call<ResponseBody> getAliPayInfo(@Query("orderId") String orderId);

        /**
         * Untagged, so the request goes to the default base URL with ACCESS-TOKEN and
         * REFRESH-TOKEN headers when those cookies exist.
         */
        @POST("/payment/wechatAppPayment.do")
        Call<JSONObject> getWechatPayInfo(@Query("orderId") String orderId);

        @POST("/payment/queryOrderStatus.do")
        Call<JSONObject> getOrderStatus(@Query("orderId") String orderId);

        /**
         * @Description 获取用户信息
         */
        @GET("user/getUserInfo.do")
        Call<JSONObject> getUserInfo();



        /**
         * @Description 获取上传地址
         */
        @GET("/netdrive/getUploadUrl.do")
        Call<JSONObject> getUploadUrl(@Query("fileName") String fileName, @Query("uploadNewVersion") int uploadNewVersion,
                                      @Query("fileSize") long fileSize, @Query("folderId") long folderId, @Query("attachment") int attachment);


        /**
         * The path has no leading slash, so it resolves under the default base URL path instead of
         * the host root.
         */
        @GET("netdrive/downloadMultiFile.do")
        Call<JSONObject> downloadMultiFile(@Query("fileId") String fileId, @Query("version") int version);

        //下载中转文件
        @GET("/netdrive/downloadTransferFile.do")
        Call<JSONObject> downloadTransferFile(@Query("inDepConversation") int inDepConversation, @Query("fileRefId") String fileRefId);

        /**
         * @Description 获取pdf文件夹id
         */
        @GET("/external/staticFolderId.do")
        Call<JSONObject> getPdfFolderId(@Query("typeOfSource") String typeOfSource);

        //检查pdf转换状态
        @GET("/pdfConvert/checkPdfConvertStatus.do")
        Call<JSONObject> getPdfResult(@Query("id") long id);


        @FormUrlEncoded
        @POST("/pdfConvert/pdfConvert.do")
        Call<ResponseBody> pdfConvert(@Field("fileId") long fileId, @Field("version") int version, @Field("convertType") long convertType);

        /**
         * Retrofit sends one fileIds form field for each element of the list.
         */
        @FormUrlEncoded
        @POST("/file/covertPdfToWord.do ")
        Call<JSONObject> PdfToWord(@Field("fileIds") ArrayList<String> fileIds);

        //获取审核中的企业列表
        @GET("api/corp/v2/getUserCorp")
        @Headers("url_name:sso")
        Call<JSONObject> getEnterPriseList(@Query("password") String password, @Query("phone") String phone);


        /**
         * Takes no parameters; the session is carried only by the cookie jar and the token headers
         * added by the interceptor.
         */
        @POST("/public/isUserLogin.do")
        Call<JSONObject> isUserLogin();


        //保存为新版本
        @POST("netdrive/saveFileAsNewVersion.do")
        Call<JSONObject> saveFileAsNewVersion(@Query("fileId") String fileId, @Query("version") int version);


        /**
         * 获取文档信息
         */
        @GET("/netdrive/getOriginFileUrl.do")
        Call<JSONObject> getOriginDocumentUrl(@Query("fileId") String fileId, @Query("version") int version);


        @GET("/netdrive/getDisplayDocumentUrl.do")
        Call<JSONObject> getDisplayDocumentUrl(@Query("fileId") String fileId, @Query("version") int version);

        // 音视频文件的预览地址
        @GET("/netdrive/getPreviewMediaFile.do")
        Call<JSONObject> getPreviewMediaFile(@Query("fileId") String fileId, @Query("version") int version);

        // 校验手机验证码
        @POST("/api/challenge/validate/sms")
        @Headers("url_name:sso")
        Call<JSONObject> validateVerifyCode(@Query("code") String code);

        // 企业账号的企业头像
        @GET("/user/getEnterpriseLogo.do")
        Call<ResponseBody> getEnterpriseAvatar(@Query("size") int size);

        // 用户所在的企业列表
        @GET("api/corp/v2/userCorpList")
        @Headers("url_name:sso")
        Call<JSONObject> userCorpList();



        //获得加锁的信息
        @GET("/netdrive/getFileLocked.do")
        Call<JSONObject> getFileLocked(@Query("fileId") String fileId);


        @POST("/netdrive/isFileConvertFinished.do")
        Call<JSONObject> fileConvertFinished(@Query("fileId") String fileId, @Query("version") int version);




        /**
         * Retrofit sends isMobile as the text true or false.
         */
        @GET("/netdrive/getFileMEditUrl.do")
        Call<JSONObject> getFileMEditUrl(@Query("fileId") String fileId, @Query("version") int version,@Query("isMobile") boolean isMobile);

        @GET("/netdrive/getFileMPreviewUrl.do")
        Call<JSONObject> getFileMPreviewUrl(@Query("fileId") String fileId, @Query("version") int version);


        @GET("/netdrive/getAttachmentFileUrl.do")
        Call<JSONObject> getAttachmentFileUrl(@Query("fileId") String fileId, @Query("fileName") String fileName);

        //获取审核人列表
        @GET("workflow/api/workflow/info/nextTasks")
        @Headers("url_name:sso")
        Call<JSONObject> getApplyInfos(@Query("customKey") String key, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("srcTypeId") int coauth);

        //权限获取
        @GET("/product/getUserRights.do")
        Call<JSONObject> getUserRights();

        //下载快发的文件
        @GET("/file/getQSendUrl.do")
        Call<JSONObject> downloadQuicksendFile(@Query("fileId") String fileId);

        /**
         * 获取应用消息
         */
        @GET("message/api/site/appMessage")
        @Headers("url_name:sso")
        Call<ResponseBody> getAppMessage();

        /**
         * Returns a raw ResponseBody, so the caller parses the reply itself.
         */
        @GET("api/corp/v2/qrCodeJoin")
        @Headers("url_name:sso")
        Call<ResponseBody> getQrCodeJoin(@Query("corpName") String corpName, @Query("inviter") String inviter ,@Query("inviterid") String inviterid ,
                                         @Query("udid") String udid ,@Query("url") String url );

        //获取关于&帮助中 响应
        @GET("api/ask/getUserAsks")
        @Headers("url_name:feedback")
        Call<JSONObject> getUserAsks( @Query("app") String app,@Query("pageNum") int pageNum,@Query("pageSize") int pageSize);

        //获取关于&帮助中 响应详情
        @GET("api/ask/getById")
        @Headers("url_name:feedback")
        Call<JSONObject> getById(@Query("askId") String askId);


        //提交反馈 图片存在
        @Multipart
        @Headers("url_name:feedback")
        @POST("api/ask/commit/")
        Call<JSONObject> feedBack(@Query("app") String app, @Query("contact") String contact,
                                  @Part("files") RequestBody fileLis, @Query("title") String title, @Query("type") String type);



        //提交反馈 不存在图片
        @POST("api/ask/commit/")
        @Headers("url_name:feedback")
        Call<JSONObject> feedBack(@Query("app") String app, @Query("contact") String contact, @Query("title") String title, @Query("type") String type);







        //点击数据统计
        @POST("/addClickStatistics")
        @Headers("url_name:gg")
        Call<JSONObject> addClickStatistics(@Body RequestBody body);





    }

    /**
     * Builds a separate client that shares no state with the Retrofit client. It has a 60 s read
     * timeout, its own ProgressInterceptor and CookieStorage, and no logging, routing or token
     * headers.
     */
    public static OkHttpClient getHttpClient() {
        ProgressInterceptor progressInterceptor = new ProgressInterceptor();
        CookieStorage cookieStorage = new CookieStorage();

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(progressInterceptor)
                .cookieJar(cookieStorage)
                .build();

        return httpClient;
    }

    /**
     * Same setup as getHttpClient, but OkHttp's default timeouts are left in place.
     */
    public static OkHttpClient newHttpClient() {
        ProgressInterceptor progressInterceptor = new ProgressInterceptor();
        CookieStorage cookieStorage = new CookieStorage();

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(progressInterceptor)
                .cookieJar(cookieStorage)
                .build();

        return httpClient;
    }

    public static OkHttpClient getMolaOkHttpClient(Context context) {
        ProgressInterceptor progressInterceptor = new ProgressInterceptor();

        CookieStorage cookieStorage = new CookieStorage();

        // newBuilder copies the shared client, so the result keeps its four interceptors, url_name
        // routing, token headers and connection pool. The ProgressInterceptor added below is
        // appended after the inherited ones.
        OkHttpClient.Builder builder = httpClient.newBuilder();

        //超时时间设置
        builder.readTimeout(60*1000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60*1000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60*1000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        // Appended, not replacing, so requests pass both the inherited ProgressInterceptor and
        // this new one.
        builder.addInterceptor(progressInterceptor);
        builder.cookieJar(cookieStorage);

        return builder.build();
    }

    public static OkHttpClient getOkGOHttpClientWithoutHost(Context context) {
        ProgressInterceptor progressInterceptor = new ProgressInterceptor();

        CookieStorage cookieStorage = new CookieStorage();

        // A fresh builder, so none of the shared client's interceptors apply here: requests keep
        // their own URL and get no token headers.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //log相关
        com.lzy.okgo.interceptor.HttpLoggingInterceptor loggingInterceptor = new com.lzy.okgo.interceptor.HttpLoggingInterceptor("OkGo");        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(com.lzy.okgo.interceptor.HttpLoggingInterceptor.Level.BODY);        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        // Added before the progress interceptor, so it sees each request first.
        builder.addInterceptor(loggingInterceptor);

        builder.addInterceptor(progressInterceptor);
        builder.cookieJar(cookieStorage);

        //超时时间设置
        builder.readTimeout(60*1000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60*1000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60*1000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        return builder.build();
    }

    /**
     * A cold Observable: each subscription performs one blocking HTTP call on the subscribing
     * thread, so subscribing on the main thread would block it.
     */
    public Observable<EnterpriseUrlModel> verifyEnterpriseUrl(URL url){
        return Observable.create(new Observable.OnSubscribe<EnterpriseUrlModel>() {
            @Override
            public void call(Subscriber<? super EnterpriseUrlModel> subscriber) {
                // Only the host of url is passed on; its scheme, port and path play no part here.
                String verifyEnterpriseUrl = UrlManager.verifyEnterpriseDomainUrl(url.getHost());

                // A plain client without the shared interceptors, so no token headers, url_name
                // routing or log masking apply.
                OkHttpClient client = new OkHttpClient.Builder().build();

                Request request = new Request.Builder()
                        .url(verifyEnterpriseUrl)
                        .build();

                try {
                    // execute runs synchronously; a transport failure throws IOException, which
                    // ends up in onError below.
                    Response response = client.newCall(request).execute();
                    String responseStr = response.body().string();
                    response.body().close();

                    JSONObject jsonObject = new JSONObject(responseStr);
                    // Gson fills the model from the same parsed JSON before success is checked.
                    EnterpriseUrlModel enterpriseUrlModel = new Gson().fromJson(jsonObject.toString(),EnterpriseUrlModel.class);
                    // 缺少 success 字段时抛出 JSONException
                    jsonObject.getBoolean("success");
                    // Only the presence of success is enforced. Its value is not tested, so a
                    // response with success false still reaches onNext. Subscribers that have
                    // unsubscribed receive no events.
                    if(!subscriber.isUnsubscribed()) {
                        subscriber.onNext(enterpriseUrlModel);
                        subscriber.onCompleted();
                    }
                } catch (IOException | JSONException e) {
                    // IO and JSON errors go to onError unless the subscriber has already
                    // unsubscribed.
                    if(!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        });
    }
}
