/*
 * Builds, without sending, the OkGo HTTP requests the app uses for sign-in and account settings,
 * calendar schedules and events, file tags, notices and messages, teams, contacts, to-dos and
 * payment orders, all through one lazily created shared instance. Each request method installs a
 * client from YoZoClient.getOkHttpClient on the process-wide OkGo instance before creating its
 * request, passing true for the login methods and getUserInfo and false for the rest. It then
 * returns a GET, POST, PUT or DELETE builder tagged with the caller's Context. Arguments travel as
 * form or query params, as segments concatenated into the URL, or as a JSON body made with Gson or
 * YZConvertUtil. Several methods read the session id or the current user from UserCache at build
 * time, and callers execute the returned builder and parse its typed result.
 */
package com.drarevik.yozocloud.network.http;

import android.content.Context;
import android.net.Uri;

import cn.db.UserCache;
import cn.db.model.CmsAdvertisementData;
import cn.db.model.MolaUser;
import cn.db.model.SupportFilesBean;
import cn.db.model.UserModel;
import cn.db.model.UserRightsResponse;
import cn.welrolor.Tag;
import cn.ixtero.UrlContants;
import cn.ixtero.YoZoClient;
import cn.ixtero.model.AMBaseDto;
import cn.ixtero.model.AMBasePlusDto;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.YZConvertUtil;
import cn.beldelix.YZDateUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.drarevik.cpp.push.PushInfo;
import com.drarevik.yozocloud.model.calendar.ScheduleAndNeedTobe;
import com.drarevik.yozocloud.model.calendar.TaskCountResponse;
import com.drarevik.yozocloud.model.calendar.TaskDetailResponse;
import com.drarevik.yozocloud.model.calendar.TaskListResponse;
import com.drarevik.yozocloud.model.file.AddClickStatisticsBean;
import com.drarevik.yozocloud.model.message.CreateNoticeEntity;
import com.drarevik.yozocloud.model.message.EnterPriseNoticeResponse;
import com.drarevik.yozocloud.model.message.GroupNoticeEntity;
import com.drarevik.yozocloud.model.message.MessageApplicationList;
import com.drarevik.yozocloud.model.message.MessageCenter;
import com.drarevik.yozocloud.model.message.NoticeEntity;
import com.drarevik.yozocloud.model.message.ReadConfirmedBean;
import com.drarevik.yozocloud.model.team.JoinedPackets;
import com.drarevik.yozocloud.model.team.TeamAddPacket;
import com.drarevik.yozocloud.model.team.TeamCurrentMember;
import com.drarevik.yozocloud.model.team.TeamMembers;
import com.drarevik.yozocloud.model.team.TeamPacketRoles;
import com.drarevik.yozocloud.ui.main.network.model.AccountCheck;
import com.drarevik.yozocloud.model.user.BackLogResponse;
import com.drarevik.yozocloud.model.user.CalendarTag;
import com.drarevik.yozocloud.model.user.ClearUserAccent;
import com.drarevik.yozocloud.model.user.CorpInfoResponse;
import com.drarevik.yozocloud.model.user.DeleteAccoutBean;
import com.drarevik.yozocloud.model.user.DepartmentList;
import com.drarevik.yozocloud.model.user.DepartmentModel;
import com.drarevik.yozocloud.model.user.DepartmentSearchModel;
import com.drarevik.yozocloud.model.user.DtoBean;
import com.drarevik.yozocloud.model.user.Empty;
import com.drarevik.yozocloud.model.user.EnterPriseInfoList;
import com.drarevik.yozocloud.model.user.EnterPriseInfoResponse;
import com.drarevik.yozocloud.model.user.FeedBackList;
import com.drarevik.yozocloud.model.user.PrePayResponse;
import com.drarevik.yozocloud.model.user.ScheduleCheckMessage;
import com.drarevik.yozocloud.model.user.UserGetCode;
import com.drarevik.yozocloud.model.user.UserInfoBean;
import com.drarevik.yozocloud.model.user.VerifyCode;
import com.drarevik.yozocloud.model.user.Version;
import com.syrotro.pdf.model.ConvertTime;
import com.syrotro.pdf.model.PdfSortBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Carries no fields besides the singleton reference, so what a request contains comes only from
 * its arguments, from UserCache and from the OkGo client installed by the same call.
 */
public class UserCloudHttp {

    /**
     * Filled by getInstance on first use and kept for the life of the process; no other code here
     * writes it.
     */
    private static UserCloudHttp instance;

