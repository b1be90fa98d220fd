/*
 * Wraps account and profile HTTP endpoints from MolaClient's service in static methods. Each
 * method enqueues a Retrofit call and turns the reply into a DaoCallback onSuccess or onFailure.
 * Server text usually goes into the shared NetdrivePresenter.ERROR_MSG for callers to read. When a
 * reply has no JSON body, the error body is parsed with the shared Gson into ErrorBody, and its
 * code and msg are forwarded. Most login methods finish through LoginSuccess, phoneLoginSuccess,
 * wxLoginSuccess or ddLoginSuccess. These write UserCache, set UserManager's current user and
 * restart the PomeloClient connection, so the caller hears the connection result rather than the
 * HTTP reply; the auto-login path of ssoAccountLogin and the -120 path of ssoSmsLogin answer
 * directly instead. Two methods, getUserAvatar(long) and Logout, adapt this callback style into
 * RxJava Observables.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.mola;

import android.content.Context;
import android.util.Log;

import cn.trinea.android.common.util.FileUtils;

import com.google.gson.Gson;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.AdvertisementData;
import com.drarevik.yozocloud.model.DtoBean;
import com.drarevik.yozocloud.model.ErrorBody;
import com.drarevik.yozocloud.model.FeedBackResponse;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.StatisticsBoBean;
import com.drarevik.yozocloud.model.UserInfoBean;
import com.drarevik.yozocloud.model.UserRightsResponse;
import com.drarevik.yozocloud.model.enterprise.ApplyInfoResponse;
import com.drarevik.yozocloud.model.enterprise.EnterPriseInfoList;
import com.drarevik.yozocloud.model.enterprise.EnterPriseInfoResponse;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.MolaClient;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.utils.PathUtil;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * Has no instance state; every member is static, and the only field is the Gson below, so methods
 * can be called from anywhere without an instance.
 */
public class UserPresenter {
    /**
     * Shared default Gson used to map reply JSON onto ErrorBody, MolaUser and the other model
     * classes, and to serialize request beans; getUserAsks and getById build their own local Gson
     * instead.
     */
    private static Gson gson = new Gson();

    /**
     * Reads the current user's rights. The "rights" field is itself a JSON string, so it is read
     * as text and parsed a second time into UserRightsResponse. A missing "success" key counts as
     * true through optBoolean's default. On false, "msg" goes to ERROR_MSG and the HTTP status is
     * passed on, so a 200 reply with success false fails with code 200.
     */
    public static void getUserRights(final DaoCallback<UserRightsResponse> callback) {
        MolaClient.getService().getUserRights().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> re) {
                // A null Response object makes the method return before any callback is reached.
                if (re == null) return;
                JSONObject response = re.body();
                String errorMsg = "";
                // A null body comes from a non-2xx reply or an empty one, and only the HTTP status
                // is forwarded; the error body is not read here.
                if (response == null) {
                    callback.onFailure(re.code());
                }else {
                    errorMsg = response.optString("msg", "");
                    if (response.optBoolean("success", true)) {
                        String rights = response.optString("rights", "");
                        UserRightsResponse userRightsResponse = gson.fromJson(rights,UserRightsResponse.class);
                        callback.onSuccess(userRightsResponse);
                    } else {
                        // The message is stored before onFailure so a callback that reads
                        // ERROR_MSG sees the text for this failure.
                        NetdrivePresenter.ERROR_MSG.set(errorMsg);
                        callback.onFailure(re.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Any transport-level failure (no connection, timeout, cancelled call) arrives
                // with no HTTP status and is reported as -4.
                callback.onFailure(-4);
            }
        });
    }

