/*
 * Each public method builds a request through the shared UserCloudHttp instance and runs it with
 * an HttpNewsCallback, whose onSuccess hands the parsed body to the view only while one is
 * attached. Only logout and user-info loading touch shared state: logout removes push registration
 * and clears the local caches, and user-info loading stores the fetched user in UserCache before
 * anything else sees it. No failure handling is overridden here; only success paths are written
 * out.
 */
package com.drarevik.yozocloud.network.presenter;

import android.content.Context;

import cn.beldelix.CommonFunUtil;
import cn.beldelix.YZStringUtil;
import cn.db.UserCache;
import cn.db.model.MolaUser;
import cn.ixtero.HttpNewsCallback;
import cn.ixtero.model.AMBasePlusDto;
import cn.ixtero.presenter.ContextPresenter;

import com.drarevik.cpp.push.PushMain;
import com.drarevik.yozocloud.model.user.BackLogResponse;
import com.drarevik.yozocloud.model.user.ClearUserAccent;
import com.drarevik.yozocloud.model.user.DeleteAccoutBean;
import com.drarevik.yozocloud.model.user.Empty;
import com.drarevik.yozocloud.model.user.UserGetCode;
import com.drarevik.yozocloud.model.user.Version;
import com.drarevik.yozocloud.network.http.UserCloudHttp;
import com.drarevik.yozocloud.network.presenter.view.IUserView;
import com.drarevik.yozocloud.utils.LoginUtil;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 账号、注销、待办、版本等请求：每个方法经 UserCloudHttp 发出一个请求，结果交给已绑定的 IUserView。
 */
public class UserCloudPresenter extends ContextPresenter<IUserView> {
    /**
     * One shared client instance serves every request this presenter sends.
     */
    private final UserCloudHttp mHttp = UserCloudHttp.getInstance();

    public UserCloudPresenter(Context context) {
        super(context);
    }

    /**
     * 退出登录：服务端结束会话后清除本地的推送绑定、缓存和账号。from 与 type 标识发起退出的界面，这里不区分
     */
    public void ssologout(String from, int type) {
        // Runs only after the server call succeeds, so local data is kept if the request never
        // reaches onSuccess.
        mHttp.ssologout(getContext()).execute(new HttpNewsCallback<AMBasePlusDto<Empty>>(getContext(), 0, -1) {
            @Override
            public void onSuccess(Response<AMBasePlusDto<Empty>> response) {
                // Push is cleared only when a user is cached and push is on; this reads the
                // current user's id, so it must run before the cache clears below.
                if (UserCache.getCurrentUser() != null && UserCache.getIsPush()) {
                    PushMain.clearPush(getContext(), String.valueOf(UserCache.getCurrentUser().getUserId()));
                }
                // Local clearing runs even with no view attached, so logout still completes after
                // the screen has gone.
                LoginUtil.clearCache();
                UserCache.userCacheClear();
                if (isViewAttached()) {
                    getMvpView().ssoLogoutSuccess();
                }
            }
        });
    }

    /**
     * 注销账号
     */
    public void ssodeleteAccount() {
        // Only success is passed on; the DeleteAccoutBean body is not read.
        mHttp.ssodeleteAccount(getContext()).execute(new HttpNewsCallback<DeleteAccoutBean>(getContext(), 0, 0) {
            @Override
            public void onSuccess(Response<DeleteAccoutBean> response) {
                if (isViewAttached()) {
                    getMvpView().ssodeleteAccountSuccess();
                }
            }
        });
    }

    /**
     * 注销前检查各业务中是否还有数据
     */
    public void ssoOpAllowed() {
        mHttp.ssoOpAllowed(getContext()).execute(new HttpNewsCallback<ClearUserAccent>(getContext(), 0, -1) {
            @Override
            public void onSuccess(Response<ClearUserAccent> response) {
                if (isViewAttached()) {
                    // The full per-service result is passed on unchanged; reading each service's
                    // code is left to the view.
                    getMvpView().ssoOpAllowedResult(response.body());
                }
            }
        });
    }