    /**
     * Creates the instance under the class lock when the field is still null, then returns the
     * field; because the class holds no request state, callers share it freely.
     */
    public static UserCloudHttp getInstance() {
        if (instance == null) {
            synchronized (UserCloudHttp.class) {
                instance = new UserCloudHttp();
            }
        }
        return instance;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private UserCloudHttp() {
    }

    /**
     * Posts to the same SsoEnterpriseLogin endpoint that ssoEnterPriseLogin uses, but here the
     * phone argument is sent as id and the corporate user id goes out as a String under
     * cropUserId; no sid is attached.
     */
    public PostRequest<AMBasePlusDto<Boolean>> getEnterpriseLogin(Context context, String cropUserId, String phone, String password) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(true));
        PostRequest<AMBasePlusDto<Boolean>> request = OkGo.<AMBasePlusDto<Boolean>>post(UrlContants.SsoEnterpriseLogin)
                .tag(context)
                .params("app", "appyocloud")
                .params("cropUserId", cropUserId)
                .params("id", phone)
                .params("password", password);
        return request;
    }


    /**
     * The argument named captcha is sent under the key code, and verifyCode is sent under the key
     * captcha; the session id from UserCache ties the submitted code to the captcha issued for
     * that session.
     */
    public PostRequest<MolaUser> ssoSmsLogin(Context context, String captcha, String phone, String verifyCode) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(true));
        PostRequest<MolaUser> request = OkGo.<MolaUser>post(UrlContants.ssoSmsLogin)
                .tag(context)
                .params("app", "appyocloud")
                .params("code", captcha)
                .params("phone", phone)
                .params("captcha", verifyCode)
                .params("sid", UserCache.getSid());
        return request;
    }


    /**
     * rememberMe is fixed to true, and verifyCode goes out under captcha together with the cached
     * sid, so ssoGetCaptcha should have been called for that same session first.
     */
    public PostRequest<MolaUser> ssoAccountLogin(Context context, String id, String password, String verifyCode) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(true));
        PostRequest<MolaUser> request = (PostRequest<MolaUser>) OkGo.<MolaUser>post(UrlContants.SsoAccountLogin)
                .tag(context)
                .params("app", "appyocloud")
                .params("id", id)
                .params("password", password)
                .params("captcha", verifyCode)
                .params("rememberMe", true)
                .params("sid", UserCache.getSid());
        return request;
    }

    /**
     * Unlike getEnterpriseLogin, the enterprise id is a long and the login name travels as id; no
     * sid is sent, so this login does not depend on a prior captcha.
     */
    public PostRequest<MolaUser> ssoEnterPriseLogin(Context context, String realId, String password, long enterpriseId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(true));
        PostRequest<MolaUser> request = (PostRequest<MolaUser>) OkGo.<MolaUser>post(UrlContants.SsoEnterpriseLogin)
                .tag(context)
                .params("app", "appyocloud")
                .params("id", realId)
                .params("password", password)
                .params("cropUserId", enterpriseId);
        return request;
    }



    /**
     * Sends the authorization code received from the WeChat side as code, along with the cached
     * sid; the response is parsed straight into a MolaUser rather than a wrapped DTO.
     */
    public GetRequest<MolaUser> ssoWeiXinLoginWithCode(Context context, String veryCode) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(true));
        GetRequest<MolaUser> request = OkGo.<MolaUser>get(UrlContants.ssoLoginWithCode)
                .tag(context)
                .params("app", "appyocloud")
                .params("code", veryCode)
                .params("state", "")
                .params("sid", UserCache.getSid());
        return request;
    }

    /**
     * The dtType argument is sent under the key oper, and cloudCode under code; like the other
     * login GETs it attaches the cached sid.
     */
    public GetRequest<MolaUser> ssoDdLogin(Context context, String cloudCode, String dtType){
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(true));
        GetRequest<MolaUser> request = OkGo.<MolaUser>get(UrlContants.ssoDdLogin)
                .tag(context)
                .params("app", "appyocloud")
                .params("code", cloudCode)
                .params("oper", dtType)
                .params("sid", UserCache.getSid());
        return  request;
    }


    /**
     * Uses the same client flag as the login calls although it only reads the profile;
     * ssoAccountUserInfo posts to this same GetUserInfo URL to change the name.
     */
    public GetRequest<MolaUser> getUserInfo(Context context) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(true));
        GetRequest<MolaUser> requestGet = OkGo.<MolaUser>get(UrlContants.GetUserInfo)
                .params("app", "appyocloud")
                .tag(context);
        return requestGet;
    }

    /**
     * Result is the bare UserRightsResponse, not wrapped in AMBasePlusDto.
     */
    public GetRequest<UserRightsResponse> getUserRights(Context context) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<UserRightsResponse> requestGet = OkGo.<UserRightsResponse>get(UrlContants.GetUserRights)
                .tag(context)
                .params("app", "appyocloud");
        return requestGet;
    }

    /**
     * productId is fixed at 1 and effectVersion is the running app's version name from
     * CommonFunUtil, so the server can answer relative to the installed version.
     */
    public GetRequest<AMBasePlusDto<List<Version>>> getNewDataVersion(Context context) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<Version>>> getRequest = OkGo.<AMBasePlusDto<List<Version>>>get(UrlContants.GetVersion)
                .tag(context)
                .params("productId", 1)
                .params("effectVersion", CommonFunUtil.getVersionName());
        return getRequest;
    }

    /**
     * Typed as File so that OkGo can save the image body to disk; size is fixed at 90.
     */
    public GetRequest<File> getEnterpriseAvatar(Context context) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<File> requestGet = OkGo.<File>get(UrlContants.GetEnterpriseAvatar)
                .tag(context)
                .params("size", 90);
        return requestGet;
    }

    /**
     * Same file-typed download as the enterprise avatar, keyed by the given userId instead of a
     * size.
     */
    public GetRequest<File> ssogetAvatar(Context context, String userId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<File> requestGet = OkGo.<File>get(UrlContants.GetSsoAvatarr)
                .tag(context)
                .params("userId", userId);
        return requestGet;
    }


    /**
     * Accepts a null or partly null file list; the caller's content text is sent under the key
     * type, and title and contact go out as separate form params.
     */
    public PostRequest<AMBasePlusDto<String>> FeedBack(Context context, String phoneEmail, List<File> fileList,
                                                                          String title, String content) {
        List<File> files = new ArrayList<>();
        // Drops null entries so only real files are attached. For example, a list of a, null, b
        // becomes a, b; a null or empty list leaves files empty.
        if (fileList != null && fileList.size() > 0) {
            for (File file : fileList) {
                if (file != null) {
                    files.add(file);
                }
            }
        }
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // The request is created before files are attached, so addFileParams below adds to this
        // same builder and turns it into a multipart upload.
        PostRequest<AMBasePlusDto<String>> postRequest = OkGo.<AMBasePlusDto<String>>post(UrlContants.FeedBack)
                .tag(context)
                .params("app", "appyocloud")
                .params("contact", phoneEmail)
                .params("title", title)
                .params("type", content);
        // With no non-null files, no file part is added and only the text params are sent.
        if (files.size() > 0) {
            postRequest.addFileParams("files", files);
        }
        return postRequest;
    }

    /**
     * page is sent as pageNum and limit as pageSize; their base and bounds are whatever the server
     * expects.
     */
    public GetRequest<AMBasePlusDto<List<FeedBackList>>> getUserAsks(Context context, int page, int limit) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<FeedBackList>>> getRequest = OkGo.<AMBasePlusDto<List<FeedBackList>>>get(UrlContants.GetUserAsks)
                .tag(context)
                .params("app", "appyocloud")
                .params("pageNum", page)
                .params("pageSize", limit);
        return getRequest;
    }


    /**
     * Reads a single feedback entry by its askId; the result is the bare FeedBackList, not wrapped
     * in AMBasePlusDto.
     */
    public GetRequest<FeedBackList> getById(Context context, String askId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<FeedBackList> basePlusDtoGetRequest = OkGo.<FeedBackList>get(UrlContants.GetById)
                .tag(context)
                .params("askId", askId);
        return basePlusDtoGetRequest;
    }

    /**
     * Carries no params at all, not even app; the server identifies the user from the session held
     * by the installed client.
     */
    public GetRequest<AMBasePlusDto<ConvertTime>> getConvertTimes(Context context) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<ConvertTime>> getRequest = OkGo.<AMBasePlusDto<ConvertTime>>get(UrlContants.GetConvertTimes)
                .tag(context);
        return getRequest;
    }


    //文件标签
    public GetRequest<AMBasePlusDto<List<Tag>>> getFileTagList(Context context, long id) {
        // The file id is appended after "file/" with no separator before it, so id 7 gives FileTag
        // + "file/7".
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<Tag>>> getRequest = OkGo.<AMBasePlusDto<List<Tag>>>get(UrlContants.FileTag + "file/" + id)
                .tag(context);
        return getRequest;
    }

    //文件标签
    public PostRequest<AMBasePlusDto<Tag>> setAddFileTag(Context context, long id, String name) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // The tag name is percent-encoded into the path. For example, name "work" and id 7 give
        // FileTag + "work/file/7".
        PostRequest<AMBasePlusDto<Tag>> postRequest = OkGo.<AMBasePlusDto<Tag>>post(UrlContants.FileTag + Uri.encode(name) + "/file/" + id)
                .tag(context);
        return postRequest;
    }

    //文件标签
    public DeleteRequest<AMBasePlusDto<Tag>> setDeleteFileTag(Context context, long id, long tag) {
        // Tag id and file id are both path segments. For example, tag 3 and file 7 give FileTag +
        // "/tag/3/file/7"; setPutFileTag builds the same path and differs only in the HTTP method.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        DeleteRequest<AMBasePlusDto<Tag>> deleteRequest = OkGo.<AMBasePlusDto<Tag>>delete(UrlContants.FileTag + "/tag/" + tag + "/file/" + id)
                .tag(context);
        return deleteRequest;
    }

    //文件标签
    public PutRequest<AMBasePlusDto<Tag>> setPutFileTag(Context context, long id, long tag) {
        // Same path as setDeleteFileTag but sent as PUT, so the server tells the two operations
        // apart by method alone.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<AMBasePlusDto<Tag>> putRequest = OkGo.<AMBasePlusDto<Tag>>put(UrlContants.FileTag + "/tag/" + tag + "/file/" + id)
                .tag(context);
        return putRequest;
    }

    //文件标签
    public GetRequest<AMBasePlusDto<List<Tag>>> getAllTagList(Context context) {
        // The bare FileTag base lists every tag of the user, while getFileTagList narrows it to
        // one file.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<Tag>>> getRequest = OkGo.<AMBasePlusDto<List<Tag>>>get(UrlContants.FileTag)
                .tag(context);
        return getRequest;
    }

    //新建日程
    public PostRequest<AMBasePlusDto<ScheduleCheckMessage.TaskInfoBean>> createCalendar(Context context, ScheduleCheckMessage.TaskInfoBean taskInfoBean,
                                                                                                                   List<Long> share_userIds) {
        // Builds the JSON body as a map; editable is fixed to true and finish to 2, and shareUsers
        // carries the invited user ids as a JSON array.
        HashMap<String, Object> params = new HashMap<>();
        params.put("address", taskInfoBean.getAddress());
        params.put("allDay", taskInfoBean.isAllDay());
        params.put("beginTime", taskInfoBean.getBeginTime());
        params.put("betweenTime", taskInfoBean.getBetweenTime());
        params.put("callTimes", taskInfoBean.getCallTimes());
        params.put("docUrl", taskInfoBean.getDocUrl());
        params.put("editable", true);
        params.put("endTime", taskInfoBean.getEndTime());
        params.put("finish", 2);
        params.put("isRepeat", taskInfoBean.isRepeat());
        params.put("lableId", taskInfoBean.getLableId());
        params.put("memo", taskInfoBean.getMemo());
        params.put("repeatValue", taskInfoBean.getRepeatValue());
        params.put("shareUsers", share_userIds);
        params.put("title", taskInfoBean.getTitle());
        // Gson leaves out map entries whose value is null by default, so bean fields that are
        // unset are not sent rather than sent as null; complex key serialization changes nothing
        // for these String keys.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        // The body is sent as raw JSON, so none of the fields above appear as form params.
        RequestBody updateRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBasePlusDto<ScheduleCheckMessage.TaskInfoBean>> postRequest = OkGo.<AMBasePlusDto<ScheduleCheckMessage.TaskInfoBean>>post(UrlContants.CreateCalendar)
                .tag(context)
                .upRequestBody(updateRequestBody);
        return postRequest;
    }

    //修改日程
    public PutRequest<AMBasePlusDto<ScheduleCheckMessage.TaskInfoBean>> modifyCalendar(Context context, ScheduleCheckMessage.TaskInfoBean taskInfoBean,
                                                                                                          List<Long> userIds) {
        // Same body as createCalendar plus taskId to name the schedule being changed, sent as PUT
        // to the same CreateCalendar URL.
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskInfoBean.getId());
        params.put("address", taskInfoBean.getAddress());
        params.put("allDay", taskInfoBean.isAllDay());
        params.put("beginTime", taskInfoBean.getBeginTime());
        params.put("betweenTime", taskInfoBean.getBetweenTime());
        params.put("callTimes", taskInfoBean.getCallTimes());
        params.put("docUrl", taskInfoBean.getDocUrl());
        params.put("editable", true);
        params.put("endTime", taskInfoBean.getEndTime());
        params.put("finish", 2);
        params.put("isRepeat", taskInfoBean.isRepeat());
        params.put("lableId", taskInfoBean.getLableId());
        params.put("memo", taskInfoBean.getMemo());
        params.put("repeatValue", taskInfoBean.getRepeatValue());
        params.put("shareUsers", userIds);
        params.put("title", taskInfoBean.getTitle());
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        RequestBody updateRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
        // Because createCalendar, modifyCalendar and deleteCalendar share one URL, the HTTP method
        // alone decides create, update or delete.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<AMBasePlusDto<ScheduleCheckMessage.TaskInfoBean>> putRequest = OkGo.<AMBasePlusDto<ScheduleCheckMessage.TaskInfoBean>>put(UrlContants.CreateCalendar)
                .tag(context)
                .upRequestBody(updateRequestBody);
        return putRequest;
    }

    //发起者删除代办
    public DeleteRequest<AMBasePlusDto<Boolean>> deleteCalendar(Context context, int id) {
        // The organiser removes a schedule with DELETE on the CreateCalendar URL, passing taskId
        // as a param instead of in the path.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        DeleteRequest<AMBasePlusDto<Boolean>> postRequest = OkGo.<AMBasePlusDto<Boolean>>delete(UrlContants.CreateCalendar)
                .tag(context)
                .params("taskId", id);
        return postRequest;
    }

    //受邀者删除代办
    public PutRequest<AMBasePlusDto<Boolean>> userDeleteCalendar(Context context, int taskId) {
        // An invitee removes a schedule for themselves with a PUT on a separate DeleteCalendar
        // URL, unlike the organiser's DELETE in deleteCalendar.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<AMBasePlusDto<Boolean>> postRequest = OkGo.<AMBasePlusDto<Boolean>>put(UrlContants.DeleteCalendar)
                .tag(context)
                .params("taskId", taskId);
        return postRequest;
    }

    //取消日程
    public PutRequest<AMBasePlusDto<Boolean>> cancelCalendar(Context context, boolean operate, int taskId) {
        // operate is sent as cancel, so true cancels the schedule and false is passed through for
        // the server to interpret.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<AMBasePlusDto<Boolean>> postRequest = OkGo.<AMBasePlusDto<Boolean>>put(UrlContants.CancelCalendar)
                .tag(context)
                .params("taskId", taskId)
                .params("cancel", operate);
        return postRequest;
    }

    //根据日期获取代办信息
    public GetRequest<AMBasePlusDto<List<ScheduleAndNeedTobe>>> getScheduleList(Context context, String startTime, String endTime) {
        // The start and end strings are passed through unchanged as startDate and endDate, so
        // callers must supply whatever date format the server parses.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<ScheduleAndNeedTobe>>> getRequest = OkGo.<AMBasePlusDto<List<ScheduleAndNeedTobe>>>get(UrlContants.taskList)
                .tag(context)
                .params("startDate", startTime)
                .params("endDate", endTime);
        return getRequest;
    }

    //催办
    public PutRequest<AMBasePlusDto<Boolean>> urgeShareUsers(Context context, int taskId) {
        // Sends a reminder to the users shared on the given schedule; only taskId is sent.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<AMBasePlusDto<Boolean>> putRequest = OkGo.<AMBasePlusDto<Boolean>>put(UrlContants.UrgeCalendar)
                .tag(context)
                .params("taskId", taskId);
        return putRequest;
    }

    //受邀请者操作日程
    public PutRequest<AMBasePlusDto<Boolean>> acceptInvite(Context context, boolean operate, int taskId) {
        // operate is sent as accept, letting the same call accept or decline an invitation.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<AMBasePlusDto<Boolean>> putRequest = OkGo.<AMBasePlusDto<Boolean>>put(UrlContants.AcceptInvite)
                .tag(context)
                .params("accept", operate)
                .params("taskId", taskId);
        return putRequest;
    }

    //获取单个日程信息
    public GetRequest<AMBasePlusDto<ScheduleCheckMessage.TaskInfoBean>> getCalendarSchedule(Context context, int taskId) {
        // Fetches one schedule by taskId; the result uses the same TaskInfoBean type that
        // createCalendar and modifyCalendar send.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<ScheduleCheckMessage.TaskInfoBean>> getRequest = OkGo.<AMBasePlusDto<ScheduleCheckMessage.TaskInfoBean>>get(UrlContants.GetCalendarSchedule)
                .tag(context)
                .params("taskId", taskId);
        return getRequest;
    }

    //新增受邀者
    public PutRequest<AMBasePlusDto<ScheduleCheckMessage.TaskInfoBean>> calendarAddUser(Context context, int taskId, List<Long> userIds) {
        // JSON body with only taskId and shareUsers, so only the invitee list changes and the rest
        // of the schedule is left as the server holds it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("shareUsers", userIds);
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        RequestBody updateRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(params));
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<AMBasePlusDto<ScheduleCheckMessage.TaskInfoBean>> putRequest = OkGo.<AMBasePlusDto<ScheduleCheckMessage.TaskInfoBean>>put(UrlContants.CalendarAddUser)
                .tag(context)
                .upRequestBody(updateRequestBody);
        return putRequest;
    }


    //新建事件
    public PostRequest<AMBasePlusDto<BackLogResponse>> addBackLog(Context context, String address, Date eventTime, Date callTimes,
                                                                  String memo, String title) {
        // eventTime is formatted as yyyy/MM/dd, dropping the time of day, while callTime keeps
        // seconds as yyyy/MM/dd HH:mm:ss; finish starts at 2.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBasePlusDto<BackLogResponse>> postRequest;
        // The reminder time is optional: when callTimes is null the callTime param is left out
        // entirely, and the rest of the params are the same in both branches.
        if (callTimes != null) {
            postRequest = OkGo.<AMBasePlusDto<BackLogResponse>>post(UrlContants.CalendarEvent)
                    .tag(context)
                    .params("address", address)
                    .params("eventTime", YZDateUtils.getStringToFormatDate4(eventTime, "yyyy/MM/dd"))
                    .params("callTime", YZDateUtils.getStringToFormatDate4(callTimes, "yyyy/MM/dd HH:mm:ss"))
                    .params("memo", memo)
                    .params("title", title)
                    .params("finish", 2);
        } else {
            postRequest = OkGo.<AMBasePlusDto<BackLogResponse>>post(UrlContants.CalendarEvent)
                    .tag(context)
                    .params("address", address)
                    .params("eventTime", YZDateUtils.getStringToFormatDate4(eventTime, "yyyy/MM/dd"))
                    .params("memo", memo)
                    .params("title", title)
                    .params("finish", 2);
        }
        return postRequest;
    }

    //删除事件
    public DeleteRequest<AMBasePlusDto<String>> deleteBackLog(Context context, int id) {
        // CalendarEvent serves add (POST), update (PUT), list (GET) and this DELETE; the event id
        // travels as the id param.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        DeleteRequest<AMBasePlusDto<String>> deleteRequest = OkGo.<AMBasePlusDto<String>>delete(UrlContants.CalendarEvent)
                .tag(context)
                .params("id", id);
        return deleteRequest;
    }

    //修改事件
    public PutRequest<AMBasePlusDto<BackLogResponse>> updateBackLog(Context context, int id, String address, Date beginTime,
                                                                    Date callTimes, String memo, String title, String finish) {
        // Unlike addBackLog, callTimes is formatted without a null check, and finish is passed as
        // the caller's string rather than fixed at 2.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<AMBasePlusDto<BackLogResponse>> putRequest = OkGo.<AMBasePlusDto<BackLogResponse>>put(UrlContants.CalendarEvent)
                .tag(context)
                .params("id", id)
                .params("address", address)
                .params("eventTime", YZDateUtils.getStringToFormatDate4(beginTime, "yyyy/MM/dd"))
                .params("callTime", YZDateUtils.getStringToFormatDate4(callTimes, "yyyy/MM/dd HH:mm:ss"))
                .params("memo", memo)
                .params("title", title)
                .params("finish", finish);
        return putRequest;
    }

    //获取事件列表
    public GetRequest<AMBasePlusDto<List<BackLogResponse>>> getBackLogList(Context context) {
        // GET on the bare CalendarEvent URL lists the user's events; no params are sent.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<BackLogResponse>>> getRequest = OkGo.<AMBasePlusDto<List<BackLogResponse>>>get(UrlContants.CalendarEvent)
                .tag(context);
        return getRequest;
    }

    //修改事件状态
    public PostRequest<AMBasePlusDto<Boolean>> calendarChangeType(Context context, String eventId, String type) {
        // The type argument is sent under the key finish, and eventId is sent as a String here
        // although deleteBackLog and updateBackLog take an int id.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBasePlusDto<Boolean>> postRequest = OkGo.<AMBasePlusDto<Boolean>>post(UrlContants.calendarChangeType)
                .tag(context)
                .params("eventId", eventId)
                .params("finish", type);
        return postRequest;
    }

    //标签列表
    public GetRequest<AMBasePlusDto<List<CalendarTag>>> getCalendarTagList(Context context) {
        // Lists calendar labels; addCalendarTag posts new ones to a separate AddCalendarTag URL.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<CalendarTag>>> getRequest = OkGo.<AMBasePlusDto<List<CalendarTag>>>get(UrlContants.CalendarTagList)
                .tag(context);
        return getRequest;
    }

    //新建标签
    public PostRequest<AMBasePlusDto<CalendarTag>> addCalendarTag(Context context, String colour, String title) {
        // colour and title are sent as plain form params with no format check on the colour
        // string.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBasePlusDto<CalendarTag>> postRequest = OkGo.<AMBasePlusDto<CalendarTag>>post(UrlContants.AddCalendarTag)
                .tag(context)
                .params("colour", colour)
                .params("title", title);
        return postRequest;
    }

    //得到App最新广告
    public GetRequest<AMBasePlusDto<List<CmsAdvertisementData>>> getAdvertisementData(Context context, String apiUrl) {
        // The caller passes the full endpoint URL, so this is the only method here whose address
        // does not come from UrlContants.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<CmsAdvertisementData>>> getRequest = OkGo.<AMBasePlusDto<List<CmsAdvertisementData>>>get(apiUrl)
                .tag(context);
        return getRequest;
    }

    //增加广告详情点击量
    public GetRequest<AMBasePlusDto<AddClickStatisticsBean>> addClickStatistics(Context context, int id) {
        // The advertisement id is appended directly to AddClickStatistics with no separator, so id
        // 12 gives AddClickStatistics + "12"; the base must end where the id belongs.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<AddClickStatisticsBean>> getRequest = OkGo.<AMBasePlusDto<AddClickStatisticsBean>>get(UrlContants.AddClickStatistics + id)
                .tag(context);
        return getRequest;
    }

    //根据给出的当前时间，返回这周内的周日期
    public GetRequest<AMBasePlusDto<List<ScheduleCheckMessage>>> getCalendarDate(Context context, String time) {
        // The given time string is sent as todayTime, and the server answers with the days of the
        // week that contains it.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<ScheduleCheckMessage>>> getRequest = OkGo.<AMBasePlusDto<List<ScheduleCheckMessage>>>get(UrlContants.GetCalendar)
                .tag(context)
                .params("todayTime", time);
        return getRequest;
    }

    //获取事件详情
    public GetRequest<AMBasePlusDto<BackLogResponse>> getNeedToBe(Context context, int id) {
        // Fetches one event's details by id from CalendarGetEvent, a URL separate from the
        // CalendarEvent used for add, update, delete and list.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<BackLogResponse>> getRequest = OkGo.<AMBasePlusDto<BackLogResponse>>get(UrlContants.CalendarGetEvent)
                .tag(context)
                .params("id", id);
        return getRequest;
    }

    //获取accessToken

    public GetRequest<UserModel> getAuth(Context context) {
        // Sends no params; the returned UserModel carries the access token for the session held by
        // the installed client.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<UserModel> requestGet = OkGo.<UserModel>get(UrlContants.accesstoken)
                .tag(context);
        return requestGet;
    }


    //生成支付订单
    public PostRequest<PrePayResponse> submitTradeType(Context context, String orderNo) {
        // JSON body with channel fixed to Wechat and the given orderId, for example
        // {"channel":"Wechat","orderId":"A1"} in the order the HashMap iterates.
        HashMap<String, Object> params = new HashMap<>();
        params.put("channel", "Wechat");
        params.put("orderId", orderNo);
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        RequestBody updateRequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // This is the only request in the class that sets a custom header, url_name with the value
        // sso.
        PostRequest<PrePayResponse> postRequest = OkGo.<PrePayResponse>post(UrlContants.submitTradeType)
                .tag(context)
                .headers("url_name", "sso")
                .upRequestBody(updateRequestBody);
        return postRequest;
    }


    //发送邮箱验证码
    public PostRequest<String> ssoSendEmailVerifyCode(Context context, String email, int tag) {
        // The tag argument is sent under the key type, and the raw response is read as a String
        // rather than a parsed model.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<String> postRequest = OkGo.<String>post(UrlContants.SsoSendEmailVerifyCode)
                .tag(context)
                .params("app", "appyocloud")
                .params("email", email)
                .params("type", tag)
                .params("sid", UserCache.getSid());
        return postRequest;
    }

    //绑定邮箱
    public PostRequest<AMBasePlusDto<Empty>> ssobindEmail(Context context, String email, String msgCode, String password) {
        // msgCode is sent as verifyCode together with the account password and the cached sid.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBasePlusDto<Empty>> postRequest = OkGo.<AMBasePlusDto<Empty>>post(UrlContants.SsoBindEmail)
                .tag(context)
                .params("app", "appyocloud")
                .params("email", email)
                .params("verifyCode", msgCode)
                .params("password", password)
                .params("sid", UserCache.getSid());
        return postRequest;
    }


    //sso退出
    public GetRequest<AMBasePlusDto<Empty>> ssologout(Context context) {
        // Logout is a GET on the SSO server; the local session in UserCache is not touched here.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<Empty>> basePlusDtoGetRequest = OkGo.<AMBasePlusDto<Empty>>get(UrlContants.ssologout)
                .tag(context)
                .params("app", "appyocloud");
        return basePlusDtoGetRequest;
    }

    //获取用户下企业列表
    public GetRequest<EnterPriseInfoResponse> getUserCorpList(Context context) {
        // Lists the enterprises the signed-in user belongs to; unlike ssoGetEnterPriseList it
        // needs no password or phone.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<EnterPriseInfoResponse> getRequest = OkGo.<EnterPriseInfoResponse>get(UrlContants.userCorpList)
                .tag(context)
                .params("app", "appyocloud");
        return getRequest;
    }

    //获取用户注销短信验证码
    public PostRequest<UserGetCode> ssouserCancellationSms(Context context, String phone) {
        // Requests the SMS code for account cancellation; ssocancellation then submits that code
        // with the same phone.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<UserGetCode> postRequest = OkGo.<UserGetCode>post(UrlContants.ssouserCancellationSms)
                .tag(context)
                .params("app", "appyocloud")
                .params("phone", phone)
                .params("sid", UserCache.getSid());
        return postRequest;
    }

    //用户注销短信验证
    public PostRequest<String> ssocancellation(Context context, String phone, String code) {
        // Reads UserCache.getCurrentUser twice, so a signed-in user must be cached; if it returns
        // null, building the request throws NullPointerException.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<String> postRequest = OkGo.<String>post(UrlContants.ssocancellation)
                .tag(context)
                .params("app", "appyocloud")
                .params("phone", phone)
                .params("code", code)
                .params("userId", UserCache.getCurrentUser().getUserId())
                .params("userRole", UserCache.getCurrentUser().getRole())
                .params("sid", UserCache.getSid());
        return postRequest;
    }

    //获取用户是否授权
    public GetRequest<ClearUserAccent> ssoOpAllowed(Context context) {
        // Asks whether the current account is allowed to proceed with cancellation, before
        // ssodeleteAccount is called.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<ClearUserAccent> getRequest = OkGo.<ClearUserAccent>get(UrlContants.ssoopAllowed)
                .tag(context)
                .params("app", "appyocloud");
        return getRequest;
    }

    //注销账号
    public PostRequest<DeleteAccoutBean> ssodeleteAccount(Context context) {
        // Carries only the app param; the account to delete is the one bound to the session of the
        // installed client.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<DeleteAccoutBean> postRequest = OkGo.<DeleteAccoutBean>post(UrlContants.ssodeleteAccount)
                .tag(context)
                .params("app", "appyocloud");
        return postRequest;
    }


    //设置手机标识
    public PostRequest<Boolean> setMobileType(Context context, String packageName, String mobileToken, String userId) {
        // Wraps the push intent from PushInfo, the package name, device token and user id in one
        // PushInfo and sends it as a JSON body.
        PushInfo pushInfo = new PushInfo(PushInfo.getPushIntent(), packageName, mobileToken, userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), YZConvertUtil.toJson(pushInfo));
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<Boolean> postRequest = OkGo.<Boolean>post(UrlContants.setMobileType)
                .tag(context)
                .upRequestBody(requestBody);
        return postRequest;
    }

    //退出
    public PostRequest<AMBaseDto> setPushLogOff(Context context, String packageName, String mobileToken, String userId) {
        // Sends the same PushInfo payload as setMobileType to a different URL, so the server
        // unregisters this device's push token on sign-out.
        PushInfo pushInfo = new PushInfo(PushInfo.getPushIntent(), packageName, mobileToken, userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), YZConvertUtil.toJson(pushInfo));
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBaseDto> postRequest = OkGo.<AMBaseDto>post(UrlContants.setPushLogOff)
                .tag(context)
                .upRequestBody(requestBody);
        return postRequest;
    }


    //验证邮箱验证码
    public PostRequest<String> ssoValidateEmailCode(Context context, String code, String email) {
        // Checks an emailed code against the address; the raw response is read as a String.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<String> postRequest = OkGo.<String>post(UrlContants.ssoValidateEmailCode)
                .tag(context)
                .params("app", "appyocloud")
                .params("code", code)
                .params("email", email)
                .params("sid", UserCache.getSid());
        return postRequest;
    }

    //发送新的极速验证码
    public PostRequest<VerifyCode> ssosendNewSMSVerifyCode(Context context, String code, String email, int type) {
        // The parameter named email is sent under the key phone and code under captcha, so callers
        // pass a phone number here despite the name.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<VerifyCode> postRequest = OkGo.<VerifyCode>post(UrlContants.ssosendNewSMSVerifyCode)
                .tag(context)
                .params("app", "appyocloud")
                .params("type", type)
                .params("phone", email)
                .params("captcha", code)
                .params("sid", UserCache.getSid());
        return postRequest;
    }

    //校验极速验证码
    public PostRequest<VerifyCode> ssoValidatePhoneCode(Context context, String code, String phone) {
        // Validates the SMS code for the phone within the same sid that requested it.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<VerifyCode> postRequest = OkGo.<VerifyCode>post(UrlContants.ssoValidatePhoneCode)
                .tag(context)
                .params("app", "appyocloud")
                .params("sid", UserCache.getSid())
                .params("code", code)
                .params("phone", phone);
        return postRequest;
    }

    //获取图片验证码
    public GetRequest<byte[]> ssoGetCaptcha(Context context) {
        // Typed as byte[] because the response is the captcha image itself; the cached sid binds
        // the image to this session for the later captcha checks.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<byte[]> getRequest = OkGo.<byte[]>get(UrlContants.ssoGetCaptcha)
                .tag(context)
                .params("app", "appyocloud")
                .params("sid", UserCache.getSid());
        return getRequest;
    }

    //绑定手机号
    public PostRequest<MolaUser> ssobindPhone(Context context, String phone, String code) {
        // server is fixed to true alongside the phone, SMS code and cached sid; the updated user
        // comes back as a MolaUser.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<MolaUser> molaUserPostRequest = OkGo.<MolaUser>post(UrlContants.ssobindPhone)
                .tag(context)
                .params("app", "appyocloud")
                .params("code", code)
                .params("phone", phone)
                .params("server", true)
                .params("sid", UserCache.getSid());
        return molaUserPostRequest;
    }


    //测试图片验证码接口
    public PostRequest<VerifyCode> ssoTestCaptaha(Context context, String code) {
        // Checks the image captcha text against the one issued for the cached sid, before an SMS
        // code is requested.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<VerifyCode> postRequest = OkGo.<VerifyCode>post(UrlContants.ssoTestCaptaha)
                .tag(context)
                .params("app", "appyocloud")
                .params("captcha", code)
                .params("sid", UserCache.getSid());
        return postRequest;
    }

    /**
     * Sends only the account name, to learn whether such an account exists before a login or
     * sign-up step.
     */
    public PostRequest<AccountCheck> ssoAccountCheck(Context context, String accountName) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AccountCheck> postRequest = (PostRequest<AccountCheck>) OkGo.<AccountCheck>post(UrlContants.ssoAccountCheck)
                .tag(context)
                .params("app", "appyocloud")
                .params("name", accountName);
        return postRequest;
    }


    //通过用户名和密码获取企业列表
    public GetRequest<EnterPriseInfoList> ssoGetEnterPriseList(Context context, String pass, String phone) {
        // Sends the password and phone as query params of a GET, so they become part of the
        // request URL.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<EnterPriseInfoList> getRequest = OkGo.<EnterPriseInfoList>get(UrlContants.ssoGetEnterPriseList)
                .tag(context)
                .params("app", "appyocloud")
                .params("password", pass)
                .params("phone", phone);
        return getRequest;
    }

    //用户信息更新 : 修改手机号/用户姓名/邮箱
    public PostRequest<MolaUser> ssoUpdateuserInfo(Context context, int tag, String userName) {
        // Only the field picked by tag is set: 1 sets phone, 2 name, 3 email. Any other tag value
        // leaves the bean empty, and its unset fields are not serialized.
        DtoBean dtoBean = new DtoBean();
        if (tag == 1) {
            dtoBean.setPhone(userName);
        } else if (tag == 2) {
            dtoBean.setName(userName);
        } else if (tag == 3) {
            dtoBean.setEmail(userName);
        }
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        RequestBody updateRequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(dtoBean));
        // The JSON body carries the change, and phoneWarn is fixed to true as an extra param on
        // the same request.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<MolaUser> molaUserPostRequest = OkGo.<MolaUser>post(UrlContants.ssoUpdateuserInfo)
                .tag(context)
                .upRequestBody(updateRequestBody)
                .params("phoneWarn", true);
        return molaUserPostRequest;
    }


    //修改用户基础信息
    public PostRequest<MolaUser> ssoAccountUserInfo(Context context, String userName) {
        // Only name is set on the bean, so the JSON body holds just that field; it is posted to
        // the GetUserInfo URL that getUserInfo reads with GET.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setName(userName);
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        RequestBody updateRequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(userInfoBean));
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<MolaUser> request = OkGo.<MolaUser>post(UrlContants.GetUserInfo)
                .tag(context)
                .upRequestBody(updateRequestBody);
        return request;
    }

    //修改密码
    public PostRequest<MolaUser> ssoModifyPassword(Context context,String sid, String oldPass, String newPass, String surePass) {
        // Takes sid from the caller rather than from UserCache; newPass and surePass go out as
        // password and passwordR for the server to compare.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<MolaUser> request = OkGo.<MolaUser>post(UrlContants.ssoModifyPassword)
                .tag(context)
                .params("app", "appyocloud")
                .params("sid", sid)
                .params("oldPassword", oldPass)
                .params("password", newPass)
                .params("passwordR", surePass);
        return request;
    }


    //忘记密码
    public PostRequest<MolaUser> ssoForgotPassword(Context context, String app, String code, String phone,
                                                                         String newPass, String surePass, String sid) {
        // Both app and sid come from the caller, and the phone argument is sent under the key
        // name.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<MolaUser> request = OkGo.<MolaUser>post(UrlContants.ssoForgotPassword)
                .tag(context)
                .params("app",app)
                .params("code", code)
                .params("name", phone)
                .params("password", newPass)
                .params("passwordR", surePass)
                .params("sid", sid);
        return request;
    }

    //通知公告列表获取
    public GetRequest<AMBasePlusDto<EnterPriseNoticeResponse>> getEnterPriseNoticeList(Context context, int limit, int page) {
        // limit and page are sent as given; the listing for team packets uses currentPage and
        // pageSize instead.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<EnterPriseNoticeResponse>> getRequest = OkGo.<AMBasePlusDto<EnterPriseNoticeResponse>>get(UrlContants.GetEnterPriseNoticeList)
                .tag(context)
                .params("app","appyocloud")
                .params("limit", limit)
                .params("page", page);
        return getRequest;
    }

    //消息公告未读消息数量
    public GetRequest<AMBasePlusDto<Integer>> getUnReadNoticeNum(Context context) {
        // Returns only a count, wrapped in AMBasePlusDto as an Integer.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<Integer>> getRequest = OkGo.<AMBasePlusDto<Integer>>get(UrlContants.GetUnReadNoticeNum)
                .tag(context)
                .params("app", "appyocloud");
        return getRequest;
    }

    //通知公告单条数据
    public GetRequest<AMBasePlusDto<EnterPriseNoticeResponse.ListBean>> getNoticeContent(Context context,String id) {
        // The notice id is appended directly to GetNoticeContent, so the base must end where the
        // id belongs.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<EnterPriseNoticeResponse.ListBean>> getRequest = OkGo.<AMBasePlusDto<EnterPriseNoticeResponse.ListBean>>get(UrlContants.GetNoticeContent+id)
                .tag(context)
                .params("app", "appyocloud");
        return getRequest;
    }

    //编辑公告
    public PostRequest<AMBasePlusDto<CreateNoticeEntity>> addWithPublish(Context context, String title, String content, String beginTime, String endTime) {
        // Maps the arguments onto a NoticeEntity with noticeType fixed to 0 and sends it as JSON;
        // the time strings are passed through unformatted.
        NoticeEntity noticeEntity = new NoticeEntity();
        noticeEntity.setNoticeTitle(title);
        noticeEntity.setContent(content);
        noticeEntity.setStartTime(beginTime);
        noticeEntity.setEndTime(endTime);
        noticeEntity.setNoticeType(0);
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        RequestBody updateRequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(noticeEntity));
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBasePlusDto<CreateNoticeEntity>> postRequest = OkGo.<AMBasePlusDto<CreateNoticeEntity>>post(UrlContants.AddWithPublish)
                .tag(context)
                .upRequestBody(updateRequestBody);
        return postRequest;
    }

    //确认已读
    public PostRequest<AMBasePlusDto<String>> confirmRead(Context context, String noticeId, String userId) {
        // Marks a single notice as read for the given user, both ids sent as form params.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBasePlusDto<String>> postRequest = OkGo.<AMBasePlusDto<String>>post(UrlContants.ConfirmRead)
                .tag(context)
                .params("app", "appyocloud")
                .params("noticeId", noticeId)
                .params("userId", userId);
        return postRequest;
    }

    //通知公告列表
    public PostRequest<AMBasePlusDto<EnterPriseNoticeResponse>> listPublishedPacketPosts(Context context, int page, int pageSize, long packetId) {
        // Pages through one packet's published posts; page is sent as currentPage.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBasePlusDto<EnterPriseNoticeResponse>> postRequest = OkGo.<AMBasePlusDto<EnterPriseNoticeResponse>>post(UrlContants.ListPublishedPacketPosts)
                .tag(context)
                .params("app","appyocloud")
                .params("currentPage", page)
                .params("pageSize", pageSize)
                .params("packetId", packetId);
        return postRequest;
    }

    //发布公告
    public PostRequest<AMBasePlusDto<GroupNoticeEntity>> createAndDeployPacketPost(Context context, String content, long packetId, String title) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // content, packetId and title are concatenated into the query string, with content and
        // title percent-encoded. They do not
        // go through params; the only form param is "app". For example, title "T", packetId 5 and
        // content "C" give CreateAndDeployPacketPost + "?content=C&packetId=5&title=T".
        PostRequest<AMBasePlusDto<GroupNoticeEntity>> postRequest = OkGo.<AMBasePlusDto<GroupNoticeEntity>>post(UrlContants.CreateAndDeployPacketPost + "?content=" + Uri.encode(content) + "&packetId=" + packetId + "&title=" + Uri.encode(title))
                .tag(context)
                .params("app","appyocloud");
        return postRequest;
    }


    //通讯录层级展开
    public GetRequest<List<DepartmentList>> getDepartmentList(Context context, boolean department, int corpId) {
        // department toggles whether department entries are expanded, and corpId picks the
        // enterprise whose tree is returned.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<List<DepartmentList>> getRequest = OkGo.<List<DepartmentList>>get(UrlContants.DepartmentList)
                .tag(context)
                .params("app","appyocloud")
                .params("department", department)
                .params("corpId", corpId);
        return getRequest;
    }

    //获取消息公告列表
    public GetRequest<MessageApplicationList> getSSoMessage(Context context, int page) {
        // Requires a signed-in user in UserCache for the userId param; the page size is fixed at
        // 10.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<MessageApplicationList> getRequest = OkGo.<MessageApplicationList>get(UrlContants.SSoMessage)
                .tag(context)
                .params("app","appyocloud")
                .params("userId", UserCache.getCurrentUser().getUserId())
                .params("messageAppType", "appyocloud")
                .params("page", page)
                .params("size", 10);
        return getRequest;
    }

    //下载链接通过后缀
    public GetRequest<PdfSortBean> getFindByJoin(Context context) {
        // joinType is fixed to Android, so the server returns the Android download entries.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<PdfSortBean> getRequest = OkGo.<PdfSortBean>get(UrlContants.FindByJoin)
                .tag(context)
                .params("app","appyocloud")
                .params("joinType", "Android");
        return getRequest;
    }

    //消息公告列表未确认的数量
    public GetRequest<AMBasePlusDto<MessageCenter>> getUnconfirmedCount(Context context) {
        // Reads the current user from UserCache for userId, and role is fixed to User.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<MessageCenter>> getRequest = OkGo.<AMBasePlusDto<MessageCenter>>get(UrlContants.UnconfirmedCount)
                .tag(context)
                .params("app","appyocloud")
                .params("userId", UserCache.getCurrentUser().getUserId())
                .params("messageAppType", "appyocloud")
                .params("role", "User");
        return getRequest;
    }

    //获取用户当前加入的企业团队列表
    public GetRequest<AMBasePlusDto<List<JoinedPackets>>> getTeamJoinedPackets(Context context) {
        // Lists the teams the user has joined; the later team calls take one of their packet ids.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<JoinedPackets>>> getRequest = OkGo.<AMBasePlusDto<List<JoinedPackets>>>get(UrlContants.TeamJoinedPackets)
                .tag(context)
                .params("app","appyocloud");
        return getRequest;
    }

    //创建团队
    public PostRequest<AMBasePlusDto<JoinedPackets>> getTeamCreateTeam(Context context, String d_packetName, String d_packetIntro) {
        // The team name is sent as name and the introduction as info; the created team comes back
        // as a JoinedPackets.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBasePlusDto<JoinedPackets>> postRequest = OkGo.<AMBasePlusDto<JoinedPackets>>post(UrlContants.TeamCreateTeam)
                .params("app","appyocloud")
                .params("name", d_packetName)
                .params("info",d_packetIntro)
                .tag(context);
        return postRequest;
    }

    //获取团队成员列表
    public GetRequest<AMBasePlusDto<List<TeamMembers>>> getTeamListPacketMembersInfo(Context context, int packetId) {
        // packetId is an int here, while updateGroupInfo and setPacketDownloadOption take it as a
        // long.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<TeamMembers>>> request = OkGo.<AMBasePlusDto<List<TeamMembers>>>get(UrlContants.TeamListPacketMembersInfo)
                .params("packetId", packetId)
                .params("app","appyocloud")
                .tag(context);
        return request;
    }

    //获取团队内部角色列表
    public GetRequest<AMBasePlusDto<List<TeamPacketRoles>>> getTeamListAllPacketRoles(Context context) {
        // Lists the role definitions; their ids are what getTeamUpdatePacketMemberRole sends as
        // roleId.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<TeamPacketRoles>>> getRequest = OkGo.<AMBasePlusDto<List<TeamPacketRoles>>>get(UrlContants.TeamListAllPacketRoles)
                .tag(context)
                .params("app","appyocloud");
        return getRequest;
    }

    //获取团队成员信息
    public PostRequest<AMBasePlusDto<TeamCurrentMember>> getTeamCurrentMember(Context context, int packetId) {
        // Reads the caller's own membership in the packet with a POST, not a GET.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBasePlusDto<TeamCurrentMember>> request = OkGo.<AMBasePlusDto<TeamCurrentMember>>post(UrlContants.TeamPacketCurrentMemberInfo)
                .params("packetId", packetId)
                .params("app","appyocloud")
                .tag(context);
        return request;
    }

    //修改团队名称
    public PostRequest<AMBaseDto> getTeamUpdateTeamName(Context context, String name, int packetId) {
        // Renames the team; name and packetId are sent as form params.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBaseDto> request = OkGo.<AMBaseDto>post(UrlContants.TeamUpdateTeamName)
                .params("app","appyocloud")
                .params("name", name)
                .params("packetId",packetId)
                .tag(context);
        return request;
    }

    //修改团队简介
    public PostRequest<AMBaseDto> updateGroupInfo(Context context, String name, long packetId) {
        // The name argument carries the new introduction and is sent under the key info.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBaseDto> request = OkGo.<AMBaseDto>post(UrlContants.UpdateInfo)
                .params("app","appyocloud")
                .params("info", name)
                .params("packetId",packetId)
                .tag(context);
        return request;
    }

    //团队管理员退出团队
    public DeleteRequest<AMBaseDto> getTeamActiveExitPacket(Context context, int packetId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // packetId goes in the query string built into the URL, while app is added as a param.
        DeleteRequest<AMBaseDto> request = OkGo.<AMBaseDto>delete(UrlContants.TeamActiveExitPacket + "?packetId=" + packetId)
                .tag(context)
                .params("app","appyocloud");
        return request;
    }

    //解散团队
    public DeleteRequest<AMBaseDto> getTeamDeletePacket(Context context, int packetId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // The query key is packetIds although a single id is passed, so packet 5 gives
        // TeamDeletePacket + "?packetIds=5".
        DeleteRequest<AMBaseDto> request = OkGo.<AMBaseDto>delete(UrlContants.TeamDeletePacket + "?packetIds=" + packetId)
                .tag(context)
                .params("app","appyocloud");
        return request;
    }

    //关键字查找通讯录
    public GetRequest<DepartmentSearchModel> getDepartmentSearch(Context context, int page, String content) {
        // content is sent as phoneEmail, so the search matches on a phone number or email; the
        // page size is fixed at 10.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<DepartmentSearchModel> request = OkGo.<DepartmentSearchModel>get(UrlContants.DepartmentSearch)
                .params("app", "appyocloud")
                .params("pageNum",page)
                .params("pageSize",10)
                .params("phoneEmail",content)
                .tag(context);
        return request;
    }

    //邀请人员
    public GetRequest<List<DepartmentModel>> getLatestContacts(Context context) {
        // Returns the plain list of recent contacts offered when inviting people.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<List<DepartmentModel>> getRequest = OkGo.<List<DepartmentModel>>get(UrlContants.latestContacts)
                .tag(context)
                .params("app","appyocloud");
        return getRequest;
    }

    //消息公告确认已读
    public PutRequest<AMBaseDto> readConfirmed(Context context) {
        // The current user's id fills both typeId and userId, with type user and confirmed true,
        // so a signed-in user must be cached.
        ReadConfirmedBean uploadBean = new ReadConfirmedBean();
        uploadBean.setConfirmed(true);
        uploadBean.setMessageAppType("appyocloud");
        uploadBean.setType("user");
        uploadBean.setTypeId(String.valueOf(UserCache.getCurrentUser().getUserId()));
        uploadBean.setUserId(String.valueOf(UserCache.getCurrentUser().getUserId()));
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        RequestBody updateRequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(uploadBean));
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<AMBaseDto> putRequest = OkGo.<AMBaseDto>put(UrlContants.ReadConfirmed)
                .tag(context)
                .upRequestBody(updateRequestBody);
        return putRequest;
    }


    //邀请加入团队
    public PostRequest<AMBaseDto> getTeamAddPacketMember(Context context, List<TeamAddPacket> models) {
        // Serializes the whole list with YZConvertUtil into a JSON array, so several members are
        // invited in one request.
        RequestBody updateRequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),YZConvertUtil.toJson(models));
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBaseDto> request = OkGo.<AMBaseDto>post(UrlContants.TeamAddPacketMember)
                .tag(context)
                .upRequestBody(updateRequestBody);
        return request;
    }

    //移除团队人员
    public DeleteRequest<AMBaseDto> getTeamDeletePacketMember(Context context, int packetId, long userId) {
        // Both ids are concatenated into the query string. For example, packet 5 and user 42 give
        // TeamDeletePacketMember + "?packetId=5&targetUserId=42".
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        DeleteRequest<AMBaseDto> request = OkGo.<AMBaseDto>delete(UrlContants.TeamDeletePacketMember +"?packetId="+ packetId +"&targetUserId="+userId)
                .tag(context)
                .params("app","appyocloud");
        return request;
    }

    //修改团队人员身份
    public PostRequest<AMBaseDto> getTeamUpdatePacketMemberRole(Context context, int packetId, int roleId, long userId) {
        // Assigns roleId to targetUserId within the packet; roleId should come from
        // getTeamListAllPacketRoles.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBaseDto> request = OkGo.<AMBaseDto>post(UrlContants.TeamUpdatePacketMemberRole)
                .tag(context)
                .params("app","appyocloud")
                .params("packetId",packetId)
                .params("roleId",roleId)
                .params("targetUserId",userId);
        return request;
    }

    //转让身份
    public PostRequest<AMBaseDto> getTeamTransferPacket(Context context, int packetId, long userId) {
        // Hands the packet over to targetUserId; the caller's own role change is left to the
        // server.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBaseDto> request = OkGo.<AMBaseDto>post(UrlContants.TeamTransferPacket)
                .tag(context)
                .params("app","appyocloud")
                .params("packetId",packetId)
                .params("targetUserId",userId);
        return request;
    }

    //取消和拒绝邀请
    public GetRequest<AMBaseDto> getTeamInvite(Context context, int noticeId, int status) {
        // The notice id is a path segment after TeamInvite and status selects the action, so
        // notice 8 gives TeamInvite + "/8".
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBaseDto> getRequest = OkGo.<AMBaseDto>get(UrlContants.TeamInvite+"/"+noticeId)
                .tag(context)
                .params("app","appyocloud")
                .params("status",status);
        return getRequest;
    }

    //修改团队下载权限
    public PostRequest<AMBaseDto> setPacketDownloadOption(Context context, boolean open, long packetId) {
        // open is sent as a boolean flag that turns downloading on or off for the whole packet.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBaseDto> postRequest = OkGo.<AMBaseDto>post(UrlContants.SetPacketDownloadOption)
                .tag(context)
                .params("app","appyocloud")
                .params("open",open)
                .params("packetId",packetId);
        return postRequest;
    }

    //获取支持文件列表
    public GetRequest<AMBasePlusDto<SupportFilesBean>> getSupportFiles(Context context) {
        // Fetches the list of supported file types wrapped in AMBasePlusDto.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<SupportFilesBean>> getRequest = OkGo.<AMBasePlusDto<SupportFilesBean>>get(UrlContants.SupportFiles)
                .tag(context)
                .params("app","appyocloud");
        return getRequest;
    }

    //获取企业信息
    public GetRequest<CorpInfoResponse> getCorpInfo(Context context) {
        // Reads the enterprise of the current session; the response is the bare CorpInfoResponse.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<CorpInfoResponse> getRequest = OkGo.<CorpInfoResponse>get(UrlContants.GetCorpInfo)
                .tag(context)
                .params("app","appyocloud");
        return getRequest;
    }

    //设置token过期时间
    public PostRequest<Empty> setTokenTime(Context context, int time) {
        // time is sent as days, so the token lifetime is counted in days.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<Empty> ruquest = OkGo.<Empty>post(UrlContants.UserTokenTime)
                .tag(context)
                .params("app","appyocloud")
                .params("days",time);
        return ruquest;
    }

    //团队链接获取
    public GetRequest<JoinedPackets> getLinkSecret(Context context, long packetId) {
        // The packet id is a path segment after getLinkSecret, and the response reuses the
        // JoinedPackets model.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<JoinedPackets> getRequest = OkGo.<JoinedPackets>get(UrlContants.getLinkSecret+"/"+packetId)
                .tag(context)
                .params("app","appyocloud");
        return getRequest;
    }

    //获取待办列表
    public GetRequest<AMBasePlusDto<TaskListResponse>> getTodoList(Context context, int selectTag, String keyWords, int tag, int current, int pageSize) {
        // Renames the arguments on the wire: selectTag goes as order, keyWords as title, tag as
        // type, current as page and pageSize as size.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<TaskListResponse>> getRequest = OkGo.<AMBasePlusDto<TaskListResponse>>get(UrlContants.getTodoList)
                .tag(context)
                .params("app","appyocloud")
                .params("order",selectTag)
                .params("title",keyWords)
                .params("type",tag)
                .params("page",current)
                .params("size",pageSize);
        return getRequest;
    }

    //获取不同的待办总数
    public GetRequest<AMBasePlusDto<List<TaskCountResponse>>> getTodoCount(Context context) {
        // Returns one TaskCountResponse per to-do category rather than a single total.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<TaskCountResponse>>> getRequest = OkGo.<AMBasePlusDto<List<TaskCountResponse>>>get(UrlContants.getTodoCount)
                .tag(context)
                .params("app","appyocloud");
        return getRequest;
    }

    //完成待办任务
    public PutRequest<AMBasePlusDto<String>> completeOrRedoTodo(Context context, int status, int taskId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<AMBasePlusDto<String>> postRequest = OkGo.<AMBasePlusDto<String>>put(UrlContants.completeOrRedoTodo)
                .tag(context)
                .params("app","appyocloud")
                .params("status",status)
                .params("todoId",taskId);
        return postRequest;
    }

    //新建待办
    public PostRequest<AMBasePlusDto<String>> addTask(Context context, String deadline, String description, int priority, String title,
                                                                          List<TaskDetailResponse.TodoSetDtoListBean> todoSetDtoList, List<Long> userIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deadline", deadline);
        params.put("description", description);
        params.put("priority", priority);
        params.put("title", title);
        params.put("todoSets", todoSetDtoList);
        params.put("userIds", userIds);
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        RequestBody updateRequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBasePlusDto<String>> postRequest = OkGo.<AMBasePlusDto<String>>post(UrlContants.addTask)
                .tag(context)
                .params("app","appyocloud")
                .upRequestBody(updateRequestBody);
        return postRequest;
    }

    //修改待办
    public PutRequest<AMBasePlusDto<String>> updateTask(Context context, int todoId, String deadline, String description, int priority,
                                                                            String title, List<TaskDetailResponse.TodoSetDtoListBean> todoSetDtoList, List<Long> userIds) {
        // Same body as addTask; the to-do being changed is named only by the path segment below,
        // not inside the JSON.
        HashMap<String, Object> params = new HashMap<>();
        params.put("deadline", deadline);
        params.put("description", description);
        params.put("priority", priority);
        params.put("title", title);
        params.put("todoSets", todoSetDtoList);
        params.put("userIds", userIds);
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        RequestBody updateRequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<AMBasePlusDto<String>> postRequest = OkGo.<AMBasePlusDto<String>>put(UrlContants.addTask+"/"+todoId)
                .tag(context)
                .params("app","appyocloud")
                .upRequestBody(updateRequestBody);
        return postRequest;
    }

    //获取待办任务详情
    public GetRequest<AMBasePlusDto<TaskDetailResponse>> getTaskDetail(Context context, int todoId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<TaskDetailResponse>> getRequest = OkGo.<AMBasePlusDto<TaskDetailResponse>>get(UrlContants.addTask+"/"+ todoId+"?logDateDesc=true")
                .tag(context);
        return getRequest;
    }

    //标记已读
    public PutRequest<String> tagTask(Context context, int todoUserId, int status) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<String> putRequest = OkGo.<String>put(UrlContants.tagTask+"/"+todoUserId)
                .tag(context)
                .params("app","appyocloud")
                .params("status",status);
        return putRequest;
    }

    //取消关注
    public DeleteRequest<String> deleteTaskUser(Context context, int todoUserId, int todoId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        // Shares tagTask's URL with the DELETE method, and also sends the to-do id as id.
        DeleteRequest<String> request = OkGo.<String>delete(UrlContants.tagTask+"/"+todoUserId)
                .tag(context)
                .params("app","appyocloud")
                .params("id",todoId);
        return request;
    }

    //改变任务状态
    public PutRequest<String> taskUpdateStatus(Context context, int status, int todoId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<String> putRequest = OkGo.<String>put(UrlContants.taskUpdateStatus+"?todoId="+ todoId+"&status="+status)
                .tag(context)
                .params("app","appyocloud");
        return putRequest;
    }

    //新增任务关注人员
    public PutRequest<String> taskUserChange(Context context, int todoId, List<Long> userIds) {
        // JSON body holding the to-do id and the followers' user ids, sent as PUT to
        // taskUserChange.
        HashMap<String, Object> params = new HashMap<>();
        params.put("todoId", todoId);
        params.put("userIds", userIds);
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        RequestBody updateRequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(params));
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PutRequest<String> putRequest = OkGo.<String>put(UrlContants.taskUserChange)
                .tag(context)
                .params("app","appyocloud")
                .upRequestBody(updateRequestBody);
        return putRequest;
    }

    //获取关注人员列表
    public GetRequest<AMBasePlusDto<List<TaskDetailResponse.TodoUserDtoListBean>>> getTaskUserList(Context context, int todoId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<List<TaskDetailResponse.TodoUserDtoListBean>>> postRequest = OkGo.<AMBasePlusDto<List<TaskDetailResponse.TodoUserDtoListBean>>>get(UrlContants.getTaskUserList)
                .tag(context)
                .params("app","appyocloud")
                .params("todoId", todoId);
        return postRequest;
    }

    //催办任务
    public PostRequest<AMBasePlusDto<String>> taskUrge(Context context, int todoId) {
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        PostRequest<AMBasePlusDto<String>> postRequest = OkGo.<AMBasePlusDto<String>>post(UrlContants.taskUrge)
                .tag(context)
                .params("app","appyocloud")
                .params("todoId", todoId);
        return postRequest;
    }

    //获取逾期待办数量
    public GetRequest<AMBasePlusDto<Integer>> overdueTodoCount(Context context) {
        // Returns the number of overdue to-dos as an Integer with no params.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(false));
        GetRequest<AMBasePlusDto<Integer>> getRequest = OkGo.<AMBasePlusDto<Integer>>get(UrlContants.overdueTodoCount)
                .tag(context);
        return getRequest;
    }

    //快速登录
    public PostRequest<MolaUser> quickLogin(Context context, String mes) {
        // Signs in with an access token sent as accessToken and uses the same client flag as the
        // other login calls.
        OkGo.getInstance().setOkHttpClient(YoZoClient.getOkHttpClient(true));
        PostRequest<MolaUser> request = OkGo.<MolaUser>post(UrlContants.quickLogin)
                .tag(context)
                .params("accessToken", mes)
                .params("app", "appyocloud");
        return request;
    }
}