    /**
     * Checks a phone verification code. The JSON "success" flag decides the outcome, and on
     * failure the server's own "code" field is forwarded rather than the HTTP status. A body
     * missing "success", or a failed reply missing "code", raises JSONException and ends as -4.
     */
    public static void validateVerifyCode(String phoneVertifyCode,final  DaoCallback<Void> callback){
        MolaClient.getService().validateVerifyCode(phoneVertifyCode).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                if (jsonObject == null){
                    callback.onFailure(response.code());
                }else {
                    try {
                        boolean success = jsonObject.getBoolean("success");
                        // "msg" is stored whenever present, including on success, so ERROR_MSG can
                        // hold a non-error message afterwards.
                        if (jsonObject.has("msg")) {
                            String msg = jsonObject.getString("msg");
                            NetdrivePresenter.ERROR_MSG.set(msg);
                        }
                        if (success) {
                            callback.onSuccess(null);
                        }else {
                            callback.onFailure(jsonObject.getInt("code"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(-4);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * 判断用户sessionk是否失效
     *
     * @param callback
     */
    public static void CheckSessionValidate(DaoCallback<Boolean> callback) {
        // Asks whether the session is still logged in. Only HTTP 200 is inspected; any other
        // status goes to onFailure with that status. A false "success" still reaches
        // onSuccess(false), so the Boolean separates logged in from logged out, and onFailure
        // means only that the check itself did not complete.
        MolaClient.getService().isUserLogin().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.code() == 200) {
                    try {
                        JSONObject body = response.body();
                        Boolean success = body.getBoolean("success");//success为true正常登陆，其他都是未登陆状态
                        if (success) {
                            // On a live session three cached values are refreshed before the
                            // callback: the edition id for the current user, the service user id,
                            // and the expiration below. A live session whose reply lacks
                            // "editionId" or "serviceUserId" throws here and ends as -4 without
                            // reaching onSuccess.
                            CommonFunUtil.setEditionId(body.getInt("editionId"), UserManager.getCurrentUserId());//更新账号当前版本
                            CommonFunUtil.setServiceUserId(body.getLong("serviceUserId"));//更新移动办公对应的用户id
                            // isNull is true both for an absent key and for JSON null, and in
                            // either case the user's previous expiration is kept.
                            if (!body.isNull("expiration")){//更新过期时间
                                String expiration = body.getString("expiration");
                                UserManager.getInstance().getCurrentUser().setExpiration(expiration);
                            }
                        }
                        callback.onSuccess(success);
                    } catch (JSONException | NullPointerException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }

        });
    }

    /**
     * 根据用户id 获取用户头像
     *
     * @param userId
     * @param callback 返回用户头像存储路径
     */
    public static void getUserAvatar(long userId, int size, final DaoCallback<String> callback) {
        // Resolves a user's avatar to a local file path, keyed by user id and size, and downloads
        // only when the cached file is missing or stale. A stale or missing file is overwritten by
        // the downloaded image, and the same path is returned on success in both the cached and
        // downloaded cases.
        final String avatarPath = PathUtil.getInstance().avatarPath(userId, size);//头像地址
        //头像地址不为空且头像文件存在且修改时间在10分钟内 则不用从服务器加载，直接显示头像文件
        if (avatarPath != null && FileUtils.isFileExist(avatarPath)) {
            File file = new File(avatarPath);
            long updateTime = file.lastModified();
            Date date = new Date();
            long currentTime = date.getTime();
            // The limit is 10 * 60 * 1000 = 600000 ms. A file written 9 minutes ago (540000 ms) is
            // reused at once; one written 11 minutes ago (660000 ms) goes on to the download
            // below.
            if (currentTime - updateTime < 10 * 60 * 1000) {
                callback.onSuccess(avatarPath);
                return;
            }
        }
        // The id -2 is handled as a marker rather than a real user id and selects the enterprise
        // endpoint, which takes only the size. Any other id is sent as decimal text to
        // ssogetAvatar, and that request carries no size.
        if (userId == -2) {
            //注意：企业账号获取电子签的企业头像
            MolaClient.getService().getEnterpriseAvatar(size).enqueue(new Callback<ResponseBody>() {
                // Success needs a 2xx status and a non-null path. A non-2xx reply forwards its
                // status, a null path gives -1 because there is nowhere to write, and an
                // IOException while writing also gives -1 after logging.
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        if (avatarPath != null) {
                            // FileOutputStream truncates an existing file, so a stale avatar is
                            // replaced in place. The body is copied in 1024-byte chunks until read
                            // stops returning a positive count.
                            try (OutputStream outputStream = new FileOutputStream(avatarPath);
                                 InputStream inputStream = response.body().byteStream()) {
                                byte[] buff = new byte[1024];
                                int len = 0;
                                while ((len = inputStream.read(buff)) > 0) {
                                    outputStream.write(buff, 0, len);
                                }
                                outputStream.flush();
                                outputStream.close();
                                inputStream.close();
                                // onSuccess runs only after the copy loop and flush, so the
                                // returned path points to a complete file.
                                callback.onSuccess(avatarPath);
                            } catch (IOException e) {
                                Log.e("getUserAvatar", "failed", e);
                                callback.onFailure(-1);
                            }
                        } else {
                            callback.onFailure(-1);
                        }
                    } else {
                        callback.onFailure(response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Download transport failures report -2, unlike the -4 used by most JSON calls
                    // in this class.
                    callback.onFailure(-2);
                }
            });
        } else {
            //获取用户头像使用ssogetavatar接口
            MolaClient.getService().ssogetAvatar(Long.toString(userId)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Same write-to-cache path and codes as the -2 branch, so any change to error
                    // codes or file handling has to be made in both branches.
                    if (response.isSuccessful()) {
                        if (avatarPath != null) {
                            try (OutputStream outputStream = new FileOutputStream(avatarPath);
                                 InputStream inputStream = response.body().byteStream()) {
                                byte[] buff = new byte[1024];
                                int len = 0;
                                while ((len = inputStream.read(buff)) > 0) {
                                    outputStream.write(buff, 0, len);
                                }
                                outputStream.flush();
                                outputStream.close();
                                inputStream.close();
                                callback.onSuccess(avatarPath);
                            } catch (IOException e) {
                                Log.e("getUserAvatar", "failed", e);
                                callback.onFailure(-1);
                            }
                        } else {
                            callback.onFailure(-1);
                        }
                    } else {
                        callback.onFailure(response.code());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.onFailure(-2);
                }
            });
        }
    }

    /**
     * Adapts the callback version into an Observable with a fixed size of 90. Observable.create
     * runs the lookup again for every subscription. Success emits the path and then completes.
     * Failure only logs the code and completes without emitting, so subscribers see an empty
     * stream instead of onError.
     */
    public static Observable<String> getUserAvatar(final long userId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                UserPresenter.getUserAvatar(userId, 90, new DaoCallback<String>() {
                    @Override
                    public void onSuccess(String path) {
                        // The isUnsubscribed checks keep a result that arrives after disposal from
                        // reaching a subscriber that has gone away.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(path);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        Log.d("UserDao", "get user avatar failed with code " + code);
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        });
    }

    /**
     * user 登录成功的处理 ，设置用户登录的相关信息并将其保存到本地
     * @param user
     * @param account
     * @param pwd
     */
    public static void LoginSuccess(MolaUser user, String account, String pwd, final DaoCallback<MolaUser> callback) {
        // Persists an account login, then starts the long connection. The caller's callback is
        // answered from PomeloClient's connect result, not from the login reply. The phone number
        // and the typed account are cached first.
        UserCache.setPhone(user.getPhone());
        UserCache.setAccount(account);

        // When the server sent no account, the typed account fills both the cached email slot and
        // the user object's field, so later readers of getAcount find a value. Otherwise the
        // server's account is cached as the email.
        if (user.getAcount()==null){
            UserCache.setUserEmail(account);
            user.setAcount(account);
        }else {
            UserCache.setUserEmail(user.getAcount());
        }
        // The password is cached exactly as it was passed in.
        UserCache.setPassword(pwd);
        // The current user is set before the connection starts, so it is already available when
        // the connect result is reported.
        UserManager.getInstance().setCurrentUser(user);
        // Caches the running app's version name next to the login data.
        UserCache.setVersionName(CommonFunUtil.getVersionName());
        //启动 mola 长链接
        if (PomeloClient.getInstance().isConnecting()) {
            // A connection attempt still in progress is stopped, so the connect below starts a
            // fresh connection to the host and port from UrlManager instead of running beside an
            // older one.
            PomeloClient.getInstance().stop();
        }
        PomeloClient.getInstance().connect(UrlManager.getPomeloHost(), UrlManager.getPomeloPort());
        // The listener is attached after connect has been called. The connect result therefore has
        // to be reported after this line for the callback to fire, which matters if connect is
        // ever made to report synchronously.
        PomeloClient.getInstance().setConnectSuccess(new PomeloClient.ConnectSuccess() {
            public void onSuccess() {
                // Connect success passes null, not the user object, even though the callback is
                // typed for MolaUser.
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int code) {
                // Every connection failure code is collapsed to -4.
                callback.onFailure(-4);
            }
        });
    }

    /**
     * user 电话登录成功的处理
     * @param user
     */
    public static void phoneLoginSuccess(final MolaUser user, final DaoCallback<MolaUser> callback) {
        // Variant used after SMS login. Only the phone number, current user and version name are
        // cached, so the account, email and password already in UserCache are left unchanged.
        UserCache.setPhone(user.getPhone());
        UserManager.getInstance().setCurrentUser(user);
        UserCache.setVersionName(CommonFunUtil.getVersionName());
        //启动 mola 长链接
        if (PomeloClient.getInstance().isConnecting()) {
            PomeloClient.getInstance().stop();
        }
        PomeloClient.getInstance().connect(UrlManager.getPomeloHost(), UrlManager.getPomeloPort());
        PomeloClient.getInstance().setConnectSuccess(new PomeloClient.ConnectSuccess() {
            public void onSuccess() {
                // Unlike LoginSuccess, connect success hands the user object to the callback.
                callback.onSuccess(user);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * user 微信登录成功的处理
     *
     * @param user
     */
    public static void wxLoginSuccess(MolaUser user, String account, String pwd, final DaoCallback<Void> callback) {
        // Same caching sequence as LoginSuccess, except that a missing account on the user object
        // is not filled in. ssoLoginWithCode passes its code string as the account and an empty
        // password, and those are the values cached here.
        UserCache.setPhone(user.getPhone());
        UserCache.setAccount(account);
        if (user.getAcount()==null){
            UserCache.setUserEmail(account);
        }else {
            UserCache.setUserEmail(user.getAcount());
        }
        UserCache.setPassword(pwd);
        UserManager.getInstance().setCurrentUser(user);
        UserCache.setVersionName(CommonFunUtil.getVersionName());
        //启动 mola 长链接
        if (PomeloClient.getInstance().isConnecting()) {
            PomeloClient.getInstance().stop();
        }
        PomeloClient.getInstance().connect(UrlManager.getPomeloHost(), UrlManager.getPomeloPort());
        PomeloClient.getInstance().setConnectSuccess(new PomeloClient.ConnectSuccess() {
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * 钉钉登录成功的处理
     * @param user
     * @param account
     * @param pwd
     * @param callback
     */
    public static void ddLoginSuccess(MolaUser user, String account, String pwd, final DaoCallback<Void> callback) {
        // Matches wxLoginSuccess step for step. ddLogin passes the redirect url as the account and
        // an empty password, so those values end up in UserCache.
        UserCache.setPhone(user.getPhone());
        UserCache.setAccount(account);

        if (user.getAcount()==null){
            UserCache.setUserEmail(account);
        }else {
            UserCache.setUserEmail(user.getAcount());
        }
        UserCache.setPassword(pwd);
        UserManager.getInstance().setCurrentUser(user);
        UserCache.setVersionName(CommonFunUtil.getVersionName());
        //启动 mola 长链接
        if (PomeloClient.getInstance().isConnecting()) {
            PomeloClient.getInstance().stop();
        }
        PomeloClient.getInstance().connect(UrlManager.getPomeloHost(), UrlManager.getPomeloPort());
        PomeloClient.getInstance().setConnectSuccess(new PomeloClient.ConnectSuccess() {
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * 上传文件fileid ，判断当前转换情况
     * @param fileId
     * @param editionId
     * @param callback
     */
    public static void isFileConvertFinish(String fileId, int editionId, final DaoCallback<JSONObject> callback) {
        // Queries the conversion state of an uploaded file for an edition. Any 200 reply is handed
        // over raw without its fields being checked, so the caller interprets the JSON; other
        // statuses pass the HTTP code and transport failures give -4.
        MolaClient.getService().fileConvertFinished(fileId,editionId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.code() == 200) {
                    JSONObject jsonObject = response.body();
                    callback.onSuccess(jsonObject);
                } else {
                    callback.onFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }

        });
    }
     /**
     * pdf转换成功后 也生成转换之后的文档
     * @param fileid
     * @param filefullType
     * @param localfilePath
     * @param callback
     */
    public static void createNewFile(long parentId,final String fileid, final int filefullType, final long localfilePath, final DaoCallback<Long> callback) {
        // Asks the server to create the converted document under parentId and returns the new
        // file's id. Success needs HTTP 200 and a service "code" of 0. A nonzero code stores "msg"
        // and fails with -4, so the service code itself is not passed on.
        MolaClient.getService().createNewFile(parentId,fileid,filefullType,localfilePath).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                if (code == 200) {
                    JSONObject jsonObject = response.body();
                    try {
                        // getInt and getLong throw JSONException when "code" or "fileId" is
                        // missing, and the catch turns that into -4.
                        int serviceCode = jsonObject.getInt("code");
                        if (serviceCode == 0) {
                            long fileId = jsonObject.getLong("fileId");
                            callback.onSuccess(fileId);
                        } else {
                            String errorMsg = jsonObject.getString("msg");
                            NetdrivePresenter.ERROR_MSG.set(errorMsg);
                            callback.onFailure(-4);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(-4);
                    }
                }else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }

        });
    }
    /**
     * 获取个人网盘pdf目录的id
     *  @param fileid
     * @param callback
     */
    public static void getPdfFolderId( final String fileid, final DaoCallback<Long> callback) {
        // Looks up the id of the personal drive's PDF folder. This endpoint reports "errorCode"
        // and "errorMessage" instead of "code" and "msg".
        MolaClient.getService().getPdfFolderId(fileid).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                if (code == 200) {
                    JSONObject jsonObject = response.body();
                    try {
                        int serviceCode = jsonObject.getInt("errorCode");
                        if (serviceCode == 0) {
                            // "result" arrives as a JSON string and is parsed again to read
                            // "fileId". For example, a result of {"fileId":42} as text yields 42.
                            String string = jsonObject.getString("result");
                            JSONObject jsonObject1 = new JSONObject(string);
                            long fileId = jsonObject1.getLong("fileId");
                            callback.onSuccess(fileId);
                        } else {
                            String errorMsg = jsonObject.getString("errorMessage");
                            NetdrivePresenter.ERROR_MSG.set(errorMsg);
                            callback.onFailure(-4);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(-4);
                    }
                }else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * 判断后台转换是否成功
     *  @param callback
     */
    public static void getPdfResult(final long fileId,  final DaoCallback<Integer> callback) {
        // Polls whether a background conversion has finished. Service codes 0 and -1 both go to
        // onSuccess carrying that code, so the caller tells them apart by value. Any other service
        // code goes to onFailure unchanged, non-200 replies pass the HTTP status, and transport
        // failures give -4.
        MolaClient.getService().getPdfResult(fileId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                if (code == 200) {
                    JSONObject jsonObject = response.body();
                    try {
                        int serviceCode = jsonObject.getInt("code");
                        if (serviceCode == 0) {
                            callback.onSuccess(serviceCode);
                        } else if(serviceCode == -1){
                            callback.onSuccess(serviceCode);
                        }else {
                            callback.onFailure(serviceCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(-4);
                    }
                }else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * 意见反馈
     *  @param app
     * @param callback
     */
    public static void FeedBack(String app,String contact,ArrayList<File> files,String title,String type, final DaoCallback<Void> callback) {

        // The list must hold at least one element, because get(0) is read unconditionally. A first
        // entry with an empty path is removed from the caller's list in place. A list holding only
        // that entry therefore ends up empty and takes the text-only request.
        if (files.get(0).getPath().equals("")){
            files.remove(0);
        }
        if (files.size() != 0) {
            // All files go into one multipart body, each as a "files" part named after the file.
            MultipartBody.Builder builder = new MultipartBody.Builder();

            for (File file : files) {
                // A file-backed RequestBody reads the file when the request is written, so the
                // files must still exist when Retrofit sends the call.
                RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
                builder.addFormDataPart("files", file.getName(), requestBody);

            }
            MultipartBody reqbody = builder.build();
            MolaClient.getService().feedBack(app,contact, reqbody,title,type).enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    try {

                        // Any non-null body counts as success regardless of its content. Otherwise
                        // the error body is parsed as ErrorBody and its code is forwarded. The
                        // broad catch also covers a null error body or unparsable error JSON,
                        // which end as -4.
                        if (response.body() != null) {
                            Log.v("success", "提交成功");
                            callback.onSuccess(null);
                        } else {
                            String strResult = response.errorBody().string();
                            ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                            NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                            callback.onFailure(errorBody.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure(-4);
                    }

                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    // Transport failure on both feedback paths reports 1, not the -4 used by most
                    // methods here.
                    callback.onFailure(1);
                    Log.v("false", "2");
                }
            });

        } else {
            // Without attachments, a separate service method sends only the text fields. The
            // success rule is the same as in the multipart branch: any non-null body is success.
            MolaClient.getService().feedBack(app, contact, title,type).enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    try {
                        if (response.body() != null) {
                            Log.v("success", "提交成功");
                            callback.onSuccess(null);
                        } else {
                            String strResult = response.errorBody().string();
                            ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                            NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                            callback.onFailure(errorBody.getCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    callback.onFailure(1);
                    Log.v("false", "2");
                }
            });
        }


    }

    /**
     * 意见反馈列表
     * @param userId
     * @param pageindex
     * @param pagesize
     * @param callback
     */
    public static void getUserAsks(String userId, int pageindex, int pagesize,final DaoCallback<List<FeedBackResponse>> callback){
        // Fetches one page of the user's feedback threads. A missing "dataList" throws
        // JSONException and ends as -4. An empty array yields an empty list through onSuccess, and
        // a null body fails with -4.
        MolaClient.getService().getUserAsks(userId,pageindex,pagesize).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                if (response.body()!=null){
                    JSONObject jsonSObject = response.body();
                    JSONArray array = jsonSObject.getJSONArray("dataList");
                    List<FeedBackResponse> list =new ArrayList<>();
                    for( int i = 0;i < array.length();i++){
                        Object object = array.get(i);
                        Gson gson= new Gson();
                        // Each array element is turned back into JSON text and mapped onto
                        // FeedBackResponse, so elements are decoded one by one and the list keeps
                        // the server's order.
                        FeedBackResponse feedBackResponse = gson.fromJson(object.toString(), FeedBackResponse.class);
                        list.add(feedBackResponse);
                    }
                    callback.onSuccess(list);
                }else {
                    callback.onFailure(-4);
                }
                } catch (JSONException e) {
                    callback.onFailure(-4);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }

        });
    }

    /**
     * id 获取问题对话
     * @param id
     * @param callback
     */
    public static void getById(String id ,final DaoCallback<FeedBackResponse> callback) {
        // Loads one feedback conversation by mapping the whole reply body onto FeedBackResponse.
        // Only a non-null body is handled, and transport failure reports 1.
        MolaClient.getService().getById(id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() != null) {
                    JSONObject jsonSObject = response.body();
                    Gson gson = new Gson();
                    FeedBackResponse object = gson.fromJson(jsonSObject.toString(), FeedBackResponse.class);
                    callback.onSuccess(object);

                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(1);
            }
        });
    }

    /**
     * user 登录请求  根据用户账号 登录方式
     * @param account
     * @param pwd
     */
    public static void ssoAccountLogin(final boolean isAutoLogin,final String appKey, final String account, final String pwd , String did, final DaoCallback<MolaUser> callback) {
        // Account and password login. Only the request copy of the account is lowercased; the
        // original-case account is what gets checked for email or phone format and what
        // LoginSuccess caches. With isAutoLogin true, the user is set as current and returned at
        // once, which skips the UserCache writes and the PomeloClient restart. Otherwise
        // LoginSuccess does both and answers the callback.
        final String devicId = did;

        MolaClient.getService().ssoAccountLogin(appKey,devicId,account.toLowerCase(),pwd,"true").enqueue(new Callback<JSONObject>() {//全部转小写
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> re) {
                if (re == null) return;
                JSONObject response = re.body();
                // A null body means a non-2xx or empty reply. Its error JSON supplies the
                // forwarded code and message, and an IOException while reading it gives -4.
                if (response == null) {
                    try {
                        String strResult = re.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult,ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onFailure(-4);
                    }
                } else {

                    // "msg" is stored whenever it is present, so after a successful login
                    // ERROR_MSG may still hold the server's text.
                    if (response.has("msg")) {
                        String errormsg = null;
                        try {
                            errormsg = response.getString("msg");
                            NetdrivePresenter.ERROR_MSG.set(errormsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure(-4);
                        }
                    }
                    // A missing "code" reads as 0 and is treated as success.
                    Integer errcode = response.optInt("code",0);

                    if (errcode ==0) {
                        //登陆成功，根据账号格式设置用户登录类型
                        if (MMRegexUtil.checkEmail(account)) {
                            // The login type is chosen from the raw account's format, email
                            // checked first and then phone. An account matching neither leaves the
                            // previously stored type unchanged.
                            UserCache.setLoginUserType("email");
                        } else if (MMRegexUtil.checkPhoneNumber(account)) {
                            UserCache.setLoginUserType("phone");
                        }
                        // A code-0 reply without "role" ends at onFailure with errcode, which is 0
                        // there, so onFailure(0) can occur.
                        if (response.has("role")){
                            String role = response.optString("role");//role 如果为User的话，就是个人用户否则是企业用户
                            if (role.equals("User")) {
                                // The only difference between the two role branches is this
                                // enterprise flag. In both branches the user is mapped from the
                                // whole reply JSON and then goes through the same auto-login or
                                // LoginSuccess choice.
                                CommonFunUtil.setEnterPrise(false);
                                MolaUser      user= gson.fromJson(response.toString(), MolaUser.class);
                                if(!isAutoLogin) {
                                    LoginSuccess(user, account, pwd, callback);
                                }else{
                                    //自动登录
                                    UserManager.getInstance().setCurrentUser(user);
                                    callback.onSuccess(user);
                                }
                            }else{
                                MolaUser user= gson.fromJson(response.toString(), MolaUser.class);
                                CommonFunUtil.setEnterPrise(true);
                                if(!isAutoLogin) {
                                    LoginSuccess(user, account, pwd, callback);
                                }else{
                                    //自动登录
                                    UserManager.getInstance().setCurrentUser(user);
                                    callback.onSuccess(user);
                                }
                            }
                        }else {
                            callback.onFailure(errcode);
                        }
                    } else {
                        callback.onFailure(errcode);
                    }
                }
            }
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * ssoEnterpriseLogin   电子签企业登录账户密码登录
     * @param appKey
     * @param phone
     * @param pwd
     * @param callback
     */
    public static void ssoEnterPriseLogin(final String appKey, final String phone, final String pwd, final DaoCallback<MolaUser> callback){
        // Enterprise login by phone and password. Any nonzero "code" fails with that code and
        // returns early. Code 0, or no code, maps the reply to MolaUser, switches to enterprise
        // mode and hands the phone to LoginSuccess as the account. No login type is written to
        // UserCache on this path.
        MolaClient.getService().ssoEnterpriseLogin(appKey, phone, pwd).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> re) {
                if (re == null) return;
                JSONObject response = re.body();
                if (response == null) {
                    try {
                        String strResult = re.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult,ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onFailure(-4);
                    }
                } else {
                    if (response.has("msg")) {
                        String errormsg = "";
                        try {
                            errormsg = response.getString("msg");
                            NetdrivePresenter.ERROR_MSG.set(errormsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFailure(-4);
                        }
                    }
                    int errcode = response.optInt("code", 0);
                    if (errcode != 0) {
                        callback.onFailure(errcode);
                        return;
                    }
                    MolaUser      user= gson.fromJson(response.toString(), MolaUser.class);
                    CommonFunUtil.setEnterPrise(true);
                    LoginSuccess(user, phone, pwd, callback);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * sso短信登录 1.首先判断手机账号能否登陆，如果能就直接登陆
     * 2.用户没有创建过，则提示用户未注册，并且注册个人手机用户 就是
     * 3.绑定手机的企业用户，提示已被绑定
     *
     * @param callback
     */
    public static void ssoSmsLogin(String appKey, String phone, String verifyCode, String devicId,final  DaoCallback<MolaUser> callback) {
        // SMS-code login. The reply is mapped to MolaUser before the code is examined, so the -120
        // branch can hand a user object to onSuccess. A real login reaches onSuccess only after
        // phoneLoginSuccess connects, so callers have to distinguish the two success paths
        // themselves.
        MolaClient.getService().ssoSmsLogin(appKey,phone,verifyCode,devicId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> re) {
                if (re == null) return;
                JSONObject response = re.body();
                if (response == null) {
                    try {
                        String strResult = re.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult,ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {

                    String errormsg = "";
                    if (response.has("msg")) {
                        try {
                            errormsg = response.getString("msg");
                            NetdrivePresenter.ERROR_MSG.set(errormsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Integer errcode = response.optInt("code",0);
                    MolaUser      user= gson.fromJson(response.toString(), MolaUser.class);
                    // ERROR_MSG is written again here. When the reply has no "msg", it is reset to
                    // empty, which clears any earlier message.
                    NetdrivePresenter.ERROR_MSG.set(errormsg);
                    // Codes 229 and 239 end exactly like the final else branch with
                    // onFailure(errcode); they have their own branch but the same effect.
                    if(errcode == 229 || errcode == 239){
                        callback.onFailure(errcode);
                    }else if (errcode == -120){
                        callback.onSuccess(user);//-120 账户不存在
                    }else if(errcode ==0){
                        CommonFunUtil.setEnterPrise(false);
                        //个人手机账号登录 需要更新type
                        UserCache.setLoginUserType("phone");
                        // On code 0 the personal flag and the "phone" login type are set before
                        // phoneLoginSuccess starts the connection.
                        phoneLoginSuccess(user,callback);
                    } else {
                        callback.onFailure(errcode);
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * 上传头像
     */
    public static void  UploadAvatar(String path ,final DaoCallback<String> callback){
        // Uploads a new avatar from a local path. The file is first copied to the current user's
        // size-90 cache path, the same path getUserAvatar(id, 90) reads, so the new image is shown
        // locally before the upload finishes. The upload sends the file as part "file" named
        // avatar.jpg, whatever its real name.
        File file = new File(path);
        CommonFunUtil.copyFile(path, PathUtil.getInstance().avatarPath(UserManager.getCurrentUserId(), 90));
        RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("file", "avatar.jpg", requestBody)
                .build();

        MolaClient.getService().ssouploadAvatar(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // On success, the raw response text is passed back unparsed and the caller
                    // decides what it means.
                    ResponseBody body = response.body();
                if (body != null) {
                    try {
                        String result= body.string();
                        callback.onSuccess(result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {

                    try {
                        // A null body means an error reply; its ErrorBody code and message are
                        // forwarded. Transport failure gives -2.
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult,ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(-2);
            }
        });

    }

    /**
     * 退出登录,obaserble类型
     */
    public static Observable<Boolean> Logout(){
        // Each subscription sends one logout request with a fixed app key. Any HTTP reply, even an
        // error status, counts as logged out: the long connection is stopped, CommonFunUtil clears
        // its cache, and true is emitted. Transport failure emits false and leaves both the
        // connection and the cache untouched. Neither path calls onCompleted, so the stream stays
        // open after its single value.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                MolaClient.getService().ssologout("appyocloud").enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        PomeloClient.getInstance().stop();
                        CommonFunUtil.clearCache();
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * 个人账户绑定邮箱
     *      接口返回的code =0 成功  非0取msg
     */
    public static void ssobindEmail(String email, String appId, String type, final DaoCallback<Void> callback){
        // Binds an email to the personal account. The service receives appId first, then the
        // email, the type and an empty fourth argument. A missing "code" reads as 0 and is
        // success; a nonzero code stores "msg" and forwards that code.
        MolaClient.getService().ssobindEmail(appId,email,type,"").enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    if (jsonObject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {
                        int code = jsonObject.optInt("code", 0);
                        if (code != 0) {
                            NetdrivePresenter.ERROR_MSG.set(jsonObject.getString("msg"));
                            callback.onFailure(code);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * ssosendEmailVerifyCode  注册邮箱和忘记密码的邮箱验证
     * @param email
     * @param type
     * @param callback
     */
    public static void ssosendEmailVerifyCode(String email , int type ,final  DaoCallback<Void>callback){
        // Requests an email verification code, sending the address lowercased. Any non-null body
        // is success without its fields being read; failure details come only from the error body,
        // and transport failure gives -4.
        MolaClient.getService().ssosendEmailVerifyCode(email.toLowerCase(),type).enqueue(new Callback<JSONObject>() {//全部转小写
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    if (jsonObject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {
                        callback.onSuccess(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * ssoValidateEmailCode  用于注册  判断绑定邮箱验证码是否正确
     * @param callback
     */
    public static void ssoValidateEmailCode(String email , String verifyCode ,final  DaoCallback<Void>callback){
        // Validates an email code for registration. In this reply "code" holds the text true on
        // success rather than a number.
        MolaClient.getService().ssoValidateEmailCode(email,verifyCode).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    if (jsonObject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {
                        // optString turns a JSON boolean true into the text "true" as well, so
                        // either form passes. Any other value, including a missing key, stores
                        // "msg" and fails with -4.
                        String code = jsonObject.optString("code");
                        if (code.equals("true")) {
                            callback.onSuccess(null);
                        } else {
                            NetdrivePresenter.ERROR_MSG.set(jsonObject.getString("msg"));
                            callback.onFailure(-4);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }
    /**
     * 个人 用户绑定手机号码
     * code=0 code !=0
     * @param phone
     * @param appKey
     * @param callback
     */
    public static void ssobindPhone(String phone,  String appKey ,final  DaoCallback<Void>callback){
        // Binds a phone number to the personal account; the third service argument is fixed to
        // true. optInt defaults a missing "code" to 0, so a body without it counts as success.
        MolaClient.getService().ssobindPhone(phone,appKey,true).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    if (jsonObject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {
                        int code = jsonObject.optInt("code");
                        if (code != 0) {
                            NetdrivePresenter.ERROR_MSG.set(jsonObject.getString("msg"));
                            callback.onFailure(code);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * ssosendSMSVerifyCode  发送手机验证码
     * @param phone  手机号码
     * @param appKey
     * @param type type==1，用于手机注册  0-用于手机登录
     */
    public static void ssosendSMSVerifyCode(String phone , String appKey ,  int type ,final  DaoCallback<Void>callback){
        // Sends an SMS verification code, with the type passed through unchanged. Any non-null
        // body is success, and error replies forward their ErrorBody code.
        MolaClient.getService().ssosendSMSVerifyCode(phone,appKey,type).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                JSONObject jsonObject = response.body();
                try {
                    if (jsonObject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {
                        callback.onSuccess(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * ssosendNewSMSVerifyCode接口 发送手机验证码
     * @param mobile
     * @param appkey
     * @param softwaretype
     * @param callback
     */
    public static void ssosendNewSMSVerifyCode(String mobile, String appkey, int softwaretype, final DaoCallback<Void> callback){
        // Same reply handling as ssosendSMSVerifyCode, but against a different endpoint keyed by
        // softwaretype.
        MolaClient.getService().ssosendNewSMSVerifyCode(mobile,appkey,softwaretype).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    if (jsonObject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {
                        callback.onSuccess(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * 验证手机验证码
     * @param phone
     * @param verifycode
     * @param appKey
     * @param callback
     */
    public static void ssoValidatePhoneCode(String phone, String verifycode, String appKey, final DaoCallback<Void> callback) {
        // Validates a phone code. Only a "code" whose text is "true" succeeds; any other value
        // stores "msg" and fails with -4. Unlike ssoValidateEmailCode, this uses getString, so a
        // reply missing "code" throws JSONException instead of reaching onFailure.
        MolaClient.getService().ssoValidatePhoneCode(phone, verifycode, appKey).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonobject = response.body();
                try {
                    if (jsonobject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {
                        String code = jsonobject.getString("code");
                        if (code.equals("true")) {
                            callback.onSuccess(null);
                        } else {
                            NetdrivePresenter.ERROR_MSG.set(jsonobject.getString("msg"));
                            callback.onFailure(-4);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * 更新用户信息
     */
    public static void ssoUpdateuserInfo(int type, String value, final DaoCallback<Void> callback) {
        // Updates one profile field: type 1 fills the phone number and type 2 fills the name. Any
        // other type sends a DtoBean with neither of these set.
        DtoBean dtoBean = new DtoBean();
        if (type == 1 ) dtoBean.setPhone(value);
        else if(type == 2 ) dtoBean.setName(value);//type==1 手机号，type==2 昵称
        // Gson leaves null fields out by default, so only the field chosen above is sent. The
        // utf-8 media type keeps non-ASCII names intact.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(dtoBean));
        MolaClient.getService().ssoUpdateuserInfo(body).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    if (jsonObject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {
                        callback.onSuccess(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * ssoAccountUserInfo 账号注册成功后的 更新个人用户昵称接口
     * @param name
     * @param callback
     */
    public static void ssoAccountUserInfo(String name, final DaoCallback<Void> callback) {

        // Sets the display name after registration by sending a UserInfoBean as JSON. Any non-null
        // reply body is success.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setName(name);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(userInfoBean));

        MolaClient.getService().ssoAccountUserInfo( body).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    if (jsonObject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {
                        callback.onSuccess(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * 修改密码
     * @param oldPsw
     * @param newPsw
     * @param appKey
     * @param callback
     */
    public static void ssoModifyPassword(final Context context, String oldPsw, String newPsw, String appKey, final DaoCallback<Void> callback) {

        // Changes the password. Unlike the other calls here, the server message for a failure is
        // shown as a toast through the given Context and is not placed in ERROR_MSG, so a caller
        // reading ERROR_MSG will not find it. The password cached in UserCache is not changed by
        // this method.
        MolaClient.getService().ssoModifyPassword(oldPsw, newPsw, appKey).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    if (jsonObject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        ToastUtil.showMessage(context,errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {
                        callback.onSuccess(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }

    /**
     * 忘记密码重置密码
     * @param newpsw
     * @param callback
     */
    public static void ssoForgotPassword(String emailOrPhone,String verifycode,String appiKey, String newpsw, final DaoCallback<Void> callback) {
        // Resets a forgotten password using an email or phone and a verification code. A fixed app
        // key is sent first, and the caller's key goes in as a separate argument. Any non-null
        // body is success.
        MolaClient.getService().ssoForgotPassword("appyocloud",emailOrPhone,verifycode,appiKey,newpsw).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    if (jsonObject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {
                        callback.onSuccess(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            callback.onFailure(-4);
            }
        });
    }

    /**
     * ssoGetCaptcha接口显示验证码
     *
     * @param callBack
     */
    public static void ssoGetCaptcha(final DaoCallback<byte[]> callBack) {
        // Downloads the captcha image as raw bytes for the caller to decode and show. Only HTTP
        // 200 is read, and transport failure gives -4.
        MolaClient.getService().ssoGetCaptcha("").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> re) {
                if ( re.code() == 200) {
                    byte[] byt = null;
                    try {
                        byt = re.body().bytes();
                        callBack.onSuccess(byt);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBack.onFailure(-4);
            }
        });
    }

    /**
     * ssoTestCaptaha 接口 验证码是否正确
     * @param verifycode
     * @param callback
     */
    public static void ssoTestCaptaha(String verifycode, final DaoCallback<Void> callback) {

        // Checks a typed captcha. The empty second argument matches the one sent by ssoGetCaptcha,
        // and any non-null body is success.
        MolaClient.getService().ssoTestCaptaha(verifycode,"").enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> re) {
                if(re == null) return;
                JSONObject jsonObject = re.body();
                try {
                    if (jsonObject == null) {
                        String strResult = re.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult,ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {
                        callback.onSuccess(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }
        });
    }
    /**
     * ssologinwithcode ：微信登录（扫码登录）
     * @param appKey
     * @param appCode url得到的字符
     * @param callback
     */
    public static void ssoLoginWithCode(final String appKey, final String appCode,String did,  final DaoCallback<Void> callback) {
        // Logs in with a code taken from a redirect url. On code 0 the user is mapped, personal
        // mode is set, and wxLoginSuccess caches appCode as the account with an empty password. A
        // nonzero code is forwarded, and transport failure gives -2.
        MolaClient.getService().ssoLoginWithCode(appKey,appCode,did).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                if (jsonObject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {

                    if (jsonObject.has("msg")) {
                        String errormsg = null;
                        try {
                            errormsg = jsonObject.getString("msg");
                            NetdrivePresenter.ERROR_MSG.set(errormsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                        int code = jsonObject.optInt("code", 0);
                        if (code == 0) {
                            CommonFunUtil.setEnterPrise(false);
                            MolaUser user = gson.fromJson(jsonObject.toString(), MolaUser.class);
                            wxLoginSuccess(user, appCode, "", callback);
                            // The "wechat" login type is stored once wxLoginSuccess returns, so
                            // writing it does not depend on the later connection result.
                            UserCache.setLoginUserType("wechat");
                        } else {
                            callback.onFailure(code);
                        }
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * ddlogin 接口：钉钉登录
     * @param appKey
     * @param redirecturl url得到的字符
     * @param callback
     */
    public static void ddLogin(final String appKey, final String redirecturl,String did,  final DaoCallback<Void> callback) {
        // Login through a redirect url, handled like ssoLoginWithCode. On code 0, ddLoginSuccess
        // caches the url as the account, and the "dingding" type is stored without waiting for the
        // connection result.
        MolaClient.getService().ddLogin(appKey,redirecturl,did).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    if (jsonObject == null) {
                        String strResult = response.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {

                        if (jsonObject.has("msg")) {
                            String errormsg = null;
                            try {
                                errormsg = jsonObject.getString("msg");
                                NetdrivePresenter.ERROR_MSG.set(errormsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        int code = jsonObject.optInt("code", 0);
                        if (code == 0) {
                            CommonFunUtil.setEnterPrise(false);
                            MolaUser user = gson.fromJson(jsonObject.toString(), MolaUser.class);
                            ddLoginSuccess(user, redirecturl, "", callback);
                            UserCache.setLoginUserType("dingding");
                        } else {
                            callback.onFailure(code);
                        }
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    public static void getAppMessage(final DaoCallback<Void> callback){
        MolaClient.getService().getAppMessage().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Log.v("ssss","ssss");

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.v("ssss","ssss");
            }
        });
    }

    /**
     *  获取企业列表接口
     * @param callback
     */
    public static void getEnterPriseList(String appkey,String userid, final DaoCallback<EnterPriseInfoList> callback){
        // Lists the enterprises for an app key and user id. Code 0, or no code, maps the whole
        // reply onto EnterPriseInfoList; otherwise the code is forwarded, and transport failure
        // gives -4.
        MolaClient.getService().getEnterPriseList(appkey,userid).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> re) {
                JSONObject response = re.body();
                try {
                if (response == null) {
                    String strResult = re.errorBody().string();
                    ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                    NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                    callback.onFailure(errorBody.getCode());
                    } else {
                        if (response.has("msg")) {
                            String errormsg = null;
                            try {
                                errormsg = response.getString("msg");
                                NetdrivePresenter.ERROR_MSG.set(errormsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        int code = response.optInt("code", 0);
                        if ( code==0){
                            EnterPriseInfoList enterPriseInfoList =gson.fromJson(response.toString(),EnterPriseInfoList.class);
                            callback.onSuccess(enterPriseInfoList);
                        }else {
                            callback.onFailure(code);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // This log line runs after every reply that reaches onResponse, whether or not it
                // succeeded.
                Log.v("企业列表成功","企业列表成功");
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-4);
            }

        });
    }
    //  ssoRegisterPhone 手机号注册
    public static void ssoRegisterPhone(String appkey, String smscode, String passwrod,String devicId, String mobile,String email, final DaoCallback<MolaUser> callback){
        // Registers by phone and, on success, logs straight in. Code 0 sets personal mode and the
        // "phone" login type, then LoginSuccess caches the mobile number as the account together
        // with the registration password. The callback then follows the connection result. Codes
        // 229 and 239 fail the same way as other nonzero codes, and "msg" is written to ERROR_MSG
        // as in ssoSmsLogin.
        MolaClient.getService().ssoRegisterPhone(appkey,smscode,passwrod,devicId,mobile,email).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> re) {
                if(re == null) return;
                JSONObject response = re.body();
                try {
                    if (response == null) {
                        String strResult = re.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {

                        String errormsg = "";
                        if (response.has("msg")) {
                            try {
                                errormsg = response.getString("msg");
                                NetdrivePresenter.ERROR_MSG.set(errormsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Integer errcode = response.optInt("code", 0);
                        MolaUser user = gson.fromJson(response.toString(), MolaUser.class);
                        NetdrivePresenter.ERROR_MSG.set(errormsg);
                        if (errcode == 229 || errcode == 239) {
                            callback.onFailure(errcode);
                        } else if (errcode == 0) {
                            CommonFunUtil.setEnterPrise(false);
                            //个人手机账号登录 需要更新type
                            UserCache.setLoginUserType("phone");
                            LoginSuccess(user,mobile,passwrod,callback);
                        } else {
                            callback.onFailure(errcode);
                        }
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);

            }

        });
    }
    //    ssocheck 检查用户账号，type为0时成功
    public static void ssoCheck(String account ,  final DaoCallback<Void> callback){
        // Checks an account. A "type" of 0 is success, and any other type reports 400. A reply
        // with no body also reports 400, so onFailure(400) covers both a nonzero type and an empty
        // or error reply.
        MolaClient.getService().ssoCheck(account).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> re) {
                if(re == null) return;
                JSONObject response = re.body();
                if(response != null){
                    if (response.has("type")){
                        try {
                           long type = response.getLong("type");
                           if (type == 0){
                               callback.onSuccess(null);
                           }else {
                               callback.onFailure(400);
                           }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }else {
                    callback.onFailure(400);
                }

                Log.v("ssss","ssss");
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.v("ssss","ssss");
            }

        });
    }

    /**
     * getUserCorpList 接口   获取用户企业列表
     * @param callback
     */
    public static void getUserCorpList(final DaoCallback<EnterPriseInfoResponse> callback){

        // Fetches the enterprises of the signed-in user. Code 0, or no code, maps the whole reply
        // onto EnterPriseInfoResponse; otherwise the code is forwarded, and transport failure
        // gives -2.
        MolaClient.getService().userCorpList().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> re) {

                if(re == null) return;
                JSONObject response = re.body();
                try {
                    if (response == null) {
                        String strResult = re.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {

                        if (response.has("msg")) {
                            String errormsg = "";
                            try {
                                errormsg = response.getString("msg");
                                NetdrivePresenter.ERROR_MSG.set(errormsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Integer code = response.optInt("code", 0);
                        if (code == 0) {
                            EnterPriseInfoResponse enterPriseInfoResponse = gson.fromJson(response.toString(), EnterPriseInfoResponse.class);
                            callback.onSuccess(enterPriseInfoResponse);
                        } else {
                            callback.onFailure(code);
                        }
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }

        });

    }

    /*
    getapplyinfos  接口申请列表
     */

    public static void getApplyInfos(final String appKey, final int page, final int pagesize, final int manager, final DaoCallback<ApplyInfoResponse> callback){

        // Fetches one page of applications. The page, page size and manager values are passed
        // through unchanged, and code 0 maps the whole reply onto ApplyInfoResponse.
        MolaClient.getService().getApplyInfos(appKey,page,pagesize,manager).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> re) {
                if(re == null) return;
                JSONObject response = re.body();
                try {
                    if (response == null) {
                        String strResult = re.errorBody().string();
                        ErrorBody errorBody = gson.fromJson(strResult, ErrorBody.class);
                        NetdrivePresenter.ERROR_MSG.set(errorBody.getMsg());
                        callback.onFailure(errorBody.getCode());
                    } else {

                        if (response.has("msg")) {
                            String errormsg = "";
                            try {
                                errormsg = response.getString("msg");
                                NetdrivePresenter.ERROR_MSG.set(errormsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Integer code = response.optInt("code", 0);
                        if (code == 0) {
                            ApplyInfoResponse applyInfoResponse = gson.fromJson(response.toString(), ApplyInfoResponse.class);
                            callback.onSuccess(applyInfoResponse);
                        } else {
                            callback.onFailure(code);
                        }
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Fetches a join QR code image as raw bytes for an enterprise, department and role. Only HTTP
     * 200 is read, and transport failure gives -2.
     */
    public static void getQrCodeJoin(String eid,String appkey,String userid,String department,String role,final DaoCallback<byte[]> callback){
        MolaClient.getService().getQrCodeJoin(eid,appkey,userid,department,role).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> re) {
                byte[] body = null;
                if ( re.code() == 200) {
                    try {
                        body = re.body().bytes();

                    callback.onSuccess(body);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    /**
     * Loads advertisement data. This endpoint reports a lowercase "errorcode"; 0 maps the whole
     * reply onto AdvertisementData, and any other value is forwarded. A null body gives -2.
     */
    public static void getAdvertisement(final String appKey, final DaoCallback<AdvertisementData> callback){

        MolaClient.getService().getAdvertisement(appKey).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response != null) {
                    JSONObject jsdata =  response.body();
                    if(jsdata != null) {
                        try {
                            int errCode = jsdata.getInt("errorcode");
                            if (errCode == 0) {
                                AdvertisementData ad = gson.fromJson(jsdata.toString(), AdvertisementData.class);
                                callback.onSuccess(ad);
                            }
                           else {
                                callback.onFailure(errCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        callback.onFailure(-2);
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Transport failures are split by type so callers can tell a slow server from a
                // failed connection: SocketTimeoutException gives 501, ConnectException gives 502,
                // and anything else gives -2.
                if (t instanceof SocketTimeoutException) {
                    callback.onFailure(501);
                }
                else if (t instanceof ConnectException){//无网络连接
                    callback.onFailure(502);
                }
                else {
                    callback.onFailure(-2);
                }
            }

        });
    }

    /**
     * Posts a click-statistics bean as JSON. Success is reported in every case, including
     * transport failure, so this callback's onFailure is never called.
     */
    public static void addClickStatistics(final StatisticsBoBean statisticsBoBean, final DaoCallback<Void> callback){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(statisticsBoBean));

        MolaClient.getService().addClickStatistics(body).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                //统计接口不处理返回值
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onSuccess(null);
            }

        });
    }
    /**
     * pdf转成word格式文件的路径
     * @param paths 存放地址  paths数组 里的参数
     * @param callback
     */
    public static void PdfToWord(ArrayList<String> paths, final  DaoCallback<Void> callback){
        // Requests conversion of the listed PDF paths. On HTTP 200, the "success" flag decides the
        // outcome. On false, the service "code" is forwarded and any "msg" is stored. A body
        // missing "success", or a failed body missing "code", ends as -4. "msg" is read before the
        // branch but stored only when the call fails.
        MolaClient.getService().PdfToWord(paths).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                int code = response.code();
                if (code == 200) {
                    JSONObject jsonObject = response.body();
                    try {
                        boolean success = jsonObject.getBoolean("success");
                        String errorMsg = "";
                        if (jsonObject.has("msg")) {
                            errorMsg = jsonObject.getString("msg");
                        }

                        if (success) {
                            callback.onSuccess(null);
                        } else {
                            int serviceCode = jsonObject.getInt("code");
                            NetdrivePresenter.ERROR_MSG.set(errorMsg);
                            callback.onFailure(serviceCode);
                        }
                    } catch (JSONException e) {
                        callback.onFailure(-4);
                    }
                } else {
                    callback.onFailure(code);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }

        });
    }

    /**
     * 上传pdf文档 获取fileid 和父id
     * @param fileid
     * @param filefullType
     * @param size
     * @param callback
     */
    public static void  pdfConvert( final long fileid, final int filefullType, final long size , final  DaoCallback<JSONObject> callback){
        // Starts conversion of an uploaded PDF. The body is read as text and parsed into a
        // JSONObject here rather than by the Retrofit converter. Code 0 passes that object to
        // onSuccess, any other code is forwarded, and transport failure gives -4.
        MolaClient.getService().pdfConvert(fileid ,filefullType,size).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.code() == 200) {
                    try {
                        String cout = response.body().string();
                        JSONObject jsonObject = new JSONObject(cout);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            callback.onSuccess(jsonObject);
                        } else {
                            callback.onFailure(code);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.v("111","111");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(-4);
                Log.v("2222","2222");
            }

        });
    }
}
