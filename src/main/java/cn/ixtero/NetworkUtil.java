/*
 * Inherits the error-code helpers of cn.renladex.NetworkUtil and adds setHead, which writes login
 * headers onto an OkGo request from UserCache.
 */
package cn.ixtero;

import cn.beldelix.YZStringUtil;
import cn.db.UserCache;

import com.lzy.okgo.request.base.Request;

/**
 * OkGo 层的网络工具：错误码处理同 cn.renladex.NetworkUtil，另给请求加登录头。
 */
public class NetworkUtil extends cn.renladex.NetworkUtil {

    /**
     * 规则同 WriteCookiesInterceptor：isNeedToken 为 -1 都不带，1 只带 Cookie，2 只带 token，其它都带。
     */
    public static void setHead(Request<?, ? extends Request> request, int isNeedToken) {
        if (isNeedToken == -1) {
            return;
        }
        // An empty cookie is not sent. With level 0, a cookie and a cookie model, all three
        // headers are set.
        if (isNeedToken != 2 && !YZStringUtil.isEmpty(UserCache.getCookie())) {
            request.headers("Cookie", UserCache.getCookie());
        }
        // Both token headers come from the cookie model, which is fetched again for each read.
        if (isNeedToken != 1 && UserCache.getCookieModel() != null) {
            request.headers("ACCESS-TOKEN", UserCache.getCookieModel().getAccess_token());
            request.headers("REFRESH-TOKEN", UserCache.getCookieModel().getRefresh_token());
        }
    }
}
