/*
 * Helpers for the login flow. userLoginHandle saves the signed-in user and credentials in
 * UserCache, opens the push connection through connectPomelo, and requests the supported file
 * types. It then opens either the enterprise password-change screen or the main screen. ddLogin
 * and weChatLogin only send an authorization request to the DingTalk or WeChat client; the answer
 * arrives later through those SDKs' own callbacks, not through these methods. clearCache removes
 * the local state of a session after logout: the user's folder, their download records, the
 * in-memory transfer lists and two cache directories.
 */
package com.drarevik.yozocloud.utils;

import android.content.Context;
import android.widget.Toast;

import cn.db.AppCache;
import cn.db.UserCache;
import cn.db.YoZoDataBase;
import cn.db.model.MolaUser;
import cn.db.model.WelcomeLoginInfo;
import cn.beldelix.CommonFunUtil;
import cn.beldelix.MMRegexUtil;
import cn.beldelix.MolaFileUtils;
import cn.beldelix.SpUtils;
import cn.beldelix.TransferManager;
import cn.beldelix.YZActivityUtil;
import cn.beldelix.YZConvertUtil;
import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.pomelo.PomeloClient;
import com.drarevik.yozocloud.ui.main.network.viewmodel.MainUtilCloud;
import com.drarevik.yozocloud.ui.user.activity.EntChangePasswordActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class LoginUtil {

    /**
     * 用户登录处理
     */
    public static void userLoginHandle(Context context, MolaUser userInfo, String account, String password, String type) {
        //保存用户
        UserCache.setCurrentUser(userInfo);
        //保存登录的用户信息
        if(!YZStringUtil.isEmpty(type)){
            // A non-empty type is stored as given and wins over detection from the account text; a
            // non-empty type also skips the password-change prompt further down.
            UserCache.setLoginUserType(type);
        }else{
            //保存登录类型
            if(MMRegexUtil.checkEmail(account)){
                UserCache.setLoginUserType("email");
            }else if(MMRegexUtil.checkPhoneNumber(account)){
                UserCache.setLoginUserType("phone");
            }
        }
        // With an empty role only the user and login type are saved, with no credentials, push
        // connection or navigation. Any role other than exactly "User" marks the session as
        // enterprise, so "Admin" gives true. The account string is stored as both email and
        // account.
        if (!YZStringUtil.isEmpty(userInfo.getRole())) {
            //过滤掉个人账号
            UserCache.setIsEnterprise(!userInfo.getRole().equals("User"));
            UserCache.setUserEmail(account);
            //设置登录Mola账号
            UserCache.setAccount(account);
            //设置登陆Mola密码
            UserCache.setPassword(password);
            //欢迎页信息
            if (!UserCache.getIsEnterprise()) {
                // Personal accounts only: the avatar and name are saved as JSON in the key-value
                // store, keyed by the account string.
                SpUtils.encode(AppCache.getMv(), UserCache.getAccount(), YZConvertUtil.toJson(new WelcomeLoginInfo(UserCache.getCurrentUser().getAvatar(), UserCache.getCurrentUser().getName())));
            }
            //连接强推
            connectPomelo(context);
            //获取支持的文件类型
            MainUtilCloud.Companion.getInstance().getSupportFiles("appyocloud", context);

            //如果该用户角色是企业账号，需要判断该用户是否需要修改密码
            if (CommonFunUtil.isEnterprise()) {
                //接口是否更换密码 1需要
                if (userInfo.getChPasswd() == 1 && YZStringUtil.isEmpty(type)) {
                    // Enterprise users whose chPasswd is 1 and who logged in without an explicit
                    // type must change their password first, and the main screen is not opened.
                    YZActivityUtil.skipActivity(context, EntChangePasswordActivity.class);
                } else {
                    YoZoApplication.Companion.showMainActivity("");
                }
            } else {
                YoZoApplication.Companion.showMainActivity("");
            }
        }
    }

    /**
     * @Title: connectPomelo
     * @Description:与服务器建立强推连接
     */
    public static void connectPomelo(Context context) {
        // 判断连接
        if (PomeloClient.getInstance(context).isConnected()) {
            // An already connected client is left as it is, so a repeated call after login does
            // not initialize the connection a second time.
            return;
        }
        PomeloClient.getInstance(context).init();
    }

    public static void ddLogin(Context context) {
        IDDShareApi mIDDShareApi = DDShareApiFactory.createDDShareApi(context, "YOUR_DINGTALK_APP_ID", true);
        // 授权请求
        SendAuth.Req req = new SendAuth.Req();
        // 应用授权作用域
        req.scope = "sns_login";
        req.state = "test";

        // 判断是否安装钉钉客户端
        if (!mIDDShareApi.isDDAppInstalled()) {
            // Each check shows a toast and returns early, so a request reaches DingTalk only when
            // the client is installed and new enough.
            Toast.makeText(context, "请先安装钉钉客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // 判断钉钉客户端是否支持授权
        if (req.getSupportVersion() > mIDDShareApi.getDDSupportAPI()) {
            // getSupportVersion is the API level this request needs; a client reporting a lower
            // level cannot handle it.
            Toast.makeText(context, "钉钉版本过低，不支持登录授权", Toast.LENGTH_SHORT).show();
            return;
        }
        // 授权请求发送
        mIDDShareApi.sendReq(req);
    }

    /**
     * @Title weChatLogin
     * @Description 微信登录
     */
    public static void weChatLogin(Context context) {
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(context, AppCache.getWXKey());
        // The app is registered with the same key before the install check. sendReq opens WeChat,
        // and this method returns without waiting for the user's answer.
        mWxApi.registerApp(AppCache.getWXKey());
        if (mWxApi.isWXAppInstalled()) {
            //发送授权登录信息
            com.tencent.mm.opensdk.modelmsg.SendAuth.Req req = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_微信登录";
            mWxApi.sendReq(req);
        } else {
            YZToastUtil.showMessage(context, context.getString(R.string.tip_please_install_wechat));
        }
    }

    /**
     * 退出登录后清除数据：当前用户的本地文件夹和下载记录，
     * 当前的下载和上传任务，
     * PathUtil.getInstance().externalCachePath() 一个文件夹，
     * PathUtil.getInstance().documentPath() 一个文件夹
     */
    public static boolean clearCache() {
        // Starts true and turns false only when a directory deletion reports failure; the user
        // folder and database steps never change it.
        boolean result = true;
        //清除磁盘上当前用户的文件夹
        if (UserCache.getCurrentUser() != null && UserCache.getCurrentUser().getUserId() != 0) {
            // Runs only for a known user with a non-zero id. The per-user folder is the babel
            // folder plus "/" plus the id, so id 42 gives ".../42".
            String filePath = MolaFileUtils.getMolaBabelFolder();
            String subFilePath = filePath + "/" + UserCache.getCurrentUser().getUserId();
            //迭代删除此folder下所有子文件
            CommonFunUtil.DeleteFile(new File(subFilePath));
            //删除数据库中当前用户所有下载任务
            YoZoDataBase.getInstance().downLoadInfoDao().delete(UserCache.getCurrentUser().getUserId());
        }
        //当前用户的下载和上传任务
        TransferManager.getInstance().getDownloadInfos().clear();
        // Both in-memory transfer lists are cleared even when no user is set.
        TransferManager.getInstance().getUploadInfos().clear();
        //清除外部缓存目录
        String cacheFilePath = PathUtil.getInstance().externalCachePath();
        if (cacheFilePath != null) {
            File file = new File(cacheFilePath);
            if (file.exists()) {
                // result is still true at this point, so the && never skips the deletion.
                result = result && CommonFunUtil.deleteDirectory(file);
            }
        }
        //documentPath下
        String path = PathUtil.getInstance().documentPath();
        if (path != null) {
            File documentDir = new File(path);
            if (documentDir.exists()) {
                // The document folder is deleted even when deleting the cache folder returned
                // false.
                result = CommonFunUtil.deleteDirectory(documentDir) && result;
            }
        }
        // Example: if the cache deletion fails and the document deletion succeeds, the result is
        // false. If both succeed, or both directories are missing, the result is true.
        return result;
    }
}