    /**
     * 发送注销用的短信验证码
     */
    public void ssouserCancellationSms(String phone) {
        // The phone is passed through as given; the view gets only a success signal with no body.
        mHttp.ssouserCancellationSms(getContext(), phone).execute(new HttpNewsCallback<UserGetCode>(getContext(), 0, -1) {
            @Override
            public void onSuccess(Response<UserGetCode> response) {
                if (isViewAttached()) {
                    getMvpView().ssouserCancellationSmsSuccess();
                }
            }
        });
    }

    /**
     * 校验注销短信验证码
     */
    public void ssocancellation(String phone, String code) {
        // The response is read as a plain String and ignored; reaching onSuccess is itself the
        // signal.
        mHttp.ssocancellation(getContext(), phone, code).execute(new HttpNewsCallback<String>(getContext(), 0, 0) {
            @Override
            public void onSuccess(Response<String> response) {
                if (isViewAttached()) {
                    getMvpView().ssocancellationSuccess();
                }
            }
        });
    }

    /**
     * 取当前用户信息存入缓存，完成后执行 onConnected（可为 null）
     */
    public void getUserInfo(Runnable onConnected) {
        mHttp.getUserInfo(getContext()).execute(new HttpNewsCallback<MolaUser>(getContext(), 1, -1) {
            @Override
            public void onSuccess(Response<MolaUser> response) {
                // The cache is set first so that both the view callback and onConnected read the
                // new user from UserCache.
                UserCache.setCurrentUser(response.body());
                if (isViewAttached()) {
                    getMvpView().getUserInfoSuccess(response.body());
                }
                // Runs even when no view is attached, so a caller can chain work that does not
                // need the screen.
                if (onConnected != null) {
                    onConnected.run();
                }
            }
        });
    }

    /**
     * 待办详情
     */
    public void getNeedToBe(int id) {
        mHttp.getNeedToBe(getContext(), id).execute(new HttpNewsCallback<AMBasePlusDto<BackLogResponse>>(getContext(), 0, -1) {
            @Override
            public void onSuccess(Response<AMBasePlusDto<BackLogResponse>> response) {
                if (isViewAttached()) {
                    // The view gets the data field as is, which is null if the response carried
                    // none.
                    getMvpView().onGetNeedToBeSuccess(response.body().getData());
                }
            }
        });
    }

    /**
     * 删除待办
     */
    public void deleteBackLog(int id) {
        // Only success is signalled; the String payload is not read.
        mHttp.deleteBackLog(getContext(), id).execute(new HttpNewsCallback<AMBasePlusDto<String>>(getContext(), 0, 0) {
            @Override
            public void onSuccess(Response<AMBasePlusDto<String>> response) {
                if (isViewAttached()) {
                    getMvpView().onDeleteBackLogSuccess();
                }
            }
        });
    }

    /**
     * 检查新版本：服务器最新版本号比本机新时 isNew 为 true；isCheck 表示用户手动检查
     */
    public void httpUpDataVersion(boolean isCheck) {
        mHttp.getNewDataVersion(getContext()).execute(new HttpNewsCallback<AMBasePlusDto<List<Version>>>(getContext(), 0, -1) {
            @Override
            public void onSuccess(Response<AMBasePlusDto<List<Version>>> response) {
                // Only the first entry of the list is examined.
                List<Version> versions = response.body().getData();
                String current = CommonFunUtil.getVersionName();
                // A null or empty list gives isNew false; otherwise dots are removed from the
                // local name, so 3.2.1 becomes 321, while the server string goes to compareVersion
                // as received, and only a -1 result counts as new.
                boolean isNew = versions != null && !versions.isEmpty()
                        && YZStringUtil.compareVersion(versions.get(0).version, current.replace(".", "")) == -1;
                if (isViewAttached()) {
                    // With nothing newer, the view receives the local version name in place of the
                    // server's; isCheck is forwarded untouched.
                    getMvpView().onVersionInformation(isNew ? versions.get(0).version : current, isNew, isCheck);
                }
            }
        });
    }
}
