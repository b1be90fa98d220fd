/*
 * Singleton that builds, but does not send, the OkGo GET requests for the personal page: user
 * info, user rights and the app version list. Each builder first installs a MolaClient client as
 * OkGo's shared client, then returns a request typed as AMBasePlusDto<...>, tagged with the
 * Context and carrying the phone name as User-Agent, ready to be executed with a callback of the
 * same type such as NewsCallback.
 */
package com.drarevik.yozocloud.network.http;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.drarevik.yozocloud.contants.UrlContants;
import com.drarevik.yozocloud.model.UserRightsResponse;
import com.drarevik.yozocloud.model.me.UserInfor;
import com.drarevik.yozocloud.model.me.Version;
import com.drarevik.yozocloud.network.model.AMBasePlusDto;
import com.drarevik.yozocloud.oldnetwork.client.MolaClient;
import com.drarevik.yozocloud.utils.CommonFunUtil;

import java.util.List;

/**
 * 我的页面请求方法集合
 */
public class MeCloudHttp {

    private static MeCloudHttp instance;

    private MeCloudHttp() { }

    public static MeCloudHttp getInstance() {
        // Double-checked lazy creation: the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (MeCloudHttp.class) {
                if (instance == null) {
                    instance = new MeCloudHttp();
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户个人信息
     */
    public GetRequest<AMBasePlusDto<UserInfor>> getUserInfo(Context context) {
        // setOkHttpClient replaces OkGo's single shared client, so the change reaches any request
        // built afterwards, not only this one.
        OkGo.getInstance().setOkHttpClient(MolaClient.getMolaOkHttpClient(context));
        // Tagging with the Context lets all requests of one screen be cancelled together through
        // OkGo's cancelTag.
        return OkGo.<AMBasePlusDto<UserInfor>>get(UrlContants.GetUserInfo)
                .tag(context)
                .headers("User-Agent", CommonFunUtil.getPhoneNameString());
    }

    /**
     * 获取用户权限信息
     */
    public GetRequest<AMBasePlusDto<UserRightsResponse>> getUserRights(Context context) {
        OkGo.getInstance().setOkHttpClient(MolaClient.getMolaOkHttpClient(context));
        return OkGo.<AMBasePlusDto<UserRightsResponse>>get(UrlContants.GetUserRights)
                .tag(context)
                .headers("User-Agent", CommonFunUtil.getPhoneNameString());
    }

    /**
     * 获取软件版本信息
     */
    public GetRequest<AMBasePlusDto<List<Version>>> getNewDataVersion(Context context) {
        // Unlike the two user requests, this one uses the client from getOkGOHttpClientWithoutHost
        // and sends productId fixed at 1 plus the installed version name as effectVersion.
        OkGo.getInstance().setOkHttpClient(MolaClient.getOkGOHttpClientWithoutHost(context));
        return OkGo.<AMBasePlusDto<List<Version>>>get(UrlContants.GetVersion)
                .tag(context)
                .headers("User-Agent", CommonFunUtil.getPhoneNameString())
                .params("productId", 1)
                .params("effectVersion", CommonFunUtil.getVersionName());
    }

}
